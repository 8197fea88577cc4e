/*
 * Singleton helper for the app database file at schema version 16. It uses RecordCursorFactory, so
 * queries return SecuredCursor objects. A static list registers the table schemas that
 * DatabaseHelper reads through getTables. onUpgrade first runs the superclass upgrade, then,
 * depending on the target version, calls createTables and for some versions migrate. Each upgrade
 * step prints and swallows its own exceptions, so no failure escapes onUpgrade.
 */
package com.bravirel.creditapply.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

class AppDatabaseHelper extends DatabaseHelper {
    /**
     * Several entries share the applied-card table and differ only in their extra SQL, one entry
     * per added column.
     */
    private static List<TableSchema> tables = new ArrayList<TableSchema>();

    private static volatile AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {
        // Raising the version above 16 makes the platform call onUpgrade with the new value as
        // newVersion.
        super(context, "datadb.db", new RecordCursorFactory(context), 16);
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance. The application
     * context is stored so that no activity is held for the life of the process.
     */
    static AppDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (AppDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AppDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    static {
        tables.add(EmailTable.emailTable);
        tables.add(BillListDao.BILL_LIST_SCHEMA);
        tables.add(CardDao.CARD_SCHEMA);
        tables.add(BillDao.BILL_SCHEMA);
        tables.add(CreditCardAppliedDao.doNotUpdateSchema);
        tables.add(LocationBankTable.locationBankTable);
        tables.add(AdvertiseTable.advertiseTable);
        tables.add(CreditCardAppliedDao.applyProgressSchema);
        tables.add(CreditCardAppliedDao.applyStatueSchema);
        tables.add(CreditCardAppliedDao.alertShowCountSchema);
        tables.add(BankProgressTable.bankProgressTable);
        tables.add(CreditCardAppliedDao.cardIdMd5Schema);
    }

    @Override protected List<TableSchema> getTables() {
        return tables;
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The switch selects on the target version only, not on oldVersion. Every case ends in a
        // break except 15, which continues into 16.
        switch (newVersion) {
            // Version 9 adds nothing beyond the superclass upgrade.
            case 9:
                break;
            case 10:
                try {
                    createTables(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    createTables(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    createTables(db);
                    // migrate receives the real old and new versions, so it can decide which steps
                    // apply.
                    migrate(db, oldVersion, newVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    createTables(db);
                    migrate(db, oldVersion, newVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    createTables(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                // The tables are created, then created again along with a migrate. If the outer
                // createTables throws, the break skips the version 16 step; otherwise control
                // continues into case 16, which runs createTables and migrate once more.
                try {
                    createTables(db);
                    try {
                        createTables(db);
                        migrate(db, oldVersion, newVersion);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                // falls through to the version 16 migration
            case 16:
                try {
                    createTables(db);
                    migrate(db, oldVersion, newVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any other target version, including any above 16, only runs createTables.
            default:
                try {
                    createTables(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
