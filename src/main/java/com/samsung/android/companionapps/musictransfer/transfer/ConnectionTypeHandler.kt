/*
 * Logs each connection type change and, during an active transfer, cancels sending when the link
 * is not Bluetooth.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Intent
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionservice.aidl.connection.ConnectionType

internal suspend fun TransferManager.handleConnectionType(type: ConnectionType) {
    with(logger) {
        info { "connectionObserver : type[${type.name}]".toPrivacy().prependIndent(0) }

        // Needs both a transfer in progress and a current command id; otherwise only the log line
        // is written.
        if (transferInfo.isTransferring && TransferManager.currentCmdId.get() != null) {
            if (type != ConnectionType.BLUETOOTH) {
                cancelSendInternal()
                context.sendBroadcast(Intent("samusictransfer_FINISHED"))
            }
        }
    }
}
