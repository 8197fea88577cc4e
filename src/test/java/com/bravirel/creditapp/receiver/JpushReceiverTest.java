package com.bravirel.creditapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.ApplyDesActivity;
import com.bravirel.creditapply.activity.EmailAuthActivity;
import com.bravirel.creditapply.activity.IndexActivity;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.widgets.PushTipDialog;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages reach the manifest's receiver and become the in-app dialog or a notification. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A custom message as JPush hands it to the app. */
    private void push(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "新消息");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void otherAppOnTop() {
        // as on the platform since 5.0, the task list names only the app's own tasks; its process is in the background
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
    }

    /** Opens the dialog the receiver started and presses its view button; gives what it opened. */
    private Intent pressView(String extra) {
        push(extra);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PushTipDialog.class.getName(), shown.getComponent().getClassName());
        PushTipDialog dialog = Robolectric.buildActivity(PushTipDialog.class, shown).setup().get();
        dialog.findViewById(R.id.dialog_2_button_right).performClick();
        return shadowOf(dialog).getNextStartedActivity();
    }

    /** The notification a message posts (the receiver's default id), and its target. */
    private Notification notification(String extra) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        push(extra);
        assertNull(shadowOf(app).getNextStartedActivity());
        return shadowOf(nm).getNotification(1898);
    }

    private Intent notified(String extra) {
        return shadowOf(notification(extra).contentIntent).getSavedIntent();
    }

    @Test
    public void messageInFrontShowsTheDialogThatOpensTheApplication() {
        push("{\"type\":\"6\",\"title\":\"申请进度\",\"id\":\"9\",\"id_key\":\"k9\"}");
        Intent shown = shadowOf(app).getNextStartedActivity();
        PushTipDialog dialog = Robolectric.buildActivity(PushTipDialog.class, shown).setup().get();
        assertEquals("新消息", ((TextView) dialog.findViewById(R.id.dialog_2_button_message)).getText().toString());
        dialog.findViewById(R.id.dialog_2_button_right).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ApplyDesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("id"));
        assertEquals("k9", opened.getStringExtra("id_key"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void messageInBackgroundPostsANotificationThatOpensItsTab() {
        otherAppOnTop();
        Notification n = notification("{\"type\":\"5\",\"title\":\"账单\"}");
        assertEquals("账单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新消息", n.extras.getString(Notification.EXTRA_TEXT));
        Intent target = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainFragmentActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(3, target.getIntExtra("indexpage", 0));
    }

    @Test
    public void dialogRoutesEachType() {
        Intent rebate = pressView("{\"type\":\"2\",\"title\":\"返现\",\"url\":\"http://m.lender.example/r\"}");
        assertEquals(RebateActiveWebViewActivity.class.getName(), rebate.getComponent().getClassName());
        assertEquals("http://m.lender.example/r", rebate.getStringExtra("url"));
        assertTrue(rebate.getBooleanExtra("geobackmain", false));
        assertEquals(EmailAuthActivity.class.getName(), pressView("{\"type\":\"4\",\"title\":\"t\"}").getComponent().getClassName());
        assertEquals(2, pressView("{\"type\":\"7\",\"title\":\"t\"}").getIntExtra("indexpage", 0));
        Intent bills = pressView("{\"type\":\"8\",\"title\":\"t\",\"extra_email\":\"a@example.com\"}");
        assertEquals(MainFragmentActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("a@example.com", bills.getStringExtra("email_name"));
        Intent mine = pressView("{\"type\":\"10\",\"title\":\"t\"}");
        assertEquals(RebateActiveWebViewActivity.class.getName(), mine.getComponent().getClassName());
        assertNull(pressView("{\"type\":\"1\",\"title\":\"t\"}"));
        push("{\"type\":\"9\",\"title\":\"t\"}");
        PushTipDialog nine = Robolectric.buildActivity(PushTipDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
        nine.findViewById(R.id.dialog_2_button_right).performClick();
        assertTrue(nine.isFinishing());
        // a broken extra becomes a type 1 tip; a type the app doesn't know shows nothing
        assertNull(pressView("not json"));
        push("{\"type\":\"11\",\"title\":\"t\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationRoutesEachType() {
        otherAppOnTop();
        assertEquals(IndexActivity.class.getName(), notified("{\"type\":\"1\",\"title\":\"t\"}").getComponent().getClassName());
        Intent record = notified("{\"type\":\"6\",\"title\":\"t\",\"id\":\"3\",\"id_key\":\"k3\"}");
        assertEquals(ApplyDesActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("k3", record.getStringExtra("id_key"));
        assertTrue(record.getBooleanExtra("geobackmain", false));
        assertEquals(IndexActivity.class.getName(), notified("{\"type\":\"9\",\"title\":\"t\"}").getComponent().getClassName());
    }
}
