/*
 * Checks HTTPS host names by delegating to the platform default verifier, captured when the class
 * loads, so a later change of the default is not seen.
 */
package com.bravirel.creditapply.stat;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的https主机名校验
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {

	private static final HostnameVerifier PLATFORM_VERIFIER =
			HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	}

}
