/*
 * Describes one track by id, size and file path. Gson maps the path to the JSON key "filename",
 * and toString passes it through EncodeUtils instead of printing it raw.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.musictransfer.basics.debug.EncodeUtils

@Keep
data class Track(
    val id: Long,
    val size: Long = 0,
    @SerializedName("filename") val data: String = "",
) {
    override fun toString(): String = buildString {
        append("Track(id=$id")
        append(", size=$size")
        append(", data=${EncodeUtils.getEncodedString(data)}")
        append(")")
    }
}
