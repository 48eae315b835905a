/*
 * Decides whether a notification counts as ongoing, also counting foreground-service ones on newer
 * SDKs.
 */
package com.samsung.android.companionservice.notificationbridge.utils

import android.app.Notification
import android.service.notification.StatusBarNotification

object NotificationUtil {
    private fun isForeground(sbn: StatusBarNotification): Boolean {
        return (sbn.notification.flags and Notification.FLAG_FOREGROUND_SERVICE) > 0
    }

    fun isOnGoingNotification(sbn: StatusBarNotification): Boolean {
        // The test is strictly greater than S, so on S itself only isOngoing decides.
        return if (android.os.Build.VERSION_CODES.S < android.os.Build.VERSION.SDK_INT && isForeground(sbn)) {
            true
        } else sbn.isOngoing
    }

}
