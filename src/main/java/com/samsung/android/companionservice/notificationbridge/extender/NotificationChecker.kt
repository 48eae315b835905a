/*
 * Decides whether a posted notification is kept off the watch: checkIgnoreCase returns true to
 * drop it and false to forward it. The checks run in a fixed order, and the first one that matches
 * decides the result. For that reason, a missed call is judged only by the watch's missed-call
 * setting, before any ongoing, media, local-only, plugin or system rule is tried. The private
 * predicates read the notification's package name, tag, flags, category and template extra.
 */
package com.samsung.android.companionservice.notificationbridge.extender

import android.app.Notification
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.exception.MessageException
import com.samsung.android.companionservice.notificationbridge.extender.feature.VoIPFeature
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.HistoryUtil
import com.samsung.android.companionservice.notificationbridge.utils.NotificationUtil
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import com.samsung.android.plugin.sharedlib.consant.notifications.IgnoreResult
import com.samsung.android.plugin.sharedlib.consant.notifications.isIgnoredPackage
import com.samsung.android.plugin.sharedlib.consant.notifications.PendingState

object NotificationChecker {

    // Package prefixes whose local-only notifications are treated as local only.
    private val SAMSUNG_PACKAGES: Array<String> = arrayOf("com.samsung.android", "com.sec.android")
    private const val NOTIFICATION_TAG_WEARABLE_SYNC: String = "wearable_sync"
    private val STR_LOW_BATTERY: String = "low_battery"
    private val TAG: String = "NotificationChecker"

    /**
     * True only when FLAG_LOCAL_ONLY is set and the package either starts with a SAMSUNG_PACKAGES
     * prefix or contains the fixed substring below; a local-only notification from any other
     * package returns false. Exceptions are logged and also yield false.
     */
    private fun isLocalOnly(sbn: StatusBarNotification): Boolean {
        try {
            val flags: Int = sbn.notification.flags
            if ((flags and Notification.FLAG_LOCAL_ONLY) != 0) {
                for (start: String in SAMSUNG_PACKAGES) {
                    if (sbn.packageName != null) {
                        if (sbn.packageName.startsWith(start)) {
                            return true
                        }
                    }
                }

                if (sbn.packageName.contains("com.google")) return true

            }
        } catch (e: Exception) {
            NBLog.w(TAG, "isLocalOnly", e.message)
        }
        return false
    }

    private fun isMediaStyle(notification: Notification): Boolean {
        try {
            // EXTRA_TEMPLATE holds a style class name, and the comparison matches only the exact
            // MediaStyle name; a missing template gives null and so returns false.
            val style = notification.extras.getString(Notification.EXTRA_TEMPLATE)
            return Notification.MediaStyle::class.java.name == style
        } catch (e: Exception) {
            NBLog.w(TAG, "checkIgnoreCase", e.message)
        }
        return false
    }

    private fun isMissedCall(sbn: StatusBarNotification): Boolean {
        return Notification.CATEGORY_MISSED_CALL == sbn.notification.category
    }

    private fun isSystemNotification(sbn: StatusBarNotification): Boolean {
        // Every systemui notification counts as system except one tagged low_battery, which is let
        // through.
        return ("com.android.systemui" == sbn.packageName) && (!STR_LOW_BATTERY.equals(sbn.tag))
    }

    fun checkIgnoreCase(watch: Watch, sbn: StatusBarNotification): Boolean {
        // Any result other than Pass drops the notification only if
        // MessageException.checkIgnoreMessagePackage also returns true for this watch; otherwise
        // the later checks still run.
        val ignoreResult = isIgnoredPackage(sbn.packageName, sbn.userId)

        if (ignoreResult != IgnoreResult.Pass && MessageException.checkIgnoreMessagePackage(watch, sbn.packageName)) {
            NBLog.w(TAG, "checkIgnoreCase", "Ignored : ${sbn.packageName}")
            // SaveHistory still records the dropped notification in the recent-history menu with
            // state UNKNOWN.
            if (ignoreResult == IgnoreResult.SaveHistory) {
                HistoryUtil.addHistoryForRecentHistoryMenu(sbn, PendingState.UNKNOWN)
            }
            return true
        }

        if (isMissedCall(sbn)) {
            NBLog.i(TAG, "checkIgnoreCase", "MISSED CALL - ${sbn.packageName}")
            val missedCall = watch.isMissedCallEnabled(sbn.packageName)
            // A null setting means the watch gave no answer, and the missed call is forwarded;
            // otherwise true forwards the call and false drops it.
            if (missedCall != null) {
                NBLog.i(TAG, "checkIgnoreCase",
                        "Missed call discarded? ${missedCall.not()}")
                return missedCall.not()
            }
            NBLog.w(TAG, "checkIgnoreCase", "check your watch")
            return false
        }

        if (NotificationUtil.isOnGoingNotification(sbn)) {
            NBLog.i(TAG, "checkIgnoreCase - onGoing")
            // Ongoing notifications are dropped unless VoIPFeature accepts them, which is how an
            // ongoing call can still reach the watch.
            if (VoIPFeature.shouldSendToWatch(sbn)) {
                NBLog.w(TAG, "checkIgnoreCase", "VoIP : ${sbn.packageName}")
                return false
            }
            return true
        }

        if (isMediaStyle(sbn.notification)) {
            NBLog.w(TAG, "checkIgnoreCase", "MediaStyle : ${sbn.packageName}")
            return true
        }

        if (isLocalOnly(sbn)) {
            NBLog.m(TAG, "isLocalOnly : ${sbn.packageName}")
            return true
        }

        // Notifications from the plugin package are forwarded only when tagged wearable_sync; all
        // others from it are dropped.
        if (isPluginNotification(sbn.packageName)) {
            if (shouldSendToWatch(sbn)) {
                NBLog.m(TAG, "shouldSendToWatch : ${sbn.packageName}")
                return false
            }
            return true
        }

        if (isSystemNotification(sbn)) {
            return true
        }

        return false
    }

    fun isPluginNotification(packageName: String): Boolean {
        return ("com.samsung.android.heartplugin" == packageName)
    }

    /**
     * True only for the plugin package with tag wearable_sync; any other package returns false at
     * once.
     */
    fun shouldSendToWatch(sbn: StatusBarNotification): Boolean {
        if (isPluginNotification(sbn.packageName)) {
            if (NOTIFICATION_TAG_WEARABLE_SYNC == sbn.tag) {
                NBLog.w(TAG, "shouldSendToWatch", "tag")
                return true
            }
        }
        return false
    }

}
