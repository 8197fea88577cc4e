package com.bravirel.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JPush's answer 6002 (alias set timed out) makes the app set the alias again a minute later. */
@RunWith(RobolectricTestRunner.class)
public class AliasCallbackTest {

    private final FrameApp app = (FrameApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences jpush = app.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);

    @Test
    public void timeoutRetriesTheAliasAfterSixtySeconds() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FrameApp.userInfo.getIMEI(), jpush.getString("alias", null));
        app.aliasCallback.gotResult(6002, "alias-2", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNotEquals("alias-2", jpush.getString("alias", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("alias-2", jpush.getString("alias", null));
    }

    @Test
    public void noRetryWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.aliasCallback.gotResult(6002, "alias-2", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotEquals("alias-2", jpush.getString("alias", null));
    }
}
