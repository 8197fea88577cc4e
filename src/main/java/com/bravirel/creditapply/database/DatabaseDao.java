/*
 * Supplies every entity DAO with its lock provider by returning the helper that
 * AppDatabaseHelper.getInstance gives for the context.
 */
package com.bravirel.creditapply.database;

import android.content.Context;

abstract class DatabaseDao<T> extends EntityDao<T>
{

    DatabaseDao(Context context)
    {
        super(context);
    }

    @Override
    protected DbLockProvider createHelper(Context context)
    {
        return getHelper2(context);
    }

    protected final AppDatabaseHelper getHelper2(Context context)
    {
        return AppDatabaseHelper.getInstance(context);
    }
}
