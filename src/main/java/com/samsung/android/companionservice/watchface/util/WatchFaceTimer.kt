/*
 * Runs a one-shot delayed callback on a java.util.Timer. start makes a fresh Timer for each call,
 * and cancel stops it and drops the reference.
 */
package com.samsung.android.companionservice.watchface.util

import java.util.Timer
import java.util.TimerTask

class WatchFaceTimer {

    private var timer: Timer? = null

    fun cancel() {
        WFLog.d(TAG, "cancel")
        // With no timer running, the null check makes this do nothing.
        timer?.cancel()
        timer = null
    }

    fun start(delayMs: Long, listener: OnTimerExpiredListener) {
        WFLog.d(TAG, "start")
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                WFLog.w(TAG, "Timer Expired for $delayMs")
                // Runs on the Timer's own background thread, not on the thread that called start.
                listener.onTimerExpired()
            }
        },
            delayMs
        )
    }

    interface OnTimerExpiredListener {
        fun onTimerExpired()
    }

    companion object {
        private const val TAG = "WatchFaceTimer"
    }
}
