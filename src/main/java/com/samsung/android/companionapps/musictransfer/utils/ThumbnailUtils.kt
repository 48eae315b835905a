/*
 * Holds thumbnail requests back while a transfer is active or a recent operation has not yet
 * finished. lastOperation is a public millisecond timestamp compared with
 * System.currentTimeMillis, and -1 means there is no pending operation. An operation counts as
 * finished once more than one minute, 60000 ms, has passed since that timestamp. holdRequestIfNeed
 * returns at once if both conditions are clear. Otherwise it polls every 500 ms with no upper
 * bound, re-reading isTransferring on the same TransferInfo object each time.
 */
package com.samsung.android.companionapps.musictransfer.utils

import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo
import kotlinx.coroutines.delay

object ThumbnailUtils {
    private const val TAG = "ThumbnailUtils"

    var lastOperation = (-1L)

    private const val OPERATION_TIMEOUT = 1 * 60 * 1000L

    private val operationFinished: Boolean get() {
        return (lastOperation == -1L || System.currentTimeMillis() - lastOperation > OPERATION_TIMEOUT)
    }

    suspend fun holdRequestIfNeed() {
        val transferInfo = TransferInfo.get()
        if (DEV || appLogLevel <= 3) {
            Log.i(
                Logger.buildTag(TAG),
                "check hold request thumbnail - transferInfo: ${transferInfo.isTransferring}, operationFinished: $operationFinished"
                    .toPrivacy()
                    .prependIndent(0),
            )
        }
        if (!transferInfo.isTransferring && operationFinished) {
            return
        }
        while (transferInfo.isTransferring || !operationFinished) {
            delay(500)
        }
    }
}
