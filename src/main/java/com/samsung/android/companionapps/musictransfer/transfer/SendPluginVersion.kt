package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

suspend fun MessageManager.Companion.sendPluginVersion(context: Context, nodeId: String) {
    // The version code is read from context on every call, not cached here.
    val data = SendMessageData(pluginVersionCode = getPluginVersionCode(context))
    // nodeId goes only to MessageSender and is not set on the message itself.
    val message = SendMessage(
        path = "transfer_version",
        transferOption = 0,
        data = data
    )
    MessageSender.sendMessage(context, nodeId, message)
}
