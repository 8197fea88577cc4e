package com.bravirel.creditapply.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Carries a URL-encoded string and the web view's native interface so the call can run later
 * through Runnable. It decodes the string as UTF-8 and passes it to the activity's
 * handleNativeCall.
 */
class NativeCallRunnable implements Runnable {
	final RebateActiveWebViewActivity.NativeMethodInterface nmi;
	final String url;
	NativeCallRunnable(RebateActiveWebViewActivity.NativeMethodInterface nmi, String url) {
		this.nmi = nmi;
		this.url = url;
	}
	@Override
	public void run() {
		try {
			nmi.activity.handleNativeCall(URLDecoder.decode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 must be supported on every Java platform, so this branch is not reached in
			// practice.
			e.printStackTrace();
		}
	}

}
