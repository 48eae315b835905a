/*
 * Runs a repeating alarm vibration through the given Vibrator: startVibration plays a waveform
 * that loops until stopVibration cancels it. Both calls log and swallow any exception.
 */
package com.samsung.android.companionservice.sos.fdalert

import android.media.AudioAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

class FDAlertVibrationManager(private val vibrator: Vibrator) {

    companion object {
        private const val TAG = "FDAlertVibrationManager"
        /**
         * Timings in milliseconds: wait 500, then vibrate 1000.
         */
        private val vPattern: LongArray = longArrayOf(500, 1_000)
    }

    fun startVibration() {
        try {
            // Repeat index 0 restarts the pattern from its first entry, so the 1.5 s cycle runs
            // until cancel.
            val call = VibrationEffect.createWaveform(vPattern, 0)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM).build()
            vibrator.vibrate(call, audioAttributes)
            SOSLogManager.i(TAG, "startVibration: successful using latest api")
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "startVibration: error occurs [${e.message}]")
            e.printStackTrace()
        }
    }

    fun stopVibration() {
        try {
            vibrator.cancel()
            SOSLogManager.i(TAG, "stopVibration: successful")
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "stopVibration: error occurs[${e.message}]")
            e.printStackTrace()

        }
    }
}
