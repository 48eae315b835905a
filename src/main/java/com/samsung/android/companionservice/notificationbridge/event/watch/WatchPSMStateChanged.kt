package com.samsung.android.companionservice.notificationbridge.event.watch

/**
 * Without equals, two events for the same node and state are never equal.
 */
class WatchPSMStateChanged (
    val nodeId: String,
    val psmState: Boolean,
){}
