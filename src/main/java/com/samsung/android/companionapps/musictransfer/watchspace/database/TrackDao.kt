/*
 * Writes, lists, filters and searches track rows, returning detail rows, or map-ordered rows for a
 * playlist.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrackDao {
    /**
     * REPLACE deletes any row with a clashing key before inserting, so sending a track again
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tracks: List<WatchTrack>): List<Long>

    /**
     * COLLATE LOCALIZED sorts titles by the device locale instead of by byte value.
     */
    @Query("SELECT * FROM $TRACK_TABLE ORDER BY [title] COLLATE LOCALIZED")
    fun getTracks(): List<WatchTrackDetail>

    @Query("SELECT * FROM $TRACK_TABLE WHERE artistId=:artistId")
    fun getTracksByArtist(artistId: Long): List<WatchTrackDetail>

    @Query("SELECT * FROM $TRACK_TABLE WHERE albumId=:albumId")
    fun getTracksByAlbum(albumId: Long): List<WatchTrackDetail>

    @Query(TRACKS_BY_PLAYLIST + ":playlistId")
    fun getTracksByPlaylist(playlistId: Long): List<WatchTrackPlaylist>

    /**
     * text is a LIKE pattern with backslash as escape, so callers add wildcards and escape literal
     * % and _; empty titles never match.
     */
    @Query("SELECT * from $TRACK_TABLE WHERE [title] != '' AND (([title] LIKE :text ESCAPE '\\') OR ([artist] LIKE :text ESCAPE '\\')) " +
            "ORDER BY [title]")
    fun search(text: String): List<WatchTrackDetail>

    @Query("DELETE FROM $TRACK_TABLE")
    fun deleteAll()
}
