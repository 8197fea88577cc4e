package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportRun;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mailbox import from the mailbox screen: progress screen, captcha, independent password, errors, cancel. */
@RunWith(RobolectricTestRunner.class)
public class BillImportActivityTest {

    ImportBillService service;

    @Before
    public void bindService() {
        service = ImportRun.bind();
    }

    /** Fills the mailbox screen, taps authorise and opens the progress screen it starts. */
    private BillImportActivity importFrom(String email, String password) {
        EmailAuthActivity auth = Robolectric.buildActivity(EmailAuthActivity.class).setup().get();
        ((TextView) auth.findViewById(R.id.auto_complete_email)).setText(email);
        ((TextView) auth.findViewById(R.id.edittext_password)).setText(password);
        assertTrue(auth.findViewById(R.id.button_auth).isEnabled());
        auth.findViewById(R.id.button_auth).performClick();
        assertTrue(auth.isFinishing());
        Intent next = AppRun.nextStarted();
        assertEquals(BillImportActivity.class.getName(), next.getComponent().getClassName());
        BillImportActivity screen = AppRun.start(next);
        assertEquals(email, ((TextView) screen.findViewById(R.id.email_text)).getText().toString());
        return screen;
    }

    private boolean stored(String email) {
        return new EmailTable(RuntimeEnvironment.getApplication()).getEmail(email) != null;
    }

    private Dialog awaitDialog() {
        ImportRun.await(service, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The polls made before the stop still ask for the dialog a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void importWalksTheStagesStoresTheMailboxAndOpensTheMainScreen() {
        BillImportActivity screen = importFrom("zhang@mail.example", "zhang123");
        ImportRun.await(service, screen::isFinishing);

        assertEquals(screen.getString(R.string.detail_title),
                ((TextView) screen.findViewById(R.id.running_status_text)).getText().toString());
        assertEquals(99, ((ProgressBar) screen.findViewById(R.id.progress_bar_running)).getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stagethree_icon).getVisibility());
        assertTrue(stored("zhang@mail.example"));
        assertTrue(SharedPrefs.getBoolean("is_email_imported"));
        assertEquals(MainFragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void captchaDialogShowsTheImageAndSendsTheCode() {
        BillImportActivity screen = importFrom("wang@mail.example", "wang-pass");
        Dialog dialog = awaitDialog();
        assertEquals(screen.getString(R.string.tip_duli_code_band),
                ((TextView) dialog.findViewById(R.id.duli_msg_txt)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.duli_img).getVisibility());
        assertFalse(dialog.findViewById(R.id.duli_confirm_btn).isEnabled());

        ((TextView) dialog.findViewById(R.id.duli_code_input)).setText("7k3m");
        dialog.findViewById(R.id.duli_confirm_btn).performClick();
        ImportRun.await(service, screen::isFinishing);
        assertTrue(stored("wang@mail.example"));
    }

    @Test
    public void wrongIndependentPasswordAsksForItAndImportsAgainWithIt() {
        BillImportActivity screen = importFrom("li@post.example", "li-pass");
        Dialog dialog = awaitDialog();
        assertEquals(screen.getString(R.string.tip_duli_code_91),
                ((TextView) dialog.findViewById(R.id.duli_msg_txt)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.duli_img).getVisibility());
        assertEquals("li@post.example", screen.email);

        ((TextView) dialog.findViewById(R.id.duli_code_input)).setText("duli888");
        dialog.findViewById(R.id.duli_confirm_btn).performClick();
        ImportRun.await(service, screen::isFinishing);
        assertTrue(stored("li@post.example"));
    }

    @Test
    public void wrongPasswordEndsTheImportAndReturnsToTheMailboxScreen() {
        BillImportActivity screen = importFrom("zhang@mail.example", "nope");
        ImportRun.await(service, screen::isFinishing);

        assertEquals("邮箱账号或密码错误", ShadowToast.getTextOfLatestToast());
        Intent back = AppRun.nextStarted();
        assertEquals(EmailAuthActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("zhang@mail.example", back.getStringExtra("email"));
        assertFalse(stored("zhang@mail.example"));
        assertFalse(service.isRunning());
    }

    @Test
    public void cancelStopsTheImport() {
        BillImportActivity screen = importFrom("zhang@mail.example", "zhang123");
        ImportRun.await(service, () -> ImportRun.polling(service));
        screen.findViewById(R.id.cancel_button).performClick();
        ImportRun.await(service, () -> !service.isRunning());

        assertTrue(screen.isFinishing());
        assertEquals(0, service.getProgress());
        assertNull(new EmailTable(RuntimeEnvironment.getApplication()).getEmail("zhang@mail.example"));
    }
}
