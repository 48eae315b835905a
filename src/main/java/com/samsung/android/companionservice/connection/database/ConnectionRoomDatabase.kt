/*
 * Room database holding the connection and recovery tables, served as one process-wide instance.
 * getInstance first reads the volatile field without locking. It then checks again inside
 * synchronized, so only one build runs when threads race. The DAOs come from the abstract
 * accessors that Room implements.
 */
package com.samsung.android.companionservice.connection.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.samsung.android.companionservice.connection.log.CMLog

@Database(entities = [ConnectionTable::class, RecoveryTable::class], version = 1, exportSchema = false)
abstract class ConnectionRoomDatabase : RoomDatabase() {

    abstract fun ConnectionTableDao() : ConnectionTableDao
    abstract fun RecoveryTableDao() : RecoveryTableDao

    companion object {
        private const val TAG = "ConnectionRoomDatabase"
        private const val DB_NAME = "ConnectionDB_V1.db"

        @Volatile
        private var INSTANCE: ConnectionRoomDatabase? = null

        fun getInstance(context: Context) : ConnectionRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?:
                buildDatabase(context).also {
                    INSTANCE = it
                    CMLog.i(TAG, "getInstance() : CREATE new instance")
                }
            }

        }

        private fun buildDatabase(context: Context): ConnectionRoomDatabase {
            // Builds with the application context, so the cached instance does not keep a
            // reference to whatever component context the caller passed.
            return Room.databaseBuilder(
                context.applicationContext,
                ConnectionRoomDatabase::class.java,
                DB_NAME
            ).build()
        }
    }
}
