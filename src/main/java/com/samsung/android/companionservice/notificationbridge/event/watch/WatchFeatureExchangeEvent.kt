/*
 * Event pairing a node id with a MsgType; the debug flag defaults to false.
 */
package com.samsung.android.companionservice.notificationbridge.event.watch

import com.samsung.android.companionservice.notificationbridge.datalayer.MsgType

class WatchFeatureExchangeEvent (
    val nodeId: String,
    val msgType: MsgType,
    val isDebugMode: Boolean = false
){}
