/*
 * Reports whether a posted notification is suspended, as an extra payload. getExtraSuspendState
 * looks up the notification's Ranking in the given RankingMap by its key. It returns the UTF-8
 * bytes of "true" when that ranking reports the notification as suspended, and null otherwise.
 * Both methods are synchronized on the object.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.log.NBLog

object SuspendFeature {
    private const val TAG = "SuspendFeature"

    @Synchronized
    private fun isSuspendNotification(ranking: Ranking): Boolean {
        if (ranking.isSuspended) {
            NBLog.d(TAG, "isSuspendNotification", "isSuspended, alert set to 0")
            return true
        }
        return false
    }

    @Synchronized
    fun getExtraSuspendState(sbn: StatusBarNotification, rankingMap: RankingMap): ByteArray? {
        // getRanking fills this fresh Ranking in place. Its Boolean result is ignored, so a key
        // missing from the map is judged by whatever the unfilled Ranking reports.
        val ranking: Ranking = Ranking()
        rankingMap.getRanking(sbn.key, ranking)
        if (isSuspendNotification(ranking)) {
            NBLog.d2(TAG, "getExtraSuspendState", "TRUE")
            // Only suspended notifications get a non-null result; null stands for the
            // not-suspended case.
            return "true".toByteArray(charset = Charsets.UTF_8)
        }
        return null
    }
}
