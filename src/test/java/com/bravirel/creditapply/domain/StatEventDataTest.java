package com.bravirel.creditapply.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.stat.StatEvent;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tracked event goes both to the analytics service and to the app's own event store. */
@RunWith(RobolectricTestRunner.class)
public class StatEventDataTest {

    @Test
    public void trackedEventReachesAnalyticsAndTheStore() throws Exception {
        StatEventData.statTrack(new StatEvent(StatEventData.search_bank).putString(StatEventData.bank_id, "3"));
        assertTrue(MobclickAgent.RECORDS.contains("event search_bank {bank_id=3}"));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(FrameApp.instance.getDatabasePath("rong360_commons_stat").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("select event_params from stats where event_name = ?", new String[] {"search_bank"});
        assertTrue(c.moveToFirst());
        assertEquals("3", new JSONObject(c.getString(0)).getString("bank_id"));
        c.close();
        db.close();
    }
}
