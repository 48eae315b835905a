/*
 * Brings the display to the user: an interactive device only has its keyguard dismissed, while a
 * screen-off device gets a receiver for the next screen-on broadcast and a short wake lock that
 * turns the display on.
 */
package com.samsung.android.companionapps.reminder.utils

import platform.wrapper.keyguard.compat.PutAppToSleepState

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.os.PowerManager.WakeLock

import com.samsung.android.companionapps.reminder.ScreenOnReceiver

object ScreenUtils {
    fun turnOnScreenIfNeeded(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isInteractive) {
            dismissKeyguard(context)
        } else {
            wakeUpScreen(context, powerManager)
        }
    }
    fun dismissKeyguard(context: Context) {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
    }
    fun wakeUpScreen(context: Context, powerManager: PowerManager) {
        val screenOnIntentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
        // Registered on the application context before the wake-up so the screen-on broadcast
        // triggered below can reach it.
        context.applicationContext.registerReceiver(ScreenOnReceiver(), screenOnIntentFilter)
        // Briefly hold a wake lock that turns the screen on
        val wakelock: WakeLock = powerManager.newWakeLock((
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    or PowerManager.FULL_WAKE_LOCK
                    or PowerManager.ACQUIRE_CAUSES_WAKEUP),"CReminder:ScreenUtils")
        if (!wakelock.isHeld) {
            // Acquiring with ACQUIRE_CAUSES_WAKEUP is what lights the screen; the lock is released
            // right after, and the 5000 ms timeout bounds it otherwise.
            wakelock.acquire(5000)
        }
        if (wakelock.isHeld) {
            wakelock.release()
        }
    }
}
