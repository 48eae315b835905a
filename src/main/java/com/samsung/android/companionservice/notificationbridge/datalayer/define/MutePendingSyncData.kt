package com.samsung.android.companionservice.notificationbridge.datalayer.define

import com.google.gson.annotations.SerializedName

/**
 * Data class of the mute pending call mode synchronize data message.
 */
data class MutePendingSyncData(
        @SerializedName("time") var time: Long
)
