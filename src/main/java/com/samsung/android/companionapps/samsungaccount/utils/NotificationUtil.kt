/*
 * Posts and cancels status bar notifications through the system NotificationManager, and builds
 * the prompt to update the watch account app. showNotification first checks the active
 * notifications for the same id. If it finds one, it returns without reposting, so new text for an
 * id already on screen is not applied. The notifications are ongoing and not auto-cancelled, so
 * each one stays until cancelNotification is called with its id. When the system service is
 * unavailable, every method does nothing.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object NotificationUtil {

    private const val TAG = "NotificationUtil"

    /**
     * The id that showUpdateRequiredNotification posts under; callers pass the same value to
     * cancelNotification to remove it.
     */
    const val UPDATE_SA_NOTIFICATION_ID = 20250426

    /**
     * Matches by id alone, ignoring any tag; returns false if the manager is null.
     */
    private fun isSameNotificationShown(
        context: Context,
        notificationId: Int
    ): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.activeNotifications?.forEach { statusBarNotification: StatusBarNotification? ->
            statusBarNotification?.let {
                if (it.id == notificationId) {
                    SALog.i(TAG, "same notification is already shown : $notificationId")
                    return true
                }
            }
        }
        return false
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        SALog.i(
            TAG, "cancelNotification: $notificationId"
        )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancel(notificationId)
    }

    fun showNotification(
        context: Context,
        title: String,
        content: String,
        notificationId: Int,
        contentIntent: PendingIntent?
    ) {
        SALog.i(TAG, "showNotification: $notificationId")
        if (isSameNotificationShown(context, notificationId)) return

        // On Android 8 and later, a channel with this id must already exist for the notification
        // to appear; nothing here creates it.
        val channelId = "a.GENERAL_NOTIFICATION_CHANNEL_ID"

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.notify_gw_appicon)
            .setColor(context.getColor(R.color.notification_app_color))
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentIntent(contentIntent)
            .setAutoCancel(false)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(notificationId, builder.build())
    }

    fun showUpdateRequiredNotification(context: Context) { // show update sa noti
        SALog.i(TAG, "showUpdateRequiredNotification")
        // On Samsung devices, tapping opens the store intent through an immutable PendingIntent.
        // Elsewhere the content intent is null, so tapping does nothing and the ongoing
        // notification stays.
        val (content, actionIntent) = if (SharedCommonUtils.isSamsungDevice()) {
            context.getString(R.string.update_watch_sa_notification_content) to PendingIntent.getActivity(
                context, 0, SaMainController.getWatchSaStoreIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            context.getString(R.string.update_watch_sa_non_samsung_notification_content) to null
        }
        val title: String = context.getString(R.string.update_watch_sa_notification_title)
        showNotification(
            context, title, content, UPDATE_SA_NOTIFICATION_ID, actionIntent
        )
    }
}
