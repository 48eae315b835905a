/*
 * Cancels the repeating vibration through the Vibrator stored in viewModelState. A null reference
 * does nothing, and exceptions are only logged.
 */
package com.samsung.android.waterplugin.fmp

import android.os.Vibrator

private const val TAG = "VibrationManager"

internal fun MainViewModel3.stopVibration() {
    try {
        (viewModelState as Vibrator?)?.let {
            it.cancel()
            FmpLogger.logInfo(TAG, "stopVibration: successful")
        }
    } catch (e: Exception) {
        FmpLogger.logError(TAG, "stopVibration: error occurs[${e.message}]")
        e.printStackTrace()
    }
}
