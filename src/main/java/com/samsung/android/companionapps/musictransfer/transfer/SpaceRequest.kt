/*
 * Asks the connected node for its available space: the node id is looked up, logged, and passed to
 * MessageManager in an available-space request message.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager

internal suspend inline fun requestAvailableSpaceInternal(context: Context) {
    val nodeId =
        DeviceConnectionManager.get(context).getNodeId() ?: return
    // Logging depends only on DEV or on appLogLevel being at most 3; it never affects whether the
    // request is sent.
    if (DEV || appLogLevel <= 3) {
        Log.i(
            Logger.buildTag("TransferManager"),
            "requestAvailableSpace: nodeId : [$nodeId]".toPrivacy().prependIndent(0)
        )
    }

    // Returns when no node id is available, so no request is sent.
    MessageManager.sendAvailableSpaceRequestMessage(context, nodeId)
}
