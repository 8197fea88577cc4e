/*
 * SQLiteOpenHelper base that builds every table listed by getTables when the database file is
 * first created. Through DbLockProvider it gives DAOs one read-write lock per helper. Each
 * TableSchema supplies its own create statements and migrations.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bravirel.creditapply.log.Logger;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 支持多表
 *
 */
abstract class DatabaseHelper extends SQLiteOpenHelper implements
		DbLockProvider {

	/**
	 * One lock exists per helper instance; BaseTable takes its write lock around each item it
	 * writes.
	 */
	private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
	private ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

	protected DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	protected abstract List<TableSchema> getTables() ;

	protected void createTables(SQLiteDatabase db) {
		for (TableSchema tableSchema : getTables()) {
			executeSchema(db, tableSchema);
		}
	}

	protected void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (TableSchema table : getTables()) {
			List<Migration> migrations = table.getMigrations(oldVersion, newVersion);
			// A failing migration is printed and skipped, so later migrations and tables still
			// run.
			for (Migration sql : migrations) {
				try {
					sql.apply(table, db, oldVersion, newVersion);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected static void executeSchema(SQLiteDatabase sqLiteDatabase,
			TableSchema schema) {
		for (String sql : schema.getCreateStatements()) {
			// This exact string marks a schema with nothing to create; it is skipped instead of
			// executed.
			if ("sql_dont_need_create".equals(sql)) {
				Logger.debug("DONT_NEED_CREATE specified");
			} else {
				Logger.info("--sql==" + sql);
				Log.d("sql", "--sql==" + sql);
				sqLiteDatabase.execSQL(sql);
			}
		}
	}

	@Override
	public ReentrantReadWriteLock.WriteLock getWriteLock() {
		return writeLock;
	}

	@Override
	public ReentrantReadWriteLock.ReadLock getReadLock() {
		return readLock;
	}

	@Override
	@Deprecated
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug("innerCreate");
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs; it neither runs migrate nor recreates tables, so a version change alters no
		// schema through this method.
		Logger.debug("onUpgrade");
	}
}
