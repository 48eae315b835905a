/*
 * Passes SIM state changes on to every node. registerReceiver subscribes one shared instance to
 * the SIM_STATE_CHANGED action on the app context, and each matching delivery makes onReceive call
 * NodeManager.onSimChangedForAllNode. unregisterReceiver removes that same instance, so the two
 * calls must be paired.
 */
package com.samsung.android.companionapps.contacts.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionapps.contacts.NodeManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class SimStateChangedBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "SimStateChangeReceiver"
        /**
         * The raw action string is used both in the intent filter and in the when branch, so the
         * two always agree.
         */
        private const val SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED"

        private val receiver by lazy {
            SimStateChangedBroadcastReceiver()
        }

        /** The shared receiver. */
        @JvmStatic
        fun getInstance(): SimStateChangedBroadcastReceiver = receiver

        fun registerReceiver() {
            SaContactB2LogUtil.i(TAG, "registerReceiver")
            val intentFilter = IntentFilter()
            intentFilter.addAction(SIM_STATE_CHANGED)

            // API 33 and later require the export flag; earlier releases take the two-argument
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ApplicationUtil.getAppContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                ApplicationUtil.getAppContext().registerReceiver(receiver, intentFilter)
            }
        }

        fun unregisterReceiver() {
            ApplicationUtil.getAppContext().unregisterReceiver(receiver)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) {
            return
        }
        // isInitialStickyBroadcast is true when the framework is replaying the last sticky
        // broadcast at registration. The handler below reacts the same way in either case.
        SaContactB2LogUtil.i(TAG, "action : ${intent.action}, isInitialSticky: ${isInitialStickyBroadcast}")
        when (intent.action) {
            SIM_STATE_CHANGED -> {
                SaContactB2LogUtil.i(TAG, "sim state changed")
                NodeManager.onSimChangedForAllNode()
            }
            else -> {
                SaContactB2LogUtil.w(TAG, "unknown action")
            }
        }
    }
}
