/*
 * Attaches a block marker to plugin notifications: getExtraBlockAction asks NotificationChecker
 * about the posting package and returns the UTF-8 bytes of "block" for a plugin package, otherwise
 * null.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.extender.NotificationChecker
import com.samsung.android.companionservice.notificationbridge.log.NBLog

object ActionControlFeature {
    private const val TAG = "ActionControlFeature"

    private const val BLOCK = "block"

    @Synchronized
    fun getExtraBlockAction(sbn: StatusBarNotification): ByteArray? {
        val packageName = sbn.packageName
        if (NotificationChecker.isPluginNotification(packageName)) {
            NBLog.d(TAG, "getExtraBlockAction", "pluginNotification")
            return BLOCK.toByteArray()
        }
        // Null means no block entry is produced for this notification.
        return null
    }
}
