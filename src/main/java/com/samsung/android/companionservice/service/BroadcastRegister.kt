/*
 * Registers three watch-dump receivers for log-request broadcasts, at most once, and unregisters
 * them together. Each receiver is a separate WatchDumpBroadcastReceiver kept in its own field, so
 * the same object can be passed to unregisterReceiver later. The isRegistered flag controls both
 * directions, so calls must alternate between register and unregister. A repeated call of either
 * one is ignored. From API 33 (TIRAMISU) on, receivers are registered with RECEIVER_EXPORTED so
 * that broadcasts from other apps can reach them.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.aboutgalaxywearable.broadcastreceiver.WatchDumpBroadcastReceiver

object BroadcastRegister {
    private const val TAG: String = "BroadcastRegister"
    /**
     * Set before any receiver is registered and cleared before any is unregistered, so a failure
     * partway through leaves the flag already changed.
     */
    private var isRegistered = false
    private var watchDumpBroadcastReceiverIssueTracker: WatchDumpBroadcastReceiver? = null
    private var watchDumpBroadcastReceiverSamsungMembers: WatchDumpBroadcastReceiver? = null
    private var watchDumpBroadcastReceiverSysDump: WatchDumpBroadcastReceiver? = null

    /**
     * Adds every given action to one filter, so a receiver registered with it fires for any of
     * them.
     */
    private fun createIntentFilter(vararg actions: String): IntentFilter {
        val intentFilter = IntentFilter()

        for (act in actions) {
            intentFilter.addAction(act)
        }

        return intentFilter
    }

    /**
     * Unlike the other two, this registration passes a required permission string, so only senders
     * holding it can deliver these two actions. The scheduler is null, so onReceive runs on the
     * main thread.
     */
    private fun registerWatchDumpBroadcastReceiverForIssueTracker(context: Context) {
        watchDumpBroadcastReceiverIssueTracker = WatchDumpBroadcastReceiver()

        val intentFilter = createIntentFilter(
            "com.samsung.android.issuetracker.wearablelogrequest",
            "com.samsung.android.issuetracker.wearablelogstoprequest"
        )

        // The flags overload with RECEIVER_EXPORTED exists only from API 33, so older releases use
        // the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                watchDumpBroadcastReceiverIssueTracker,
                intentFilter,
                "samsung.permission.wearablelogrequest",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                watchDumpBroadcastReceiverIssueTracker,
                intentFilter,
                "samsung.permission.wearablelogrequest",
                null
            )
        }
    }

    private fun registerWatchDumpBroadcastReceiverForSamsungMember(context: Context) {
        watchDumpBroadcastReceiverSamsungMembers = WatchDumpBroadcastReceiver()

        val intentFilter = createIntentFilter("com.samsung.android.gearlog_sm_request")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                watchDumpBroadcastReceiverSamsungMembers,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(watchDumpBroadcastReceiverSamsungMembers, intentFilter)
        }
    }

    private fun registerWatchDumpBroadcastReceiverForSysDump(context: Context) {
        watchDumpBroadcastReceiverSysDump = WatchDumpBroadcastReceiver()

        val intentFilter = createIntentFilter("com.samsung.android.wearable.ACTION_RUN_DEVICE_LOG_REQUEST")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                watchDumpBroadcastReceiverSysDump,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(watchDumpBroadcastReceiverSysDump, intentFilter)
        }
    }

    /**
     * A second call while registered does nothing, so no receiver is ever registered twice.
     */
    fun registerReceivers(context: Context) {
        zt.B("registerReceivers isRegistered : ", TAG, isRegistered)
        if (!isRegistered) {
            isRegistered = true
            registerWatchDumpBroadcastReceiverForSamsungMember(context)
            registerWatchDumpBroadcastReceiverForIssueTracker(context)
            registerWatchDumpBroadcastReceiverForSysDump(context)
        }
    }

    /**
     * If context is null, the flag is still cleared but nothing is unregistered. If one
     * unregisterReceiver call throws, the remaining calls in the block are skipped and the
     * exception is only printed.
     */
    fun unregisterReceivers(context: Context?) {
        zt.B("unregisterReceivers isRegistered : ", TAG, isRegistered)
        if (isRegistered) {
            isRegistered = false
            if (context != null) {
                try {
                    context.unregisterReceiver(watchDumpBroadcastReceiverSamsungMembers)
                    context.unregisterReceiver(watchDumpBroadcastReceiverIssueTracker)
                    context.unregisterReceiver(watchDumpBroadcastReceiverSysDump)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}
