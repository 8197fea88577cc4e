package com.bravirel.creditapply.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.prefs.SharedPrefs;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update pass: each stored mailbox in turn goes tokentask, polling and card_bill_list with its own token. */
@RunWith(RobolectricTestRunner.class)
public class ImportBillServiceTest {

    @Test
    public void updatePassFetchesTheCardsOfEveryStoredMailbox() {
        Application app = RuntimeEnvironment.getApplication();
        ImportBillService service = ImportRun.bind();
        ImportRun.importMailbox(service, "zhang@mail.example", "zhang123", null);
        ImportRun.importMailbox(service, "li@post.example", "li-pass", "duli888");
        assertNull(new CardDao(app).queryAll());
        SharedPrefs.setBoolean("is_email_imported", false);

        ArrayList<Email> stored = new ArrayList<Email>(new EmailTable(app).queryAll());
        long start = System.nanoTime();
        service.onStartCommand(new Intent(app, ImportBillService.class).setAction("update_email")
                .putParcelableArrayListExtra("email", stored), 0, 1);
        // the first mailbox's polling waits for its token task without holding the main thread
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        ImportRun.await(service, () -> SharedPrefs.getBoolean("is_email_imported") && service.getProgress() >= 100);

        assertEquals(3, new CardDao(app).queryAll().size());
        assertEquals(2, new EmailTable(app).getEmail("zhang@mail.example").card_count);
        assertEquals(1, new EmailTable(app).getEmail("li@post.example").card_count);
    }
}
