/*
 * Upgrades a table by running one fixed SQL string, the same for every version pair and every
 * schema.
 */
package com.bravirel.creditapply.database;

import android.database.sqlite.SQLiteDatabase;

final class SqlMigration implements Migration
{

    final String sql;

    SqlMigration(String sql)
    {
        this.sql = sql;
    }

    @Override
    public void apply(TableSchema schema, SQLiteDatabase db, int from, int to)
    {
        db.execSQL(sql);
    }
}
