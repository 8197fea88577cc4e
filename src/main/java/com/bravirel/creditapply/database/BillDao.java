/*
 * Stores and reads bill rows in one SQLite table. writeItem and mapRow are the hooks the base DAO
 * calls. writeBill inserts one row built from a Bill, and readBill turns the current cursor row
 * back into a Bill, decrypting the encoded text and amount columns. queryByCardId runs its own
 * parameterised select under the helper's read lock and feeds each row through readItem.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.domain.Bill;
import com.bravirel.creditapply.domain.BillCategory;

import java.util.ArrayList;
import java.util.List;

public class BillDao extends BaseBillDao
{
    /**
     * The "do_not_update" spec resolves through MigrationFactory to NoUpdateMigration, so a
     * database version upgrade leaves this table and its rows as they are.
     */
    public static final TableSchema BILL_SCHEMA;

    //bills
    static
    {
        StringBuffer billBuffer = new StringBuffer();
        // _id autoincrements, so writeBill never sets it. type defaults to -1, the same value
        // writeBill stores for a null category.
        billBuffer.append("CREATE TABLE IF NOT EXISTS ").append("rong360_credit_manager_bill")
            .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append("amount TEXT, ")
            .append("type INTEGER DEFAULT -1, ")
            .append("date LONG, ")
            .append("description TEXT, ")
            .append("comment TEXT, ")
            .append("bill_list_id INTEGER, ")
            .append("card_id TEXT, ")
            .append("bank_id INTEGER, ")
            .append("card_number TEXT, ")
            .append("is_doubt INTEGER DEFAULT 0")
            .append("); ");
        BILL_SCHEMA = new SimpleTableSchema("rong360_credit_manager_bill", billBuffer.toString(), "do_not_update");
    }

    public BillDao(Context context)
    {
        super(context);
    }

    /**
     * Columns written in writeBill with putEncodedString or putInt are read back here with
     * getDecryptedString or getDecryptedInt, so both sides must change together. A column missing
     * from the cursor makes getColumnIndexOrThrow throw.
     */
    protected Bill readBill(SecuredCursor cr)
    {
        Bill bill = new Bill();
        bill.id = cr.getInt(cr.getColumnIndexOrThrow("_id"));
        bill.type = BillCategory.getBillCategoryFromType(cr.getInt(cr.getColumnIndexOrThrow("type")));
        bill.trans_date = cr.getLong(cr.getColumnIndexOrThrow("date"));
        bill.bill_list_id = cr.getInt(cr.getColumnIndexOrThrow("bill_list_id"));
        bill.card_id = cr.getString(cr.getColumnIndexOrThrow("card_id"));
        // Any nonzero stored value counts as true, matching the 1 or 0 that writeBill stores.
        bill.is_doubt = cr.getInt(cr.getColumnIndexOrThrow("is_doubt")) != 0;
        bill.description = cr.getDecryptedString("description");
        bill.comment = cr.getDecryptedString("comment");
        // 0 is passed as the fallback for an amount that decryptIntOrDefault cannot turn into an
        // int.
        bill.rmb_amount = cr.getDecryptedInt("amount", 0);
        bill.bank_id = cr.getInt(cr.getColumnIndexOrThrow("bank_id"));
        bill.number = cr.getDecryptedString("card_number");
        return bill;
    }

    /**
     * Always inserts a new row and never updates one. Returns false only when insert reports -1.
     */
    protected boolean writeBill(Bill bill, SQLiteDatabase db)
    {
        ValuesBuilder builder = new ValuesBuilder();
        builder.putInteger("type", bill.type == null ? -1 : bill.type.type);
        builder.putLong("date", bill.trans_date);
        builder.putInteger("bill_list_id", bill.bill_list_id);
        builder.putString("card_id", bill.card_id);
        builder.putInteger("is_doubt", bill.is_doubt ? 1 : 0);
        builder.putEncodedString("description", bill.description);
        builder.putEncodedString("comment", bill.comment);
        builder.putInt("amount", bill.rmb_amount);
        builder.putInteger("bank_id", bill.bank_id);
        builder.putEncodedString("card_number", bill.number);
        long row = db.insert(getTableName(), null, builder.getValues());
        return row != -1;
    }

    @Override
    protected boolean writeItem(Object object, SQLiteDatabase db)
    {
        return writeBill((Bill) object, db);
    }

    @Override
    protected TableSchema getTable()
    {
        return BILL_SCHEMA;
    }

    @Override
    protected Object mapRow(SecuredCursor cr)
    {
        return readBill(cr);
    }

    /**
     * 根据卡片id 查询消费记录
     */
    public List<Bill> queryByCardId(String cardId)
    {
        Cursor cursor = null;
        // The lock is taken before the try, so the finally releases only a lock that was acquired.
        // The cursor is closed before the lock is released.
        helper.getReadLock().lock();
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("select * from ").append("rong360_credit_manager_bill")
                .append(" where ").append("card_id").append("= ?");
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(cardId)});
            // Gives an empty list, not null, when no row matches, unlike EntityDao.readItems.
            List list = new ArrayList<Bill>();
            while (cursor != null && cursor.moveToNext())
            {
                // readItem wraps the plain cursor in a new SecuredCursor on each call, so a debug
                // line is logged for every row.
                list.add(readItem(cursor));
            }
            return list;
        }
        finally
        {
            closeCursor(cursor);
            helper.getReadLock().unlock();
        }
    }
}
