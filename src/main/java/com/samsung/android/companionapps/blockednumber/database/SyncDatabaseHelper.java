/*
 * Owns the app's private SQLite database for sync bookkeeping, which holds synced numbers and each
 * device's last sync timestamp. One lazily created instance per process is handed out by
 * getInstance, and it uses the application context from BlockedNumberCompanion. Both tables are
 * created together in one transaction. A downgrade drops and recreates them, while an upgrade
 * leaves them untouched.
 */
package com.samsung.android.companionapps.blockednumber.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.blockednumber.BlockedNumberCompanion;
import com.samsung.android.companionapps.blockednumber.Log;

public class SyncDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "SyncDatabaseHelper";
    private static final String DATABASE_NAME = "blocked_number_sync.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * original_number is UNIQUE, so inserting the same original number twice fails or conflicts
     * rather than adding a second row.
     */
    public static final String CREATE_SYNCED_BLOCKED_NUMBERS_TABLE =
            "CREATE TABLE IF NOT EXISTS synced_blocked_numbers" +
                    " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "original_number TEXT NOT NULL UNIQUE," +
                    "e164_number TEXT," +
                    "blocked_status INTEGER," +
                    "timestamp INTEGER" +
                    ")";
    public static final String DROP_BLOCKED_NUMBERS_TABLE =
            "DROP TABLE IF EXISTS synced_blocked_numbers";
    /**
     * device_id is UNIQUE, so each device keeps at most one last_timestamp row.
     */
    public static final String CREATE_SYNC_STATUS_TABLE =
            "CREATE TABLE IF NOT EXISTS sync_status" +
                    " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "device_id TEXT NOT NULL UNIQUE," +
                    "last_timestamp INTEGER" +
                    ")";
    public static final String DROP_SYNC_STATUS_TABLE =
            "DROP TABLE IF EXISTS sync_status";

    private static SyncDatabaseHelper sInstance;

    private SyncDatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Both CREATE statements share a transaction. If either throws, the error is only logged,
     * setTransactionSuccessful is skipped, and endTransaction rolls both back.
     */
    private void createTable(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            db.execSQL(CREATE_SYNCED_BLOCKED_NUMBERS_TABLE);
            db.execSQL(CREATE_SYNC_STATUS_TABLE);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Drops both tables atomically in the same way; a failure is logged and the earlier state
     * stays.
     */
    private void dropTable(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            db.execSQL(DROP_BLOCKED_NUMBERS_TABLE);
            db.execSQL(DROP_SYNC_STATUS_TABLE);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The synchronized check keeps concurrent first calls from creating two helpers.
     */
    public static synchronized SyncDatabaseHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SyncDatabaseHelper(BlockedNumberCompanion.getAppContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate");
        createTable(db);
    }

    /**
     * Every synced number and sync timestamp is discarded, and empty tables are rebuilt from the
     * current schema.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer) {
        Log.i(TAG, "onDowngrade old = " + oldVer + ", new = " + newVer);
        dropTable(db);
        createTable(db);
    }

    /**
     * Only logs the versions, so any existing tables and rows stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        Log.i(TAG, "onUpgrade old = " + oldVer + ", new = " + newVer);
    }
}
