package com.bravirel.creditapply.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.AcountManageActivity;
import com.bravirel.creditapply.activity.BillImportActivity;
import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportRun;
import com.bravirel.creditapply.widgets.WiperSwitch;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bills tab: the import form, the bill list with its paid and overdue switches, the empty state. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerFragmentTest {

    ImportBillService service;
    ActivityController<MainFragmentActivity> main;
    View tab;

    @Before
    public void bind() {
        service = ImportRun.bind();
    }

    private void openBillsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        main = Robolectric.buildActivity(MainFragmentActivity.class, intent.putExtra("indexpage", 2)).setup();
        tab = (View) main.get().findViewById(R.id.au_mail).getParent().getParent();
    }

    /** Imports through the tab's form and comes back to the tab once the progress screen closes. */
    private BillImportActivity importThroughForm(String email, String password) {
        ((TextView) tab.findViewById(R.id.email_input)).setText(email);
        ((TextView) tab.findViewById(R.id.pw_input)).setText(password);
        tab.findViewById(R.id.submit).performClick();
        Intent progress = AppRun.nextStarted();
        assertEquals("CardManagerFragment", progress.getStringExtra("transActivity"));
        main.pause();
        return AppRun.start(progress);
    }

    private ListView awaitBills(int rows) {
        ImportRun.await(service, () -> tab.findViewById(R.id.bill_list) != null
                && ((ListView) tab.findViewById(R.id.bill_list)).getAdapter() != null
                && ((ListView) tab.findViewById(R.id.bill_list)).getAdapter().getCount() == rows + 1);
        return (ListView) tab.findViewById(R.id.bill_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static BillCardNew stored(String idMd5) {
        for (BillCardNew card : new CardDao(RuntimeEnvironment.getApplication()).queryAll()) {
            if (idMd5.equals(card.getId_md5())) {
                return card;
            }
        }
        return null;
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void formImportsAMailboxAndTheTabThenListsItsBills() {
        openBillsTab();
        assertEquals(View.GONE, tab.findViewById(R.id.au_mail).getVisibility());
        BillImportActivity progress = importThroughForm("zhang@mail.example", "zhang123");
        ImportRun.await(service, progress::isFinishing);
        main.resume();

        ListView list = awaitBills(2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("**** **** **** 6688", text(row, R.id.bank_card_num));
        assertEquals("3210.50", text(row, R.id.txtMoney));
        assertEquals("张三", text(row, R.id.card_owner_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.au_mail).getVisibility());

        tab.findViewById(R.id.au_mail).performClick();
        assertEquals(AcountManageActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // a second mailbox whose card lacks its bill: after the tab reloads its cards, the refresh updates that mailbox
        ImportRun.importMailbox(service, "li@post.example", "li-pass", "duli888");
        main.pause().resume();
        awaitBills(3);
        ContentValues lacking = new ContentValues();
        lacking.put("is_lack", 1);
        new CardDao(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .update("rong360_credit_manager_card_list_new", lacking, "id_md5=?", new String[] {"b201"});
        main.pause().resume();
        tab.findViewById(R.id.hand_fesh).performClick();
        assertUpdates("li@post.example");

        // a mailbox-update push opened while the main screen is open
        main.pause().newIntent(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class)
                .putExtra("indexpage", 2).putExtra("email_name", "zhang@mail.example")).resume();
        assertUpdates("zhang@mail.example");
    }

    /** The bills tab opened the import screen and asked the service to update this mailbox. */
    private static void assertUpdates(String email) {
        assertEquals(BillImportActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        Intent update;
        do { // the binds of the tab's resume come without an action
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (update.getAction() == null);
        assertEquals("update_email", update.getAction());
        assertEquals(email, ((Email) update.getParcelableArrayListExtra("email").get(0)).name);
    }

    @Test
    public void mailboxWithoutBillsShowsTheEmptyStateWhoseRefreshUpdatesIt() {
        openBillsTab();
        BillImportActivity progress = importThroughForm("wang@mail.example", "wang-pass");
        ImportRun.await(service, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((TextView) captcha.findViewById(R.id.duli_code_input)).setText("7k3m");
        captcha.findViewById(R.id.duli_confirm_btn).performClick();
        ImportRun.await(service, progress::isFinishing);
        main.resume();

        ImportRun.await(service, () -> tab.findViewById(R.id.refresh_button) != null);
        assertEquals(View.GONE, tab.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.import_button).getVisibility());
        tab.findViewById(R.id.refresh_button).performClick();
        assertEquals(BillImportActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        ImportRun.await(service, () -> new EmailTable(RuntimeEnvironment.getApplication())
                .getEmail("wang@mail.example").update_time > 0 && service.getProgress() >= 100);
    }

    @Test
    public void switchesMarkBillsPaidAndOverdueBillsRepaidAndAFailedChangeTurnsBack() {
        ImportRun.importMailbox(service, "zhang@mail.example", "zhang123", null);
        ImportRun.importMailbox(service, "li@post.example", "li-pass", "duli888");
        openBillsTab();
        ListView list = awaitBills(3);

        View unpaid = list.getAdapter().getView(1, null, list);
        WiperSwitch paidSwitch = unpaid.findViewById(R.id.btnToggleButton);
        assertTrue(paidSwitch.isChecked());
        tap(paidSwitch);
        ImportRun.await(service, () -> "1".equals(stored("b101").getIs_reply()));
        assertEquals(1, stored("b101").getStatus_code());
        assertFalse(paidSwitch.isChecked());

        BillCardNew overdue = (BillCardNew) list.getAdapter().getItem(3);
        assertEquals(4, overdue.getStatus_code());
        String billDate = overdue.getCur_bill_date();
        View overdueRow = list.getAdapter().getView(3, null, list);
        tap(overdueRow.findViewById(R.id.btnToggleButton));
        ImportRun.await(service, () -> stored("b201").getStatus_code() == 3);
        assertEquals("1", stored("b201").getIs_reply());
        assertEquals(LocalDate.parse(billDate).plusMonths(1).toString(), stored("b201").getCur_bill_date());

        ((BillCardNew) list.getAdapter().getItem(1)).setId_md5("unknown");
        tap(paidSwitch);
        ImportRun.await(service, () -> "状态更改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(paidSwitch.isChecked());
        assertEquals("1", stored("b101").getIs_reply());
    }
}
