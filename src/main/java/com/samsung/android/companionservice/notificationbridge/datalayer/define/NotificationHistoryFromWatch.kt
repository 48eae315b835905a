/*
 * Gson-mapped record pairing a package name with a received time; the JSON keys match the property
 * names.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer.define

import com.google.gson.annotations.SerializedName

data class NotificationHistoryFromWatch (
        @SerializedName("packageName") var packageName: String,
        @SerializedName("receivedTime") var receivedTime: Long
)
