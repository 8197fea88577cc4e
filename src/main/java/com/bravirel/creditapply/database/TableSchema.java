/*
 * Describes a table by its name, its create statements and the migrations to apply between two
 * versions.
 */
package com.bravirel.creditapply.database;

import java.util.List;

interface TableSchema
{
    /**
     * Interface fields are implicitly static and final, so these two instances are shared by every
     * schema that uses those specs.
     */
    Migration doNotUpdate = new NoUpdateMigration();
    Migration dropAndRecreate = new DropRecreateMigration();

    List<Migration> getMigrations(int from, int to);

    String getTableName();

    List<String> getCreateStatements();
}
