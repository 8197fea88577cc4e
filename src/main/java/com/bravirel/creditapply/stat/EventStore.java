/*
 * Stores StatEvent objects as rows of the SQLite table "stats" and reads them back, supplying the
 * schema, row writer and row reader that its base class declares. FlushTask loads every row
 * through loadAll and removes delivered ones one by one with deleteById, so a row stays until its
 * event has been sent or handled.
 */
package com.bravirel.creditapply.stat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EventStore extends BaseTable {

    /**
     * _id is assigned by SQLite and becomes StatEvent.eventId on read, the key deleteById later
     * uses; event_type defaults to 0, the plain statistics type.
     */
    static TableSchema TABLE = new SqlTable("stats",
            "CREATE TABLE IF NOT EXISTS stats ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "event_name TEXT, event_params TEXT, event_type INTEGER DEFAULT 0, time_stamp LONG " + "); ",
            "drop_table");

    EventStore(Context context) {
        super(context);
    }

    @Override
    protected TableSchema getSchema() {
        return TABLE;
    }

    @Override
    protected Object readRow(Cursor cursor) {
        return readEvent(cursor);
    }

    boolean deleteById(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns false when no row had that id, for example when it was already deleted.
        int count = db.delete(getTableName(), "_id=" + id, null);
        return count > 0;
    }

    protected boolean insertEvent(StatEvent e, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("event_name", e.eventName);
        cv.put("time_stamp", e.timestamp);
        cv.put("event_params", e.paramsToString());
        cv.put("event_type", e.eventType);
        // SQLiteDatabase.insert returns -1 on failure, so this reports whether a row was written.
        return db.insert(getTableName(), null, cv) != -1;
    }

    @Override
    protected boolean insertInto(Object t, SQLiteDatabase db) {
        return this.insertEvent((StatEvent) t, db);
    }

    protected StatEvent readEvent(Cursor cursor) {
        StatEvent e = new StatEvent();
        e.eventId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        e.eventName = cursor.getString(cursor.getColumnIndexOrThrow("event_name"));
        e.eventType = cursor.getInt(cursor.getColumnIndexOrThrow("event_type"));

        String paramJson = cursor.getString(cursor.getColumnIndexOrThrow("event_params"));
        // Missing, empty or unparsable stored params all leave the event with an empty JSONObject
        // rather than null.
        if (!TextUtils.isEmpty(paramJson)) {
            try {
                e.params = new JSONObject(paramJson);
            } catch (JSONException ignored) {
                // keep the empty params
            }
        }

        e.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp"));
        return e;
    }

    List<StatEvent> loadAll() {
        return queryAll(null);
    }
}
