/*
 * Hosts a web page, loading the url from the intent after StringUtil.formatUrl, and checks loaded
 * urls for a bank's application-success keyword. On a match the card is stored once in the
 * applied-card database. For same-o2o applies, a rebate dialog can then open the applySuc page.
 * Back steps through page history first, then either asks whether to give up the rebate or leaves
 * through exitPage. initObject must fill url, fromCredit and closeRight before createView reads
 * them.
 */
package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.CreditCardAppliedToO;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.StringUtil;
import com.bravirel.creditapply.widgets.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    private String url;
    private boolean closeRight;
    private boolean backToMain;
    private ComponentName returnComponent;
    private TextView rightButton;
    private CreditCard creditCard;
    private boolean fromCredit;

    private String bankKeyword;
    /**
     * True only when the extra is set and AppState.httpClient exists and reports a true status.
     */
    boolean sameO2oApply;
    /**
     * Set once the success dialog has shown. After that, a back press with no history left opens
     * the give-up dialog instead of leaving.
     */
    boolean dialogShown;
    /**
     * Makes the database insert and the success dialog happen at most once per screen, even if the
     * success url loads repeatedly.
     */
    private boolean applySubmitted = false;

    @Override
    protected void setLayout() {
        setContentView(R.layout.o2ocardapply_webview_layout);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void createView(Bundle savedInstanceState) {

        webView = (WebView) findViewById(R.id.webview_container);
        // 设置cookie同步
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        webView.getSettings().setDomStorageEnabled(true); // HTML5
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存网页内容
        webView.getSettings().setJavaScriptEnabled(true);// 对js的支持
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setUseWideViewPort(true);
        // 自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);

        // Outside the credit flow a marker token is appended to the default user agent.
        if (!fromCredit) {
            String userAgent = webView.getSettings().getUserAgentString();
            userAgent = userAgent + " RongHideHeaderFooter ";
            webView.getSettings().setUserAgentString(userAgent);
        }

        progressBar = (ProgressBar) findViewById(R.id.o2o_webview_progress);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.loadUrl(url);
        rightButton = (TextView) findViewById(R.id.title_right);
        if (closeRight) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new WebViewBackClickListener(this));
        }
        ll_back.setOnClickListener(new WebViewCloseClickListener(this));
    }

    @Override
    protected void initObject() {
        titleName = getResources().getString(R.string.title_name_duigong_success);
        Intent extras = getIntent();
        if (extras != null) {
            url = extras.getStringExtra("url");
            fromCredit = extras.getBooleanExtra("credit", false);
            creditCard = (CreditCard) extras.getSerializableExtra("creditCard");

            Logger.debug("webview url is " + url);

            Log.d("TAG", "webview url befor is " + url);
            url = StringUtil.formatUrl(url);
            Log.d("TAG", "webview url after is " + url);


            String title = extras.getStringExtra("title");
            if (!StringUtil.isEmpty(title)) {
                titleName = title;
            }
            closeRight = extras.getBooleanExtra("colse_right", false);
            backToMain = extras.getBooleanExtra("geobackmain", false);
            returnComponent = extras.getParcelableExtra("componentName");
            sameO2oApply = extras.getBooleanExtra("is_same_o2oapply", false) && AppState.httpClient != null && AppState.httpClient.isStatus();

            // Looks up the keyword by the card's bank id in the success-url map. If any part is
            // missing it stays null and checkApplySuccess never matches.
            if (creditCard != null && AppState.httpClient != null && AppState.httpClient.getSucUrls() != null) {
                bankKeyword = (String) AppState.httpClient.getSucUrls().get(creditCard.getBank_id());
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // History goes back only on the first, non-repeated back press. Every other back press ends
        // here in the give-up dialog or exitPage, and true consumes it. Other keys go to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            webView.goBack();
        } else {
            if (sameO2oApply && dialogShown) {
                showGiveUpDialog(1);
            } else
                exitPage();
        }
        return true;
    }

    /**
     * With geobackmain set, opens returnComponent if given, otherwise IndexActivity, before
     * finishing. History is cleared after finish is requested.
     */
    final void exitPage() {
        if (backToMain) {
            Intent index = new Intent();
            if (returnComponent != null) {
                index.setComponent(returnComponent);
            } else {
                index.setClass(this, IndexActivity.class);
            }
            startActivity(index);
        }
        finish();
        // 清除历史结果
        webView.clearHistory();
    }

    /**
     * type is only passed on to the give-up listener.
     */
    void showGiveUpDialog(final int type) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        String msg = "放弃10元返利活动？";
        dialog.setTitle(msg);
        dialog.setRightText("参与");
        dialog.setRightListener(new RebateApplyConfirmListener(this));
        dialog.setLeftText("放弃");
        dialog.setLeftListener(new RebateApplyChoiceListener(this,type));
        dialog.show();
    }

    void checkApplySuccess(String url) {
        // Case-insensitive substring match. With keyword "Done", a url ending in "/apply/done?x=1"
        // counts as success.
        if (!TextUtils.isEmpty(bankKeyword) && url.toLowerCase().contains(bankKeyword.toLowerCase())) {
            if (!applySubmitted) { // 避免多次插入
                CreditCardAppliedDao dao = new CreditCardAppliedDao(
                        getApplicationContext());
                dao.insertItem(new CreditCardAppliedToO(creditCard));
            }
            if (sameO2oApply && !applySubmitted) {
                showApplySuccessDialog();
                dialogShown = true;
            }

            applySubmitted = true;
        }
    }

    /**
     * Opens SuccessActivity in duigong mode, which hides the email tip there and leaves earlier
     * screens open on title-left, then finishes.
     */
    final void openSuccessPage() {
        Intent intent = new Intent(this, SuccessActivity.class);
        intent.putExtra("duigong", true);
        startActivity(intent);
        finish();
    }

    final void openApplySuccessWeb() {
        // Does nothing without a card or its md5 id. Otherwise signed base params plus card_id_md5
        // become the page's query string, and an encoding failure only prints the stack trace.
        if (creditCard != null && !TextUtils.isEmpty(creditCard.getCard_id_md5())) {
            String card_id_md5 = creditCard.getCard_id_md5();
            try {
                Map parameterMap = ApiRequest.baseParams();
                parameterMap.put("card_id_md5", card_id_md5);
                String fullpath = ApiRequestHelper.buildQuery(ApiRequest.signParams(parameterMap));
                RebateActiveWebViewActivity.start(this, "https://www.creditportal.example/credit/appactive/applySuc" + fullpath,null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    private void showApplySuccessDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        String msg = "恭喜您申请成功\n\n完善信息参加批卡返利活动";
        dialog.setTitle(msg);
        dialog.setRightText("确定");
        dialog.setRightListener(new RebateApplyYesListener(this));
        dialog.setLeftText("取消");
        dialog.setLeftListener(new RebateApplyNoListener(this));
        dialog.show();
    }

    @Override
    protected void viewAddListener() {
    }

    @Override
    protected void otherMethod() {
    }

}
