/*
 * Playlist table row, also filled by Gson from _id, name and date_added keys; @Keep stops
 * shrinking from renaming or removing it, so those mappings hold; sorting uses name and date.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.annotation.Keep
import androidx.room.Entity

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity

@Entity(tableName = PLAYLIST_TABLE, primaryKeys = ["id"])
@Keep
data class WatchPlaylist(

    @SerializedName("_id")
    override val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("date_added")
    val dateAdded: Long

) : BaseEntity(id), SortAble {
    override fun getText(): String {
        return name
    }

    override fun getDate(): Long {
        return dateAdded
    }
}
