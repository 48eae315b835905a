/*
 * Listens for realtime sync start and end broadcasts and for notification updates from companion
 * apps, and forwards them to NotificationHistoryInterface. Start and end set the received
 * notification sync flag. An update inserts one received notification history row. Construction
 * registers the receiver immediately. unregisterReceiver clears the sync flag before removing the
 * registration.
 */
package com.samsung.android.companionservice.notificationbridge.phone.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryInterface
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatusInterface

class NotificationHistoryReceiver(
    private val mContext: Context,
    private val phoneStatusInterface: PhoneStatusInterface
) : BroadcastReceiver(), BaseReceiverInterface {

    private val TAG = "NotificationHistoryReceiver"

    /**
     * Creating an instance registers it, so each instance needs one matching unregisterReceiver
     * call.
     */
    init {
        registerReceiver()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent?.action == null) {
            NBLog.e(TAG, "onReceive", "intent or action is null")
            return
        }

        // Actions not listed here are ignored.
        when (intent?.action) {
            "com.samsung.android.waterplugin.notification.REALTIME_SYNC_START" -> {
                NBLog.v(TAG, "onReceive", "Realtime sync Start")
                NotificationHistoryInterface.setReceivedNotificationSyncStatus(true, mContext)
            }
            "com.samsung.android.waterplugin.notification.REALTIME_SYNC_END" -> {
                NBLog.v(TAG, "onReceive", "Realtime sync End")
                NotificationHistoryInterface.setReceivedNotificationSyncStatus(false, mContext)
            }
            "com.samsung.android.waterplugin.notifications.NOTIFICATION_UPDATED_FROM_COMPANION_APPS" -> {
                NBLog.v(TAG, "onReceive", "Notification Updated from Companion Apps")
                // Missing extras fall back to defaults: userId 0, postTime 0 and empty strings. A
                // row is still inserted with those values.
                val userId = intent.getIntExtra("userId", 0)
                val packageName = intent.getStringExtra("packageName") ?: ""
                val postTime = intent.getLongExtra("postTime", 0L)
                // The pendingReason JSON is passed on as a raw string, without parsing.
                val pendingReasonJson = intent.getStringExtra("pendingReason") ?: ""
                val objectId = intent.getStringExtra("nodeId") ?: ""
                val receivedNotificationCount   = intent.getLongExtra(
                    "receivedNotificationCount",
                    1L
                )
                // Insert failures are logged here and do not escape onReceive.
                try {
                    NotificationHistoryInterface.insertReceivedNotificationHistory(
                        userId,
                        packageName,
                        postTime,
                        pendingReasonJson,
                        objectId
                    )
                } catch (e: Exception) {
                    NBLog.e(TAG, "onReceive error")
                    e.printStackTrace()
                }
            }
        }
    }

    override fun registerReceiver() {
        NBLog.enter(TAG, "registerReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.waterplugin.notification.REALTIME_SYNC_START")
        intentFilter.addAction("com.samsung.android.waterplugin.notification.REALTIME_SYNC_END")
        intentFilter.addAction("com.samsung.android.waterplugin.notifications.NOTIFICATION_UPDATED_FROM_COMPANION_APPS")
        // From TIRAMISU on, RECEIVER_EXPORTED is required so that these actions can arrive from
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            mContext.registerReceiver(this, intentFilter)
        }
    }

    override fun unregisterReceiver() {
        NBLog.enter(TAG, "unregisterReceiver")
        // The flag is reset first, so it cannot stay true once the END broadcast can no longer be
        // received.
        NotificationHistoryInterface.setReceivedNotificationSyncStatus(false, mContext)
        mContext.unregisterReceiver(this)
    }
}
