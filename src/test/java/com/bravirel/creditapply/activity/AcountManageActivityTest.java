package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Linked mailboxes: the list with counts and times, updating one, deleting one, adding another. */
@RunWith(RobolectricTestRunner.class)
public class AcountManageActivityTest {

    ImportBillService service;

    @Before
    public void importOne() {
        service = ImportRun.bind();
        ImportRun.importMailbox(service, "zhang@mail.example", "zhang123", null);
    }

    private AcountManageActivity open() {
        AcountManageActivity screen = Robolectric.buildActivity(AcountManageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        AppRun.await(() -> list.getAdapter().getCount() == 2);
        return screen;
    }

    private View row(AcountManageActivity screen) {
        ListView list = screen.findViewById(R.id.list);
        return list.getAdapter().getView(0, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void updateRefreshesTheMailboxCountAndTime() {
        View row = row(open());
        assertEquals("zhang@mail.example", text(row, R.id.column_textViewName));
        assertEquals("获取到0条信用卡账单", text(row, R.id.column_textViewStatus));

        row.findViewById(R.id.column_textViewAmount).performClick();
        Intent progress = AppRun.nextStarted();
        assertEquals(BillImportActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("zhang@mail.example", progress.getStringExtra("email"));
        ImportRun.await(service, () -> new EmailTable(RuntimeEnvironment.getApplication())
                .getEmail("zhang@mail.example").card_count == 2);

        row = row(open());
        assertEquals("获取到2条信用卡账单", text(row, R.id.column_textViewStatus));
        assertTrue(text(row, R.id.column_textViewTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void deletingTheLastMailboxClearsTheImportedFlag() {
        AcountManageActivity screen = open();
        row(screen).findViewById(R.id.image_status).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_ok).performClick();

        assertFalse(confirm.isShowing());
        assertNull(new EmailTable(RuntimeEnvironment.getApplication()).getEmail("zhang@mail.example"));
        assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        assertFalse(SharedPrefs.getBoolean("is_email_imported"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void footerAddsAnotherMailbox() {
        AcountManageActivity screen = open();
        ListView list = screen.findViewById(R.id.list);
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(EmailAuthActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
