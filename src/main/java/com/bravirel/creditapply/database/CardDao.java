/*
 * Persists credit-card records in a table whose primary key is id_md5, so saving a card whose
 * id_md5 is already stored replaces that row. writeItem, the base class's storage hook, casts the
 * item and hands it to saveCard. saveCard rejects invalid cards and passes the rest to writeCard,
 * which maps every field to a column and calls replace. readCard(SecuredCursor) is the mapRow hook
 * that rebuilds a BillCardNew, decrypting the columns written in encoded form. saveCards and
 * readCard(BillCardNew) go through the base insert methods. queryAll and queryCardIdsByEmail read
 * rows back.
 */
package com.bravirel.creditapply.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.domain.BillCardNew;

import java.util.ArrayList;
import java.util.List;

public class CardDao extends DatabaseDao
{
    public CardDao(Context context)
    {
        super(context);
    }

    /**
     * id_md5 is the primary key; _id is only a plain integer column that writeCard never fills.
     * card_id is declared int, and min_payment and bank_id are declared integer even though
     * writeCard stores them with putInt.
     */
    public static final TableSchema CARD_SCHEMA;

    //bill cards
    static
    {
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("CREATE TABLE IF NOT EXISTS ")
            .append("rong360_credit_manager_card_list_new").append(" (_id integer , ")
            .append("card_id int, id_md5 TEXT primary key, ")
            .append("card_id_md5 TEXT, ")
            .append("email TEXT, ")
            .append("bank_id integer, ")
            .append("bank_name TEXT, ")
            .append("card_number TEXT, ")
            .append("name TEXT, ")
            .append("statement_start_date LONG, ")
            .append("statement_end_date LONG, ")
            .append("payment_due_date LONG, ")
            .append("payment_cur_date LONG, ")
            .append("credit_limit LONG, ")
            .append("total_points INTEGER DEFAULT 0, ")
            .append("new_balance INTEGER DEFAULT 0, ")
            .append("min_payment INTEGER DEFAULT 0, ")
            .append("doubt_count INTEGER DEFAULT 0, ")
            .append("is_reply TEXT, ")
            .append("cur_bill_date TEXT, ")
            .append("cur_pay_date TEXT, ")
            .append("is_lack INTEGER DEFAULT 0, ")
            .append("status TEXT, ")
            .append("dueDateInt INTEGER DEFAULT 0, ")
            .append("status_code INTEGER DEFAULT -1, ")
            .append("status_style INTEGER DEFAULT -1, ")
            .append("img_url TEXT, ")
            .append("billDateInt INTEGER DEFAULT 0")
            .append("); ");
        CARD_SCHEMA = new SimpleTableSchema("rong360_credit_manager_card_list_new", sqlBuffer.toString(), "do_not_update");
    }

    /**
     * The columns written with putEncodedString (card_id_md5, card_number, name, cur_bill_date,
     * cur_pay_date) or putInt (bank_id, min_payment) are exactly the ones readCard decrypts. Keep
     * both methods in step when adding or moving a column.
     */
    private boolean writeCard(SQLiteDatabase db, BillCardNew billCard)
    {
        ValuesBuilder builder = new ValuesBuilder();
        builder.putInteger("card_id", billCard.getId());
        builder.putString("id_md5", billCard.getId_md5());
        builder.putEncodedString("card_id_md5", billCard.getCard_id_md5());
        builder.putString("email", billCard.getMail());
        builder.putInt("bank_id", billCard.getBank_id());
        builder.putString("bank_name", billCard.getBank_name());
        builder.putEncodedString("card_number", billCard.getCard_no());
        builder.putEncodedString("name", billCard.getName());
        builder.putLong("statement_start_date", billCard.getStatement_start_date());
        builder.putLong("statement_end_date", billCard.getStatement_end_date());
        builder.putLong("payment_due_date", billCard.getPayment_due_date());
        builder.putLong("payment_cur_date", billCard.getPayment_cur_date());
        builder.putLong("credit_limit", billCard.getCredit_limit());
        builder.putInteger("total_points", billCard.getTotal_points());
        builder.putString("new_balance", billCard.getNew_balance());
        builder.putInt("min_payment", billCard.getMin_payment());
        builder.putInteger("doubt_count", billCard.getDoubt_count());
        builder.putString("is_reply", billCard.getIs_reply());
        builder.putEncodedString("cur_bill_date", billCard.getCur_bill_date());
        builder.putEncodedString("cur_pay_date", billCard.getCur_pay_date());
        builder.putInteger("is_lack", billCard.getIs_back());
        builder.putString("status", billCard.getStatus());
        builder.putInteger("dueDateInt", billCard.getDueDateInt());
        builder.putInteger("billDateInt", billCard.getBillDateInt());
        builder.putInteger("status_code", billCard.getStatus_code());
        builder.putInteger("status_style", billCard.getBill_status_style());
        builder.putString("img_url", billCard.getImg_url());
        // On a clashing id_md5, SQLite's REPLACE deletes the old row and inserts the new one. The
        // card therefore gets a new rowid, which moves it to the front of queryAll's order, and
        // _id ends up NULL.
        long row = db.replace(getTableName(), null, builder.getValues());
        return row != -1;
    }

