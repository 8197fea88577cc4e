/*
 * Web client for WebViewActivity. It shows the progress bar while a page loads and hides it when
 * loading finishes. Each starting or intercepted address is passed to checkApplySuccess, and any
 * page with an SSL error is canceled.
 */
package com.bravirel.creditapply.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WebViewClientImpl extends WebViewClient
{
	final WebViewActivity activity;

	WebViewClientImpl(WebViewActivity webviewactivity)
	{
		super();
		activity = webviewactivity;
	}

	public void onPageFinished(WebView webview, String s)
	{
		activity.progressBar.setVisibility(8);
		super.onPageFinished(webview, s);
	}

	public void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		activity.progressBar.setVisibility(0);
		activity.checkApplySuccess(s);
		super.onPageStarted(webview, s, bitmap);
	}

	public void onReceivedError(WebView webview, int i, String s, String s1)
	{
		super.onReceivedError(webview, i, s, s1);
	}

	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		sslerrorhandler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
	    // Each link is loaded in the same WebView and true is returned, which tells the WebView
	    // the host handled the URL so it does not load it a second time.
	    activity.webView.loadUrl(url);
		try
		{
			// The address is URL-decoded only for logging and the success check; if decoding
			// fails, the raw address is checked instead.
			url = URLDecoder.decode(url, "UTF-8");
			Log.v("url", url);
		}
		catch(UnsupportedEncodingException unsupportedencodingexception)
		{
			unsupportedencodingexception.printStackTrace();
		}
		catch(IllegalArgumentException illegalargumentexception)
		{
			illegalargumentexception.printStackTrace();
		}
		activity.checkApplySuccess(url);
		return true;
	}
}
