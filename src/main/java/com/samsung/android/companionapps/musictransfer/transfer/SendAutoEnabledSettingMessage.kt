/*
 * Sends a setting message to one node that carries the auto-enabled flag. The Boolean is logged
 * when logging is on and turned into 1 or 0. It is then wrapped in SendMessageData and a
 * SendMessage with msgId "transfer_setting" and msgType 4, and handed to MessageSender.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

suspend fun MessageManager.Companion.sendAutoEnabledSettingMessage(
    nodeId: String,
    autoEnabled: Boolean,
    context: Context,
) {
    // Logs only when DEV is set or appLogLevel is 3 or lower, under a tag built for
    // MessageManager.
    if (DEV || appLogLevel <= 3) {
        val messageBundle = "sendTransferSettingAutoChanged: nodeId[$nodeId], autoEnabled[$autoEnabled]"
            .toPrivacy().prependIndent(0)
        Log.i(Logger.buildTag("MessageManager"), messageBundle)
    }
    // The payload carries the flag as an Int: true becomes 1 and false becomes 0.
    val autoEnabled1 = if (autoEnabled) {
        1
    } else {
        0
    }
    val data = SendMessageData(auto = autoEnabled1)
    // nodeId goes in as the third constructor argument by position and is also used as the send
    // target below.
    val sendMessage = SendMessage(
        msgId = "transfer_setting",
        msgType = 4,
        nodeId,
        data = data
    )
    MessageSender.sendMessage(context, nodeId, sendMessage)
}
