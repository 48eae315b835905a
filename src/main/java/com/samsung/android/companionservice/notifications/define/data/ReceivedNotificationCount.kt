/*
 * Pairs a package name with a notification count.
 */
package com.samsung.android.companionservice.notifications.define.data

data class ReceivedNotificationCount(
    var packageName: String,
    var count: Int
)
