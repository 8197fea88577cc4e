/*
 * Narrows DatabaseDao to Bill item types and passes the context straight up to it.
 */
package com.bravirel.creditapply.database;

import android.content.Context;

import com.bravirel.creditapply.domain.Bill;

public abstract class BaseBillDao<T extends Bill> extends DatabaseDao<T>
{
    protected BaseBillDao(Context context)
    {
        super(context);
    }
}
