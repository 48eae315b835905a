/*
 * Turns the notification's Do Not Disturb result into an extra. getExtraDNDExceptionState fills a
 * Ranking for the notification's key from the ranking map. It returns the bytes of "true" when
 * that ranking passes the current interruption filter, or null otherwise.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.log.NBLog

/**
 * Decide whether the notification can interrupt the user or not.
 * */
object DNDFeature {
    private const val TAG = "DNDFeature"

    @Synchronized
    private fun matchesInterruptionFilter(ranking: NotificationListenerService.Ranking): Boolean {
        if (ranking.matchesInterruptionFilter()) {
            return true
        }
        return false
    }

    @Synchronized
    fun getExtraDNDExceptionState(sbn: StatusBarNotification, rankingMap: NotificationListenerService.RankingMap): ByteArray? {
        val ranking = NotificationListenerService.Ranking()
        rankingMap.getRanking(sbn.key, ranking)
        // A notification held back by the filter yields null rather than the bytes of "false".
        if (matchesInterruptionFilter(ranking)) {
            NBLog.d2(TAG, "getExtraDNDExceptionState", "TRUE")
            return "true".toByteArray()
        }
        return null
    }
}
