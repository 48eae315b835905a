/*
 * Reports whether a bubble-capable notification asked for its shade entry to be hidden.
 * getExtraSuppressed returns the bytes of "true" only when the notification's BubbleMetadata marks
 * it suppressed and the ranking for its key allows bubbling. In every other case, including a
 * caught exception, it returns null.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.app.Notification
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.annotation.RequiresApi

import com.samsung.android.companionservice.notificationbridge.log.NBLog

object BubbleMetadataFeature {
    private const val TAG = "BubbleMetadataFeature"

    @RequiresApi(Build.VERSION_CODES.Q)
    @Synchronized
    fun getExtraSuppressed(sbn: StatusBarNotification, rankingMap: NotificationListenerService.RankingMap): ByteArray? {
        try {
            val bubbleMetadata: Notification.BubbleMetadata? = sbn.notification.bubbleMetadata
            if (bubbleMetadata?.isNotificationSuppressed == true) {
                val ranking = NotificationListenerService.Ranking()
                // The ranking object is filled in place from the map for this notification's key.
                // canBubble needs API 29, which is why the method carries the RequiresApi
                // annotation.
                rankingMap.getRanking(sbn.key, ranking)
                if (ranking.canBubble()) {
                    NBLog.d2(TAG, "getExtraSuppressed", "isNotificationSuppressed : true")
                    return "true".toByteArray()
                } else {
                    NBLog.d2(TAG, "getExtraSuppressed", "canBubble : false")
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "getExtraSuppressed", e.toString())
        }
        return null
    }
}
