/*
 * Picks the platform default vibrator, using VibratorManager on API 31 (S) and later or
 * VIBRATOR_SERVICE before that. It stores the vibrator in viewModelState and starts a waveform
 * built from MainViewModel3.vibrationPattern. stopVibration cancels it through that same stored
 * reference, which is the only way the repeating pattern ends.
 */
package com.samsung.android.waterplugin.fmp

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

private const val TAG = "VibrationManager"

internal fun MainViewModel3.startVibration() {
    val context = AppResourcesHolder.getContext()
    try {
        val defaultVibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?)?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        // When the vibrator is null, the error is only logged, viewModelState is not written and
        // no vibration starts.
        if (defaultVibrator == null) {
            FmpLogger.logError(TAG, "startVibration: error occurs factory return null vibrator")
        } else {
            viewModelState = defaultVibrator
            // Repeat index 0: the pattern loops until the vibration is cancelled
            val vibrationEffect = VibrationEffect.createWaveform(
                MainViewModel3.vibrationPattern,
                0
            )
            (viewModelState as Vibrator?)?.vibrate(vibrationEffect)
            FmpLogger.logInfo(TAG, "startVibration: successful using latest api")
        }
    } catch (e: Exception) {
        FmpLogger.logError(TAG, "startVibration: error occurs [${e.message}]")
        e.printStackTrace()
    }
}
