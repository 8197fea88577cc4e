/*
 * Looks up banks in the bundled bank.db asset database at version 1, the same file and recorded
 * version that BankServiceTable uses. getBank serves single banks through a static cache shared by
 * all instances. queryAll reads the whole Bank table sorted by bank_id and never touches the
 * cache. readBank and readBanks map the same columns into BankDb, so a column change must be made
 * in both.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.bravirel.creditapply.domain.BankDb;

import java.util.ArrayList;
import java.util.List;

public class BankTable extends AssetDatabase {

    private static String databaseName = "bank.db";


    /*
  * Cache This Table
  *
  */
    static SparseArray<BankDb> cache = new SparseArray<BankDb>();
    public BankTable(Context context) {
        super(context);
    }

    /**
     * bank表内容缓存
     */
    public BankDb getBank(int bankid) {
        // The lock is held only for the cache check and the query below runs unlocked. Two threads
        // that miss on the same id may both query and both store an equal object, and the later
        // put wins.
        synchronized (BankTable.class) {
            BankDb bank = cache.get(bankid);
            if (bank != null) return bank;
        }
        BankDb db = null;
        // Concatenation is enough here because bankid is an int, giving for example bank_id=3.
        String selection = "bank_id=" + bankid;
        SQLiteDatabase database = getDatabase();
        String orderBy = null;
        Cursor cursor = database.query("Bank", null, selection, null, null, null, orderBy);
        try {
            // Only the first matching row is read. An id with no row returns null and is not
            // cached, so each later call queries again.
            if (cursor != null && cursor.moveToNext()) {

                db = readBank(cursor);
                if (db != null) {
                    synchronized (BankTable.class) {
                        // Keyed by the id read from the row, which equals bankid because the
                        // selection matched on it.
                        cache.put(db.getBank_id(), db);
                    }
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return db;
    }

    /**
     * 查询全部银行，按bank_id排序
     */
    public List<BankDb> queryAll() {
        SQLiteDatabase database = getDatabase();
        List<BankDb> list = null;
        String orderBy = "bank_id";
        Cursor cursor = database.query("Bank", null, null, null, null, null, orderBy);
        try {
            // readBanks yields null, not an empty list, when the table has no rows.
            list = readBanks(cursor);
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    protected List<BankDb> readBanks(Cursor cursor) {
        List<BankDb> list = null;
        if (cursor != null && cursor.getCount() >= 1) {
            list = new ArrayList<BankDb>();
            while (cursor.moveToNext()) {
                BankDb db = new BankDb();
                db.setBank_id(cursor.getInt(cursor.getColumnIndexOrThrow("bank_id")));

                db.setBank_name(cursor.getString(cursor.getColumnIndexOrThrow("bank_name")));
                db.setSimple_name(cursor.getString(cursor.getColumnIndexOrThrow("simple_name")));
                db.setFull_name(cursor.getString(cursor.getColumnIndexOrThrow("full_name")));
                db.setLogo(cursor.getString(cursor.getColumnIndexOrThrow("logo")));
                db.setShort_tel(cursor.getString(cursor.getColumnIndexOrThrow("short_tel")));
                db.setLong_tel(cursor.getString(cursor.getColumnIndexOrThrow("long_tel")));
                db.setMax_free_prirod(cursor.getInt(cursor.getColumnIndexOrThrow("max_free_peirod")));
                db.setOrder_index(cursor.getInt(cursor.getColumnIndexOrThrow("order_index")));
                db.setPoint_mall(cursor.getString(cursor.getColumnIndexOrThrow("point_mall")));
                db.setRepay_tel(cursor.getString(cursor.getColumnIndexOrThrow("repay_tel")));
                // Any nonzero is_support counts as true.
                db.setSupport(cursor.getInt(cursor.getColumnIndexOrThrow("is_support")) == 0 ? false : true);
                db.setShort_code(cursor.getString(cursor.getColumnIndexOrThrow("short_code")));
                list.add(db);
            }
        }
        return list;
    }

    /**
     * Reads the row the cursor already points at and does not move the cursor, so the caller must
     * position it first.
     */
    protected BankDb readBank(Cursor cursor) {

        BankDb db = new BankDb();
        db.setBank_id(cursor.getInt(cursor.getColumnIndexOrThrow("bank_id")));

        db.setBank_name(cursor.getString(cursor.getColumnIndexOrThrow("bank_name")));
        db.setSimple_name(cursor.getString(cursor.getColumnIndexOrThrow("simple_name")));
        db.setFull_name(cursor.getString(cursor.getColumnIndexOrThrow("full_name")));
        db.setLogo(cursor.getString(cursor.getColumnIndexOrThrow("logo")));
        db.setShort_tel(cursor.getString(cursor.getColumnIndexOrThrow("short_tel")));
        db.setLong_tel(cursor.getString(cursor.getColumnIndexOrThrow("long_tel")));
        db.setMax_free_prirod(cursor.getInt(cursor.getColumnIndexOrThrow("max_free_peirod")));
        db.setOrder_index(cursor.getInt(cursor.getColumnIndexOrThrow("order_index")));
        db.setPoint_mall(cursor.getString(cursor.getColumnIndexOrThrow("point_mall")));
        db.setRepay_tel(cursor.getString(cursor.getColumnIndexOrThrow("repay_tel")));
        db.setSupport(cursor.getInt(cursor.getColumnIndexOrThrow("is_support")) == 0 ? false : true);
        db.setShort_code(cursor.getString(cursor.getColumnIndexOrThrow("short_code")));
        return db;
    }
    @Override
    protected String getDatabaseName() {
        return databaseName;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

}
