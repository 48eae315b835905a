package com.samsung.android.waterplugin.fmp

import android.content.Context
import android.os.PowerManager
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

private const val TAG = "WakeManager"

internal fun MainViewModel3.acquireWakeLock() {
    val context = AppResourcesHolder.getContext()
    // A null PowerManager leaves viewModelState null, and the log below reports that as not successful.
    val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
        ?.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "gw_fmp:wake_lock_tag"
        )
    viewModelState = wakeLock

    // 3 * 60 * 1000 = 180000 ms, so the lock expires by itself after three minutes even if it is
    // never released.
    wakeLock?.acquire(3 * 60 * 1000L)
    FmpLogger.logInfo(TAG, "acquireAwake: ${if (viewModelState != null) "Successful" else "Not successful"}")
}
