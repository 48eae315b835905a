/*
 * Room database, schema version 1, holding the SMPData table and exposing its DAO. The companion
 * keeps the single shared instance in INSTANCE, which SMPDatabaseProvider fills on first request,
 * so every caller reaches the same connection.
 */
package com.samsung.android.waterplugin.smp.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SMPData::class], version = 1)
abstract class SMPDatabase : RoomDatabase() {
    abstract fun getSMPDao(): CommonTask

    companion object {
        /**
         * The tag takes the provider's class name, so creation logs appear under
         * "SMPDatabaseProvider".
         */
        val TAG: String = SMPDatabaseProvider::class.java.simpleName

        /**
         * Volatile lets the provider's unlocked first read see an instance written by another
         * thread.
         */
        @Volatile
        var INSTANCE: SMPDatabase? = null
        val DATABASE_PROVIDER = SMPDatabaseProvider()

        /** The one database of the process, built on first use. */
        @JvmStatic
        fun getInstance(context: Context?): SMPDatabase = DATABASE_PROVIDER.getDatabase(context)
    }
}
