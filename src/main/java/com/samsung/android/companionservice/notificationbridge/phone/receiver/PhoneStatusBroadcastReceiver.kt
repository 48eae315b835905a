/*
 * Listens for system broadcasts about screen on and off, docking, device unlock and default dialer
 * changes, and hands each one to a coroutine. Construction registers the receiver at once through
 * init, and delivery continues until unregisterReceiver is called. Screen events run through one
 * serial scope so their handlers keep arrival order. Dock, user-present and dialer events each
 * start on a new scope with no ordering among them or against screen events.
 */
package com.samsung.android.companionservice.notificationbridge.phone.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryInterface
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatusInterface
import com.samsung.android.companionservice.notifications.define.PredefinedPackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PhoneStatusBroadcastReceiver(
    private val context: Context,
    private val phoneStatusInterface: PhoneStatusInterface
) : BroadcastReceiver(), BaseReceiverInterface {
    val TAG = "PhoneStatusBroadcastReceiver"

    /**
     * The single-thread limit serializes screen handlers, and SupervisorJob keeps one failed
     * handler from cancelling the scope, so later screen events still run.
     */
    private val screenStateScope =
        CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())

    init {
        registerReceiver()
    }

    /**
     * Only logs the dock state; it is called from a background coroutine.
     */
    fun processDockEvent(isDocked: Boolean) {
        NBLog.d(TAG, "processDockEvent", "isDocked : $isDocked")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A missing intent or action is logged and dropped, so the when below only ever sees a
        // non-null action.
        if (intent == null || intent.action == null) {
            NBLog.e(TAG, "onReceive", "intent or action is null")
            return
        } else {
            NBLog.d(TAG, "onReceive", "action: ${intent.action}")
            intent.action?.let { action ->
                when (action) {
                    Intent.ACTION_SCREEN_ON -> {
                        // Screen events share one single-threaded scope, so their handlers
                        // run in the order the events are received.
                        screenStateScope.launch {
                            phoneStatusInterface.onScreenStateChanged(true)
                        }
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        screenStateScope.launch {
                            phoneStatusInterface.onScreenStateChanged(false)
                            // Runs after onScreenStateChanged(false) in the same coroutine, so the
                            // sync status is reset only once the off state has been delivered.
                            NotificationHistoryInterface.setReceivedNotificationSyncStatus(
                                false, context
                            )
                        }
                    }
                    Intent.ACTION_DOCK_EVENT -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            // A missing EXTRA_DOCK_STATE falls back to UNDOCKED and gives false,
                            // while any other dock value, such as desk or car, gives true.
                            val isDocked =
                                intent.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED) !=
                                        Intent.EXTRA_DOCK_STATE_UNDOCKED
                            NBLog.d(TAG, "onReceive", "isDocked: $isDocked")
                            processDockEvent(isDocked)
                        }
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            phoneStatusInterface.onUserPresentEvent()
                        }
                    }
                    "android.telecom.action.DEFAULT_DIALER_CHANGED" -> {
                        // Unlike the other handlers, the default call package update runs on the
                        // main dispatcher.
                        CoroutineScope(Dispatchers.Main).launch {
                            PredefinedPackage.CallPackage.updateDefaultCallPackage(context)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun registerReceiver() {
        NBLog.enter(TAG, "registerReceiver")
        val intentFilter = IntentFilter()
        intentFilter.apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_DOCK_EVENT)
            addAction(Intent.ACTION_USER_PRESENT)
            // This literal must match the one in onReceive, or the event is received but falls
            // into the empty else branch.
            addAction("android.telecom.action.DEFAULT_DIALER_CHANGED")
        }
        context.registerReceiver(this, intentFilter)
    }

    override fun unregisterReceiver() {
        NBLog.enter(TAG, "unregisterReceiver")
        // Android throws IllegalArgumentException if the receiver is not registered, so calling
        // this twice fails.
        context.unregisterReceiver(this)
    }
}
