/*
 * Immutable Gson-mapped record of a user id, key, isPackage flag and time; each JSON key matches
 * its property name.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer.define

import com.google.gson.annotations.SerializedName

data class NotificationResetHistory(
        @SerializedName("userId") val userId: Int,
        @SerializedName("key") val key: String,
        @SerializedName("isPackage") val isPackage: Boolean,
        @SerializedName("time") val time: Long
)
