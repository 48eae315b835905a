/*
 * Playlist with an id, a name and a list of Long ids; its toString prints the name run through
 * EncodeUtils.getEncodedString, not the raw name.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.musictransfer.basics.debug.EncodeUtils

@Keep
/**
 * Serialized as playlistName; the property is called name.
 */
data class Playlist(
    val id: Long,
    @SerializedName("playlistName")
    val name: String,
    val list: List<Long>,
) {
    /**
     * Replaces the generated data-class toString; id and list still print unchanged.
     */
    override fun toString(): String {
        val encodedString = EncodeUtils.getEncodedString(name)
        return "Playlist(id=$id, name=$encodedString, list=$list)"
    }
}
