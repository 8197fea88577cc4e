/*
 * Cursor factory that makes each query return a SecuredCursor wrapping a standard SQLiteCursor.
 * The constructor calls CryptoUtils.getEncryptor with the context and discards the result, so that
 * call runs once per factory, before any cursor is created.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.bravirel.creditapply.util.CryptoUtils;

public class RecordCursorFactory implements SQLiteDatabase.CursorFactory{

    RecordCursorFactory(Context c){
        CryptoUtils.getEncryptor(c);
    }

    public SecuredCursor createCursor(SQLiteDatabase db,
            SQLiteCursorDriver masterQuery,
            String editTable,
            SQLiteQuery query){
        return SecuredCursor.wrap(new SQLiteCursor(db, masterQuery, editTable, query));
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
            SQLiteQuery query) {
        return createCursor(db, masterQuery, editTable, query);
    }
}
