/*
 * Result row of QUERY_ALBUMS, one per album; the aliased track count and earliest date map through
 * @ColumnInfo, and sorting uses the album name and that date.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.room.ColumnInfo

import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity

data class WatchAlbum(
    override val id: Long,
    val album: String,
    val artist: String,

    @ColumnInfo(name = NUM_TRACK)
    val numTracks: Int,

    @ColumnInfo(name = DATE_ADDED)
    val dateAdded: Long
) : BaseEntity(id), SortAble {
    override fun getText(): String {
        return album
    }

    override fun getDate(): Long {
        return dateAdded
    }
}
