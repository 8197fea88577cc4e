/*
 * Reads a city database, city.sqlite, through AssetDatabase. Both lookups select rows whose city
 * column starts with the given text and keep rowid order. copyAssetDatabase returns the district
 * of every such row, and getProvince the province of the first one. getVersion reports 5 to the
 * base class.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends AssetDatabase
{

    public CityDao(Context context)
    {
        super(context);
    }

    private static String CITY_TABLE = "city";
    private static String CITY_DB_FILE = "city.sqlite";

    @Override
    protected String getDatabaseName()
    {
        return CITY_DB_FILE;
    }

    /**
     * Returns null for a null or empty cursor, otherwise each row's value of the column in order.
     * It does not close the cursor; both callers do that in their finally blocks.
     */
    private List<String> readColumn(Cursor cursor, String columnName)
    {
        if (cursor == null || cursor.getCount() < 1)
        {
            return null;
        }
        else
        {
            List<String> list = new ArrayList<String>();
            while (cursor.moveToNext())
            {
                list.add(cursor.getString(cursor.getColumnIndex(columnName)));
            }
            return list;
        }
    }

    public List<String> copyAssetDatabase(String area)
    {
        SQLiteDatabase db = getDatabase();
        String selection = "city like ?";
        // Appending % makes LIKE a prefix match, so an area text A matches every city beginning
        // with A. Any % or _ inside area also acts as a wildcard.
        String[] selectionArgs = new String[]{area + "%"};
        Cursor cr = db.query(CITY_TABLE, new String[]{"district"}, selection,
            selectionArgs, null, null, "rowid");
        try
        {
            return readColumn(cr, "district");
        }
        finally
        {
            closeCursor(cr);
        }
    }


    public String getProvince(String area)
    {
        Cursor cursor = null;
        SQLiteDatabase db = getDatabase();
        String selection = "city like ?";
        String[] selectionArgs = new String[]{area + "%"};
        cursor = db.query(CITY_TABLE, new String[]{"province"}, selection, selectionArgs, null, null, "rowid");
        try
        {
            List<String> list = readColumn(cursor, "province");
            // An empty string, not null, is returned when no city matches.
            return list != null && !list.isEmpty() ? list.get(0) : "";
        }
        finally
        {
            closeCursor(cursor);
        }
    }

    @Override
    protected int getVersion()
    {
        return 5;
    }
}
