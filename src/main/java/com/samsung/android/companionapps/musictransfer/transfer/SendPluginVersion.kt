/*
 * Sends the plugin version code to a node. sendPluginVersion builds a "transfer_version" message
 * with msgType 0 and no deviceId, fills it with the value from getPluginVersionCode and passes it
 * to MessageSender. sendPluginVersionInternal first asks DeviceConnectionManager for the node id
 * of this context. It then logs that id and hands off to sendPluginVersion.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

suspend fun MessageManager.Companion.sendPluginVersion(context: Context, nodeId: String) {
    val data = SendMessageData(version = getPluginVersionCode(context))
    val message = SendMessage(
        msgId = "transfer_version",
        msgType = 0,
        data = data
    )
    // No exception is caught here, so any failure raised while sending goes up to the caller.
    MessageSender.sendMessage(context, nodeId, message)
}

/**
 * PLUGINVERSION 전송
 */
internal suspend fun sendPluginVersionInternal(context: Context) {
    val nodeId = DeviceConnectionManager[context].getNodeId() ?: return
    // Uses the same DEV or appLogLevel of 3 or lower gate as the other senders, but with a
    // TransferManager tag.
    if (DEV || appLogLevel <= 3) {
        Log.i(Logger.buildTag("TransferManager"), "sendPluginVersion: nodeId : [$nodeId]".toPrivacy().prependIndent(0))
    }
    // Returns when no node id is available; nothing is sent.
    MessageManager.sendPluginVersion(context, nodeId)
}
