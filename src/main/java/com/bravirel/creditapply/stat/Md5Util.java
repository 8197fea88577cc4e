/*
 * MD5 hex helpers: md5Hex hashes one string, and sign builds a request signature from sorted
 * parameters plus a secret.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class Md5Util {

	public static String appKey = "YOUR_APP_KEY";

	/**
	 * md5加密
	 */
	public static String md5Hex(String str) {
		// Returns 32 lowercase hex characters, or null if hashing fails, including a null str
		// whose NullPointerException is caught; the input bytes depend on the platform default
		// charset.
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte tmp[] = md5.digest(); // MD5 的计算结果是一个 128 位的长整数，用字节表示就是 16 个字节
			char charStr[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = tmp[i]; // 取第 i 个字节
				// The byte is widened to int before the shift and the mask keeps the high nibble,
				// e.g. byte 0xAB gives 'a' here and 'b' on the next line.
				charStr[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
																// >>>
																// 为逻辑右移，将符号位一起右移
				charStr[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			s = new String(charStr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	 public static String sign(Map<String, String> params, String secret) {
	        // Joins key=value pairs in key order with no separators, appends the secret and hashes
	        // the UTF-8 bytes; e.g. {b=2, a=1} with secret S hashes "a=1b=2S". A null value
	        // appends "null"; a null key or map makes this return null.
	        StringBuilder ret = new StringBuilder();

	        try {
	            // treeMap为按参数名的ASCII排序
	            Map<String, String> tree = new TreeMap<String, String>(params);
	            StringBuilder buf = new StringBuilder();
	            for (Map.Entry<String, String> entry : tree.entrySet()) {
	                buf.append(entry.getKey()).append("=").append(entry.getValue());
	            }
	            buf.append(secret);
	            MessageDigest digest = MessageDigest.getInstance("MD5");
	            byte[] output = digest.digest(buf.toString().getBytes("UTF-8"));
	            // 字节数组转16进制字符串
	            for (int i = 0; i < output.length; i++) {
	                // Masking with 0xFF maps negative bytes to 0..255, and a single digit gets a
	                // leading zero, so each byte yields exactly two characters.
	                String cache = Integer.toHexString(output[i] & 0xFF);
	                if (cache.length() == 1) {
	                    ret.append("0");
	                }
	                ret.append(cache);
	            }
	        } catch (Exception e) {
	            Logger.logException( e);
	            return null;
	        }
	        return ret.toString();
	    }
}
