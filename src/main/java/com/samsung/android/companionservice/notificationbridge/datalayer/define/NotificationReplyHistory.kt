/*
 * Immutable Gson-mapped record of a notification reply: time, key, package, user id, title and
 * content. The package is read and written under the JSON key package_name, not packageName.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer.define

import com.google.gson.annotations.SerializedName

data class NotificationReplyHistory(
        @SerializedName("time") val time: Long,
        @SerializedName("key") val key: String,
        @SerializedName("package_name") val packageName: String,
        @SerializedName("userId") val userId: Int,
        @SerializedName("title") val title: String,
        @SerializedName("content") val content: String
)
