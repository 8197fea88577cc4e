package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.http.response.ActiveExtraResult;
import com.bravirel.creditapply.state.AppState;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bank's apply page of an o2o card, and the rebate pages with their script bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity page;

    @Before
    public void openBankPage() {
        ActiveExtraResult rebate = new ActiveExtraResult();
        rebate.setStatus(true);
        rebate.setSucUrls(Collections.singletonMap("1", "/Credit/Card/Apply/Success/1"));
        AppState.httpClient = rebate;
        CreditCard card = new CreditCard();
        card.setBank_id("1");
        card.setCard_id_md5("c1a01");
        card.setCard_name("招行Young卡");
        page = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("credit", true).putExtra("creditCard", card).putExtra("colse_right", true)
                .putExtra("is_same_o2oapply", true)
                .putExtra("url", "http://m.lender.example/credit/card/apply/c1a01?apply_type=o2o&app_id=1"));
    }

    private void load(String url) {
        WebView web = (WebView) page.findViewById(R.id.webview_container);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    private int applied() {
        List<?> all = new CreditCardAppliedDao(page).findAll();
        return all == null ? 0 : all.size();
    }

    @Test
    public void successUrlRecordsTheApplicationOnceAndOffersTheRebateThenLeavingAsksFirst() {
        load("http://m.lender.example/credit/card/apply/success/1?x=1");
        load("http://m.lender.example/credit/card/apply/success/1?x=2");
        assertEquals(1, applied());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_title);
        assertTrue(message.getText().toString().startsWith("恭喜您申请成功"));
        ShadowDialog.getLatestDialog().dismiss();

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_title);
        assertEquals("放弃10元返利活动？", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right_button).performClick();
        Intent rebate = shadowOf(page).getNextStartedActivity();
        assertEquals(RebateActiveWebViewActivity.class.getName(), rebate.getComponent().getClassName());
        assertTrue(rebate.getStringExtra("url").contains("applySuc"));
    }

    @Test
    public void otherUrlsRecordNothingAndBackLeaves() {
        load("http://m.lender.example/credit/card/apply/c1a01/form");
        assertEquals(0, applied());
        assertNull(ShadowDialog.getLatestDialog());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void rebatePageScriptSetsTheTitleAndOpensABanksCards() {
        RebateActiveWebViewActivity rebate = AppRun.start(RebateActiveWebViewActivity.createIntent(
                page, "http://www.creditportal.example/credit/appactive/activeIndex", "返利活动"));
        RebateActiveWebViewActivity.NativeMethodInterface bridge = (RebateActiveWebViewActivity.NativeMethodInterface)
                shadowOf((WebView) rebate.findViewById(R.id.webview)).getJavascriptInterface("nativeMethod");
        bridge.invokeSetTitleName("%E6%88%91%E7%9A%84%E8%BF%94%E5%88%A9");
        AppRun.await(() -> "我的返利".equals(((TextView) rebate.findViewById(R.id.title)).getText().toString()));
        bridge.invokeSearchBankActivity("2", "%E4%B8%AD%E4%BF%A1%E9%93%B6%E8%A1%8C");
        Intent cards = shadowOf(rebate).getNextStartedActivity();
        assertEquals(SelectCreditActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("中信银行", cards.getStringExtra("bank_name"));
    }
}
