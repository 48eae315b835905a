package com.samsung.android.companionservice.selfdiagnostics.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.selfdiagnostics.enums.InstallState

/**
 * Posts and cancels self-diagnostics phone notifications under one fixed notification ID, told
 * apart by tag. The system NotificationManager is looked up in init, and again in
 * cancelNotification if it is still null; each post method skips posting when it is null.
 * installNotificationCurrentState records the last install stage shown and goes back to NONE on
 * cancel. createNotificationForSDNotificationTest creates the channel before posting a test
 * message, while the install-progress path posts to the same channel id without creating it.
 */
class SDNotificationManager(private val context: Context) {

    companion object {
        private const val TAG ="[SDNotificationManager]"
        /**
         * Shared by every post and cancel call; the tag ('wearable_sync' or 'sdnotification')
         * decides which notification is replaced or removed.
         */
        private const val NOTIFICATION_ID = 2022
    }

    private var notificationManager: NotificationManager? = null
    private val NOTIFICATION_NAME = "Self Dignostics"
    var installNotificationCurrentState: InstallState = InstallState.NONE


    init {
        SDLog.i(TAG, "getInstance()", "enter")
        installNotificationCurrentState = InstallState.NONE
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        }
    }

    /**
     * Cancels any 'wearable_sync' notification first, then posts the new body; with a null tag it
     * posts untagged, which the system keeps apart from the tagged ones under the same ID.
     */
    private fun createNotificationAndSyncWithWatch(
        notificationBody: String,
        tag: String? = null
    ) {
        SDLog.enter(TAG, "createNotificationAndSyncWithWatch")
        // If the cancel fails, the failure is logged and the post still goes ahead.
        try {
            if (null != notificationManager) {
                notificationManager!!.cancel("wearable_sync", NOTIFICATION_ID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SDLog.e(
                TAG,
                "createNotificationAndSyncWithWatch()",
                ("exception " + e.localizedMessage)
            )
        }
        // Auto-cancel and not ongoing, so tapping or swiping removes it; BigTextStyle shows the
        // full body when expanded.
        val builder = NotificationCompat.Builder(context, "a.GENERAL_NOTIFICATION_CHANNEL_ID")
            .setContentText(notificationBody)
            .setOngoing(false)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.stat_notify_gw_appicon)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(notificationBody)
            )
            .setColor(ContextCompat.getColor(context, R.color.notification_app_icon_base_color))
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        if (tag != null) {
            if (null != notificationManager) {
                notificationManager!!.notify(tag, NOTIFICATION_ID, builder.build())
            }
        } else {
            if (null != notificationManager) {
                notificationManager!!.notify(NOTIFICATION_ID, builder.build())
            }
        }
    }

    /**
     * Looks up the NotificationManager afresh instead of using the field; creating a channel whose
     * id already exists updates its name, so repeated calls are allowed.
     */
    private fun createNotificationChannel(channelName: String = NOTIFICATION_NAME) {
        val notificationChannel = NotificationChannel(
            "a.GENERAL_NOTIFICATION_CHANNEL_ID", channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Resets the install state before cancelling, even if the cancel then fails; only the
     * notification with the given tag is removed.
     */
    fun cancelNotification(tag: String) {
        SDLog.i(TAG, "cancelNotification()", "enter")
        installNotificationCurrentState = InstallState.NONE
        if (null == notificationManager) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }
        try {
            if (null != notificationManager) {
                notificationManager!!.cancel(tag, NOTIFICATION_ID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SDLog.e(TAG, "cancelNotification()", "exception " + e.localizedMessage)
        }
    }

    fun createNotification(notificationDescription: String) {
        SDLog.i(TAG, "createNotification()", "enter")
        if (null != notificationManager) {
            // Marked ongoing, so the user cannot swipe it away; it stays until
            // cancelNotification('sdnotification') removes it or a new post with that tag replaces
            // it.
            val builder = NotificationCompat.Builder(context, "a.GENERAL_NOTIFICATION_CHANNEL_ID")
                .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                .setAutoCancel(true)
                .setContentText(notificationDescription)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.notification_app_icon_base_color
                    )
                )
                .setOngoing(true)
            SDLog.i(TAG, "createNotification()", "notification created.")

            // Reposting under the same tag and ID updates the existing progress notification, and
            // setOnlyAlertOnce keeps later updates from alerting again.
            notificationManager!!.notify(
                "sdnotification",
                NOTIFICATION_ID,
                builder.build()
            )
        }
    }

    /**
     * The channel is created first because on Android 8 and later a notification posted to a
     * missing channel is not shown.
     */
    fun createNotificationForSDNotificationTest() {
        val channelName =
            context.getString(R.string.notification_channel_general_notifications)
        createNotificationChannel(channelName)
        val content =
            context.resources.getString(R.string.sd_check_if_notification_work)
        createNotificationAndSyncWithWatch(content, "wearable_sync")
    }

    fun showInstallationNotification(state: InstallState) {
        SDLog.i(TAG, "showInstallationNotification",  "state $state")
        // Stored for callers that read installNotificationCurrentState; cancelNotification sets it
        // back to NONE.
        installNotificationCurrentState = state
        var notificationDescription = ""
        when (state) {
            InstallState.PREPARING -> {
                notificationDescription = context.resources.getString(R.string.sd_preparing_software)
            }
            InstallState.DOWNLOADING -> {
                notificationDescription =
                    context.resources.getString(R.string.sd_downloading_software)
            }
            InstallState.INSTALLING -> {
                notificationDescription =
                    context.resources.getString(R.string.sd_installing_software)
            }
            else -> {}
        }
        createNotification(notificationDescription)
    }
}
