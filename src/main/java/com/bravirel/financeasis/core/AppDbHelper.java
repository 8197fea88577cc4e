/*
 * A process-wide SQLite helper for apps.db. It holds a single table, app_info_table, with one row
 * per app that is matched by package_name, although no constraint enforces uniqueness. Readers
 * turn rows into AppInfo through fromCursor, which decodes the stored icon blob. Writers update
 * one column at a time, matching rows by package_name or download_id. Creating, upgrading or
 * downgrading the schema always drops and recreates the table, so any stored rows are lost.
 * Instance methods open the database through the static instance, so getInstance must have been
 * called first.
 */
package com.bravirel.financeasis.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bravirel.financeasis.model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AppDbHelper extends SQLiteOpenHelper
{
	private static final String TAG = AppDbHelper.class.getSimpleName();
	private static AppDbHelper instance;

	private AppDbHelper(Context context)
	{
		super(context, "apps.db", null, 1);
	}

	/**
	 * Creation is lazy and locked on the TAG string. The helper is built with the first caller's
	 * Context, and contexts passed in later calls are ignored.
	 */
	public static AppDbHelper getInstance(Context context)
	{
		if (instance == null)
			synchronized (TAG)
			{
				if (instance == null)
				{
					instance = new AppDbHelper(context);
				}
				return instance;
			}
		return instance;
	}

	/**
	 * Reads the cursor's current row by column name, so the query must select every column named
	 * here. A null icon blob, or bytes that do not decode, leave icon null. filePath is not read
	 * here.
	 */
	private AppInfo fromCursor(Cursor cursor)
	{
		AppInfo appInfo = new AppInfo();

		appInfo.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
		appInfo.appName = cursor.getString(cursor.getColumnIndex("app_name"));
		appInfo.versionCode = cursor.getInt(cursor
				.getColumnIndex("package_version_code"));
		appInfo.versionName = cursor.getString(cursor
				.getColumnIndex("package_version_name"));
		appInfo.downloadId = cursor.getLong(cursor.getColumnIndex("download_id"));
		appInfo.appUrl = cursor.getString(cursor.getColumnIndex("app_url"));
		appInfo.iconClicked = cursor.getInt(cursor.getColumnIndex("icon_clicked"));

		byte[] bitmapBytes = cursor.getBlob(cursor.getColumnIndex("app_icon"));
		if (bitmapBytes != null)
			appInfo.icon = BitmapFactory.decodeByteArray(bitmapBytes, 0,
					bitmapBytes.length);
		appInfo.iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
		appInfo.appType = cursor.getInt(cursor.getColumnIndex("app_type"));

		return appInfo;
	}

	/**
	 * If dropping or creating the table fails, the SQLException is logged and rethrown, so opening
	 * the database fails.
	 */
	private void recreateTable(SQLiteDatabase database)
	{
		try
		{
            database.execSQL("DROP TABLE IF EXISTS app_info_table");
            database.execSQL("CREATE TABLE app_info_table(download_id INT, package_name TEXT, app_name TEXT, package_version_code INT, icon_clicked INT, package_version_name TEXT, icon_url TEXT, app_url TEXT, app_type INT, app_icon BLOB);");
		}catch (SQLException sqlexception)
		{
            Log.e(TAG, "couldn't create table in folder op game database");
            throw sqlexception;
		}
	}

	/**
	 * Returns the download_id of the first matching row, or 0 when no row matches or no cursor is
	 * returned. A null name becomes the text "null" through String.valueOf.
	 */
	public long getDownloadIdByPackage(String pkgName)
	{
		long dlId = 0L;

		SQLiteDatabase database = instance.getReadableDatabase();
		Cursor cursor = database.query("app_info_table", new String[]
		{ "download_id" }, "package_name=?", new String[]
		{ String.valueOf(pkgName) }, null, null, null);
		if (cursor == null)
			return dlId;
		if (cursor.moveToFirst())
			dlId = cursor.getLong(cursor.getColumnIndex("download_id"));
		cursor.close();
		return dlId;
	}

	public AppInfo findByDownloadId(long dlId)
	{
		AppInfo appInfo = null;

		SQLiteDatabase database = instance.getReadableDatabase();
		Cursor cursor = database.query("app_info_table", null,
				"download_id='" + dlId + "'", null, null, null, null);
		if (cursor == null)
			return appInfo;
		if (cursor.moveToFirst())
			appInfo = fromCursor(cursor);
		cursor.close();
		return appInfo;
	}

	public List getAllApps()
	{
		ArrayList apps = new ArrayList();

		SQLiteDatabase database = instance.getReadableDatabase();
		Cursor cursor = database.query("app_info_table", null, null, null,
				null, null, null);
		if (cursor == null)
			return apps;

		// Walks the cursor from the last row back to the first, so the list is in the reverse of
		// the query's order. On an empty table moveToLast leaves the cursor before the first row,
		// and the empty list is returned.
		cursor.moveToLast();

		while (!cursor.isBeforeFirst())
		{
			AppInfo appInfo = fromCursor(cursor);
			apps.add(appInfo);
			cursor.moveToPrevious();
		}

		cursor.close();
		return apps;
	}

	/**
	 * Sets icon_clicked to 1 on every row with this package; AppStateManager reads that flag to
	 * decide whether to look at downloads.
	 */
	public void updateIconClicked(AppInfo appInfo)
	{
		SQLiteDatabase database = instance.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("icon_clicked", Integer.valueOf(1));
		int res = database.update("app_info_table", values,
				"package_name=?", new String[]
				{ String.valueOf(appInfo.packageName) });

		AsisLogger.debug(TAG, "updateAppIconClicked, res:" + res);
	}

	public void updateDownloadId(AppInfo appInfo, long dlId)
	{
		SQLiteDatabase database = instance.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("download_id", Long.valueOf(dlId));
		int res = database.update("app_info_table", values,
				"package_name=?", new String[]
				{ String.valueOf(appInfo.packageName) });

		AsisLogger.debug(TAG, "updateAppDlId, res:" + res);
	}

	/**
	 * Stores the downloaded bytes unchanged; fromCursor decodes them on later reads.
	 */
	public void updateIcon(AppInfo appInfo, byte[] bytes)
	{
		SQLiteDatabase database = instance.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("app_icon", bytes);
		int res = database.update("app_info_table", values,
				"package_name=?", new String[]
				{ String.valueOf(appInfo.packageName) });

		AsisLogger.debug(TAG, "updateAppInfoIcon, res:" + res);
	}

	/**
	 * Sets download_id back to 0 on every row that holds dlId.
	 */
	public void resetDownloadId(long dlId)
	{
		SQLiteDatabase database = instance.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("download_id", Integer.valueOf(0));
		int res = database.update("app_info_table", values,
				"download_id='" + dlId + "'", null);

		AsisLogger.debug(TAG, "resetDownloadId, res:" + res);
	}

	/**
	 * Always adds a new row and never checks for an existing package, so callers must check first,
	 * as FinanceAsisService does. download_id and icon_clicked are left NULL.
	 */
	public void insertApp(AppInfo appInfo)
	{
		SQLiteDatabase database = instance.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("package_name", appInfo.packageName);
		values.put("app_name", appInfo.appName);
		values.put("package_version_code", Integer.valueOf(appInfo.versionCode));
		values.put("package_version_name", appInfo.versionName);
		values.put("app_type", Integer.valueOf(appInfo.appType));
		values.put("icon_url", appInfo.iconUrl);
		values.put("app_url", appInfo.appUrl);
		ByteArrayOutputStream memoryOutputStream = new ByteArrayOutputStream();
		if (appInfo.icon != null)
		{
			// The icon is re-encoded as PNG, which is lossless, so the quality value of 100 has no
			// effect.
			appInfo.icon.compress(android.graphics.Bitmap.CompressFormat.PNG, 100,
					memoryOutputStream);
			values.put("app_icon", memoryOutputStream.toByteArray());
		}

		// insert returns -1 on failure, and that result is only logged.
		long res = database.insert("app_info_table", null, values);
		AsisLogger.debug(TAG, "insert app, res:" + res);
	}

	public void onCreate(SQLiteDatabase database)
	{
		// A new database is built through the same drop-and-create path that an upgrade uses.
		onUpgrade(database, 0, 1);
	}

	public void onDowngrade(SQLiteDatabase database, int oldVersion,
			int newVersion)
	{
		// Only a stored version above this helper's version 1 can reach this method; such a
		// database is rebuilt empty.
		if (oldVersion > 1)
			recreateTable(database);
	}

	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion)
	{
		recreateTable(database);
	}
}
