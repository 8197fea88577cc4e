package com.bravirel.creditapply.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the web view's load progress, from 0 to 100, to the activity's progress bar.
 */
class RebateWebChromeClient extends WebChromeClient{
	final RebateActiveWebViewActivity activity;
	RebateWebChromeClient(RebateActiveWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}

}
