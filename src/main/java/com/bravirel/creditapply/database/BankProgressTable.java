/*
 * Keeps a local copy of bank application-progress entries (BankCheckApply), each with a bank name,
 * progress URL and logo. The TableSchema built from buildCreateSql is returned by getTable. The
 * inherited DAO calls writeItem to insert each entry and mapRow to rebuild one from a row. saveAll
 * replaces the whole list by deleting every row before inserting the new ones, and queryAll
 * returns them in insertion order.
 */
package com.bravirel.creditapply.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply;
import com.bravirel.creditapply.log.Logger;

import java.util.List;

/**
 * 银行申请进度
 */
public class BankProgressTable extends DatabaseDao {

	private static final String TABLE_NAME = "Bank_Progress";

	public BankProgressTable(Context context) {
		super(context);
	}

	public static String buildCreateSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists ").append(TABLE_NAME).append(" ( ")
				.append( "_id").append(" integer primary key autoincrement ,")
				.append("bank_name").append(" text,")
				.append("progress_url").append(" text,")
				.append("logo").append(" text);");
		return sb.toString();
	}

	public static final TableSchema bankProgressTable = new SimpleTableSchema(
			TABLE_NAME, buildCreateSql(),
			"do_not_update");

	/**
	 * Looks columns up by name; apply_progress is stored in progress_url and image in logo,
	 * mirroring insertBankCheckApply.
	 */
	protected com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply toBankCheckApply(SecuredCursor cursorSafe) {
		com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply active = new com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply();
		active.setBank_name(cursorSafe.getString(cursorSafe
				.getColumnIndex("bank_name")));
		active.setApply_progress(cursorSafe.getString(cursorSafe
				.getColumnIndex("progress_url")));
		active.setImage(cursorSafe.getString(cursorSafe
				.getColumnIndex("logo")));
		return active;
	}

	@SuppressLint("DefaultLocale")
	protected boolean insertBankCheckApply(com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply bank,
										   SQLiteDatabase db) {
		if (bank == null) {
			Logger.error("invalid active!");
			return false;
		}
		ValuesBuilder values = new ValuesBuilder();
		values.putString("bank_name", bank.getBank_name());
		values.putString("progress_url", bank.getApply_progress());
		values.putString("logo", bank.getImage());

		// Any positive row id counts as success; insert reports failure as -1.
		return db.insert(TABLE_NAME, null, values.getValues()) > 0;
	}

	@Override
	protected boolean writeItem(Object item, SQLiteDatabase db) {
		return insertBankCheckApply((com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply) item, db);
	}

	@Override
	protected TableSchema getTable() {
		return bankProgressTable;
	}

	@Override
	protected Object mapRow(SecuredCursor cursor) {
		return toBankCheckApply(cursor);
	}

	public List<com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply> queryAll() {
		// Sorts by the autoincrement _id (SQLite names are case-insensitive), so entries come back
		// in the order saveAll inserted them.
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

	/**
	 * Replaces the stored list with the given one.
	 */
	public void saveAll(List<BankCheckApply> items) {
		// clearTable deletes every row first, as a statement separate from insertAll's writes, so
		// once both finish the table holds only the new list.
		clearTable();
		insertAll(items);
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
