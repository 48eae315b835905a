/*
 * Passes a result code to the given node unchanged, as openAddTrackResult inside SendMessageData.
 * The data is wrapped in a SendMessage with msgId "open_add_tracks" and msgType 4 and sent through
 * MessageSender.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

suspend fun MessageManager.Companion.sendOpenAddTrackResult(
    nodeId: String,
    result: Int,
    context: Context
) {
    val data = SendMessageData(
        openAddTrackResult = result
    )
    // deviceId and the send target are the same nodeId.
    val message = SendMessage(
        msgId = "open_add_tracks",
        msgType = 4,
        deviceId = nodeId,
        data = data
    )
    MessageSender.sendMessage(context, nodeId, message)
}
