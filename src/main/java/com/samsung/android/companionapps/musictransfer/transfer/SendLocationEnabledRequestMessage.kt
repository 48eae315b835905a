/*
 * Sends a SendMessage with msgId "location_enabled", msgType 0 and no data to the given node. The
 * same nodeId serves as both deviceId and send target.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

suspend fun MessageManager.Companion.sendLocationEnabledRequestMessage(nodeId: String, context: Context) {
    val sendMessage = SendMessage(msgId = "location_enabled", msgType = 0, deviceId = nodeId)
    MessageSender.sendMessage(context, nodeId, sendMessage)
}
