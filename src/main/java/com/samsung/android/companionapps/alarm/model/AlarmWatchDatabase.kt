/*
 * Provides one process-wide Room database, "alarmWatch.db", that holds the AlarmItemWatch table.
 * It hands out its DAO through alarmWatchDao.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The schema is version 1, so any change to AlarmItemWatch's columns needs a version bump and a
 * migration.
 */
@Database(entities = [AlarmItemWatch::class], version = 1)
abstract class AlarmWatchDatabase : RoomDatabase() {

    abstract fun alarmWatchDao(): AlarmWatchDao

    companion object {
        @Volatile
        private var INSTANCE: AlarmWatchDatabase? = null
        /**
         * Uses double-checked locking. The volatile read skips the lock once the instance exists,
         * and the `?:` inside the lock stops a second thread from building another instance. The
         * application context is used so that an activity isn't kept alive.
         */
        fun getDataBase(context: Context): AlarmWatchDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    val appContext = context.applicationContext
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        appContext,
                        AlarmWatchDatabase::class.java,
                        "alarmWatch.db"
                    )
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return INSTANCE as AlarmWatchDatabase
        }
    }
}
