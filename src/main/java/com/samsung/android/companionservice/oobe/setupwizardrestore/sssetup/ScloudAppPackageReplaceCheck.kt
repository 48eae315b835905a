/*
 * Waits up to 10 seconds for the system broadcast that says the com.samsung.android.scloud package
 * was replaced. Setting the listener registers a receiver and starts a one-shot Timer. A matching
 * broadcast unregisters the receiver, cancels the timer and reports completion, while an expired
 * timer reports a timeout. Reset clears the listener and tears both down, and it may run after the
 * receiver is already gone.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ScloudAppPackageReplaceCheckListener
import java.util.Timer
import java.util.TimerTask

class ScloudAppPackageReplaceCheck(val context: Context) {
    private val TAG = " [BackupRestore] [ScloudAppPackageReplaceCheck]"

    /**
     * Null until set and again after reset, so a late broadcast or timer tick is dropped.
     */
    private var listener: ScloudAppPackageReplaceCheckListener? = null
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    private val sCloudUpdateBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.i(TAG, "onReceive ${intent?.action}")
            if (intent?.action == Intent.ACTION_PACKAGE_REPLACED) {
                val scloudDataString = intent.dataString
                // The data string has the form package:<name>, so contains matches the package
                // name inside it.
                if (scloudDataString != null && scloudDataString.contains("com.samsung.android.scloud")) {
                    Log.i(TAG, "SCloud app update completed")
                    // Teardown happens before reporting so the pending timer cannot also fire a
                    // timeout afterwards.
                    unregisterPackageReplacedCallback()
                    cancelTimerForPackageReplaced()
                    listener?.onCompletedPackageReplaced(true)
                }
            }
        }
    }

    fun setScloudAppPackageReplaceCheckListener(listener: ScloudAppPackageReplaceCheckListener) {
        this.listener = listener
        registerPackageReplacedCallback(context, sCloudUpdateBroadcastReceiver)
        scheduleTimerForPackageReplaced()
    }

    fun resetScloudAppPackageReplaceCheckListener() {
        listener = null
        unregisterPackageReplacedCallback()
        cancelTimerForPackageReplaced()
    }

    private fun unregisterPackageReplacedCallback() {
        unregisterPackageReplacedCallback(context, sCloudUpdateBroadcastReceiver)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, as
     * when reset follows a broadcast that already unregistered it; catching it lets teardown
     * repeat.
     */
    private fun unregisterPackageReplacedCallback(context: Context?, broadcastReceiver: BroadcastReceiver) {
        if (context != null) {
            try {
                Log.i(TAG, "unregisterPackageReplacedCallback")
                context.unregisterReceiver(broadcastReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    private fun cancelTimerForPackageReplaced() {
        Log.i(TAG, "cancelTimerForPackageReplaced")
        timer?.cancel()
        timerTask?.cancel()
        // Both references are cleared after cancelling, so a second call only calls cancel on null
        // references and does nothing.
        timer = null
        timerTask = null
    }

    private fun scheduleTimerForPackageReplaced() {
        Log.i(TAG, "scheduleTimerForPackageReplaced")
        // Any earlier timer is cancelled first so only one timeout is ever pending.
        if (timer != null) {
            cancelTimerForPackageReplaced()
        }
        timerTask = object : TimerTask() {
            // This runs on the Timer's own background thread, so the listener's timeout handler
            // runs there too.
            override fun run() {
                Log.i(TAG, "Timeout for PackageReplaced response - install fail")
                listener?.onTimeOutPackageReplaced()
            }
        }
        timer = Timer().apply {
            // Fires once after 10000 ms; the timeout handler in ScloudAppChecker then calls reset,
            // which cancels this timer.
            schedule(timerTask, 10000)
        }
    }

    private fun registerPackageReplacedCallback(context: Context?, broadcastReceiver: BroadcastReceiver) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
            // Type 0 is PatternMatcher.PATTERN_LITERAL, so the package name must match exactly.
            addDataSchemeSpecificPart("com.samsung.android.scloud", 0)
            priority = 999
        }
        if (context != null) {
            Log.i(TAG, "registerPackageReplacedCallback")
            context.registerReceiver(broadcastReceiver, filter)
        }
    }
}
