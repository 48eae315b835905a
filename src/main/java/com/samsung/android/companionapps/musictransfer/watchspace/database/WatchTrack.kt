package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.annotation.Keep
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

/**
 * One track stored on the watch, as the watch reports it (MediaStore column names) and as
 * watch_track holds it.
 */
@Entity(tableName = TRACK_TABLE, primaryKeys = ["id"])
@Keep
data class WatchTrack(
    @SerializedName("_id")
    val id: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("artist_id")
    val artistId: Long,

    @SerializedName("artist")
    val artist: String,

    @SerializedName("album_id")
    val albumId: Long,

    @SerializedName("album")
    val album: String,

    @SerializedName("_size")
    val size: Long,

    @SerializedName("date_added")
    val dateAdded: Long
)
