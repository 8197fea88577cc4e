/*
 * Chrome client that copies the page load progress, from 0 to 100, onto WebViewActivity's progress
 * bar.
 */
package com.bravirel.creditapply.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeClientImpl extends WebChromeClient
{
	final WebViewActivity activity;

	WebChromeClientImpl(WebViewActivity webviewactivity)
	{
		super();
		activity = webviewactivity;
	}

	public void onProgressChanged(WebView webview, int i)
	{
		activity.progressBar.setProgress(i);
	}
}
