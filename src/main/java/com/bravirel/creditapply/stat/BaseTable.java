/*
 * Base for one table in the statistics database: each instance starts with the single shared
 * StatDatabaseHelper, schema calls go to the subclass's getSchema, and subclasses supply row
 * reading and insertion. queryAll and count2 read through the readable database, while insert goes
 * through the writable one.
 */
package com.bravirel.creditapply.stat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * 表的操作基类
 * @param <T> 行数据类型
 */
abstract class BaseTable<T> implements TableSchema {
	
	protected StatDatabaseHelper dbHelper;

	BaseTable(Context context) {
		dbHelper = StatDatabaseHelper.getInstance(context);
	}
	
	protected abstract T readRow(Cursor cursor);
	
	@Override
	public final String getUpgradeSql(int oldVersion, int newVersion) {
		return getSchema().getUpgradeSql(oldVersion, newVersion);
	}
	
	// 默认不做任何操作，子类按需覆盖
	public void reset() {
		
	}

	/**
	 * Closes the shared helper, which affects every other table holding the same instance.
	 */
	void close() {
		dbHelper.close();
	}
	
	/**
	 * Returns null, not an empty list, when the cursor is null or has no rows; the cursor is
	 * closed in finally even if readRow throws.
	 */
	protected List<T> queryAll(String orderBy) {
		List<T> ret = null;
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor q = readableDatabase.query(getTableName(), null, null, null, null, null, orderBy);
		try {
			if (q != null && q.getCount() >= 1) {
				ret = new ArrayList<T>();
				
				while (q.moveToNext()) {
					T tmp = readRow(q);
					ret.add(tmp);
				}
			}
		} finally {
			closeCursor(q);
		}
		return ret;
	}
	
	protected abstract TableSchema getSchema();
	
	/**
	 * @param t 待插入的数据
	 * @return true if success
	 */
	public final boolean insert(T t) {
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		return insertInto(t, writableDatabase);
	}
	
	protected abstract boolean insertInto(T t, SQLiteDatabase db);
	
	@Override
	public final String getTableName() {
		return getSchema().getTableName();
	}
	
	protected void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
	
	@Override
	public final String getCreateSql() {
		return getSchema().getCreateSql();
	}
	
	/**
	 * Counts rows with a compiled count(*) statement; the long result is cast to int.
	 */
	public final int count2() {
		SQLiteDatabase sqliteDB = dbHelper.getReadableDatabase();
		SQLiteStatement statement = sqliteDB.compileStatement("select count(*) from " + getTableName());
		long count = statement.simpleQueryForLong();
		statement.close();
		return (int) count;
	}
}
