/*
 * Forwards form-encoded POST requests unchanged to HttpClient2.post, which does all the work.
 */
package com.bravirel.creditapply.stat;

import java.net.InetSocketAddress;
import java.util.Map;

class HttpClient {
	
	public static String post(String path, InetSocketAddress proxy, Map<String, String> params) {
		return HttpClient2.post(path, proxy, params);
	}
}
