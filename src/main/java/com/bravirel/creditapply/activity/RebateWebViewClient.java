package com.bravirel.creditapply.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Keeps every navigation inside the activity's web view and shows the progress bar while a page
 * loads. Pages whose certificate fails validation are refused.
 */
class RebateWebViewClient extends WebViewClient {
	final RebateActiveWebViewActivity activity;
	RebateWebViewClient(RebateActiveWebViewActivity activity) {
		this.activity = activity;
	}
	@Override   
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // The URL is loaded before it is decoded for the log, so a decoding failure cannot stop
		 // the navigation.
		 activity.webView.loadUrl(url);
		 try {
			Log.v("url",URLDecoder.decode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		 // Returning true tells the web view the URL is already handled, so no other app is asked
		 // to open it.
		 return true;
    }
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Refuse pages whose certificate fails validation
		handler.cancel() ;
	}
	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view,
			int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}
