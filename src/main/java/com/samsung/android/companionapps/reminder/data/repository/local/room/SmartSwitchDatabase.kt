/*
 * Defines a second Room database in its own file, over five of the entity tables and DAOs that
 * ReminderDatabase uses, leaving out ConditionPreset. It hands out one shared instance:
 * getInstance builds it once under a lock, like ReminderDatabase does, but registers no migrations
 * at all.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.model.Text
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao

/**
 * Specify DB detail(table, etc.)
 */
@Database(
    entities = [
        Reminder::class,
        Text::class,
        CardData::class,
        AttachedFile::class,
        SpaceCategory::class,
    ],
    version = SmartSwitchDatabase.VERSION,
    exportSchema = false
)
abstract class SmartSwitchDatabase : RoomDatabase() {
    abstract fun reminderDao(): ReminderDao
    abstract fun textDao(): TextDao
    abstract fun cardDataDao(): CardDataDao
    abstract fun attachedFileDao(): AttachedFileDao
    abstract fun spaceCategoryDao(): SpaceCategoryDao

    companion object {
        /**
         * No migrations are registered and destructive fallback is on. So if this number differs
         * from the one stored in the file, Room drops every table and recreates it empty on the
         * next open, whether the version went up or down.
         */
        const val VERSION = 1

        private const val FILE_NAME = "reminder_smartswitch_250521.db"

        private val sLock = Any()
        private var INSTANCE: SmartSwitchDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): SmartSwitchDatabase {
            // The database is built once under sLock from the application context, and later calls
            // return that same object. allowMainThreadQueries lets callers query it on the main
            // thread.
            synchronized(sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room
                        .databaseBuilder(
                            context.applicationContext,
                            SmartSwitchDatabase::class.java, FILE_NAME
                        )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                }
                return INSTANCE!!
            }
        }
    }
}
