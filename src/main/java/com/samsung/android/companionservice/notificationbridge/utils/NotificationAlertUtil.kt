/*
 * Decides whether a posted notification would alert the user with sound or vibration.
 * isAlertNotification first rules out notifications silenced by group alert behavior or a
 * suspended package. It then ORs a bitmask built from the notification's own fields with one built
 * from its channel, where 1 means sound and 2 means vibration. Any nonzero result counts as
 * alerting, and nothing is kept between calls.
 */
package com.samsung.android.companionservice.notificationbridge.utils

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.samsung.android.companionservice.notificationbridge.log.NBLog

object NotificationAlertUtil {
    private const val TAG = "NotificationAlertUtil"

    /**
     * Same value as NotificationManager.IMPORTANCE_DEFAULT; channels below it add no alert bits.
     */
    private const val  IMPORTANCE_DEFAULT = 3

    private fun isMuteChannelState(
        sbn: StatusBarNotification,
        ranking: NotificationListenerService.Ranking
    ): Boolean {

        // Ranking 정보는 O 이상부터 지원
        if (isSupportNotificationChannel()) {
            if (suppressAlertingDueToGrouping(sbn.notification)) {
                NBLog.d(TAG, "isMuteChannelState", "suppressAlertingDueToGrouping, alert set to 0")
                return true
            }

            // A suspended package's notification never alerts, whatever its sound or vibration
            // settings.
            if (ranking.isSuspended) {
                NBLog.d(TAG, "isMuteChannelState", "isSuspended, alert set to 0")
                return true
            }
        }

        return false
    }

    private fun getAlertFromChannel(ranking: NotificationListenerService.Ranking): Int {
        var alert = 0

        if (isSupportNotificationChannel()) {
            val channel = ranking.channel
            if (channel != null) {
                // Channel sound and vibration count only at default importance or higher; for
                // example, importance 2 with a vibrating channel gives 0.
                if (ranking.importance >= IMPORTANCE_DEFAULT) {
                    if (channel.shouldVibrate()) {
                        alert = alert or 2
                    }

                    // A sound Uri whose string is empty is treated as no sound.
                    if (channel.sound != null && channel.sound.toString().isNotEmpty()) {
                        alert = alert or 1
                    }
                }
                NBLog.d(TAG, "getAlertTypeFromChannel", "importance : ${ranking.importance}")
            } else {
                NBLog.w(TAG, "getAlertTypeFromChannel", "channel is null")
            }
        }

        return alert
    }

    private fun getAlertFromNotification(sbn: StatusBarNotification): Int {
        var alert = 0

        if (sbn.notification.vibrate != null) {
            for (i in sbn.notification.vibrate.indices) {
                // Any nonzero entry in the vibrate pattern counts; an all-zero pattern such as {0,
                // 0} adds nothing.
                if (sbn.notification.vibrate[i] != 0L) {
                    alert = alert or 2
                    NBLog.v(TAG, "getAlertType", "vibrate pattern found")
                    break
                }
            }
        }

        // Value 2 in defaults is Notification.DEFAULT_VIBRATE, and value 1, checked below, is
        // DEFAULT_SOUND.
        if (sbn.notification.defaults and 2 != 0) {
            NBLog.v(TAG, "getAlertType", "default vibration set")
            alert = alert or 2
        }

        if (sbn.notification.sound != null && sbn.notification.sound.toString().isNotEmpty()) {
            alert = alert or 1
            NBLog.v(TAG, "getAlertType", "sound URI found")
        }

        if (sbn.notification.defaults and 1 != 0) {
            alert = alert or 1
            NBLog.v(TAG, "getAlertType", "default sound set")
        }
        NBLog.d(TAG, "getAlertType", "result: $alert")

        return alert
    }

    private fun getAlert(sbn: StatusBarNotification, ranking: NotificationListenerService.Ranking): Int {
        // For example, a vibrate pattern on the notification (2) plus a sound on a
        // default-importance channel (1) yields 3.
        return getAlertFromNotification(sbn) or getAlertFromChannel(ranking)
    }

    private fun isSupportNotificationChannel(): Boolean {
        // Always true, so every channel and grouping check in this object runs.
        return true     // Ranking 정보는 O 이상부터 지원
    }

    private fun suppressAlertingDueToGrouping(notification: Notification?): Boolean {
        var suppressed = false

        if (isSupportNotificationChannel() && notification != null) {
            // && binds tighter than ||, so this matches a group summary whose group alerts only
            // children, or a group child whose group alerts only the summary; either way this
            // notification stays silent.
            if (notification.group != null && (notification.flags and Notification.FLAG_GROUP_SUMMARY != 0)
                && notification.groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN
                || notification.group != null && (notification.flags and Notification.FLAG_GROUP_SUMMARY == 0)
                && notification.groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY
            ) {
                suppressed = true
            }

            if (suppressed) {
                NBLog.d("NotificationAlertUtil", "suppressAlertingDueToGrouping", "suppressed")
            }
        }

        return suppressed
    }

    fun isAlertNotification(
        sbn: StatusBarNotification,
        ranking: NotificationListenerService.Ranking
    ): Boolean {
        if (isMuteChannelState(sbn, ranking)) return false

        val alert = getAlert(sbn, ranking)
        NBLog.d(TAG, "isAlertNoti", "alert : $alert")

        return alert != 0
    }
}
