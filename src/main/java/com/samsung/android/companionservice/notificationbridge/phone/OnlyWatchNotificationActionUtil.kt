/*
 * Turns requests to show a notification only on the watch into EventBus events, and sends actions
 * coming back from the watch to handlers on the phone. registerReceiver installs a non-exported
 * receiver for one broadcast action. It reads that broadcast's extras, defaulting missing strings
 * to empty, and passes them to requestWatchShowUpNotification. That method rejects incomplete
 * requests and otherwise posts a SendShowOnlyOnWatchNotification. doAction chooses a handler by
 * matching the action string, and an unmatched action does nothing.
 */
package com.samsung.android.companionservice.notificationbridge.phone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.notificationbridge.application.NotificationBridgeApplication
import com.samsung.android.companionservice.notificationbridge.datalayer.define.ShowOnlyWatchNotificationData
import com.samsung.android.companionservice.notificationbridge.event.phone.SendShowOnlyOnWatchNotification
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility

import org.greenrobot.eventbus.EventBus

object OnlyWatchNotificationActionUtil {
    private val TAG = "ONLY_WATCH]${this::class.java.simpleName}"
    /**
     * Set by registerReceiver and replaced each time that method runs.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Only title, content and the list are checked; packageName and customPanel may be empty. For
     * example, title "A" with content "" logs a warning and posts nothing. A null list is rejected
     * the same way as an empty one.
     */
    internal fun requestWatchShowUpNotification(title: String, content: String, packageName: String, actionDataList: ArrayList<ShowOnlyWatchNotificationData>?, customPanel: String = "") {
        if (title.isEmpty() || content.isEmpty() || actionDataList.isNullOrEmpty()) {
            NBLog.w(TAG, "requestToMakeOnlyWatchNotification",
                "Some contents empty ${title.isEmpty()} ${content.isEmpty()} ${actionDataList.isNullOrEmpty()}")
            return
        }
        NBLog.d(TAG, "requestToMakeOnlyWatchNotification",
            "title : ${title}, content : $content, data : $actionDataList")
        // Posting is the method's only output, so anything that acts on the request must be
        // subscribed to the default EventBus.
        EventBus.getDefault().post(SendShowOnlyOnWatchNotification(title, content, packageName, actionDataList, customPanel))
    }

    /**
     * Compares action with the action strings of
     * NotificationConstants.OnlyWatchNotificationAction. Only the CMC and tips branches use
     * nodeId, and only the tips branch uses extraInform.
     */
    fun doAction(nodeId: String, action: String, extraInform: String) {
        when (action) {
            NotificationConstants.OnlyWatchNotificationAction.UPDATE_GW.action -> doGWUpdateTriggering()
            NotificationConstants.OnlyWatchNotificationAction.SHOW_ON_PHONE_GW.action -> showAboutGalaxyWearable()
            NotificationConstants.OnlyWatchNotificationAction.SHOW_ON_PHONE_CMC.action -> showCmcRemoteConnection(nodeId)
            NotificationConstants.OnlyWatchNotificationAction.SHOW_ON_PHONE_TIPS.action -> {
                // Hands nodeId and extraInform unchanged to the shared tips utility, along with
                // the application context.
                TipsAndUserManualSharedUtility.broadcastTipsNotificationAction(
                    NotificationBridgeApplication.applicationContext, nodeId, extraInform)
            }
        }
    }

    private fun doGWUpdateTriggering() {
        NBLog.v(TAG, "TBD] doGWUpdateTriggering")
        Toast.makeText(NotificationBridgeApplication.applicationContext, "GW update is triggered",
            Toast.LENGTH_SHORT).show()
    }

    private fun showAboutGalaxyWearable() {
        NBLog.v(TAG, "TBD] showAboutGalaxyWearable")
        Toast.makeText(NotificationBridgeApplication.applicationContext, "Show on phone is triggered",
            Toast.LENGTH_SHORT).show()
    }

    /**
     * If the application context is null, this returns without sending anything.
     */
    private fun showCmcRemoteConnection(nodeId: String) {
        val context = NotificationBridgeApplication.applicationContext
        if (context != null) {
            val intent = Intent("com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE")
            // Restricting the broadcast to this app's own package means only receivers in this
            // package can get the nodeId.
            intent.setPackage(context.packageName)
            intent.putExtra("nodeId", nodeId)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Any exception thrown while creating or registering the receiver is logged and not rethrown,
     * so the caller carries on without a receiver.
     */
    fun registerReceiver(context: Context) {
        try {
            NBLog.enter(TAG, "registerReceiver")
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // A broadcast with a null context or intent is ignored.
                    context ?: return
                    intent ?: return
                    when (intent.action) {
                        "com.samsung.android.companionservice.notificationbridge.REQUEST_WATCH_ONLY_NOTIFICATION_SEND" -> {
                            requestWatchShowUpNotification(
                                title = intent.getStringExtra(
                                    "title") ?: "",
                                content = intent.getStringExtra("content") ?: "",
                                packageName = intent.getStringExtra("packageName") ?: "",
                                actionDataList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                    intent.getParcelableArrayListExtra("actionDataList",
                                        ShowOnlyWatchNotificationData::class.java
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    intent.getParcelableArrayListExtra<ShowOnlyWatchNotificationData>(
                                        "actionDataList")
                                },
                                customPanel = intent.getStringExtra("customPanel") ?: "")
                        }
                    }
                }
            }

            // Both branches register the receiver as not exported. The platform call with the flag
            // exists only from API 33, so older versions go through ContextCompat.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, IntentFilter("com.samsung.android.companionservice.notificationbridge.REQUEST_WATCH_ONLY_NOTIFICATION_SEND"),
                    Context.RECEIVER_NOT_EXPORTED)
            } else {
                ContextCompat.registerReceiver(context, receiver, IntentFilter("com.samsung.android.companionservice.notificationbridge.REQUEST_WATCH_ONLY_NOTIFICATION_SEND"),
                    ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        } catch (e: Exception) {
            NBLog.w(TAG, "registerReceiver", e.message)
        }
    }
}
