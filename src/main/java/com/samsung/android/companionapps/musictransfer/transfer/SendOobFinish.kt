/*
 * Sends the OOB finish message through MessageManager.sendOOBFinish to the node that
 * DeviceConnectionManager reports for the given context, logging that node id first under the
 * TransferManager tag.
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

/**
 * OOBFINISH 전송
 */
internal suspend fun sendOOBFinishInternal(context: Context) {
    val nodeId = DeviceConnectionManager[context].getNodeId() ?: return
    // Info logging happens only in DEV builds or when appLogLevel is at most 3, and the node id
    // text passes through toPrivacy before it is logged.
    if (DEV || appLogLevel <= 3) {
        Log.i(Logger.buildTag("TransferManager"), "sendOOBFinish: nodeId : [$nodeId]".toPrivacy().prependIndent(0))
    }
    // Returns when no node id is available; nothing is sent.
    MessageManager.sendOOBFinish(context, nodeId)
}
