package com.bravirel.creditapply.activity;

import static com.bravirel.creditapply.activity.ApplyRecordActivityTest.applyAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.state.AppState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** The application detail, opened from a record or by a push, with its panels by status. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDesActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void noApplications() {
        AppState.logBuffer.setLength(0);
        AppState.errorBuffer.setLength(0);
        new CreditCardAppliedDao(RuntimeEnvironment.getApplication()).clearTable();
    }

    /** The detail as a push opens it: the newest application's id and id_key. */
    static ActivityController<ApplyDesActivity> pushed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDesActivity.class)
                .putExtra("id", AppState.logBuffer.toString().split(",")[0])
                .putExtra("id_key", AppState.errorBuffer.toString().split(",")[0])
                .putExtra("geobackmain", true);
        ActivityController<ApplyDesActivity> controller = Robolectric.buildActivity(ApplyDesActivity.class, intent).setup();
        loaded(controller.get());
        return controller;
    }

    static void loaded(ApplyDesActivity screen) {
        AppRun.await(() -> !BaseActivity.dialog.isShowing());
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordOpensItsDetailWithTimelineContactsAndProgressPage() {
        StubServer.age(applyAt("招商银行"), 700);
        ApplyRecordActivity records = ApplyRecordActivityTest.open(false, 1);
        records.lv_list.performItemClick(ApplyRecordActivityTest.row(records.lv_list, 0), 0, 0);
        ApplyDesActivity screen = AppRun.start(AppRun.nextStarted());
        loaded(screen);

        assertEquals("招商银行信用卡", text(screen, R.id.credit_card_name));
        assertEquals("申请状态:审核通过", text(screen, R.id.status));
        assertEquals("客户经理:王经理", text(screen, R.id.progress_text));
        ListView timeline = (ListView) screen.contentLayout.getChildAt(0);
        assertEquals(3, timeline.getAdapter().getCount());

        screen.findViewById(R.id.top_right).performClick();
        Intent web = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.lender.example/progress/1", web.getStringExtra("url"));
        screen.findViewById(R.id.tel_button).performClick();
        assertEquals("tel:95555", AppRun.nextStarted().getDataString());
        screen.findViewById(R.id.sms_button).performClick();
        assertEquals("smsto:95555", AppRun.nextStarted().getDataString());
        screen.findViewById(R.id.email_button).performClick();
        assertEquals(EmailAuthActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPushedDetailShowsTheBankerCardOnceTheBankerCalledAndBackGoesHome() {
        String id = applyAt("招商银行");
        ActivityController<ApplyDesActivity> controller = pushed();
        ApplyDesActivity screen = controller.get();
        // not called yet: a notice instead of the comment button
        assertEquals(View.GONE, screen.commentButton.getVisibility());
        assertEquals(screen.getString(R.string.detail_notice4), screen.remindText.getText().toString());
        assertEquals(0, screen.contentLayout.getChildCount());

        StubServer.age(id, 200);
        for (int reload = 0; reload < 2; reload++) {
            controller.newIntent(screen.getIntent());
            loaded(screen);
            assertEquals(1, screen.contentLayout.getChildCount());
        }
        assertEquals(View.VISIBLE, screen.commentButton.getVisibility());
        View card = screen.contentLayout.getChildAt(0);
        assertTrue(text(card, R.id.call_time_text).startsWith("客户经理于"));
        card.findViewById(R.id.call_banker_btn).performClick();
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:95555", call.getDataString());

        screen.onBackPressed();
        assertEquals(MainFragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRejectedApplicationAsksHowTheServiceWasAndKeepsTheAnswer() {
        StubServer.age(applyAt("广发银行"), 700);
        ActivityController<ApplyDesActivity> controller = pushed();
        ApplyDesActivity screen = controller.get();
        assertEquals("申请状态:审核未通过", text(screen, R.id.status));

        screen.findViewById(R.id.start_service).performClick();
        AppRun.await(() -> "请选择选项".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.option_normal_layout).performClick();
        assertTrue(screen.optionNormalIcon.isSelected());
        assertFalse(screen.optionGoodIcon.isSelected());
        screen.findViewById(R.id.start_service).performClick();
        AppRun.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        controller.newIntent(screen.getIntent());
        loaded(screen);
        assertEquals("2", screen.comment.getSatisfy());
        assertTrue(screen.optionNormalIcon.isSelected());
    }

    @Test
    public void anInactiveCardOffersOtherCardsAndTheExpressLoan() {
        StubServer.age(applyAt("招商银行"), 2000);
        ApplyDesActivity screen = pushed().get();
        assertEquals("申请状态:待激活", text(screen, R.id.status));

        screen.findViewById(R.id.apply_status_inactive_layout).performClick();
        assertEquals(SelectCreditActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.ll_quick_borrowing).performClick();
        assertTrue(AppRun.nextStarted().getStringExtra("url").startsWith("http://m.lender.example/express/"));
    }
}
