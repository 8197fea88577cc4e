package com.bravirel.creditapply.stat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.bravirel.creditapply.AppRun;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Stored events are uploaded to g/t once ten are stored; only a successful upload deletes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatTrackerTest {

    /** The carrier's preferred APN, whose proxy points the upload at the test's server. */
    public static class ApnProvider extends ContentProvider {
        static int port;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"current", "proxy", "port"});
            c.addRow(new Object[] {1, "127.0.0.1", port});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ServerSocket server;

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void tenEventsAreUploadedAndOnlyAcceptedOnesDeleted() throws Exception {
        final List<String> bodies = new ArrayList<String>();
        final LinkedList<String> replies = new LinkedList<String>();
        replies.add("{\"errno\":1}");
        replies.add("{\"errno\":0}");
        server = AppRun.tlsProxy((host, request, body) -> {
            bodies.add(host + " " + body);
            return replies.poll();
        });
        ApnProvider.port = server.getLocalPort();
        Robolectric.setupContentProvider(ApnProvider.class, "telephony");
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StatTracker tracker = StatTracker.getInstance(context);
        // rows the app stored before (the tracker and its store outlive one app start) are dropped
        List<StatEvent> before = tracker.store.loadAll();
        for (int i = 0; before != null && i < before.size(); i++) tracker.store.deleteById(before.get(i).eventId);

        for (int i = 0; i < 9; i++) new StatEvent("e" + i).addParam("k", "v").track(context);
        assertEquals(9, tracker.store.count2());
        assertEquals(0, bodies.size());

        new StatEvent("e9").track(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bodies.size());
        assertEquals(10, tracker.store.count2());

        new StatEvent("e10").track(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bodies.size());
        assertEquals(0, tracker.store.count2());

        String[] sent = bodies.get(1).split(" ", 2);
        assertEquals("www.lender.example", sent[0]);
        String data = null;
        for (String pair : sent[1].split("&")) {
            if (pair.startsWith("data=")) data = URLDecoder.decode(pair.substring(5), "UTF-8");
        }
        JSONObject json = new JSONObject(data);
        assertEquals(tracker.getUid(), json.getString("uid"));
        assertEquals(11, json.getJSONArray("events").length());
        assertEquals("v", json.getJSONArray("events").getJSONObject(0).getJSONObject("params").getString("k"));
    }
}
