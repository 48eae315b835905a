/*
 * Provides one process-wide Room database, held only in memory, that caches client info,
 * endpoints, languages and speaking styles, and is read and written through WearBixbyCacheDao.
 * Callers obtain it through getInstance, which builds it lazily under a lock on first use. Because
 * nothing is written to disk, every table starts empty in each new process.
 */
package com.samsung.android.companionapps.bixby.infrastructure.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.companionapps.bixby.data.EndPoint
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles
import com.samsung.android.companionapps.bixby.util.BLog

@Database(
    entities = [WearBixbyClientInfo::class, EndPoint::class, BixbyLanguage::class, BixbySpeakingStyles::class],
    version = 1,
    exportSchema = false
)
abstract class BixbyCacheDataBase : RoomDatabase() {

    abstract fun cacheDao(): WearBixbyCacheDao

    companion object {
        private const val TAG = "WearBixbyCacheDataBase"

        @Volatile
        private var instance: BixbyCacheDataBase? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads that
         * both saw null from building two databases.
         */
        fun getInstance(context: Context): BixbyCacheDataBase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context): BixbyCacheDataBase =
            Room.inMemoryDatabaseBuilder(
                context,
                BixbyCacheDataBase::class.java
            )
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        BLog.d(TAG, "onCreate")
                    }

                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        BLog.d(TAG, "onDestructiveMigration")
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
    }
}
