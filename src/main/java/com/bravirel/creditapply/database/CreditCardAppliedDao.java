/*
 * Stores and reads records of applied credit cards in one SQLite table through the DatabaseDao
 * base. Records are written by writeItem via insertCreditCardApplied and read back by mapRow via
 * readCreditCard. When autoUpdate is on, readCreditCard fills in the bank name and icon through
 * fillBank and a BankTable that is opened on demand and closed by findAll. Each later-added column
 * has an ALTER statement carried by its own TableSchema, while buildCreateSql lists every column
 * for new tables. findAll keeps only the newest row per card name, the update methods change a row
 * by its id, and deleteByCardName removes all rows for a name.
 */
package com.bravirel.creditapply.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.bravirel.creditapply.domain.CreditCardAppliedToO;
import com.bravirel.creditapply.util.CalendarUtil;
import com.bravirel.creditapply.log.Logger;

import java.util.List;
import java.util.Map;

public class CreditCardAppliedDao extends DatabaseDao {
    /**
     * fillBank opens this on demand; only findAll closes and clears it, so reads through other
     * paths leave it open.
     */
    private BankTable bankTable;

    /** When set, bank name and icon are filled in from the bank table for every read card. */
    public static boolean autoUpdate = true;

    /**
     * Primary schema of the table; getTable returns this one.
     */
    public static final TableSchema doNotUpdateSchema = new SimpleTableSchema(
            "rong360_credit_card_applied_list", buildCreateSql(), "do_not_update");

    /**
     * Each ALTER pairs with one schema below and adds a column that buildCreateSql also declares,
     * so older and newer tables end up with the same columns.
     */
    public static String addApplyProgressSql = "alter table rong360_credit_card_applied_list"
            + " ADD apply_progress text;";

    public static String addApplyStatueSql = "alter table rong360_credit_card_applied_list"
            + " ADD apply_statue int default 0;";

    public static String addAlertShowCountSql = "alter table rong360_credit_card_applied_list"
            + " ADD alert_show_count int default 0;";

    public static String addCardIdMd5Sql = "alter table rong360_credit_card_applied_list"
            + " ADD card_id_md5 text;";

    public static final TableSchema applyProgressSchema = new SimpleTableSchema(
            "rong360_credit_card_applied_list", buildCreateSql(), addApplyProgressSql);

    public static final TableSchema applyStatueSchema = new SimpleTableSchema(
            "rong360_credit_card_applied_list", buildCreateSql(), addApplyStatueSql);

    public static final TableSchema alertShowCountSchema = new SimpleTableSchema(
            "rong360_credit_card_applied_list", buildCreateSql(), addAlertShowCountSql);

    public static final TableSchema cardIdMd5Schema = new SimpleTableSchema(
            "rong360_credit_card_applied_list", buildCreateSql(), addCardIdMd5Sql);

    public CreditCardAppliedDao(Context context) {
        super(context);
    }

    public static String buildCreateSql() {
            StringBuffer sqlSb = new StringBuffer();
            // apply_statue and alert_show_count default to 0, and the other fields are text,
            // including apply_data, which receives epoch seconds from insertCreditCardApplied.
            sqlSb.append("create table if not exists ")
                    .append("rong360_credit_card_applied_list").append(" ( ")
                    .append(BaseColumns._ID)
                    .append(" integer primary key autoincrement ,")
                    .append("bank_id").append(" text,")
                    .append("bank_name").append(" text,")
                    .append("card_name").append(" text,")
                    .append("card_desc").append(" text,")
                    .append("card_level").append(" text,")
                    .append("card_cate").append(" text,")
                    .append("card_image").append(" text,")
                    .append("apply_data").append(" text,")
                    .append("apply_total").append(" text,")
                    .append("apply_statue").append(" integer default 0,")
                    .append("alert_show_count").append(" integer default 0,")
                    .append("apply_progress").append(" text,")
                    .append("card_id_md5").append(" text");
            sqlSb.append(");");
        return sqlSb.toString();
    }

