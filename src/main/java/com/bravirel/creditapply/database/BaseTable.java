/*
 * Base for table DAOs backed by a DbLockProvider, which supplies the readable and writable
 * databases and a write lock. It implements TableSchema by forwarding to the schema from getTable.
 * It reads rows through the subclass's readItem and writes through writeItem while holding the
 * write lock. After release, helper and context are cleared and isReleased turns true, so calls
 * that use helper must not follow.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.log.Logger;

import java.util.ArrayList;
import java.util.List;

abstract class BaseTable<T> implements TableSchema {

	protected boolean initialized = false;
	protected volatile DbLockProvider helper;

	protected Context context;

	BaseTable(Context context) {
		this.context = context;
		// getHelper calls the abstract createHelper during construction, before subclass fields
		// are assigned, so createHelper must not rely on them.
		this.helper = getHelper(context);
	}

	protected abstract DbLockProvider createHelper(Context context);

	protected abstract T readItem(Cursor cursor);

	protected abstract TableSchema getTable();

	protected final DbLockProvider getHelper(Context context) {
		if (helper == null) {
			synchronized (this) {
				// Double-checked on the volatile field so that createHelper runs at most once per
				// instance.
				if (helper == null) helper = createHelper(context);
			}
		}
		return helper;
	}

	@Override
	public final List<Migration> getMigrations(int fromVersion, int toVersion) {
		return getTable().getMigrations(fromVersion, toVersion);
	}

	protected List<T> readItems(Cursor cursor) {
		List<T> list = null;
		// Returns null, not an empty list, when the cursor is null or has no rows.
		if (cursor != null && cursor.getCount() >= 1) {
			list = new ArrayList<T>();
			while (cursor.moveToNext()) {
				list.add(readItem(cursor));
			}
		}
		// nullable
		return list;
	}

	protected List<T> queryItems(String orderBy) {
		String tableName = getTableName();
		Cursor cursor = helper.getReadableDatabase().query(tableName,
				null, null, null, null, null, orderBy);
		try {
			return readItems(cursor);
		} finally {
			closeCursor(cursor);
		}
	}

	public final void insertAll(List<T> items) {
		if (items != null) {
			SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
			// All items share one transaction. An exception from any writeItem rolls back the
			// whole batch, but a writeItem that only returns false does not stop the other items
			// from being committed.
			sqLiteDatabase.beginTransaction();
			try {
				for (T item : items) {
					helper.getWriteLock().lock();
					try {
						writeItem(item, sqLiteDatabase);
					} finally {
						helper.getWriteLock().unlock();
					}
				}
				sqLiteDatabase.setTransactionSuccessful();
			} finally {
				sqLiteDatabase.endTransaction();
			}
		}
	}

	protected abstract boolean writeItem(T item, SQLiteDatabase db);

	public final boolean insertItem(T item) {
		SQLiteDatabase db = helper.getWritableDatabase();
		return writeItemLocked(item, db);
	}

	public final boolean writeItemLocked(T item, SQLiteDatabase db) {
		boolean success = false;
		helper.getWriteLock().lock();
		try {
			success = writeItem(item, db);
		} finally {
			helper.getWriteLock().unlock();
		}
		return success;
	}

	protected void closeCursor(Cursor cursor) {
		if (cursor != null) {
			if (cursor.isClosed()) {
				Logger.error("close CursorSafe:" + cursor.toString() + " cursor closed:" + cursor.isClosed());
			} else {
				cursor.close();
			}
		}
	}

	public boolean isReleased() {
		// initialized is set only by release, so here it means released.
		return initialized;
	}

	public void release() {
		helper = null;
		context = null;
		initialized = true;
	}

	public SQLiteDatabase getReadableDatabase() {
		return helper.getReadableDatabase();
	}

	public SQLiteDatabase getWritableDatabase() {
		return helper.getWritableDatabase();
	}

	@Override
	public final String getTableName() {
		return getTable().getTableName();
	}

	@Override
	public final List<String> getCreateStatements() {
		return getTable().getCreateStatements();
	}

	public final void clearTable() {
		// Deletes every row, with no WHERE clause and without taking the write lock.
		helper.getWritableDatabase().compileStatement("delete from " + getTableName()).execute();
	}

}
