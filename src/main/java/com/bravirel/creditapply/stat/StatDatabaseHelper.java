/*
 * Opens the statistics SQLite database as a process-wide singleton and creates or upgrades each
 * registered table from its TableSchema. Tables are listed once in the static block; onCreate runs
 * each table's create SQL, and onUpgrade interprets each table's upgrade string.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class StatDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The database name
     */
    private static final String DATABASE_NAME = "rong360_commons_stat";

    /**
     * The database version
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper; the
     * context passed on later calls is ignored.
     */
    private volatile static StatDatabaseHelper instance;

    private static List<TableSchema> tables = new ArrayList<TableSchema>();

    static {
        tables.add(EventStore.TABLE);
    }

    public StatDatabaseHelper(Context context) {
        // The application context is kept, so the singleton does not hold on to the caller's
        // activity.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    static StatDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StatDatabaseHelper.class) {
                if (instance == null) {
                    instance = new StatDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override @Deprecated
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableSchema table : tables) {
            db.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Per table: null or empty does nothing, do_not_update skips, drop_table drops and
        // recreates the table losing its rows, and any other string is executed as SQL.
        for (TableSchema table: tables) {
            String sql = table.getUpgradeSql(oldVersion, newVersion);
            if (!TextUtils.isEmpty(sql)) {
                if ("do_not_update".equals(sql)) {
                    continue;
                } else if ("drop_table".equals(sql)) {
                    Logger.warn("drop table and recreate!");
                    db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
                    db.execSQL(table.getCreateSql());
                } else {
                    db.execSQL(sql);
                }
            }
        }
    }
}
