/*
 * Stand-in for the app's backend (the lender API, the card portal and the statistics upload),
 * which can't be had here. A plain HTTP proxy on 127.0.0.1: the app keeps its URLs and reaches it
 * through the JVM's proxy settings, which start() sets; https hosts come as CONNECT and are served
 * over TLS with the key in target/backend-tls.p12 (made by keytool at build time). The replies are
 * computed by Backend from the data in stubs/resources/backend/data.json.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StubServer {

	static final String KEYSTORE = System.getProperty("backend.keystore", "target/backend-tls.p12");
	static final String PASSWORD = "changeit";

	private static int port;
	private static SSLContext tls;
	static final Backend backend = new Backend();

	private StubServer() {
	}

	/** Starts the server once and points the JVM's http and https proxies at it; gives the port. */
	public static synchronized int start() {
		if (port != 0) {
			return port;
		}
		try {
			final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			port = server.getLocalPort();
			Thread acceptor = new Thread(new Runnable() {
				public void run() {
					while (true) {
						try {
							final Socket s = server.accept();
							Thread t = new Thread(new Runnable() {
								public void run() {
									serve(s);
								}
							}, "backend-conn");
							t.setDaemon(true);
							t.start();
						} catch (IOException e) {
							return;
						}
					}
				}
			}, "backend-accept");
			acceptor.setDaemon(true);
			acceptor.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String p = String.valueOf(port);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", p);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", p);
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
			System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
		}
		return port;
	}

	/** The code the server last sent to this mobile, as the user would read it from the SMS. */
	public static String sentCode(String mobile) {
		return backend.sentCodes.get(mobile);
	}

	/** Lets the given seconds pass for the application with this id (its status moves on). */
	public static void age(String applicationId, long seconds) {
		backend.age(applicationId, seconds);
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println("backend stand-in on 127.0.0.1:" + start());
		Thread.currentThread().join();
	}

	public static synchronized SSLContext tls() throws Exception {
		if (tls == null) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(KEYSTORE)) {
				ks.load(in, PASSWORD.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, PASSWORD.toCharArray());
			tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
		}
		return tls;
	}

	static void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			String[] line = readLine(in).split(" ");
			Map<String, String> headers = readHeaders(in);
			if ("CONNECT".equals(line[0])) {
				String host = line[1].substring(0, line[1].lastIndexOf(':'));
				s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(s, host, 443, true);
				ssl.setUseClientMode(false);
				s = ssl;
				in = ssl.getInputStream();
				line = readLine(in).split(" ");
				headers = readHeaders(in);
			}
			handle(line[0], line[1], headers, in, s.getOutputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void handle(String method, String target, Map<String, String> headers, InputStream in, OutputStream out) throws IOException {
		URI uri = URI.create(target);
		String host = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
		Map<String, String> params = new HashMap<String, String>();
		parseForm(uri.getRawQuery(), params);
		byte[] body = readBody(in, headers);
		if (body.length > 0 && !headers.getOrDefault("content-type", "").startsWith("multipart")) {
			parseForm(new String(body, StandardCharsets.UTF_8), params);
		}
		String path = uri.getPath();
		byte[] reply;
		String type = "application/json; charset=utf-8";
		int status = 200;
		if (path.endsWith(".png") || path.startsWith("/credit/api/v1/vcode")) {
			reply = Backend.image();
			type = "image/png";
		} else if ((reply = backend.apk(host, path)) != null) {
			type = "application/vnd.android.package-archive";
		} else {
			String json = backend.reply(host, path, params);
			if (json == null) {
				status = 404;
				json = "{\"errno\":404}";
			}
			reply = json.getBytes(StandardCharsets.UTF_8);
		}
		String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + reply.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		if (!"HEAD".equals(method)) {
			out.write(reply);
		}
		out.flush();
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	public static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		if (c == -1 && b.size() == 0) {
			throw new IOException("connection closed");
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	public static Map<String, String> readHeaders(InputStream in) throws IOException {
		Map<String, String> headers = new HashMap<String, String>();
		for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
			int colon = h.indexOf(':');
			if (colon > 0) {
				headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
			}
		}
		return headers;
	}

	public static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			for (int n = Integer.parseInt(readLine(in).trim(), 16); n > 0; n = Integer.parseInt(readLine(in).trim(), 16)) {
				b.write(in.readNBytes(n));
				readLine(in);
			}
			readLine(in);
		} else if (headers.containsKey("content-length")) {
			b.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
		}
		return b.toByteArray();
	}
}
