/*
 * Performs blocking HTTP requests over HttpURLConnection, optionally through an HTTP proxy, and
 * returns the reply body as a UTF-8 string. request is the single path: GET puts parameters in the
 * URL via buildQuery, while POST writes them to the body with writeForm or, for the multipart
 * content type, writeMultipart with writeField and writeFile. Only status 200 returns normally;
 * other codes throw typed HTTP exceptions, and every failure leaves through sneakyThrow unwrapped.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.exception.HttpBadRequestException;
import com.bravirel.creditapply.exception.HttpForbiddenException;
import com.bravirel.creditapply.exception.HttpInternalErrorException;
import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.bravirel.creditapply.exception.HttpUnauthorizedException;
import com.bravirel.creditapply.exception.HttpUnknownException;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

class HttpClient2 {

	/**
	 * The Base64 Characters
	 */
	private static byte[] charTable = {
		(byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D',
		(byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
		(byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
		(byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
		(byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
		(byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
		(byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
		(byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
		(byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
		(byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
		(byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r',
		(byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
		(byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
		(byte) '0', (byte) '1', (byte) '2', (byte) '3',
		(byte) '4', (byte) '5', (byte) '6', (byte) '7',
		(byte) '8', (byte) '9', (byte) '+', (byte) '/'
	};
	
	/**
	 * Maps the last extension to a MIME type, case-insensitively: "a.JPG" gives image/jpeg,
	 * "a.png" image/png, while "a.gif" or a name with no dot gives null.
	 */
	private static String mimeTypeOf(String path) {
		int i = path.lastIndexOf(".");
		String dst = null;
		if (i != -1) {
			dst = path.substring(i+1);
		}
		if (null != dst) {
			if ("jpg".equalsIgnoreCase(dst) || "jpeg".equalsIgnoreCase(dst)) {
				dst = "image/jpeg";
			}  else if ("png".equalsIgnoreCase(dst)) {
				dst = "image/png";
			} else {
				dst = null;
			}
		}
		return dst;
	}
	
	/**
	 * The only public entry point; it always sends a form-encoded POST with no files.
	 */
	public static String post(String path, InetSocketAddress proxy, Map<String, String> params) {
		return request(path, proxy, params, null, "application/x-www-form-urlencoded", "POST");
	}
	
	/**
	 * Builds a query string starting with '?': {a=1, b=x y} gives ?a=1&b=x+y, in the map's
	 * iteration order; a null or empty map gives an empty string.
	 */
	private static String buildQuery(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		if (null != params) {
			Set<String> keys = params.keySet();
			boolean flag = true;
			for (String key : keys) {
				String value = params.get(key);
				
				if (flag) {
					flag = false;
					sb.append("?");
				} else {
					sb.append("&");
				}
				
				try {
					sb.append(URLEncoder.encode(key, "UTF-8")).append("=")
							.append(URLEncoder.encode(value, "UTF-8"));
				} catch (Throwable ex) {
					throw sneakyThrow(ex);
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Writes one part with the fixed ****** boundary; the value goes out as UTF-8 bytes, while
	 * writeBytes keeps only the low byte of each header char.
	 */
	private static void writeField(DataOutputStream ds, String name, String val)
			throws IOException {
		ds.writeBytes("--******\r\n");
		ds.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
		ds.writeBytes("\r\n");
		byte[] value = val.getBytes("UTF-8");
		ds.write(value, 0, value.length);
		ds.writeBytes("\r\n");
	}
	
	/**
	 * @param key field name
	 * @param docFileName 文件名称，不一定是本身的名称
	 * @param file 要上传的文件
	 * @throws IOException
	 */
	private static void writeFile(DataOutputStream os, String key,
			String docFileName, File file) throws IOException {
		os.writeBytes("--******\r\n");
		os.writeBytes("Content-Disposition: form-data; name=\"" + key +
				"\"; filename=\"" + docFileName + "\"\r\n");

        String type = mimeTypeOf(file.getName());
		os.writeBytes("Content-Type: " + type + "\r\n");
		os.writeBytes("Transfer-Encoding: binary\r\n");
		os.writeBytes("\r\n");
		InputStream fin = null;
		try {
			fin = new FileInputStream(file);
			byte[] buf = new byte[1024];
			int l = -1;
			// Copies the file in 1 KB chunks; the stream is closed in finally even if a write
			// fails.
			while ((l = fin.read(buf)) > 0) {
				os.write(buf, 0, l);
			}
		} finally {
			if (null != fin) {
				fin.close();
			}
		}
		os.writeBytes("\r\n");
	}
	
	/**
	 * Writes the same key=value pairs as buildQuery but without a leading '?', separated by '&'.
	 */
	private static void writeForm(Map<String, String> params, DataOutputStream os) {
		if (null != params) {
			boolean firstKv = true;
			Set<String> keys = params.keySet();
			for (String key : keys) {
				String value = params.get(key);
				if (firstKv) {
					firstKv = false;
				} else {
					try {
						os.writeBytes("&");
					} catch (Throwable ex) {
						throw sneakyThrow(ex);
					}
				}
				
				try {
					os.writeBytes(URLEncoder.encode(key, "UTF-8") + "=" +
							URLEncoder.encode(value, "UTF-8"));
				} catch (Throwable ex) {
					throw sneakyThrow(ex);
				}
			}
		}
	}
	
	/**
	 * All fields come first, then files, then the closing boundary ending in --; any IOException
	 * is rethrown unwrapped.
	 */
	private static void writeMultipart(Map<String, String> params, Map<String, File> files, 
			DataOutputStream os) {
		try {
			if (null != params) {
				Set<String> keys = params.keySet();
				for (String key : keys) {
					String value = params.get(key);
					writeField(os, key, value);
				}
			}
			
			if (null != files) {
				Set<String> keys = files.keySet();
				for (String key : keys) {
					writeFile(os, key, files.get(key).getName(), files.get(key));
				}
			}
			os.writeBytes("--******--\r\n");
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	
	private static String request(String path,
			InetSocketAddress proxy, Map<String, String> params, 
			Map<String, File> files, String ct, String method) {
		HttpURLConnection con = null;
		
		if ("GET".equals(method)) {
			// For GET the parameters travel only in the URL; the POST branch below is skipped.
			path += buildQuery(params);
		}
		
		try {
			URL url = new URL(path);

			if (proxy != null) {
				con = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, proxy));
			} else {
				// NO_PROXY forces a direct connection, ignoring any system-wide proxy setting.
				con = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			}

			// Connect and read each time out after 20000 ms, that is 20 seconds.
			con.setConnectTimeout(20000);
			con.setReadTimeout(20000);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod(method);
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Pragma","no-cache");
			con.setRequestProperty("Accept-Charset", "UTF-8");
			
			con.setRequestProperty("Content-Type", ct);
			
			if ("POST".equals(method)) {
				// Getting the output stream opens the connection, so every header must already be
				// set before this line.
				DataOutputStream os = new DataOutputStream(con.getOutputStream());
				// Any other content type sends an empty body.
				if ("application/x-www-form-urlencoded".equals(ct)) {
					writeForm(params, os);
				} else if ("multipart/form-data;boundary=******".equals(ct)) {
					writeMultipart(params, files, os);
				}
				os.flush();
			}
			// connect is ignored when getOutputStream has already opened the connection.
			con.connect();
			
			int code = con.getResponseCode();
			InputStreamReader r;
			
			if (code != 200) {
				// A failed reply may have no error stream, so an empty stream is read and the body
				// becomes an empty string.
				InputStream es = con.getErrorStream();
				r = new InputStreamReader(
						es != null ? es : new ByteArrayInputStream(new byte[0]), "UTF-8");
			} else {
				r = new InputStreamReader(
						con.getInputStream(), "UTF-8");
			}
			
			char[] buf = new char[1024];
			StringWriter sw = new StringWriter();
			int l = -1;
			while ((l = r.read(buf)) > 0) {
				sw.write(buf, 0, l);
			}
			
			String ret = sw.toString();
			
			// Only 200 counts as success, so 201 or 204 also throw. Known codes carry the reply
			// body; any other carries code and status message, e.g. "response code:503 Service
			// Unavailable".
			if (code != 200) {
				switch (code) {
					case HttpURLConnection.HTTP_BAD_REQUEST:
						throw new HttpBadRequestException(ret);
					case HttpURLConnection.HTTP_UNAUTHORIZED:
						throw new HttpUnauthorizedException(ret);
					case HttpURLConnection.HTTP_FORBIDDEN:
						throw new HttpForbiddenException(ret);
					case HttpURLConnection.HTTP_NOT_FOUND:
						throw new HttpNotFoundException(ret);
					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						throw new HttpInternalErrorException(ret);
					default:
						throw new HttpUnknownException("response code:" + code +
								" " + con.getResponseMessage());
				}
			} else {
				return ret;
			}
		} catch (Exception ex) {
			// The HTTP exceptions thrown above are caught here too and leave unchanged; the
			// connection is disconnected on every path.
			throw sneakyThrow(ex);
		} finally {
			if (null != con) {
				con.disconnect();
			}
		}
	}

	// 原样抛出异常（包括受检异常），不做包装
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// T is inferred as RuntimeException at each call site, so checked exceptions escape with
		// no throws clause; the RuntimeException return type lets callers write throw
		// sneakyThrow(ex) so the compiler sees the branch end.
		throw (T) t;
	}
}
