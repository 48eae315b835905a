/*
 * Room database for the ReceivedNotification table, with a single DAO for access. A lazily built
 * shared instance lives in the companion object. The version 1 to 2 migration adds the per-row
 * count column. The database file is built through the context returned by
 * HistoryUtil.getEncryptionContext and uses TRUNCATE journal mode.
 */
package com.samsung.android.companionservice.notificationbridge.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.HistoryUtil

@Database(
    entities = [ReceivedNotification::class],
    version = 2,
    exportSchema = false
)
abstract class NotificationHistoryRoomDatabase : RoomDatabase() {
    abstract fun dao(): NotificationHistoryDao

    companion object {
        private const val TAG = "NotificationHistoryRoomDatabase"

        /**
         * Shared instance; it stays null until the first getInstance call and again after
         * destroyInstance.
         */
        private var INSTANCE: NotificationHistoryRoomDatabase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                NBLog.e(TAG, "migrate - MIGRATION_1_2")
                try {
                    // The DEFAULT of 1 makes each row kept from version 1 count as a single
                    // notification. If the statement throws, the exception is only logged and the
                    // migration returns normally.
                    database.execSQL("ALTER TABLE 'ReceivedNotification' ADD COLUMN 'receivedNotificationCount' INTEGER NOT NULL DEFAULT 1")
                    NBLog.w(TAG, "migrate - ADD COLUMN - query completed")
                } catch (exception: Exception) {
                    NBLog.e(TAG, "migrate - exception :  $exception")
                }
            }
        }

        /**
         * Only drops the reference, so the next getInstance call builds a new database object.
         */
        fun destroyInstance() {
            INSTANCE = null
        }

        @Synchronized
        fun getInstance(context: Context): NotificationHistoryRoomDatabase? {
            if (INSTANCE == null) {
                synchronized(NotificationHistoryRoomDatabase::class) {
                    INSTANCE = Room.databaseBuilder(
                        HistoryUtil.getEncryptionContext(context.applicationContext),
                        NotificationHistoryRoomDatabase::class.java,
                        "NotificationHistory.db"
                    ).setJournalMode(RoomDatabase.JournalMode.TRUNCATE).addMigrations(MIGRATION_1_2).build()
                    NBLog.w(TAG, "getInstance", "add new instance")
                }
            }
            return INSTANCE
        }
    }
}
