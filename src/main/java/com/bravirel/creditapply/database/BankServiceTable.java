/*
 * Reads bank service details from the bundled bank.db asset database at version 1. It shares that
 * file and its recorded version with BankTable, since both use the same name. For one bank id it
 * gathers every service_content value from the BankService table and has JsonTools build a
 * BankService from them.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.domain.BankService;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.util.JsonTools;

import java.util.ArrayList;

import org.json.JSONException;

public class BankServiceTable extends AssetDatabase {

    private static String databaseName = "bank.db";

    public BankServiceTable(Context context) {
        super(context);
    }

    /**
     * 读取手机里的bank.db并返回该银行的BankService
     *
     * @param bank_id 银行id
     */
    public BankService copyAssetDatabase(String bank_id) {
        String selection = "bank_id=?";
        // String.valueOf turns a null id into the text "null", so the query then matches only rows
        // stored with that literal id.
        String[] selectionArgs = new String[]{String.valueOf(bank_id)};
        SQLiteDatabase database = getDatabase();
        String orderBy = null;
        Cursor cursor = database.query("BankService", null, selection, selectionArgs, null, null, orderBy);
        ArrayList<String> conta = new ArrayList<String>();
        BankService bankservice = null;
        try {
            while (cursor != null && cursor.moveToNext()) {
                String serviceContent = cursor.getString(cursor.getColumnIndexOrThrow("service_content"));
                conta.add(serviceContent);
            }
            // Runs even when no row matched, passing an empty list; a JSONException is logged and
            // the method returns null.
            bankservice = JsonTools.toBankService(bank_id, conta);
        } catch (JSONException e) {
            Logger.warn(e.toString());
        } finally {
            closeCursor(cursor);
        }
        return bankservice;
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
