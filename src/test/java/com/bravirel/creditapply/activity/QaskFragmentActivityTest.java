package com.bravirel.creditapply.activity;

import static com.bravirel.creditapply.activity.QaskActivitiesTest.choose;
import static com.bravirel.creditapply.activity.QaskActivitiesTest.pick;
import static com.bravirel.creditapply.activity.QaskActivitiesTest.smsCode;
import static com.bravirel.creditapply.activity.QaskActivitiesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.fragment.NoCardApplyFragment;
import com.bravirel.creditapply.fragment.QaskTwoFragment;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** The no-card wizard the home topic grid opens: applicant, questions, then a bank. */
@RunWith(RobolectricTestRunner.class)
public class QaskFragmentActivityTest {

    static final String MOBILE = "13900139000";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void beijing() {
        AppRun.pickBeijing();
        AppState.accessToken = null;
        AppState.logBuffer.setLength(0);
        AppState.errorBuffer.setLength(0);
    }

    private QaskFragmentActivity open() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), QaskFragmentActivity.class));
    }

    /** Fills step one and taps next; the questions step, once it has its questions. */
    private void applicant(QaskFragmentActivity wizard) {
        type(wizard, R.id.inputUserName, "李四");
        type(wizard, R.id.inputMobile, MOBILE);
        type(wizard, R.id.inputCode, smsCode(wizard, R.id.buttonSendCode, MOBILE));
        choose(wizard, R.id.tv_address_district, R.id.list_city_list, 0);
        type(wizard, R.id.input_address, "长安街2号");
        wizard.findViewById(R.id.rl_city_dist).performClick();
    }

    private void questions(QaskFragmentActivity wizard, String record) {
        AppRun.await(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.applyFirstSubmit) instanceof QaskTwoFragment);
        choose(wizard, R.id.age_select, R.id.city_list_view, 2);
        int item = R.id.qask_five_qask_option_item_title;
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_one), item, "企业员工");
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_two), item, "没有信用卡");
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_three), item, "8000以上");
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_four), item, "有");
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_five), item, "有");
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_six), item, "有");
        pick((GridView) wizard.findViewById(R.id.qask_five_grid_seven), item, record);
        wizard.findViewById(R.id.doc_confirm).performClick();
        AppRun.await(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NoCardApplyFragment);
    }

    @Test
    public void applicantAndAnswersGiveBanksAndThePickedOneMakesTheApplication() {
        QaskFragmentActivity wizard = open();
        applicant(wizard);
        questions(wizard, "良好");
        GridView banks = (GridView) wizard.findViewById(R.id.bankGridView);
        assertTrue(banks.getAdapter().getCount() > 0);
        banks.performItemClick(null, 0, 0);
        wizard.findViewById(R.id.submit).performClick();
        Intent success = AppRun.nextStarted();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getBooleanExtra("lanrecome", false));
        assertTrue(SharedPrefs.getString2("applyid").matches("\\d+,"));
    }

    @Test
    public void lastQuestionsOwnAnswerIsSentSoABadRecordGivesTheRecommendedBanks() {
        QaskFragmentActivity wizard = open();
        applicant(wizard);
        questions(wizard, "有逾期");
        assertNotNull(wizard.findViewById(R.id.rlExpress));
        assertTrue(((GridView) wizard.findViewById(R.id.bankGridView)).getAdapter().getCount() > 0);
    }

    @Test
    public void locatedCityMismatchSubmitsOnceConfirmed() {
        AppState.accessToken = "上海市";
        QaskFragmentActivity wizard = open();
        applicant(wizard);
        Intent confirm = shadowOf(wizard).getNextStartedActivity();
        assertEquals(TActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getBooleanExtra("selectcity", false));
        shadowOf(wizard).receiveResult(confirm, android.app.Activity.RESULT_OK, null);
        AppRun.await(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.applyFirstSubmit) instanceof QaskTwoFragment);
    }
}
