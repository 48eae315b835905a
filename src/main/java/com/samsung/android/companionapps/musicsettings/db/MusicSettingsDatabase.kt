/*
 * Room database at schema version 6 that holds the track, current-track and device tables and
 * exposes one DAO for each. A lazily built, process-wide singleton gives all callers the same
 * instance. Upgrades from versions 1 to 4 drop and recreate the data, while version 5 moves to 6
 * by adding the device table.
 */
package com.samsung.android.companionapps.musicsettings.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.companionapps.musicsettings.db.data.CurrentTrackEntity
import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity
import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity

@Database(
    entities = [TrackEntity::class, CurrentTrackEntity::class, DeviceEntity::class],
    version = 6
)
abstract class MusicSettingsDatabase : RoomDatabase() {

    abstract fun trackDao(): TrackDao
    abstract fun currentTrackDao(): CurrentTrackDao
    abstract fun deviceDao(): DeviceDao

    companion object {
        private const val DB_NAME = "musicsettings-db"

        /**
         * Volatile makes an instance written by one thread visible to the unlocked read in
         * getInstance on other threads.
         */
        @Volatile
        private var instance: MusicSettingsDatabase? = null

        /**
         * Double-checked locking: the fast path returns a built instance without locking, and the
         * second check inside synchronized stops two threads from each building a database.
         */
        fun getInstance(context: Context): MusicSettingsDatabase {
            val localinstance = instance
            return localinstance
                ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }
        }

        private fun buildDatabase(context: Context): MusicSettingsDatabase {
            // Uses the application context, so the singleton holds no Activity. Databases at
            // versions 1 to 4 are wiped and recreated, so their data is lost, while version 5 goes
            // through MIGRATION_5_6.
            val db = Room.databaseBuilder(
                context.applicationContext,
                MusicSettingsDatabase::class.java,
                DB_NAME
            )
                .addCallback(object : RoomDatabase.Callback() {
                    // Only calls super, so creating the database adds no seed data.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4)
                .addMigrations(MIGRATION_5_6)
                .build()
            return db
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates DeviceTable keyed by bt. IF NOT EXISTS makes a rerun harmless. The
                // columns must match DeviceEntity, or Room's schema check fails when the database
                // opens after migration.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DeviceTable` (`bt` TEXT NOT NULL, `node` TEXT NOT NULL, `reservedLong0` INTEGER NOT NULL, `reservedLong1` INTEGER NOT NULL, `reservedLong2` INTEGER NOT NULL, `reservedString0` TEXT NOT NULL, `reservedString1` TEXT NOT NULL, `reservedString2` TEXT NOT NULL, PRIMARY KEY(`bt`))")
            }
        }
    }
}
