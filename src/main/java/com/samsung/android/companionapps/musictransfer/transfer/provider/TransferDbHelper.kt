/*
 * Creates and upgrades the SQLite file transfer.db, which holds the send_tracks, error_log and
 * send_history_log tables, and hands out connections to it. Callers use the companion's
 * getReadableDatabase or getWritableDatabase, which take the single helper from getInstance and
 * open the database. Opening the database is what runs onCreate or onUpgrade. Both callbacks go to
 * updateDatabase, which passes every table to recreateTable whenever the stored version is below
 * DATABASE_VERSION, so there are no per-version migration steps. Open failures are logged, and in
 * builds that are not debuggable they become null.
 */
package com.samsung.android.companionapps.musictransfer.transfer.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.isDebuggable
import com.samsung.android.companionapps.musictransfer.basics.debug.toCallStackString
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.database.recreateTable
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferDbInfo.ErrorLog
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferDbInfo.MusicTransfer
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferDbInfo.SendHistoryLog

/**
 * Maintains the transfer DB and its log-related tables (SQLite).
 * A per-process singleton shares the SQLiteDatabase connection objects.
 */
class TransferDbHelper(context: Context) :
        SQLiteOpenHelper(context, DB_NAME, null, DATABASE_VERSION) {

    /**
     * Set in init, before this helper opens any connection, so every database it opens uses
     * write-ahead logging.
     */
    init {
        setWriteAheadLoggingEnabled(true)
    }

    /**
     * fromVersion is the version stored in the file, or 0 for a new file. For example, an upgrade
     * from 11002 gives 11002 < 11003, so all three tables go through recreateTable, while
     * fromVersion 11003 or higher changes nothing.
     */
    private fun updateDatabase(db: SQLiteDatabase, fromVersion: Int) {
        if (fromVersion < DATABASE_VERSION) {
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG),
                        "updateDatabase with version: $fromVersion".toPrivacy().prependIndent(0))
            }

            // Below v11003 all tables are recreated
            db.recreateTable(
                    MusicTransfer.TABLE_NAME,
                    MusicTransfer.SCHEMA_COLUMNS_DEFINITION)
            db.recreateTable(
                    ErrorLog.TABLE_NAME,
                    ErrorLog.SCHEMA_COLUMNS_DEFINITION)
            db.recreateTable(
                    SendHistoryLog.TABLE_NAME,
                    SendHistoryLog.SCHEMA_COLUMNS_DEFINITION)
        }
    }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        // A new file has no stored version, so 0 is passed and the table branch is always taken.
        updateDatabase(sqLiteDatabase, 0)
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // SQLiteOpenHelper calls this only when the stored version is lower than DATABASE_VERSION,
        // so each upgrade reaches recreateTable for every table; newVersion is not used.
        updateDatabase(sqLiteDatabase, oldVersion)
    }

    companion object {
        private const val TAG = "TransferMusicProvider-TransferDbHelper"
        const val DB_NAME = "transfer.db"
        // Database version
        const val DATABASE_VERSION = 11003

        // Double-checked singleton instance
        @Volatile
        private var sInstance: TransferDbHelper? = null
        /**
         * The first call builds the helper from the given context, and later calls return that
         * same instance and ignore their context argument.
         */
        @Synchronized
        fun getInstance(context: Context): TransferDbHelper? {
            if (sInstance == null) {
                synchronized(TransferDbHelper::class.java) {
                    if (sInstance == null) {
                        sInstance = TransferDbHelper(context)
                    }
                }
            }
            return sInstance
        }

        fun getReadableDatabase(context: Context): SQLiteDatabase? {
            try {
                // Only SQLiteException is caught; getInstance assigns the instance before
                // returning it, so the !! does not fail here.
                return getInstance(context)!!.readableDatabase
            } catch (e: SQLiteException) {
                Log.e(Logger.buildTag(TAG),
                        ("TransferDbHelper getReadableDatabase " + e.toCallStackString()).toPrivacy().prependIndent(0))
                // In debuggable builds the exception is rethrown after logging; otherwise the
                // method falls through to null, so callers must handle a null connection.
                if (isDebuggable()) {
                    throw e
                }
            }

            return null
        }
        /**
         * Works like getReadableDatabase but opens a writable connection, with the same logging,
         * rethrow and null rules.
         */
        fun getWritableDatabase(context: Context): SQLiteDatabase? {
            try {
                return getInstance(context)!!.writableDatabase
            } catch (e: SQLiteException) {
                Log.e(Logger.buildTag(TAG),
                        ("TransferDbHelper getWritableDatabase " + e.toCallStackString()).toPrivacy().prependIndent(0))
                if (isDebuggable()) {
                    throw e
                }
            }

            return null
        }

    }
}
