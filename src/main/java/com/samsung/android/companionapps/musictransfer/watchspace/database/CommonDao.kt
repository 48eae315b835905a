/*
 * Reads grouped views of the track table: one row per album, one per artist, and the album ids
 * reached through a playlist's map rows in play order.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CommonDao {
    @Query(QUERY_ALBUMS)
    fun getAlbums(): List<WatchAlbum>

    @Query(QUERY_ARTISTS)
    fun getArtists(): List<WatchArtist>

    @Query(QUERY_PLAYLIST_DETAIL)
    fun getAlbumsListByPlaylist(playlistId: Long): List<Long>

    // only returns the first
    @Query(QUERY_ALBUM_ID_BY_PLAYLIST)
    fun getAlbumIdByPlaylist(playlistId: Long): Long?
}
