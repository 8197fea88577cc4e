/*
 * Stores advertisement entries (Active) in a local SQLite table and reads them back in insertion
 * order. The schema built here is wrapped in a TableSchema that getTable hands to the inherited
 * DAO code. That code calls writeItem to store each item and mapRow to turn each row back into an
 * Active. The table reuses bank-style column names for advertisement fields, so insertActive and
 * toActive must keep the same field-to-column mapping.
 */
package com.bravirel.creditapply.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.domain.advertise.Active;
import com.bravirel.creditapply.log.Logger;

import java.util.List;

/**
 * 广告栏的显示
 */
public class AdvertiseTable extends DatabaseDao {

	public static boolean autoUpdate = true;
	private static final String TABLE_NAME = "rong360_advertise_list";

	public AdvertiseTable(Context context) {
		super(context);
	}

	public static String buildCreateSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists ").append(TABLE_NAME).append(" ( ").append("_id")
				.append(" integer primary key autoincrement ,")
				.append("bank_id").append(" text,")
				.append("bank_name").append(" text,")
				.append("card_name").append(" text,")
				.append("type").append(" integer not null default 0);");
		return sb.toString();
	}

	public static final TableSchema advertiseTable = new SimpleTableSchema(
			TABLE_NAME, buildCreateSql(),
			"do_not_update");

	/**
	 * Reads each column by name, the reverse of insertActive: bank_name holds url, bank_id holds
	 * title and card_name holds img_url.
	 */
	protected Active toActive(SecuredCursor cursorSafe) {
		Active active = new Active();
		active.url = cursorSafe.getString(cursorSafe
				.getColumnIndex("bank_name"));
		active.title = cursorSafe.getString(cursorSafe
				.getColumnIndex("bank_id"));
		active.img_url = cursorSafe.getString(cursorSafe
				.getColumnIndex("card_name"));
		return active;
	}

	@SuppressLint("DefaultLocale")
	protected boolean insertActive(Active bank,
			SQLiteDatabase db) {
		if (bank == null) {
			Logger.error("invalid active!");
			return false;
		}
		ValuesBuilder values = new ValuesBuilder();
		values.putString("bank_id", bank.title);
		values.putString("bank_name", bank.url);
		values.putString("card_name", bank.img_url);
		// type is always written as 0, the same value as the column default.
		values.putInteger("type", 0);

		// insert returns the new row id, or -1 on failure, so any positive id counts as success.
		return db.insert(TABLE_NAME, null, values.getValues()) > 0;
	}

	@Override
	protected boolean writeItem(Object item, SQLiteDatabase db) {
		return insertActive((Active) item, db);
	}

	@Override
	protected TableSchema getTable() {
		return advertiseTable;
	}

	@Override
	protected Object mapRow(SecuredCursor cursor) {
		return toActive(cursor);
	}

	public List<Active> queryAll() {
		// SQLite column names are case-insensitive, so this sorts by the autoincrement _id, which
		// gives insertion order.
		String orderBy = "_ID ";
		String tableName = getTableName();
		Cursor cursor = getReadableDatabase().query(tableName,
				null, null, null, null, null, orderBy);
		try {
			return readItems(cursor);
		} finally {
			closeCursor(cursor);
		}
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
