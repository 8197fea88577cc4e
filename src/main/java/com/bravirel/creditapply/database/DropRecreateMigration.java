/*
 * Upgrades a table by dropping it and running its create statements again through
 * DatabaseHelper.executeSchema, so all stored rows are lost.
 */
package com.bravirel.creditapply.database;

import android.database.sqlite.SQLiteDatabase;

import com.bravirel.creditapply.log.Logger;

final class DropRecreateMigration implements Migration
{
    @Override
    public void apply(TableSchema schema, SQLiteDatabase db, int from, int to)
    {
        Logger.debug("drop table and recreate ->" + schema.getTableName());
        db.execSQL("DROP TABLE IF EXISTS " + schema.getTableName());
        DatabaseHelper.executeSchema(db, schema);
    }
}
