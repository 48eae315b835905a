/*
 * Holds a mutable package name paired with an integer count.
 */
package com.samsung.android.companionservice.notificationbridge.define.data

data class ReceivedNotificationCount(
    var packageName: String,
    var count: Int
)
