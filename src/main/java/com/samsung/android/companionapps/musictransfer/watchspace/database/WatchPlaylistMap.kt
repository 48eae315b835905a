/*
 * Links one playlist to one track at a position, filled by Gson from _id, playlist_id, audio_id
 * and play_order keys; playlist queries sort by order.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.annotation.Keep
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = PLAYLIST_MAP_TABLE, primaryKeys = ["id"])
@Keep
data class WatchPlaylistMap (
    @SerializedName("_id")
    val id: Long,


    @SerializedName("playlist_id")
    val playlistId: Long,

    @SerializedName("audio_id")
    val audioId: Long,

    @SerializedName("play_order")
    val order: Int)
