/*
 * Chooses a mute marker from the bridge behavior decided for a notification. QUEUE always yields
 * the string form of QUEUE. SEND yields "MUTE_PENDING" only when NotificationAlertUtil finds that
 * the notification, with its ranking from rankingMap, does not alert. An alerting SEND
 * notification and any other behavior yield null.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.google.android.libraries.wear.companion.notification.handler.NotificationBridgeBehavior
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.NotificationAlertUtil

object MuteFeature {
    private const val TAG = "MuteFeature"
    private const val MUTE_PENDING = "MUTE_PENDING"

    @Synchronized
    fun getExtraMuteState(sbn: StatusBarNotification, rankingMap: NotificationListenerService.RankingMap, behavior: NotificationBridgeBehavior): ByteArray? {
        when (behavior) {
            // No ranking lookup is made for QUEUE; the marker depends on the behavior alone.
            NotificationBridgeBehavior.QUEUE -> {
                NBLog.d2(TAG, "getExtraMuteState", "QUEUE")
                return NotificationBridgeBehavior.QUEUE.toString().toByteArray()
            }
            NotificationBridgeBehavior.SEND -> {
                val ranking = NotificationListenerService.Ranking()
                rankingMap.getRanking(sbn.key, ranking)
                // An alerting notification under SEND skips this branch and returns null after the
                // when.
                if (!NotificationAlertUtil.isAlertNotification(sbn, ranking)) {
                    NBLog.d2(TAG, "getExtraMuteState", "MUTE_PENDING")
                    return MUTE_PENDING.toByteArray()
                }
            }
            else -> {
                NBLog.d2(TAG, "getExtraMuteState", "should not enter here")
            }
        }
        return null
    }
}
