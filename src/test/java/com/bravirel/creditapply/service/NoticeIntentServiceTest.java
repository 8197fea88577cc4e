package com.bravirel.creditapply.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.prefs.SharedPrefs;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** At launch the notice service asks the server to refresh every linked mailbox. */
@RunWith(RobolectricTestRunner.class)
public class NoticeIntentServiceTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Email mailbox(String name, String token) {
        Email email = new Email();
        email.name = name;
        email.token = token;
        return email;
    }

    @Test
    public void launchSendsTheStoredMailboxTokens() throws Exception {
        EmailTable emails = new EmailTable(FrameApp.instance);
        emails.saveEmail(mailbox("a@example.com", "t/1"));
        emails.saveEmail(mailbox("b@example.com", "t2"));
        SharedPrefs.setBoolean("nofirstEnter", true);
        AppRun.bindable(ImportBillService.class);
        AppRun.start(AppRun.launcherIntent());
        Intent started = shadowOf(FrameApp.instance).getNextStartedService();
        while (!NoticeIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(FrameApp.instance).getNextStartedService();
        }

        // a proxy of the test's own records what the service sends
        List<String> sent = new ArrayList<String>();
        Map<String, String> form = new HashMap<String, String>();
        ServerSocket proxy = AppRun.tlsProxy((host, request, body) -> {
            String[] line = request.split(" ");
            if (line[1].endsWith("2/task_request.json")) {
                sent.add(line[0] + " https://" + host + line[1]);
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            return "{\"code\":\"0\",\"data\":true}";
        });
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        try {
            Robolectric.buildIntentService(NoticeIntentService.class, started).create().handleIntent();
        } finally {
            System.setProperty("https.proxyPort", port);
            proxy.close();
        }
        assertEquals(1, sent.size());
        assertEquals("POST https://www.lender.example/credit/api/2/task_request.json", sent.get(0));
        assertEquals("a@example.com,b@example.com", form.get("mail"));
        // the service encodes the joined tokens itself, before the form encoding
        assertEquals("t/1,t2", URLDecoder.decode(form.get("etoken"), "UTF-8"));
    }
}
