package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.BankProgressTable;
import com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** The bank progress links as the service tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class BankCheckActicityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void nothingCached() {
        new BankProgressTable(RuntimeEnvironment.getApplication()).saveAll(Collections.<BankCheckApply>emptyList());
    }

    private static BankCheckActicity open() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BankCheckActicity.class));
    }

    @Test
    public void serverLinksAreListedAndStoredAndARowOpensItsPage() {
        BankCheckActicity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.record_list);
        AppRun.await(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(4, new BankProgressTable(screen).queryAll().size());
        BankCheckApply first = (BankCheckApply) list.getAdapter().getItem(0);
        assertEquals("招商银行", first.getBank_name());
        list.performItemClick(null, 0, 0);
        Intent page = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getApply_progress(), page.getStringExtra("url"));
        assertEquals("招商银行", page.getStringExtra("title"));
    }

    @Test
    public void cachedRowsShowWhenTheServerFailsAndTheServerListReplacesThem() throws Exception {
        BankCheckApply stale = new BankCheckApply();
        stale.setBank_name("旧银行");
        stale.setApply_progress("http://old.example/progress");
        new BankProgressTable(RuntimeEnvironment.getApplication()).saveAll(Collections.singletonList(stale));
        String port = System.getProperty("https.proxyPort");
        try (ServerSocket dead = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(dead.getLocalPort()));
        }
        try {
            BankCheckActicity offline = open();
            AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(offline.getString(R.string.bank_progress_load_error), ShadowToast.getTextOfLatestToast());
            ListView list = (ListView) offline.findViewById(R.id.record_list);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("旧银行", ((BankCheckApply) list.getAdapter().getItem(0)).getBank_name());
        } finally {
            System.setProperty("https.proxyPort", port);
        }

        BankCheckActicity online = open();
        ListView list = (ListView) online.findViewById(R.id.record_list);
        AppRun.await(() -> list.getAdapter().getCount() == 4);
        List<BankCheckApply> stored = new BankProgressTable(online).queryAll();
        assertEquals(4, stored.size());
        for (BankCheckApply row : stored) {
            assertEquals(false, "旧银行".equals(row.getBank_name()));
        }
    }

    @Test
    public void withNothingCachedTheListWaitsForTheServer() throws Exception {
        String port = System.getProperty("https.proxyPort");
        try (ServerSocket held = new ServerSocket(0)) {
            held.setSoTimeout(20000);
            System.setProperty("https.proxyPort", String.valueOf(held.getLocalPort()));
            BankCheckActicity offline = open();
            ListView list = (ListView) offline.findViewById(R.id.record_list);
            String error = offline.getString(R.string.bank_progress_load_error);
            // the proxy holds the load's answer while the screen runs, then fails it
            try (Socket load = held.accept()) {
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(list.getAdapter());
                load.getOutputStream().write("HTTP/1.1 503 Busy\r\nContent-Length: 0\r\n\r\n".getBytes("US-ASCII"));
            }
            AppRun.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(list.getAdapter());
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }
}
