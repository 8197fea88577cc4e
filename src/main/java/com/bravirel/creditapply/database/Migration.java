/*
 * One upgrade step that a table schema applies to a database between two versions.
 */
package com.bravirel.creditapply.database;

import android.database.sqlite.SQLiteDatabase;

interface Migration
{
    void apply(TableSchema schema, SQLiteDatabase db, int oldVersion, int newVersion);
}
