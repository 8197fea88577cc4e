/*
 * Turns raw cursors into entities by wrapping them in a SecuredCursor and passing each row to the
 * subclass's mapRow hook.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.Cursor;

import com.bravirel.creditapply.util.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

abstract class EntityDao<T> extends BaseTable<T>
{
    EntityDao(Context context)
    {
        super(context);
        // The returned encryptor is not kept; the call runs on each DAO construction, before any
        // row is mapped.
        CryptoUtils.getEncryptor(context);
    }

    @Override
    protected final T readItem(Cursor cursor)
    {
        SecuredCursor wrapped = SecuredCursor.wrapIfNeeded(cursor);
        return mapRow(wrapped);
    }

    protected abstract T mapRow(SecuredCursor cursor);

    @Override
    protected List<T> readItems(Cursor cursor)
    {
        // A null or empty cursor gives null, not an empty list, so callers must check for null.
        if (cursor == null || cursor.getCount() < 1)
        {
            return null;
        }
        else
        {
            List<T> list = new ArrayList<T>();
            SecuredCursor wrapped = SecuredCursor.wrapIfNeeded(cursor);
            while (wrapped.moveToNext())
            {
                list.add(mapRow(wrapped));
            }
            return list;
        }
    }
}
