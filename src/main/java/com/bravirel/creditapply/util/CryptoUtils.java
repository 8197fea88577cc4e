package com.bravirel.creditapply.util;

import android.content.Context;
import android.util.Base64;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.stat.Md5Util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The column encryption of the local database, the request signature and the mailbox password
 * encoding that the mail import protocol expects.
 */
public class CryptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Key and IV of the mailbox password (AES-CBC, Base64), as the import server reads it. */
    private static final byte[] MAIL_KEY = "0123456789abcdef".getBytes(UTF8);
    private static final byte[] MAIL_IV = "fedcba9876543210".getBytes(UTF8);

    private static SecretKeySpec columnKey;

    /**
     * The column key, derived once from the package name. Later calls return the same key.
     */
    public static synchronized SecretKeySpec getEncryptor(Context context) {
        if (columnKey == null) {
            String seed = context != null ? context.getPackageName() : R.class.getPackage().getName();
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF8));
                columnKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return columnKey;
    }

    /** Base64 of a random IV followed by the AES-CBC cipher text; null stays null. */
    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getEncryptor(null), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(value.getBytes(UTF8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses encrypt; null for null or text that encrypt did not write. */
    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getEncryptor(null), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
        } catch (Exception e) {
            Logger.warn("decrypt failed: " + e);
            return null;
        }
    }

    public static String encryptInt(int value) {
        return encrypt(String.valueOf(value));
    }

    public static int decryptIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(decrypt(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * MD5 (lowercase hex) of the params' key=value pairs sorted by key, with no separators,
     * followed by the key; for example {b=2, a=1} with key k signs "a=1b=2k". Null on failure.
     */
    public static String signParams(Map<String, String> params, String key) {
        return Md5Util.sign(params, key);
    }

    /** AES-CBC of the mailbox password, Base64 without line breaks. */
    public static String encryptAesCbc(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MAIL_KEY, "AES"), new IvParameterSpec(MAIL_IV));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
