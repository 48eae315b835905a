/*
 * Immutable event pairing a node id with a boolean wearing state.
 */
package com.samsung.android.companionservice.notificationbridge.event.watch

class WatchWearingStateChanged (
    val nodeId: String,
    val wearingState: Boolean,
){}
