/*
 * Stores one row per email address, with name as the primary key, holding its token, last update
 * time and bill and card counts. Writes go through replaceEmail, which uses SQLite's replace, so
 * saving an address already present overwrites its row. Reads use the inherited helper and
 * queryItems. queryAll lists the most recently updated address first, and the single-row lookups
 * return null when nothing matches.
 */
package com.bravirel.creditapply.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.domain.Email;

import java.util.List;

public class EmailTable extends DatabaseDao {

    public EmailTable(Context context) {
        super(context);
    }

    /**
     * The schema is a single literal statement; name TEXT PRIMARY KEY is what makes replace
     * overwrite an existing row instead of adding a duplicate.
     */
    public static final TableSchema emailTable = new SimpleTableSchema(
            "email_table",
            "CREATE TABLE IF NOT EXISTS email_table (name TEXT PRIMARY KEY, update_time LONG DEFAULT 0, bill_count INTEGER DEFAULT 0, card_count INTEGER DEFAULT 0, token TEXT );",
            "do_not_update");

    protected Email toEmail(SecuredCursor cursorSafe) {
        Email email = new Email();
        // getColumnIndexOrThrow fails loudly on a missing column, where the other tables here use
        // getColumnIndex.
        email.name = cursorSafe.getString(cursorSafe.getColumnIndexOrThrow("name"));
        email.token = cursorSafe.getString(cursorSafe.getColumnIndexOrThrow("token"));
        email.update_time = cursorSafe.getLong(cursorSafe.getColumnIndexOrThrow("update_time"));
        email.bill_count = cursorSafe.getInt(cursorSafe.getColumnIndexOrThrow("bill_count"));
        email.card_count = cursorSafe.getInt(cursorSafe.getColumnIndexOrThrow("card_count"));
        return email;
    }


    /**
     * 查看所有数据
     *
     * @return 查询后的结果
     */
    public List<Email> queryAll() {
        return queryItems("update_time DESC");
    }


    /**
     * 插入当条数据
     * 不使用事务
     *
     * @param email 插入数据bean
     * @return 插入结果
     */
    protected boolean replaceEmail(Email email, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", email.name);
        contentValues.put("token", email.token);
        contentValues.put("update_time", email.update_time);
        contentValues.put("bill_count", email.bill_count);
        contentValues.put("card_count", email.card_count);
        // replace returns the row id or -1 on error, so a replaced row also counts as success.
        long l = sqLiteDatabase.replace(getTableName(), null, contentValues);
        return l != -1;
    }

    /**
     * 写入当条数据
     */
    @Override
    protected boolean writeItem(Object item, SQLiteDatabase db) {
        return replaceEmail((Email) item, db);
    }

    @Override
    protected TableSchema getTable() {
        return emailTable;
    }

    @Override
    protected Object mapRow(SecuredCursor cursor) {
        return toEmail(cursor);
    }

    /**
     * 根据邮箱地址查询
     *
     * @param name 邮箱地址
     * @return 查询后的结果，无数据时为null
     */
    public Email queryByName(String name) {
        // name is the primary key, so at most one row matches; the argument is bound, not
        // concatenated.
        Cursor cursor = helper.getReadableDatabase().query(getTableName(), null, "name=?", new String[]{name}, null, null, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                return (Email) readItem(cursor);
            }
        } finally {
            closeCursor(cursor);
        }
        return null;

    }


    public Email getEmail(String name) {
        return queryByName(name);
    }

    public boolean saveEmail(Email email) {
        // Returns what the inherited insertItem reports; writeItem here stores by replace, so an
        // address already saved is overwritten.
        return insertItem(email);
    }

    /**
     * 查询首条数据
     */
    public Email queryFirst() {
        // There is no ORDER BY, so SQLite decides which row comes first, not update_time.
        Cursor cursor = helper.getReadableDatabase().query(getTableName(), null, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                return (Email) readItem(cursor);
            }
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * 根据邮箱地址删除
     *
     * @param name 根据邮箱地址删除
     * @return 删除结果
     */
    public boolean deleteEmail(String name) {
        // True only if at least one row was removed; an unknown address gives false.
        return helper.getWritableDatabase().delete(getTableName(), "name=?", new String[]{name}) > 0;
    }

    @Override
    public boolean isReleased() {
        return super.isReleased();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }
}
