/*
 * Broadcast receiver that acts only on ACTION_SCREEN_ON; any other action is ignored.
 */
package com.samsung.android.companionapps.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.reminder.utils.Logger
import com.samsung.android.companionapps.reminder.utils.ScreenUtils

/**
 * Dismisses the keyguard once the screen turns on, then unregisters itself.
 */
class ScreenOnReceiver: BroadcastReceiver() {
    companion object {
        private const val TAG = "ScreenOnReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logger.i(TAG, "[onReceive] Screen on: $action")

            // Exceptions from either call are logged and swallowed. If dismissKeyguard throws,
            // unregisterReceiver is not reached, so the receiver stays registered for the next
            // screen-on.
            try {
                ScreenUtils.dismissKeyguard(context)
                context.unregisterReceiver(this)
            } catch (e: Exception) {
                Logger.e(TAG, "[onReceive] e: ${e.message}")
            }
        }
    }
}
