/*
 * Gives subclasses a SQLite database that ships as a file in the app's assets. The constructor
 * compares the version last recorded in SharedPrefs under the database name with getVersion. When
 * the stored version is lower, or the local file fails to open, it copies the asset into
 * files/databases, opens the copy and records the new version. The opened database is held for the
 * object's lifetime, handed out by getDatabase and closed by close after the onClose hook runs.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bravirel.creditapply.prefs.SharedPrefs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 读取手机里的assets目录下的.db
 */
abstract class AssetDatabase {

    private final SQLiteDatabase database;

    protected final Context context;
    protected final String databasePath;

    /**
     * Calls getDatabaseName and getVersion before any subclass field is assigned, so
     * implementations must return static or constant values. A failed copy or open surfaces as
     * ExceptionInInitializerError, an Error that catch (Exception) blocks do not catch.
     */
    AssetDatabase(Context context) {
        this.context = context;
        this.databasePath = context.getFilesDir().getAbsolutePath() + "/databases";

        SQLiteDatabase database = null;
        // 缓存bank.db的版本号，如果不用拷贝直接拿缓存
        if (SharedPrefs.getInt(getDatabaseName()) < getVersion()) {
            database = null;
        } else {
            database = openDatabase();
        }
        if (database == null) {
            try {
                copyAssetDatabase(getDatabaseName());
            } catch (IOException e) {
                throw new ExceptionInInitializerError(e);
            }
            database = openDatabase();
            if (database == null) {
                throw new ExceptionInInitializerError("couldn't open db!");
            }
            // The version is recorded only after the copied file opens, so a failed copy is
            // retried on the next construction.
            SharedPrefs.setInt(getDatabaseName(), getVersion());
        }
        this.database = database;
    }

    // 打开拷贝到本地的数据库，失败时返回null
    private SQLiteDatabase openDatabase() {
        SQLiteDatabase database = null;
        try {
            File file = new File(databasePath, getDatabaseName());
            // With CREATE_IF_NECESSARY a missing file yields a new empty database rather than
            // null; null comes only from an SQLiteException.
            database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS
                    | SQLiteDatabase.CREATE_IF_NECESSARY);
        } catch (SQLiteException e) {
        }
        return database;
    }

    /**
     * 从assets拷贝.db到手机
     *
     * @throws IOException
     */
    private void copyAssetDatabase(String databaseName) throws IOException {
        InputStream myinput = null;
        OutputStream myOutput = null;
        try {
            myinput = new BufferedInputStream(context.getAssets().open(databaseName));
            File path = new File(databasePath);
            path.mkdirs();
            File outfile = new File(path, databaseName);
            myOutput = new BufferedOutputStream(new FileOutputStream(outfile));
            byte[] buffer = new byte[1024 * 4];
            int length;
            while ((length = myinput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Closed inside the try so that a failure flushing the buffered output propagates as
            // IOException; the second close in finally then ignores errors.
            myOutput.close();
        } finally {
            if (myinput != null) {
                try {
                    myinput.close();
                } catch (IOException e) {
                }
            }
            if (myOutput != null) {
                try {
                    myOutput.close();
                } catch (IOException e) {
                }
            }
        }
    }

    protected abstract String getDatabaseName();

    protected abstract int getVersion();

    protected void onClose() {
    }

    public final void close() {
        onClose();
        if (database != null) database.close();
    }

    protected SQLiteDatabase getDatabase() {
        return database;
    }

    protected static void closeCursor(Cursor cursor) {
        if(cursor == null || cursor.isClosed()) {
            return;
        } else {
            cursor.close();
        }
    }

}
