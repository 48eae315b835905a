/*
 * Immutable event object carrying a FlushQueueReason together with a boolean state flag.
 */
package com.samsung.android.companionservice.notificationbridge.event.phone

import com.samsung.android.companionservice.notificationbridge.define.FlushQueueReason

class BridgeFlushQueueEvent (
    val reason: FlushQueueReason,
    val state: Boolean
){}
