package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.CreditCardAppliedToO;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;

/** The records screen as the home records button opens it: local online applications and the server's. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRecordActivityTest {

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

    static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /** Applies through a bank's banker on the server, and keeps the ids as a successful application does. */
    static String applyAt(String bank) {
        String mobile = "13800138000";
        ApiRequest.postJson("2/mobile_code.json", params("mobile", mobile));
        ApiRequest.postJson("2/save_apply_user.json", params("user_name", "张三", "user_mobile", mobile,
                "code", StubServer.sentCode(mobile)));
        JsonObject data = JsonParser.parseString(ApiRequest.postJson("2/apply_banker_complete.json",
                params("user_mobile", mobile, "bank", bank))).getAsJsonObject().getAsJsonObject("data");
        AppState.logBuffer.insert(0, data.get("id").getAsString() + ",");
        AppState.errorBuffer.insert(0, data.get("id_key").getAsString() + ",");
        return data.get("id").getAsString();
    }

    /** Stores an online application of a card, as the apply web page does. */
    static void appliedOnline(String bankId, String name) {
        CreditCard card = new CreditCard();
        card.setBank_id(bankId);
        card.setCard_name(name);
        new CreditCardAppliedDao(RuntimeEnvironment.getApplication()).insertItem(new CreditCardAppliedToO(card));
    }

    static ApplyRecordActivity open(boolean pointShowing, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyRecordActivity.class);
        if (pointShowing) {
            intent.putExtra("pointShowing", true);
        }
        ApplyRecordActivity screen = AppRun.start(intent);
        AppRun.await(() -> screen.adapter != null && screen.adapter.getCount() == count);
        return screen;
    }

    static ApplyRecord record(ApplyRecordActivity screen, int position) {
        return (ApplyRecord) screen.lv_list.getItemAtPosition(position);
    }

    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Answers the dialog on screen with one of its buttons. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isNewApply() {
        String reply = ApiRequest.postJson("2/is_new_apply.json",
                params("id", AppState.logBuffer.toString(), "id_key", AppState.errorBuffer.toString()));
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsBoolean();
    }

    @Test
    public void recordsListLocalAndServerApplicationsNewestFirstWithProgressAndOpenTheDetail() {
        String id = applyAt("招商银行");
        StubServer.age(id, 200);
        appliedOnline("3", "光大白金卡");
        assertTrue(isNewApply());

        ApplyRecordActivity screen = open(true, 2);
        assertEquals("光大白金卡", record(screen, 0).getCard_name());
        assertTrue(record(screen, 0).isO2o());
        assertEquals("招商银行信用卡", record(screen, 1).getCard_name());
        assertEquals("专员已联系", record(screen, 1).getStatus_title());
        // the online application's progress page comes from the server and is stored back
        AppRun.await(() -> record(screen, 0).getApply_progress() != null);
        assertEquals("http://m.lender.example/progress/3", record(screen, 0).getApply_progress());
        assertEquals("http://m.lender.example/progress/3",
                new CreditCardAppliedDao(screen).findAll().get(0).getApply_progress());
        // opened from the red dot: the server marks the status changes as seen
        AppRun.await(() -> !isNewApply());

        screen.lv_list.performItemClick(row(screen.lv_list, 1), 1, 1);
        Intent detail = AppRun.nextStarted();
        assertEquals(ApplyDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, ((ApplyRecord) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void everyReturnToTheRecordsAsksTheProgressOfTheStoredBanksAgain() {
        appliedOnline("3", "光大白金卡");
        ActivityController<ApplyRecordActivity> controller = Robolectric.buildActivity(ApplyRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyRecordActivity.class)).setup();
        ApplyRecordActivity screen = controller.get();
        AppRun.await(() -> screen.adapter != null && record(screen, 0).getApply_progress() != null);
        ApplyRecord first = record(screen, 0);
        new CreditCardAppliedDao(screen).updateByIndexId(params("apply_progress", ""), first.getIndexId());

        controller.pause().resume();
        AppRun.await(() -> record(screen, 0) != first
                && "http://m.lender.example/progress/3".equals(record(screen, 0).getApply_progress()));
        assertEquals("3", screen.o2oApplyBankId);
    }

    @Test
    public void serverRecordsMergeWithTheLocalOnesNewestFirst() {
        String older = applyAt("招商银行");
        StubServer.age(older, 3000);
        appliedOnline("3", "光大白金卡");
        CreditCardAppliedDao dao = new CreditCardAppliedDao(RuntimeEnvironment.getApplication());
        Map<String, String> earlier = params("apply_data", String.valueOf(System.currentTimeMillis() / 1000 - 1000));
        dao.updateByIndexId(earlier, dao.findAll().get(0).getIndexId());
        String newer = applyAt("光大银行");

        ApplyRecordActivity screen = open(false, 3);
        assertEquals(newer, record(screen, 0).getId());
        assertEquals("光大白金卡", record(screen, 1).getCard_name());
        assertEquals(older, record(screen, 2).getId());
        // an online record opens no detail
        screen.lv_list.performItemClick(row(screen.lv_list, 1), 1, 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void longPressOnAnOnlineRecordDeletesItOrKeepsIt() {
        appliedOnline("3", "光大白金卡");
        appliedOnline("1", "招行金卡");
        ApplyRecordActivity screen = open(false, 2);

        screen.lv_list.getOnItemLongClickListener().onItemLongClick(screen.lv_list, row(screen.lv_list, 0), 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, screen.adapter.getCount());

        screen.lv_list.getOnItemLongClickListener().onItemLongClick(screen.lv_list, row(screen.lv_list, 0), 0, 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, screen.adapter.getCount());
        assertEquals("光大白金卡", record(screen, 0).getCard_name());
        assertEquals(1, new CreditCardAppliedDao(screen).findAll().size());
        assertEquals("光大白金卡", new CreditCardAppliedDao(screen).findAll().get(0).getCard_name());
    }

    @Test
    public void theOnlineRowsSwitchStopsTrackingAndItsButtonOpensTheProgressPage() {
        appliedOnline("3", "光大白金卡");
        ApplyRecordActivity screen = open(false, 1);
        AppRun.await(() -> record(screen, 0).getApply_progress() != null);
        screen.adapter.notifyDataSetChanged();
        View row = row(screen.lv_list, 0);
        ToggleButton toggle = (ToggleButton) row.findViewById(R.id.toggle);
        View button = row.findViewById(R.id.button);
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Intent web = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.lender.example/progress/3", web.getStringExtra("url"));

        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(1, new CreditCardAppliedDao(screen).findAll().get(0).getApplyStutue());
        // keeping the record stops the question for good
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new CreditCardAppliedDao(screen).findAll().get(0).getAlertShowCount());
    }

    @Test
    public void recordsMadeWhileTheEmptyListWasOpenShowOnReturn() {
        ActivityController<ApplyRecordActivity> controller = Robolectric.buildActivity(ApplyRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyRecordActivity.class)).setup();
        ApplyRecordActivity screen = controller.get();
        AppRun.await(() -> screen.tv_remind.getVisibility() == View.VISIBLE);
        appliedOnline("3", "光大白金卡");

        controller.pause().resume();
        AppRun.await(() -> screen.adapter != null && screen.adapter.getCount() == 1);
        assertEquals(View.VISIBLE, screen.lv_list.getVisibility());
        assertEquals(View.GONE, screen.tv_remind.getVisibility());
    }

    @Test
    public void aReusedRowTakesTheNextRecordsSwitchWithoutAskingOrStoring() {
        appliedOnline("3", "光大白金卡");
        appliedOnline("1", "招行金卡");
        ApplyRecordActivity screen = open(false, 2);
        record(screen, 1).setApply_statue(1);

        View row = screen.adapter.getView(0, null, screen.lv_list);
        screen.adapter.getView(1, row, screen.lv_list);
        assertFalse(((ToggleButton) row.findViewById(R.id.toggle)).isChecked());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        for (CreditCardAppliedToO stored : new CreditCardAppliedDao(screen).findAll()) {
            assertEquals(0, stored.getApplyStutue());
        }
    }
}
