/*
 * Wakes the screen when the device is not interactive by taking a timed dim wake lock that turns
 * the screen on. A fair ReentrantLock guards the single stored wake lock, so a call arriving while
 * one is still held does not create a second. The wake lock is never released explicitly and
 * expires after the timeout.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.Context
import android.os.PowerManager
import android.util.Log
import java.util.concurrent.locks.ReentrantLock

class PowerController {

    companion object {
        private const val TAG = "C_PowerController"
        /**
         * Milliseconds, so each wake lock releases itself after 5 seconds.
         */
        private const val TIMEOUT = 5000L
    }

    private var wakeLockForDim: PowerManager.WakeLock? = null
    private val lock = ReentrantLock(true)

    private fun acquireDim(pm: PowerManager, request: String) {
        Log.i(TAG, "acquireDim : $request")
        try {
            lock.lock()
            wakeLockForDim?.let {
                if (it.isHeld) {
                    Log.i(TAG, "acquireDim isHeld")
                    // Returning here still runs the finally block, so the lock is released.
                    return
                }
            }

            // ACQUIRE_CAUSES_WAKEUP switches the screen on at acquire time, and ON_AFTER_RELEASE
            // keeps it on briefly after expiry; the request string is used as the wake lock tag.
            wakeLockForDim = pm.newWakeLock(
                    (PowerManager.SCREEN_DIM_WAKE_LOCK or
                            PowerManager.ACQUIRE_CAUSES_WAKEUP or
                            PowerManager.ON_AFTER_RELEASE),
                    request)?.apply {
                acquire(TIMEOUT)
            }
        } finally {
            lock.unlock()
        }
    }

    fun turnScreenOnIfRequired(context: Context, request: String) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        // An interactive screen needs no wake lock, so nothing is acquired.
        if (powerManager.isInteractive == false) {
            acquireDim(powerManager, request)
        }
    }
}
