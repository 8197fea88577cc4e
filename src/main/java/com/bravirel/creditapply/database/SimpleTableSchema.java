/*
 * A table schema built from one create statement and one migration spec. MigrationFactory turns
 * the spec into a Migration once, at construction.
 */
package com.bravirel.creditapply.database;

import java.util.Collections;
import java.util.List;

class SimpleTableSchema implements TableSchema
{

    private final String tableName;
    private final List<String> createStatements;
    private final List<Migration> migrations;

    SimpleTableSchema(String tableName, String sqlCreateTable
        , String migrateSpec
    )
    {
        this.tableName = tableName;
        // Both lists are immutable single-element lists, so callers cannot add statements or
        // migrations.
        this.createStatements = Collections.singletonList(sqlCreateTable);
        this.migrations = Collections.singletonList(MigrationFactory.forName(migrateSpec));
    }

    /**
     * The same single migration is returned whatever the from and to versions.
     */
    @Override
    public List<Migration> getMigrations(int from, int to)
    {
        return migrations;
    }

    @Override
    public String getTableName()
    {
        return tableName;
    }

    @Override
    public List<String> getCreateStatements()
    {
        return createStatements;
    }
}
