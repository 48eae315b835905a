/*
 * Room database over the track, playlist and map tables, given out as one lazily built instance
 * per process that provides the DAOs.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [WatchTrack::class, WatchPlaylist::class, WatchPlaylistMap::class], version = 1)
abstract class WatchMusicDatabase : RoomDatabase() {
    abstract fun trackDao(): TrackDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun playlistMapDao(): PlaylistMapDao
    abstract fun commonDao(): CommonDao

    companion object {

        private const val DB_NAME = "music-transfer-watch-db"

        /**
         * Volatile so a thread that finds it set sees the fully built database without taking the
         * lock.
         */
        @Volatile
        private var instance: WatchMusicDatabase? = null


        private fun build(context: Context):
                WatchMusicDatabase {

            // Keeps only the application context, allows queries on the main thread, and on a
            // version change drops and recreates the tables instead of migrating.
            return Room.databaseBuilder(context.applicationContext,
                WatchMusicDatabase::class.java, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance(context: Context): WatchMusicDatabase {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases.
            return instance ?: synchronized(this) {
                instance ?: build(context).also { instance = it }
            }
        }
    }
}