    protected CreditCardAppliedToO readCreditCard(SecuredCursor cursor) {
        CreditCardAppliedToO cardToO = new CreditCardAppliedToO();
        cardToO.setIndexId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
        cardToO.setApply_total(cursor.getString(cursor.getColumnIndex("apply_total")));
        cardToO.setBank_id(cursor.getString(cursor.getColumnIndex("bank_id")));
        cardToO.setBank_name(cursor.getString(cursor.getColumnIndex("bank_name")));
        cardToO.setCard_cate(cursor.getString(cursor.getColumnIndex("card_cate")));
        cardToO.setCard_desc(cursor.getString(cursor.getColumnIndex("card_desc")));
        cardToO.setCard_image(cursor.getString(cursor.getColumnIndex("card_image")));
        cardToO.setCard_level(cursor.getString(cursor.getColumnIndex("card_level")));
        cardToO.setCard_name(cursor.getString(cursor.getColumnIndex("card_name")));
        cardToO.setData(cursor.getString(cursor.getColumnIndex("apply_data")));
        cardToO.setApply_progress(cursor.getString(cursor.getColumnIndex("apply_progress")));
        // If reading this counter column throws, for example on a result that lacks the column,
        // the field falls back to 0 instead of failing the whole row.
        try {
            cardToO.setApplyStutue(cursor.getInt(cursor.getColumnIndex("apply_statue")));
        } catch (Exception e) {
            cardToO.setApplyStutue(0);
        }
        try {
            cardToO.setAlertShowCount(cursor.getInt(cursor.getColumnIndex("alert_show_count")));
        } catch (Exception e) {
            cardToO.setAlertShowCount(0);
        }
        cardToO.setCard_id_md5(cursor.getString(cursor.getColumnIndex("card_id_md5")));
        // Replaces the stored bank_name, which insertCreditCardApplied always writes as an empty
        // string.
        fillBank(cardToO);
        return cardToO;
    }

    /**
     * When autoUpdate is set, bank_id must parse as an int, or Integer.valueOf throws
     * NumberFormatException. The BankTable is created on first use and kept until findAll drops
     * it.
     */
    public CreditCardAppliedToO fillBank(CreditCardAppliedToO cardToO) {
        if (autoUpdate) {
            if (bankTable==null){
                bankTable=new BankTable(context);
            }
            cardToO.setBank_name(bankTable.getBank(Integer.valueOf(cardToO.getBank_id())).getBank_name());
            // The icon is looked up from the bank id string exactly as stored.
            cardToO.setBankSrc(CalendarUtil.getBankIconResId(context, cardToO.getBank_id()));
        }
        return cardToO;
    }

    @Override
    protected boolean writeItem(Object obj, SQLiteDatabase db) {
        // The cast is unchecked: any object other than CreditCardAppliedToO throws
        // ClassCastException.
        CreditCardAppliedToO cardToO = (CreditCardAppliedToO) obj;
        return insertCreditCardApplied(cardToO, db);
    }

    @SuppressLint("DefaultLocale") protected boolean insertCreditCardApplied(CreditCardAppliedToO cardToO,
            SQLiteDatabase db) {
        boolean bRet = false;
        // A null record, or one without bank_id, is logged and not written, and the method returns
        // false.
        if (cardToO != null && cardToO.getBank_id() != null) {
            ValuesBuilder values = new ValuesBuilder();
            values.putString("bank_id", cardToO.getBank_id());
            // Stored empty because reads fill the name in from BankTable when autoUpdate is on.
            values.putString("bank_name", "");
            values.putString("card_name", cardToO.getCard_name());
            values.putString("card_desc", cardToO.getCard_desc());
            values.putString("card_level", cardToO.getCard_level());
            values.putString("card_cate", cardToO.getCard_cate());
            values.putString("card_image", cardToO.getCard_image());
            // The apply time is always set here, ignoring any time in the record. Whole seconds
            // are stored, so 1234567 ms becomes 1234.
            values.putLong("apply_data", System.currentTimeMillis() / 1000);
            values.putString("apply_total", cardToO.getApply_total());
            values.putString("apply_progress", cardToO.getApply_progress());
            values.putInteger("apply_statue", cardToO.getApplyStutue());
            values.putInteger("alert_show_count", cardToO.getAlertShowCount());
            values.putString("card_id_md5", cardToO.getCard_id_md5());
            // insert returns the new row id, or -1 on error, so only a positive id counts as
            // success.
            long ret = db.insert("rong360_credit_card_applied_list", null, values.getValues());
            if (ret > 0) {
                bRet = true;
            }
        } else {
            Logger.error("invalid card!");
        }

        return bRet;
    }

