/*
 * Starts an automatic send of the given track ids. Any running transfer is cancelled first, then
 * the send list is reset and the send is marked as automatic. Finally WearTransferListenerService
 * is started with the ids and the auto-sync flag.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import kotlinx.coroutines.delay

internal suspend inline fun sendFilesAutoInternal(
    isTransferring: Boolean, context: Context, ids: List<Long>,
    isEnableAutoSync: Boolean,
) {
    if (isTransferring) {
        if (DEV || appLogLevel <= 3) {
            Log.i(
                Logger.buildTag("TransferManager"),
                "sendFilesAuto: transferring".toPrivacy().prependIndent(0)
            )
        }

        TransferManager.cancelSendFiles(context)
        // Waits 3000 ms after the cancel request, so the new send begins only after that pause.
        delay(3000L)
    }

    // Runs on every call, even when nothing was transferring.
    TransferUtil.clearSendTracks(context)
    TransferManager.setReadySendTrack("action_send_auto")

    Intent(
        context,
        WearTransferListenerService::class.java
    ).apply {
        action = "action_send_auto"
        // Intent extras take a LongArray, not a List, so the ids are converted.
        putExtra("extra_ids", ids.toLongArray())
        putExtra("extra_enable_auto_sync", isEnableAutoSync)
    }.let {
        TransferManager.startService(context, it)
    }
}
