/*
 * Sends a type 1 syncData message carrying version 2 through MessageSender, and needs only a
 * Context rather than the manager.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import android.content.Context
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

private suspend fun syncDataSend(context: Context) {
    // msgId is the same as the observer request's, and msgType 1 tells this message apart from
    // that one's type 4.
    val message = SendMessage(
        msgId = "syncData",
        msgType = 1,
        data = SendMessageData(
            version = 2L
        )
    )
    MessageSender.sendMessage(context, message)
}
