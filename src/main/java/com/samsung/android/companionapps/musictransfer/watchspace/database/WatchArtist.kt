/*
 * Result row of QUERY_ARTISTS, one per artist, with track count, distinct album count, earliest
 * added date and an albumId from one of its tracks; sorting uses artist name and that date.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.room.ColumnInfo

import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity

data class WatchArtist(
    override val id: Long,
    val artist: String,
    val albumId: Long,

    @ColumnInfo(name = NUM_TRACK)
    val numTracks: Int,

    @ColumnInfo(name = NUM_ALBUM)
    val numAlbums: Int,

    @ColumnInfo(name = DATE_ADDED)
    val dateAdded: Long
) : BaseEntity(id), SortAble {
    override fun getText(): String {
        return artist
    }

    override fun getDate(): Long {
        return dateAdded
    }
}
