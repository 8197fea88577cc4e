/*
 * Keeps at most one statement summary per card per month. saveBillList, reached through writeItem,
 * looks for a row for the same card whose statement end date falls in the incoming statement's
 * month. Depending on the created_by values of both rows, it then inserts a new row, updates the
 * found row, or leaves it alone. readBillList is the mapRow hook that turns a row back into a
 * BillList. The remaining overrides only delegate to the base class.
 */
package com.bravirel.creditapply.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.domain.BillList;
import com.bravirel.creditapply.util.CalendarUtil;

import java.util.Calendar;

public class BillListDao extends DatabaseDao
{
    /**
     * _id is a plain integer copied from BillList.id, not an autoincrement key. UNIQUE(card_id,
     * statement_end_date) makes a second insert with the same pair fail, so insert returns -1.
     */
    public static final TableSchema BILL_LIST_SCHEMA;

    static
    {
        StringBuffer billLists = new StringBuffer();
        billLists.append("CREATE TABLE IF NOT EXISTS ").append("rong360_credit_manager_bill_list")
            .append(" (_id INTEGER, ")
            .append("card_id TEXT, ")
            .append("bank_id INTEGER, ")
            .append("new_balance INTEGER, ")
            .append("statement_start_date LONG, ")
            .append("statement_end_date LONG, ")
            .append("new_charges TEXT, ")
            .append("doubt_count TEXT, ")
            .append("total_charges TEXT, ")
            .append("base_penalty TEXT, ")
            .append("created_by INTEGER DEFAULT 0, ")
            .append("UNIQUE(card_id,statement_end_date)")
            .append("); ");
        BILL_LIST_SCHEMA = new SimpleTableSchema("rong360_credit_manager_bill_list", billLists.toString(), "do_not_update");
    }

    //bill list
    protected BillList readBillList(SecuredCursor cr)
    {
        BillList billList = new BillList();
        billList.id = cr.getInt(cr.getColumnIndexOrThrow("_id"));
        billList.card_id = cr.getString(cr.getColumnIndexOrThrow("card_id"));
        billList.bank_id = cr.getInt(cr.getColumnIndexOrThrow("bank_id"));
        billList.new_balance = cr.getInt(cr.getColumnIndexOrThrow("new_balance"));
        billList.statement_start_date = cr.getLong(cr.getColumnIndexOrThrow("statement_start_date"));
        billList.statement_end_date = cr.getLong(cr.getColumnIndexOrThrow("statement_end_date"));
        // doubt_count is written with putInt and read back decrypted, falling back to 0.
        billList.doubt_count = cr.getDecryptedInt("doubt_count", 0);
        billList.createdBy = cr.getInt(cr.getColumnIndexOrThrow("created_by"));
        return billList;
    }

    /**
     * Returns false for null input, for a save skipped by the created_by rules, or for a failed
     * insert or update.
     */
    protected boolean saveBillList(BillList billList, SQLiteDatabase db)
    {
        boolean result = false;
        if (billList != null)
        {
            // look for an existing entry of the same card within the statement's month
            Calendar cal = Calendar.getInstance();
            // The window starts wherever CalendarUtil.setFirstDayOfMonth puts the end date. It
            // ends one millisecond before the same point a month later. For a 30-day month,
            // ignoring daylight-saving shifts, the end is start + 2,591,999,999 ms.
            cal.setTimeInMillis(billList.statement_end_date);
            CalendarUtil.setFirstDayOfMonth(cal);
            long startTime = cal.getTimeInMillis();
            cal.add(Calendar.MONTH, 1);
            long endTime = cal.getTimeInMillis() - 1;

            // Both bounds are concatenated as plain numbers; only card_id is passed as a bound
            // argument.
            final String whereClause = "card_id=? AND statement_end_date>=" + startTime
                + " AND statement_end_date<=" + endTime;
            final String[] whereArgs = new String[]{billList.card_id};
            Cursor cr = db.query(getTableName(), new String[]{"rowid", "created_by"}, whereClause, whereArgs, null, null, null);
            long rowid = -1L;
            try
            {
                // Only the first matching row is examined, even if several fall in the window.
                if (cr != null && cr.moveToNext())
                {
                    rowid = cr.getLong(0);
                    int createdBy = cr.getInt(1);
                    // An existing row with created_by 0 is never replaced, and an incoming 2 never
                    // replaces an existing 1 or 2. Every other pairing falls through to an update.
                    // For example, an existing 2 with an incoming 1 is updated.
                    if (createdBy == 0)
                    {
                        // The early return still runs the finally, so the cursor is closed.
                        return result;
                    }
                    else if (createdBy == 1 && billList.createdBy == 2)
                    {
                        return result;
                    }
                    else if (createdBy == 2 && billList.createdBy == 2)
                    {
                        return result;
                    }
                }
            }
            finally
            {
                closeCursor(cr);
            }

            ValuesBuilder builder = new ValuesBuilder();
            builder.putInteger("_id", billList.id);
            builder.putString("card_id", billList.card_id);
            builder.putInteger("bank_id", billList.bank_id);
            builder.putInteger("new_balance", billList.new_balance);
            builder.putLong("statement_start_date", billList.statement_start_date);
            builder.putLong("statement_end_date", billList.statement_end_date);
            builder.putInt("doubt_count", billList.doubt_count);
            builder.putInteger("created_by", billList.createdBy);

            // With no row in the window a new one is inserted. Otherwise the found rowid is
            // overwritten, which may move its statement_end_date to another day of the same month.
            if (rowid == -1L)
            {
                Logger.info("=======billList.new_balance======insert==");

                result = db.insert(getTableName(), null, builder.getValues()) != -1L;
            }
            else
            {
                Logger.info("=======billList.new_balance======update==");
                result = db.update(getTableName(), builder.getValues(), "rowid=" + rowid, null) > 0;
            }
        }
        return result;
    }


    @Override
    protected boolean writeItem(Object object, SQLiteDatabase db)
    {
        return saveBillList((BillList) object, db);
    }


    @Override
    protected TableSchema getTable()
    {
        return BILL_LIST_SCHEMA;
    }

    @Override
    protected Object mapRow(SecuredCursor cr)
    {
        return readBillList(cr);
    }


    @Override
    public boolean isReleased()
    {
        return super.isReleased();
    }

    @Override
    public void release()
    {
        super.release();
    }

    @Override
    public SQLiteDatabase getReadableDatabase()
    {
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase()
    {
        return super.getWritableDatabase();
    }

    protected BillListDao()
    {
        super(null);
    }
}
