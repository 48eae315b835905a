/*
 * Declares the Room database file nowbar_db.db, with nowbar_tb as its single entity at schema
 * version 2, and hands out one shared instance of it.
 */
package com.samsung.android.companionservice.nowbar.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(NowbarData::class), version = 2, exportSchema = false)
abstract class NowbarDatabase : RoomDatabase() {
    abstract fun nowbarDao(): NowbarDao

    companion object {
        @Volatile
        private var instance: NowbarDatabase? = null

        /**
         * Builds the database on the first call and returns the same object afterwards, using the
         * application context. Queries may run on the main thread. A version change with no
         * migration drops and recreates the table, so stored rows are lost.
         */
        @Synchronized
        fun getInstance(context: Context): NowbarDatabase? {
            if (instance == null) {
                synchronized(NowbarDatabase::class) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        NowbarDatabase::class.java,
                        "nowbar_db.db"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
    }

}
