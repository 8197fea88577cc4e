/*
 * Leaves the table untouched on upgrade and only logs a debug line, so existing rows and columns
 * stay.
 */
package com.bravirel.creditapply.database;

import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.log.Logger;

final class NoUpdateMigration implements Migration
{
    @Override
    public void apply(TableSchema schema, SQLiteDatabase db, int from, int to)
    {
        Logger.debug("DO NOT UPDATE specified");
    }
}
