/*
 * Releases the wake lock held in viewModelState if there is one, and logs success either way.
 */
package com.samsung.android.waterplugin.fmp

import android.os.PowerManager

private const val TAG = "WakeManager"

internal fun MainViewModel3.releaseWakeLock() {
    (viewModelState as PowerManager.WakeLock?)?.release()
    FmpLogger.logInfo(TAG, "releaseAwake: Successful")
}
