package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** The quiz a quiz card's apply button opens: three steps, then the success or failure page. */
@RunWith(RobolectricTestRunner.class)
public class QaskActivitiesTest {

    static final String MOBILE = "13800138000";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void beijing() {
        AppRun.pickBeijing();
        AppState.accessToken = null;
        AppState.currentCard = new CreditCard();
        AppState.currentCard.setCard_name("招行经典白金卡");
        AppState.logBuffer.setLength(0);
        AppState.errorBuffer.setLength(0);
    }

    /** Taps the option of a question grid that shows the label. */
    static void pick(GridView grid, int titleId, String label) {
        AppRun.await(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView title = (TextView) cell.findViewById(titleId);
            if (label.equals(title.getText().toString())) {
                // only a shown option can be tapped
                for (View v = title; v != cell.getParent(); v = (View) v.getParent()) {
                    assertEquals(label + " is hidden", View.VISIBLE, v.getVisibility());
                }
                title.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Picks a row of the list dialog that the tap on the view opened. */
    static void choose(Activity screen, int viewId, int listId, int row) {
        screen.findViewById(viewId).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
        list.performItemClick(null, row, row);
    }

    /** Taps the send-code button; the code the SMS then brings. */
    static String smsCode(Activity screen, int buttonId, String mobile) {
        String earlier = StubServer.sentCode(mobile);
        screen.findViewById(buttonId).performClick();
        AppRun.await(() -> StubServer.sentCode(mobile) != null && !StubServer.sentCode(mobile).equals(earlier));
        return StubServer.sentCode(mobile);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens step one as the card detail does and answers it; the next screen's intent. */
    static Intent stepOne(String ageGroup) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QaskOneActivity.class)
                .putExtra("id_md5", "c1a02").putExtra("bank_id", "1");
        QaskOneActivity one = AppRun.start(open);
        choose(one, R.id.age_select, R.id.dialog_listview, 2);
        assertEquals("26-30岁", ((TextView) one.findViewById(R.id.age_select)).getText().toString());
        pick((GridView) one.findViewById(R.id.questionTwoOpt), R.id.option_grid_title, ageGroup);
        pick((GridView) one.findViewById(R.id.questionThreeOpt), R.id.option_grid_title, "企业员工");
        pick((GridView) one.findViewById(R.id.questionFourOpt), R.id.option_grid_title, "5000-10000元");
        one.findViewById(R.id.submit_view).performClick();
        return AppRun.nextStarted();
    }

    static QaskTwoActivity answerStepTwo(String record) {
        QaskTwoActivity two = AppRun.start(stepOne("26-40岁"));
        pick((GridView) two.findViewById(R.id.question_5_grid), R.id.option_grid_title, "有");
        pick((GridView) two.findViewById(R.id.question_6_grid), R.id.option_grid_title, record);
        pick((GridView) two.findViewById(R.id.question_7_grid), R.id.option_grid_title, "有");
        pick((GridView) two.findViewById(R.id.question_8_grid), R.id.option_grid_title, "1-3张");
        return two;
    }

    static QaskThreeActivity stepThree(String code) {
        QaskTwoActivity two = answerStepTwo("良好");
        two.findViewById(R.id.submit_view).performClick();
        Intent next = AppRun.nextStarted();
        assertTrue(next.getStringExtra("advanced").contains("\"6\":\"1\""));
        QaskThreeActivity three = AppRun.start(next);
        assertEquals("北京", ((TextView) three.findViewById(R.id.city)).getText().toString());
        type(three, R.id.username, "张三");
        type(three, R.id.mobile, MOBILE);
        String sent = smsCode(three, R.id.send_code_btn, MOBILE);
        assertFalse(three.findViewById(R.id.send_code_btn).isEnabled());
        type(three, R.id.mobile_code, code == null ? sent : code);
        choose(three, R.id.district, R.id.dialog_listview, 0);
        type(three, R.id.address, "长安街1号");
        three.findViewById(R.id.city_pick).performClick();
        return three;
    }

    @Test
    public void acceptedAnswersLeadThroughThreeStepsToSuccessWhichSavesTheApplication() {
        Intent stepTwo = stepOne("26-40岁");
        assertEquals(QaskTwoActivity.class.getName(), stepTwo.getComponent().getClassName());
        assertTrue(stepTwo.getStringExtra("basic").contains("\"1\":\"26\""));

        stepThree(null);
        Intent success = AppRun.nextStarted();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        SuccessActivity page = AppRun.start(success);
        String id = AppState.logBuffer.toString();
        assertTrue(id.matches("\\d+,"));
        assertEquals(id, SharedPrefs.getString2("applyid"));
        assertEquals("招行经典白金卡", SharedPrefs.getString2(id.replace(",", "") + "name"));
        assertTrue(((AdapterView<?>) page.findViewById(R.id.applycard_recomendapps_list)).getAdapter().getCount() > 0);

        TextView importButton = (TextView) page.findViewById(R.id.share_submit);
        assertFalse(importButton.isEnabled());
        type(page, R.id.share_imp_email_autoTxt, "zhang@mail.example");
        type(page, R.id.share_imp_password, "secret");
        assertTrue(importButton.isEnabled());
        importButton.performClick();
        Intent service;
        do {
            service = shadowOf(page).getNextStartedService();
        } while (!service.getComponent().getClassName().endsWith("ImportBillService"));
        assertEquals("zhang@mail.example", service.getStringExtra("email"));
        assertEquals(BillImportActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectedAnswerOpensFailureWhoseBankLeadsToThatBanksCards() {
        Intent failure = stepOne("18岁以下");
        assertEquals(FailureActivity.class.getName(), failure.getComponent().getClassName());
        FailureActivity page = AppRun.start(failure);
        assertEquals("很遗憾，您的条件暂不符合该卡的申请要求",
                ((TextView) page.findViewById(R.id.failureMessage)).getText().toString());
        GridView banks = (GridView) page.findViewById(R.id.failureGridView);
        assertTrue(banks.getAdapter().getCount() > 0);
        banks.performItemClick(null, 0, 0);
        Intent cards = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectCreditActivity.class.getName(), cards.getComponent().getClassName());
        assertFalse("1".equals(cards.getStringExtra("bank_id")));
    }

    @Test
    public void unansweredShownQuestionKeepsStepTwo() {
        QaskTwoActivity two = AppRun.start(stepOne("26-40岁"));
        pick((GridView) two.findViewById(R.id.question_5_grid), R.id.option_grid_title, "有");
        two.findViewById(R.id.submit_view).performClick();
        AppRun.await(() -> "请填写完整真实的信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void changedAnswersAreSubmittedOnlyAfterTheConfirm() {
        SharedPrefs.setString("twoStepFirstSelect", "earlier");
        QaskTwoActivity two = answerStepTwo("良好");
        two.findViewById(R.id.submit_view).performClick();
        Intent confirm = shadowOf(two).getNextStartedActivity();
        assertEquals(TActivity.class.getName(), confirm.getComponent().getClassName());
        TActivity dialog = AppRun.start(confirm);
        dialog.findViewById(R.id.dialog_confirmation_confirm_btn).performClick();
        shadowOf(two).receiveResult(confirm, shadowOf(dialog).getResultCode(), null);
        assertEquals(QaskThreeActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNoApplicationIsMade() {
        stepThree("0000000");
        AppRun.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", AppState.logBuffer.toString());
    }
}
