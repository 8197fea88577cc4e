/*
 * Exposes a read/write lock pair together with writable and readable database handles, so callers
 * can guard database access.
 */
package com.bravirel.creditapply.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

interface DbLockProvider {
    ReentrantReadWriteLock.WriteLock getWriteLock();

    ReentrantReadWriteLock.ReadLock getReadLock();

    SQLiteDatabase getWritableDatabase();

    SQLiteDatabase getReadableDatabase();
}
