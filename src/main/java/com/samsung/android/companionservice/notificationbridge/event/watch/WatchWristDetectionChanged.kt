/*
 * Data class pairing a node id and detection flag, with value-based equality.
 */
package com.samsung.android.companionservice.notificationbridge.event.watch

data class WatchWristDetectionChanged (
    val nodeId: String,
    val detectionValue: Boolean,
){}
