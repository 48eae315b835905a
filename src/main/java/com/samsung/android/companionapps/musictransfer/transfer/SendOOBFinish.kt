/*
 * Sends a SendMessage with msgId "syncData" and msgType 5 to the given node. It sets neither
 * deviceId nor data, so both keep the constructor's defaults.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

suspend fun MessageManager.Companion.sendOOBFinish(context: Context, nodeId: String) {
    val message = SendMessage(
        msgId = "syncData",
        msgType = 5
    )
    MessageSender.sendMessage(context, nodeId, message)
}
