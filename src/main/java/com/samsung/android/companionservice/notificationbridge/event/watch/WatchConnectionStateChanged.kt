/*
 * Immutable event pairing a node id with a boolean connected flag.
 */
package com.samsung.android.companionservice.notificationbridge.event.watch

class WatchConnectionStateChanged (
    val nodeId: String,
    val isConnected: Boolean,
){}
