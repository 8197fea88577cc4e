/*
 * Turns a schema's migration spec into a Migration. The two keywords pick the shared instances on
 * TableSchema, and any other text is kept as SQL to run.
 */
package com.bravirel.creditapply.database;

public class MigrationFactory
{
    static Migration forName(String name)
    {
        if ("do_not_update".equals(name))
        {
            return TableSchema.doNotUpdate;
        }
        else if ("drop_table".equals(name))
        {
            return TableSchema.dropAndRecreate;
        }
        else
        {
            return new SqlMigration(name);
        }
    }
}
