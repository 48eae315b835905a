package com.samsung.android.waterplugin.fmp

import android.os.PowerManager

private const val TAG = "WakeManager"

internal fun DeviceResourceHolder.releaseWakeLock() {
    (resource as PowerManager.WakeLock?)?.release()
    FmpLogger.logInfo(TAG, "releaseAwake: Successful")
}
