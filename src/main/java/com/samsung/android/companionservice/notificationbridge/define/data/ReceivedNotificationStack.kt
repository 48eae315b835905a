/*
 * Mutable record pairing a count with a timestamp, target node, user and reason.
 */
package com.samsung.android.companionservice.notificationbridge.define.data

data class ReceivedNotificationStack(
    var count: Int,
    var timeStamp: Long,
    var targetNodeId: String,
    var userId: Int,
    var pendingReason: String
)
