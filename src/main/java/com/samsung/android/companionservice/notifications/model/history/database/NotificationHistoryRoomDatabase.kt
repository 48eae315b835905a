/*
 * Builds one process-wide Room database for notification history, encrypted through
 * getEncryptionContext. The database is stored under the file name from define.Database and
 * upgraded from schema 1 to 2 by adding a per-row notification count. Callers go through
 * getInstance, which lazily creates the instance under a lock. destroyInstance drops it, so the
 * next call rebuilds it.
 */
package com.samsung.android.companionservice.notifications.model.history.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.notifications.utils.getEncryptionContext
import com.samsung.android.companionservice.notifications.utils.log.NSLog

/**
 * Version 2 must stay equal to Database.NotificationHistory.Version.CREATE, and each older version
 * needs a migration to it.
 */
@Database(entities = [ReceivedNotification::class], version = 2, exportSchema = false)
abstract class NotificationHistoryRoomDatabase : RoomDatabase() {
    abstract fun dao(): NotificationHistoryDao
    companion object {
        private const val TAG = "NotificationHistoryRoomDatabase"
        @Volatile
        private var INSTANCE: NotificationHistoryRoomDatabase? = null
        /**
         * The column is added with DEFAULT 1, so each pre-existing row counts as one notification
         * in getMostFrequent's SUM.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                NSLog.e(TAG, "migrate - MIGRATION_1_2")
                try {
                    database.execSQL("ALTER TABLE \'ReceivedNotification\' ADD COLUMN \'receivedNotificationCount\' INTEGER NOT NULL DEFAULT 1")
                    NSLog.w(TAG, "migrate - ADD COLUMN - query completed")
                }catch (e: Exception){
                    NSLog.e(TAG, "migrate - exception :  $e")
                }
            }
        }

        /**
         * Only clears the reference. The next getInstance call builds a new database object.
         */
        fun destroyInstance(){
            INSTANCE = null
        }

        /**
         * Double-checked: the lock is taken only while INSTANCE is null, and the inner check stops
         * a second thread from building a duplicate.
         */
        fun getInstance(context: Context): NotificationHistoryRoomDatabase? {
            if (INSTANCE == null) {
                synchronized(NotificationHistoryRoomDatabase::class) {
                    if (INSTANCE != null) return INSTANCE
                    val instance = context.applicationContext
                    // Uses the application context wrapped by getEncryptionContext, TRUNCATE
                    // journaling and the 1→2 migration.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        getEncryptionContext(instance),
                        NotificationHistoryRoomDatabase::class.java,
                        com.samsung.android.companionservice.notifications.model.history.database.define.Database.NotificationHistory.NAME
                    )
                        .setJournalMode(JournalMode.TRUNCATE)
                        .addMigrations(MIGRATION_1_2)
                        .build()
                    NSLog.w(TAG, "getInstance", "add new instance")
                }
            }
            return INSTANCE
        }
    }
}
