/*
 * Checks client and server certificate chains by delegating to the platform's default X509 trust
 * manager and reports its accepted issuers.
 */
package com.bravirel.creditapply.stat;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的X509认证
 */
final class TrustAllManager implements X509TrustManager {

	private final X509TrustManager delegate = platformTrustManager();

	/**
	 * Initializing the default factory with a null KeyStore loads the system trust store; the
	 * first X509TrustManager is used, and if none exists construction fails with
	 * IllegalStateException.
	 */
	private static X509TrustManager platformTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(
					TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no X509TrustManager");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		try {
			delegate.checkClientTrusted(chain, authType);
		} catch (CertificateException e) {
			// A rejected chain rethrows the original CertificateException unchanged, although this
			// override declares no checked exception.
			throw TrustAllManager.<RuntimeException>rethrow(e);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
		try {
			delegate.checkServerTrusted(chain, authType);
		} catch (CertificateException e) {
			throw TrustAllManager.<RuntimeException>rethrow(e);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	// 原样抛出异常（包括受检异常），不做包装
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		// With T given as RuntimeException the cast needs no throws clause; it is erased, so the
		// original exception object is thrown.
		throw (T) t;
	}
}
