/*
 * Wraps a database cursor and adds reads that pass a column's stored text through CryptoUtils for
 * decryption.
 */
package com.bravirel.creditapply.database;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.util.CryptoUtils;

public class SecuredCursor extends CursorWrapper
{

    private SecuredCursor(Cursor cursor)
    {
        super(cursor);
    }

    /**
     * A cursor that is already a SecuredCursor is returned as is, so repeated calls never nest
     * wrappers. Any other cursor gets a fresh wrapper, logged at debug level.
     */
    static SecuredCursor wrapIfNeeded(Cursor cr)
    {
        if (cr instanceof SecuredCursor)
        {
            return (SecuredCursor) cr;
        }
        else
        {
            Logger.debug("cursor is NOT a SecuredCursor, create new one");
            return wrap(cr);
        }
    }

    static SecuredCursor wrap(Cursor cr)
    {
        return new SecuredCursor(cr);
    }

    /**
     * Both decrypting getters find the column by name, throwing if it is absent, and read it as
     * text. This one also hands defaultValue to decryptIntOrDefault as the fallback.
     */
    public int getDecryptedInt(String columnName, int defaultValue)
    {
        int colIdx = getColumnIndexOrThrow(columnName);
        String enc = getString(colIdx);
        return CryptoUtils.decryptIntOrDefault(enc, defaultValue);
    }

    public String getDecryptedString(String columnName)
    {
        int colIdx = getColumnIndexOrThrow(columnName);
        String enc = getString(colIdx);
        return CryptoUtils.decrypt(enc);
    }

    @Override
    protected void finalize()
    {
    }

}
