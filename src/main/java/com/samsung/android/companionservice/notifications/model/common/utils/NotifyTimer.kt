/*
 * Debounces broadcasts on a Timer. While a task is pending, further schedule calls are ignored,
 * and the delayed broadcast uses the arguments of the first call. isRunning and timerTask are
 * guarded by this instance's monitor. A finished task clears them only if it is still the current
 * one, so the next schedule call can start a new delay.
 */
package com.samsung.android.companionservice.notifications.model.common.utils

import android.content.Context
import android.os.Bundle
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import java.util.Timer
import java.util.TimerTask

class NotifyTimer(): Timer() {
    var isRunning = false
    var timerTask: TimerTask? = null

    /**
     * Overrides Timer.cancel but drops only the pending task. The timer thread stays alive, so
     * schedule can be used again.
     */
    @Synchronized
    override fun cancel() {
        try {
            if (isRunning) {
                timerTask?.cancel()
                timerTask = null
                isRunning = false
            }
        } catch (e: Exception) {
            NSLog.w(TAG, "cancel", e.message)
            e.printStackTrace()
            isRunning = false
        }
    }


    @Synchronized
    fun schedule(context: Context, nodeId: String, action: String, bundle: Bundle) {
        if (!isRunning) {
            try {
                isRunning = true
                val task = object : TimerTask() {
                    override fun run() {
                        // The broadcast runs on the timer thread, outside the lock.
                        sendBroadcast(context, nodeId, action, bundle)
                        synchronized(this@NotifyTimer) {
                            // The identity check stops an older task, cancelled and replaced, from
                            // clearing the state of the newer one.
                            if (timerTask === this) {
                                timerTask = null
                                isRunning = false
                            }
                        }
                    }
                }
                timerTask = task
                // APPS_UPDATED waits 300 ms. Every other action waits 1000 ms.
                val delay = if (action == "com.samsung.android.waterplugin.notifications.APPS_UPDATED") {
                    300L
                } else {
                    1000L
                }
                schedule(task, delay)
            } catch (e: Exception) {
                NSLog.w(TAG, "schedule", e.message)
                isRunning = false
                sendBroadcast(context, nodeId, action, bundle)
            }
        }
    }

    companion object {
        private const val TAG = "NotifyTimer"
    }
}
