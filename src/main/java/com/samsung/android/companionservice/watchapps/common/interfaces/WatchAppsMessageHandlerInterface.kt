/*
 * Handles a received string by message id and node id, and resets settings per device.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import android.content.Context

interface WatchAppsMessageHandlerInterface {
    fun processReceivedString(msgId: String, receivedString: String, nodeId: String)

    fun resetSettings(context: Context, deviceId: String)
}
