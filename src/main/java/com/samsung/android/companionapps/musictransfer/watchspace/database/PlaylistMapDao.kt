/*
 * Stores, lists and clears the rows linking playlists to tracks; insert keeps an existing row with
 * the same id and returns -1 for it.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlaylistMapDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(playlists: List<WatchPlaylistMap>): List<Long>


    @Query("SELECT * FROM $PLAYLIST_MAP_TABLE")
    fun getPlaylistMapRecords(): List<WatchPlaylistMap>

    @Query("DELETE FROM $PLAYLIST_MAP_TABLE")
    fun deleteAll()
}
