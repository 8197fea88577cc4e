/*
 * Hosts a WebView that loads a URL passed as an intent extra and shows the passed title. It
 * exposes NativeMethodInterface to the page's JavaScript as nativeMethod. Calls from the page open
 * the card detail screen or the bank card list with URL-decoded values, post a new title to the UI
 * thread, or start a Weixin share that reports to shareListener. Back presses step through the
 * WebView history first and fall through to the default behavior once there is none.
 */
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
import android.os.Handler;
import android.webkit.JavascriptInterface;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.util.ShareUtil;
import com.umeng.socialize.media.UMImage;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class RebateActiveWebViewActivity extends BasicActivity {
	
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Set from the geobackmain extra; when true, leaving through startLoadTask opens IndexActivity
	 * first.
	 */
	private boolean openMainOnBack;
	private String url = "";
	/**
	 * Chooses what a back press does while the WebView has history: 0 steps back, 1 reloads the
	 * start URL, 2 leaves the screen.
	 */
	private int backMode = 0;
	private TextView titleView;
	/**
	 * Passed to the share calls made from the page.
	 */
	SocializeListeners.SnsPostListener shareListener = new RebateShareListener(this);

    /**
     * Convenience launcher; the title becomes the screen title and the URL is normalized by
     * StringUtil.formatUrl in onCreate.
     */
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
		// The cookie manager is created before sync is called, so the WebView starts with cookies
		// already synced.
		CookieSyncManager.createInstance(this);
    	CookieSyncManager.getInstance().sync();
    	webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Wide viewport plus overview mode lays the page out at its own width and then zooms it to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Page scripts reach NativeMethodInterface as window.nativeMethod; only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new NativeMethodInterface(this), "nativeMethod");
        webView.setWebViewClient(new RebateWebViewClient(this));
        webView.setWebChromeClient(new RebateWebChromeClient(this));
        // Loaded last, after both clients are attached, so the first page load already goes
        // through them.
        webView.loadUrl(url);
    }
    
    private void startLoadTask() {
        // IndexActivity is opened before finish so the user lands there instead of the previous
        // screen.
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
        // Any backMode other than 0, 1 or 2 makes a back press do nothing while history exists.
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

    /** The page's invokeSetTitleName: shows the decoded text as the title. */
    final void handleNativeCall(String title) {
        setTitleText(title);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave url, the title and openMainOnBack null or false; the URL is
            // then passed through StringUtil.formatUrl.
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
		// Called after the views are found, because setUp configures and loads into webView.
		setUp();
    }

    final static class NativeMethodInterface {
    	private Handler handler;
    	final RebateActiveWebViewActivity activity;

    	NativeMethodInterface (RebateActiveWebViewActivity activity) {
    		this.activity = activity;
    		// Created in the constructor, which runs in setUp on the UI thread, so posted work
    		// runs on that thread and not on the bridge thread that calls JavaScript interface
    		// methods.
    		handler = new Handler();
    	}

    	/** WebView传递过来的卡片JSON数据，逐项解码后打开卡片详情页 **/
    	@JavascriptInterface
    	public void invokeCreditDesActivity(String paramsJson) {
    		CreditCard creditCard;
    		try {
    			creditCard = new CreditCard();
    			// optString gives an empty string for a missing key, and decoding it stays empty;
    			// URLDecoder turns %20 and + into spaces, so "Gold%20Card" becomes "Gold Card".
    			JSONObject jsonObject = new JSONObject(paramsJson);
    			creditCard.setApply_progress(URLDecoder.decode(jsonObject.optString("apply_progress"), "UTF-8"));
    			creditCard.setCard_id_md5(URLDecoder.decode(jsonObject.optString("card_id_md5"), "UTF-8"));
    			creditCard.setBank_id(URLDecoder.decode(jsonObject.optString("bank_id"), "UTF-8"));
    			creditCard.setBank_name(URLDecoder.decode(jsonObject.optString("bank_name"), "UTF-8"));
    			creditCard.setCard_name(URLDecoder.decode(jsonObject.optString("card_name"), "UTF-8"));
    			creditCard.setCard_desc(URLDecoder.decode(jsonObject.optString("card_desc"), "UTF-8"));
    			creditCard.setCard_level(URLDecoder.decode(jsonObject.optString("card_level"), "UTF-8"));
    			creditCard.setCard_cate(URLDecoder.decode(jsonObject.optString("card_cate"), "UTF-8"));
    			creditCard.setCard_image(URLDecoder.decode(jsonObject.optString("card_image"), "UTF-8"));
    			creditCard.setApply_total(URLDecoder.decode(jsonObject.optString("apply_total"), "UTF-8"));
    			creditCard.setActivity(URLDecoder.decode(jsonObject.optString("activity"), "UTF-8"));

    			Intent intent = new Intent(activity, CreditCardDesActivity.class);
    			intent.putExtra("creditCard", creditCard);
    			activity.startActivity(intent);
    		} catch (JsonSyntaxException e) {
    			e.printStackTrace();
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    	}

    	/** WebView传递过来银行信息参数的方法 **/
    	@JavascriptInterface
    	public void invokeSearchBankActivity(String bank_id,String bank_name) {
    		Intent intent;
    		try {
    			intent = new Intent(activity, SelectCreditActivity.class);
    			// Both values are URL-decoded as UTF-8 before being passed on as the bank_id and
    			// bank_name extras.
    			intent.putExtra("bank_id", URLDecoder.decode(bank_id, "UTF-8"));
    			intent.putExtra("bank_name", URLDecoder.decode(bank_name, "UTF-8"));
    			activity.startActivity(intent);
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}			
    	}

    	@JavascriptInterface
    	public void invokeSetTitleName(String title) {
    		// The title is changed on the UI thread through the handler, since views must not be
    		// touched from the bridge thread.
    		handler.post(new NativeCallRunnable(this, title));
    	}

    	/** WeiXin分享 **/
    	@JavascriptInterface
    	public void invokeWX(String weixin_share_text, String weixin_text_content, String weixin_text_url) {
    		try {
    			String content = URLDecoder.decode(weixin_share_text, "UTF-8");
    			String title = URLDecoder.decode(weixin_text_content, "UTF-8");
    			// The share image is always the app's launcher icon; the page supplies only text,
    			// title and target URL.
    			UMImage umImage=new UMImage(activity  , R.drawable.ic_launcher);
    			String targetUrl = URLDecoder.decode(weixin_text_url, "UTF-8");
    			ShareUtil.shareToWeixin(activity, content, title, umImage, targetUrl, activity.shareListener);
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}
    	}

    	/** WeiXin朋友圈分享 **/
    	@JavascriptInterface
    	public void invokeWXCircle(String weixin_share_text, String weixin_text_content, String weixin_text_url) {
    		try {
    			String content = URLDecoder.decode(weixin_share_text, "UTF-8");
    			String title = URLDecoder.decode(weixin_text_content, "UTF-8");
    			// Same decoding as invokeWX; only the share target, the Weixin timeline, differs.
    			UMImage umImage=new UMImage(activity  , R.drawable.ic_launcher);
    			String targetUrl = URLDecoder.decode(weixin_text_url, "UTF-8");
    			ShareUtil.shareToWeixinCircle(activity, content, title, umImage, targetUrl, activity.shareListener);
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}
    	}

    }
}
