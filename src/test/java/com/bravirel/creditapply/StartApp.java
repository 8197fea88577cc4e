package com.bravirel.creditapply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravirel.creditapply.service.ImportBillService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/**
 * The start command (see README; not part of the test run): starts the stand-in server, has
 * Robolectric create FrameApp and launch the manifest's launcher activity, follows the screens the
 * app opens by itself and prints each one with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void services() {
        AppRun.bindable(ImportBillService.class);
    }

    @Test
    public void start() throws InterruptedException {
        Intent intent = AppRun.launcherIntent();
        while (intent != null) {
            Activity screen = AppRun.start(intent);
            intent = null;
            // a screen that opens no other within 5 s waits for the user
            for (int i = 0; i < 250 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            List<String> texts = new ArrayList<String>();
            AppRun.texts(screen.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getClass().getName());
            for (String text : texts) {
                System.out.println("   " + text);
            }
        }
    }
}
