/*
 * Writes received-notification records through NotificationHistoryInterface and announces by
 * broadcast that history changed. Records come either from a phone StatusBarNotification stamped
 * with the current time, or from a watch, identified by node id, with the time it reports.
 */
package com.samsung.android.companionservice.notificationbridge.utils

import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryInterface
import com.samsung.android.plugin.sharedlib.consant.notifications.PendingState

object HistoryUtil {
    const val TAG = "HistoryUtil"

    fun addHistoryForRecentHistoryMenu(sbn: StatusBarNotification, state: PendingState, subState: String = "") {
        // Stores the notification's user id and package with the current time and the pending
        // state's reason.
        NotificationHistoryInterface.insertReceivedNotificationHistory(sbn.userId, sbn.packageName, System.currentTimeMillis(),
            state.reason)
    }

    fun addHistoryForRecentHistoryFromWatch(nodeId:String , packageName:String, receivedTime: Long) {
        // Watch records use user id 0, keep the caller's receivedTime and pass nodeId by name.
        NotificationHistoryInterface.insertReceivedNotificationHistory(0,packageName,receivedTime,nodeId = nodeId)
    }

    fun getEncryptionContext(context: Context): Context {
        var encryptedContext = context

        val tag = DeviceInfo2.TAG
        val context2 = _COROUTINE.a_2.r(context)
        // The given context is kept whenever the call above returns null.
        if (context2 != null) {
            encryptedContext = context2
        }

        return encryptedContext
    }

    fun notifyHistoryUpdated(context: Context) {
        val intent = Intent()
        intent.action = "com.samsung.android.waterplugin.notifications.REQUEST_TO_UPDATE_HISTORY"
        // A plain broadcast with only this action set and no extras.
        context.sendBroadcast(intent)
    }

}