    /**
     * Sets integer columns, named by the map keys, on the row with this _ID. A null or empty map
     * leaves the values empty, and SQLiteDatabase.update rejects empty values with
     * IllegalArgumentException.
     */
    public void update(Map<String, Integer> valueMap, int id) {
        ContentValues values = new ContentValues();
        if (valueMap != null) {
            for (Map.Entry<String, Integer> entry : valueMap.entrySet()) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        db.update("rong360_credit_card_applied_list",
                values, BaseColumns._ID + " = ? ", new String[]{"" + id});
    }

    /**
     * Same as update but for text values. The id is matched against _ID, which readCreditCard
     * exposes as indexId.
     */
    public void updateByIndexId(Map<String, String> valueMap, int id) {
        ContentValues values = new ContentValues();
        if (valueMap != null) {
            for (Map.Entry<String, String> entry : valueMap.entrySet()) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        db.update("rong360_credit_card_applied_list",
                values, BaseColumns._ID + " = ? ", new String[]{"" + id});
    }

    @Override
    protected TableSchema getTable() {
        return doNotUpdateSchema;
    }

    @Override
    protected Object mapRow(SecuredCursor c) {
        return readCreditCard(c);
    }

    /** Returns the latest record of each card name, newest first. */
    public List<CreditCardAppliedToO> findAll() {
        // The subquery picks the highest _ID per card_name: with rows 4 and 9 for one card, only
        // row 9 is returned. Ordering by _ID descending then puts the most recently inserted cards
        // first.
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("select ")
                .append(BaseColumns._ID).append(",")
                .append("bank_id").append(",")
                .append("bank_name").append(",")
                .append("card_name").append(",")
                .append("card_desc").append(",")
                .append("card_level").append(",")
                .append("card_cate").append(",")
                .append("card_image").append(",")
                .append("apply_statue").append(",")
                .append("apply_progress").append(",")
                .append("alert_show_count").append(",")
                .append("apply_data").append(",")
                .append("card_id_md5").append(",")
                .append("apply_total").append(" from ")
                .append("rong360_credit_card_applied_list")
                .append(" where ")
                .append(BaseColumns._ID).append(" in (select max(")
                .append(BaseColumns._ID).append(")").append(" from ")
                .append("rong360_credit_card_applied_list").append(" group by ")
                .append("card_name").append(" )")
                .append(" order by ")
                .append(BaseColumns._ID).append(" desc;");

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(sbSql.toString(), null);
        try {
            // readItems maps each row through mapRow, which may open bankTable; the finally block
            // closes it once for the whole list, even when reading throws.
            return readItems(c);
        } finally {
            if (bankTable!=null){
                bankTable.close();
                bankTable=null;
            }
            closeCursor(c);
        }
    }

    /**
     * Removes every row for the card name, not just the latest one that findAll shows.
     */
    public void deleteByCardName(String cardName) {
        StringBuffer sbSql = new StringBuffer();
        // SQLite treats == as =, and cardName is bound as a parameter. A null cardName matches no
        // rows, because a comparison with NULL is never true.
        sbSql.append("delete from")
                .append(" ").append("rong360_credit_card_applied_list").append(" where ")
                .append("card_name").append(" == ?;");
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sbSql.toString(), new Object[]{cardName});
    }

    /**
     * Alias that behaves exactly like deleteByCardName.
     */
    public void deleteByName(String cardName) {
        deleteByCardName(cardName);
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
