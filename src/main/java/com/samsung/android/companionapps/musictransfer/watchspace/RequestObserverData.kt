/*
 * Sends a type 4 syncData message whose exArg is "1" when isStart is true and "0" otherwise,
 * through MessageSender with the manager's context.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

internal suspend fun WatchDataManager.requestObserverData(isStart: Boolean) {
    val value = if (isStart) {
        "1"
    } else {
        "0"
    }

    val message = SendMessage(
        msgId = "syncData",
        msgType = 4,
        exArg = value
    )
    MessageSender.sendMessage(context, message)
}