    /**
     * Reads every column by name, so a missing column throws from getColumnIndexOrThrow, except
     * total_points.
     */
    protected BillCardNew readCard(SecuredCursor cr)
    {
        BillCardNew billCard = new BillCardNew();
        billCard.setId(cr.getInt(cr.getColumnIndexOrThrow("card_id")));
        billCard.setId_md5(cr.getString(cr.getColumnIndexOrThrow("id_md5")));
        billCard.setCard_id_md5(cr.getDecryptedString("card_id_md5"));
        billCard.setMail(cr.getString(cr.getColumnIndexOrThrow("email")));
        billCard.setBank_id(cr.getDecryptedInt("bank_id", 0));
        billCard.setBank_name(cr.getString(cr.getColumnIndexOrThrow("bank_name")));
        billCard.setCard_no(cr.getDecryptedString("card_number"));
        billCard.setName(cr.getDecryptedString("name"));
        billCard.setStatement_start_date(cr.getLong(cr.getColumnIndexOrThrow("statement_start_date")));
        billCard.setStatement_end_date(cr.getLong(cr.getColumnIndexOrThrow("statement_end_date")));
        billCard.setPayment_due_date(cr.getLong(cr.getColumnIndexOrThrow("payment_due_date")));
        billCard.setPayment_cur_date(cr.getLong(cr.getColumnIndexOrThrow("payment_cur_date")));
        billCard.setCredit_limit(cr.getLong(cr.getColumnIndexOrThrow("credit_limit")));
        billCard.setTotal_points(cr.getInt(cr.getColumnIndex("total_points")));
        billCard.setNew_balance(cr.getString(cr.getColumnIndexOrThrow("new_balance")));
        billCard.setMin_payment(cr.getDecryptedInt("min_payment", 0));
        billCard.setDoubt_count(cr.getInt(cr.getColumnIndexOrThrow("doubt_count")));
        billCard.setIs_reply(cr.getString(cr.getColumnIndexOrThrow("is_reply")));
        billCard.setCur_bill_date(cr.getDecryptedString("cur_bill_date"));
        billCard.setCur_pay_date(cr.getDecryptedString("cur_pay_date"));
        billCard.setIs_back(cr.getInt(cr.getColumnIndexOrThrow("is_lack")));
        billCard.setStatus(cr.getString(cr.getColumnIndexOrThrow("status")));
        billCard.setDueDateInt(cr.getInt(cr.getColumnIndexOrThrow("dueDateInt")));
        billCard.setBillDateInt(cr.getInt(cr.getColumnIndexOrThrow("billDateInt")));

        billCard.setStatus_code(cr.getInt(cr.getColumnIndexOrThrow("status_code")));
        billCard.setBill_status_style(cr.getInt(cr.getColumnIndexOrThrow("status_style")));
        billCard.setImg_url(cr.getString(cr.getColumnIndexOrThrow("img_url")));
        return billCard;
    }

    public List<BillCardNew> queryAll()
    {
        SQLiteDatabase db = getReadableDatabase();
        String where = null;

        // Ordered by rowid descending, so the most recently inserted or replaced card comes first.
        // Yields null rather than an empty list when the table is empty, because it goes through
        // readItems.
        Cursor cursor = db.query(getTableName(), null, where, null, null, null, "rowid desc");
        try
        {
            List<BillCardNew> list = readItems(cursor);
            return list;
        }
        finally
        {
            closeCursor(cursor);
        }
    }

    @SuppressLint("DefaultLocale")
    protected boolean saveCard(BillCardNew billCard, SQLiteDatabase db)
    {
        boolean result;
        // Rejects a null card, a negative id, or a null or empty card number, returning false
        // without touching the database. An id of 0 is accepted.
        if (billCard == null || billCard.getId() < 0
            || TextUtils.isEmpty(billCard.getCard_no()))
        {
            Logger.error("invalid card!");
            result = false;
        }
        else
        {
            Logger.debug("replace card");
            Logger.warn("=============所有的都经过来到了这里----770.46-----------");
            result = writeCard(db, billCard);
        }
        return result;
    }

    @Override
    protected boolean writeItem(Object object, SQLiteDatabase db)
    {
        return saveCard((BillCardNew) object, db);
    }


    @Override
    protected TableSchema getTable()
    {
        return CARD_SCHEMA;
    }

    @Override
    protected Object mapRow(SecuredCursor cr)
    {
        return readCard(cr);
    }

    public void saveCards(List<BillCardNew> cards)
    {
        insertAll(cards);
    }

    /**
     * Saves one card, replacing the stored row with the same id_md5.
     */
    public boolean readCard(BillCardNew card)
    {
        return insertItem(card);
    }

    /**
     * Matches the email exactly through a bound argument. Returns null both when no cursor comes
     * back and when no row matches. The integer card_id values are returned as strings in table
     * order.
     */
    public List<String> queryCardIdsByEmail(String email)
    {
        SQLiteDatabase db = helper.getReadableDatabase();
        String where = "email=?";
        Cursor cr = db.query(getTableName(), new String[]{"card_id"}, where, new String[]{email}, null, null, null);
        if (cr == null)
        {
            closeCursor(cr);
            return null;
        }
        else
        {
            try
            {
                if (cr.getCount() < 1)
                {
                    return null;
                }
                else
                {
                    List<String> mailIds = new ArrayList<String>();
                    while (cr.moveToNext())
                    {
                        mailIds.add(cr.getString(cr.getColumnIndexOrThrow("card_id")));
                    }
                    return mailIds;
                }
            }
            finally
            {
                closeCursor(cr);
            }
        }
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

}
