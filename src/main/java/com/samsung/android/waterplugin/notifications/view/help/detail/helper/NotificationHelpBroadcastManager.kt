/*
 * Connects the notification help screen to live history updates. observeHistoryUpdated sends a
 * real-time sync start broadcast and then registers a receiver for the history-updated action.
 * removeHistoryUpdatedObserver sends the end broadcast and unregisters that receiver, so the two
 * calls pair up on the same context. For each update, the receiver takes the repository's latest
 * history entry and passes it to the HistoryUpdateHelper singleton together with the coroutine
 * scope given here. That helper reorders the pending lists and emits on its flow.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository

import kotlinx.coroutines.CoroutineScope

class NotificationHelpBroadcastManager(
    val context: Context,
    private val repository: NotificationDataRepository,
    coroutineScope: CoroutineScope
) {
    private val TAG = "NotificationHelpBroadcastManager"

    /**
     * A null received context is handled by processEvent, which logs it and returns; when the
     * repository has no latest history, nothing happens.
     */
    private val historyUpdatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            NULog.i(TAG, "onReceive", "history updated broadcast is received")
            repository.getTheLatestHistory()?.let {
                HistoryUpdateHelper.getInstance().processEvent(context, it, coroutineScope)
            }
        }
    }

    private fun registerHistoryUpdateEvent(context: Context) {
        val filter = IntentFilter().apply {
            addAction("com.samsung.android.waterplugin.notifications.HISTORY_UPDATED")
        }
        // From Android 13 onward the exported state can be stated at registration; here the
        // receiver is exported, so broadcasts of this action sent by other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(historyUpdatedReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(historyUpdatedReceiver, filter)
        }
    }

    private fun sendNotiHistoryRealTimeSyncStatusBroadcast(isRealTimeSyncStart: Boolean, context: Context?) {
        val intent = Intent().apply {
            action = if (isRealTimeSyncStart)
                "com.samsung.android.waterplugin.notification.REALTIME_SYNC_START"
            else
                "com.samsung.android.waterplugin.notification.REALTIME_SYNC_END"
        }

        // A failed send is logged and swallowed, so registration or unregistration still goes
        // ahead.
        try {
            context?.sendBroadcast(intent)
        } catch (e: Exception) {
            NULog.e(TAG, "sendNotiHistoryRealTimeSyncStatusBroadcast", "RealTime Sync for isRealTimeSyncStart: ${isRealTimeSyncStart} event Failed.")
            e.printStackTrace()
        }
    }

    private fun unregisterHistoryUpdatedEvent(context: Context) {
        // unregisterReceiver throws for a receiver that is not registered, for example on a second
        // removal; that exception is caught and logged.
        try {
            context.unregisterReceiver(historyUpdatedReceiver)
        } catch (e: Exception) {
            NULog.e(TAG, "unregisterHistoryUpdatedEvent", "failed: ${e.message}")
        }
    }

    // public functions:
    fun observeHistoryUpdated(context: Context) {
        NULog.i(TAG, "observeHistoryUpdated", "invoked")
        sendNotiHistoryRealTimeSyncStatusBroadcast(true, context)
        registerHistoryUpdateEvent(context)
    }

    fun removeHistoryUpdatedObserver(context: Context) {
        NULog.i(TAG, "removeHistoryUpdatedObserver", "invoked")
        sendNotiHistoryRealTimeSyncStatusBroadcast(false, context)
        unregisterHistoryUpdatedEvent(context)
    }
}
