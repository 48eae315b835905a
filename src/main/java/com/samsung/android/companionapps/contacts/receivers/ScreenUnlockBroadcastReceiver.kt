/*
 * Reacts to the user unlocking the screen. registerReceiver subscribes one shared instance to
 * ACTION_USER_PRESENT on the app context, and each such delivery makes onReceive call
 * ActivityLauncher.launchStackedActivities. Register and unregister act on that same instance, so
 * they must be called in pairs.
 */
package com.samsung.android.companionapps.contacts.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionapps.contacts.command.ActivityLauncher
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class ScreenUnlockBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "ScreenUnlockBroadcastReceiver"

        /**
         * There is one instance per process, created on first use. unregisterReceiver only matches
         * the exact object that was registered, so both companion methods go through this field.
         */
        private val receiver by lazy {
            ScreenUnlockBroadcastReceiver()
        }

        /** The shared receiver. */
        @JvmStatic
        fun getInstance(): ScreenUnlockBroadcastReceiver = receiver

        fun registerReceiver() {
            SaContactB2LogUtil.i(TAG, "registerReceiver")
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)

            // From API 33 a runtime receiver must pass an export flag; older releases use the
            // overload without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ApplicationUtil.getAppContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                ApplicationUtil.getAppContext().registerReceiver(receiver, intentFilter)
            }
        }

        /**
         * Call this only after registerReceiver, because the framework throws
         * IllegalArgumentException for a receiver that is not registered.
         */
        fun unregisterReceiver() {
            ApplicationUtil.getAppContext().unregisterReceiver(receiver)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) {
            SaContactB2LogUtil.e(TAG, "onReceive: intent or action is null")
            return
        }
        SaContactB2LogUtil.i(TAG, "action: ${intent.action}")
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            ActivityLauncher.launchStackedActivities()
        }
    }
}
