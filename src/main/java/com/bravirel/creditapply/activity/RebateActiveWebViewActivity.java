package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.base.BasicActivity;
import com.bravirel.creditapply.util.StringUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

@SuppressLint("SetJavaScriptEnabled")
public class RebateActiveWebViewActivity extends BasicActivity {
	
	WebView webView;
	ProgressBar progressBar;
	private boolean openMainOnBack;
	private String url = "";
	private int backMode = 0;
	private TextView titleView;
	SocializeListeners.SnsPostListener shareListener = new RebateShareListener(this);

    public static final void start(final Context context, String url,String title){
    	context.startActivity(createIntent(context, url,title));
    }

    public static final Intent createIntent(
            final Context context,String url,String title){
        return new Intent(context, RebateActiveWebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title);
    }
    
    private void setUp() {
		CookieSyncManager.createInstance(this);
    	CookieSyncManager.getInstance().sync();
    	webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new RebateActiveWebViewActivity$NativeMethodInterface(this), "nativeMethod");
        webView.setWebViewClient(new RebateWebViewClient(this));
        webView.setWebChromeClient(new RebateWebChromeClient(this));
        webView.loadUrl(url);
    }
    
    private void startLoadTask() {
        if (openMainOnBack) {
            final Intent intent = new Intent();
            intent.setClass(RebateActiveWebViewActivity.this, IndexActivity.class);
            startActivity(intent);
        }
        finish();
        webView.clearHistory();
    }
    
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            switch (backMode) {
            case 0:
                webView.goBack();
                break;
            case 1:
                webView.loadUrl(url);
                break;
            case 2:
                startLoadTask();
                break;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            url = StringUtil.formatUrl(url);
            titleText = intent.getStringExtra("title");
            openMainOnBack = intent.getBooleanExtra("geobackmain", false);
        }
        setContentView(R.layout.layout_webview_layout);
        webView = (WebView)findViewById(R.id.webview);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        setBackListener(new RebateBackListener(this));
    	titleView = (TextView) findViewById(R.id.title_close);
	    titleView.setVisibility(View.VISIBLE);
	    titleView.setOnClickListener(new RebateCloseListener(this));
		setUp();
    }
}
