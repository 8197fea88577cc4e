/*
 * Caches bank lists per city. Each inserted Bank is stamped with the city id and name that
 * SharedPrefs holds at insert time. queryByCity returns only rows whose location_id equals the
 * current city id, in insertion order, and rows for other cities stay in the table. The schema
 * from buildCreateSql reaches the inherited DAO through getTable, which writes via writeItem and
 * reads via mapRow.
 */
package com.bravirel.creditapply.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.prefs.SharedPrefs;

import java.util.List;

/**
 * 按城市保存的银行列表
 */
public class LocationBankTable extends DatabaseDao {

	public static boolean autoUpdate = true;
	private static final String TABLE_NAME = "rong360_location_bank_list";

	public LocationBankTable(Context context) {
		super(context);
	}

	public static String buildCreateSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists ").append(TABLE_NAME).append(" ( ").append("_id")
				.append(" integer primary key autoincrement ,")
				.append("bank_id").append(" text,")
				.append("bank_name").append(" text,")
				.append("bank_img").append(" text,")
				.append("location").append(" text not null default '其他',")
				.append("location_id").append(" text not null default '-1');");
		return sb.toString();
	}

	public static final TableSchema locationBankTable = new SimpleTableSchema(
			TABLE_NAME, buildCreateSql(),
			"do_not_update");

	/**
	 * The location columns are not read back; only the id, name and image reach the Bank.
	 */
	protected Bank toBank(SecuredCursor cursorSafe) {
		Bank active = new Bank();
		active.setId(cursorSafe.getString(cursorSafe
				.getColumnIndex("bank_id")));
		active.setImage(cursorSafe.getString(cursorSafe
				.getColumnIndex("bank_img")));
		active.setName(cursorSafe.getString(cursorSafe
				.getColumnIndex("bank_name")));
		return active;
	}

	@SuppressLint("DefaultLocale")
	protected boolean insertBank(Bank bank,
								 SQLiteDatabase db) {
		if (bank == null) {
			Logger.error("invalid Bank!");
			return false;
		}
		ValuesBuilder values = new ValuesBuilder();
		values.putString("bank_id", bank.getId());
		values.putString("bank_name", bank.getName());
		values.putString("bank_img", bank.getImage());
		// If SharedPrefs returns null, the value is stored as an explicit NULL rather than the
		// column default. The NOT NULL constraint then rejects the row, insert returns -1 and
		// insertBank returns false.
		values.putString("location_id", SharedPrefs.getString("cityid"));
		values.putString("location", SharedPrefs.getString("cityname"));

		return db.insert(TABLE_NAME, null, values.getValues()) > 0;
	}

	@Override
	protected boolean writeItem(Object item, SQLiteDatabase db) {
		return insertBank((Bank) item, db);
	}

	@Override
	protected TableSchema getTable() {
		return locationBankTable;
	}

	@Override
	protected Object mapRow(SecuredCursor cursor) {
		return toBank(cursor);
	}

	public List<Bank> queryByCity() {
		// Sorts by the autoincrement _id, which gives insertion order.
		String orderBy = "_ID ";
		String tableName = getTableName();
		String whereclause = "location_id=?";
		// String.valueOf turns a null city id into the text "null" instead of passing null as a
		// bind argument.
		String[] whereArgs = new String[]{String.valueOf(SharedPrefs.getString("cityid"))};
		Cursor cursor = getReadableDatabase().query(tableName,
				null, whereclause, whereArgs, null, null, orderBy);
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
