/*
 * Carries the payload of an outgoing message. Fields left null stay out of the JSON, and only
 * trackList is renamed, to the "list" key.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.musictransfer.smartswitch.BnRData

/**
 * Every field defaults to null, so a caller sets only what its message needs.
 */
@Keep
data class SendMessageData(
    @SerializedName("list")
    val trackList: List<Track>? = null,
    val playlist: List<Playlist>? = null,
    val playListId: Long? = null,
    val successCount: Int? = null,
    val failedCount: Int? = null,
    val auto: Int? = null,
    val openAddTrackResult: Int? = null,
    val version: Long? = null,
    val bnRData: BnRData? = null,
    val lastOperationType: Long? = null
)
