/*
 * Posts a Watch Apps notification telling the user that an app was installed on the watch.
 * createNotificationOnNewWatchAppInstallation first makes sure the channel exists and builds the
 * title and body from string resources. It passes both through
 * SeslKoreanGeneralizer.naturalizeText, and createNotification then posts them on the same channel
 * id under a fixed notification id.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.util.SeslKoreanGeneralizer
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.companionservice.R

class WatchAppsNotificationGenerator(private val context: Context) {
    /**
     * A fixed id, so each new posting with the same tag replaces the previous notification instead
     * of stacking.
     */
    private val WATCH_APPS_NOTIFICATION_ID = 2424
    private val NOTIFICATION_TAG_WEARABLE_SYNC = "wearable_sync"
    private val NOTIFICATION_NAME = "Watch Apps"

    private fun getNotificationCompatBuilder(
        context: Context, notificationChannelId: String
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, notificationChannelId)
    }

    private fun getNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    /**
     * Called before every post. Creating a channel whose id already exists does not add a second
     * one. The channel id must match the one passed to the builder, or on Android 8 and later the
     * notification is not shown.
     */
    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            "a.GENERAL_NOTIFICATION_CHANNEL_ID",
            NOTIFICATION_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(notificationChannel)
    }

    private fun createNotification(
        notificationTitle: String, notificationBody: String, tag: String? = null
    ) {
        val notificationCompatBuilder =
            getNotificationCompatBuilder(context, "a.GENERAL_NOTIFICATION_CHANNEL_ID")

        notificationCompatBuilder.apply {
            setContentTitle(notificationTitle)
            setContentText(notificationBody)
            // Auto-cancel removes the notification when it is tapped, and setOnlyAlertOnce keeps
            // updates to a still-shown notification silent.
            setOngoing(false)
            setAutoCancel(true)
            setSmallIcon(R.drawable.stat_notify_gw_appicon)
            setColor(context.getColor(R.color.gw_default_color))
            setStyle(NotificationCompat.BigTextStyle().bigText(notificationBody))
            setOnlyAlertOnce(true)
            priority = NotificationCompat.PRIORITY_DEFAULT
        }

        val notificationManagerCompat = getNotificationManagerCompat(context)

        // A tag, when given, becomes part of the notification's identity, so tagged and untagged
        // postings with id 2424 are separate notifications.
        if (tag != null) {
            notificationManagerCompat.notify(
                tag, WATCH_APPS_NOTIFICATION_ID, notificationCompatBuilder.build()
            )
        } else {
            notificationManagerCompat.notify(
                WATCH_APPS_NOTIFICATION_ID, notificationCompatBuilder.build()
            )
        }
    }

    fun createNotificationOnNewWatchAppInstallation(appName: String) {
        createNotificationChannel()
        val notificationBody =
            context.getString(R.string.watch_apps_installed_on_your_watch, appName)
        val notificationTitle = context.getString(R.string.watch_apps_open_your_watch_app)

        val generalizer = SeslKoreanGeneralizer()
        val notiBodyFixedJosa = generalizer.naturalizeText(notificationBody)
        val notiTitleFixedJosa = generalizer.naturalizeText(notificationTitle)

        createNotification(notiTitleFixedJosa, notiBodyFixedJosa)
    }
}
