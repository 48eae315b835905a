/*
 * Stores, lists and clears playlist rows; name lookups stop at 5000 results.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlaylistDao {
    /**
     * IGNORE keeps an existing row with the same id, and the returned list holds -1 for each row
     * skipped that way.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(playlists: List<WatchPlaylist>): List<Long>

    @Query("SELECT * FROM $PLAYLIST_TABLE")
    fun getPlaylists(): List<WatchPlaylist>

    @Query("SELECT name FROM [$PLAYLIST_TABLE] LIMIT 5000")
    fun getListNames(): List<String>

    /**
     * baseName is used as the LIKE pattern as given, so the caller supplies any % wildcard;
     * without one it matches only that name, ignoring ASCII case.
     */
    @Query("SELECT name FROM [$PLAYLIST_TABLE] WHERE name LIKE :baseName LIMIT 5000")
    fun getListNameStartWith(baseName: String): List<String>

    @Query("DELETE FROM $PLAYLIST_TABLE")
    fun deleteAll()
}
