/*
 * Posts and removes the single backup/restore notification. showBnRNotification tags a broadcast
 * intent with "backup" or "restore", wraps it in a PendingIntent and passes it to
 * postNotification. postNotification builds the notification and posts it under
 * RESTORE_NOTIFICATION_ID, and removeBNRNotification cancels that same id. Because backup and
 * restore share one id, each post replaces the previous notification. The NotificationManager is
 * looked up at construction and again on use if that lookup gave null.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.consant.Constant

class BnRNotification private constructor() {
    companion object {
        private const val TAG = "[BnRNotification]"
        private var mInstance: BnRNotification? = null
        /**
         * Each call constructs a new instance, so each one resolves its own application context
         * and NotificationManager.
         */
        fun getInstance(): BnRNotification {
            return BnRNotification()
        }
    }

    private var localContext: Context? = null
    private var notificationManager: NotificationManager? = null

    init {
        localContext = HMApplication.getAppContext()
        notificationManager =
            localContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    fun showBnRNotification(title: String?, message: String?, isOngoing: Boolean, isBackup : Boolean) {
        Log.i(TAG, "showBnRNotification !! isBackup : $isBackup")
        val intent = Intent(Constant.ACTION_OPEN_BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION)
        if (isBackup)
        {
            Log.i(TAG, "showBnRNotification !! Backup")
            intent.putExtra(Constant.BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION_EXTRA, "backup")
        }
        else
        {
            Log.i(TAG, "showBnRNotification !! Restore")
            intent.putExtra(Constant.BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION_EXTRA, "restore")
        }
        Log.i(TAG, "showBnRNotification !! getintent : ${intent.getStringExtra(
            Constant.BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION_EXTRA
        )}")
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // backup/restore extra on each call. FLAG_IMMUTABLE keeps the receiver from altering
            // the intent.
            postNotification(
                title, message, PendingIntent.getBroadcast(HMApplication.getAppContext(),
                    0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT), isOngoing
            )

        } catch (e : Exception) {
            // Failures from building or posting are logged and swallowed here; a direct call to
            // postNotification has no such guard.
            Log.e(TAG, "exception in showBnRNotification() - ${e.message}", e)
        }
    }

    fun postNotification(
        title: String?,
        message: String?,
        contentIntent: PendingIntent?,
        isOngoing: Boolean
    ){
        // With no application context, nothing is posted and no error is reported.
        if (localContext != null) {
            if (notificationManager == null) {
                notificationManager =
                    localContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            if (notificationManager != null) {
                val notificationBuilder = Notification.Builder(
                    HMApplication.getAppContext()
                )
                // Ongoing notifications are not auto-cancelled on tap. setOnlyAlertOnce keeps
                // repeated updates to the same id from alerting again.
                notificationBuilder.setContentTitle(title)
                    .setOngoing(isOngoing)
                    .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                    .setColor(
                        ContextCompat.getColor(
                            localContext!!,
                            R.color.notification_app_icon_base_color
                        )
                    )
                    .setAutoCancel(!isOngoing)
                    .setOnlyAlertOnce(true)
                // A null message leaves out both the content text and the expanded big-text style.
                if (message != null) {
                    notificationBuilder.setContentText(message)
                        .setStyle(Notification.BigTextStyle().bigText(message))
                }
                if (contentIntent != null) {
                    notificationBuilder.setContentIntent(contentIntent)
                }
                // Ongoing progress and final results go to different channels. On Android 8 and
                // later, a channel id must be registered before notify or the notification is not
                // shown.
                if (isOngoing) {
                    notificationBuilder.setChannelId("c.CONTENT_TRANSFERRED_CHANNEL_ID")
                } else {
                    notificationBuilder.setChannelId("d.BNR_CHANNEL_ID")
                }
                val notification = notificationBuilder.build()
                notificationManager!!.notify(
                    GlobalConst.RESTORE_NOTIFICATION_ID,
                    notification
                )
            }

        }
    }

    /**
     * Cancels by id only, so it removes the notification whether it was posted for a backup or a
     * restore.
     */
    fun removeBNRNotification() {
        if (notificationManager == null) {
            notificationManager =
                localContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }
        if (notificationManager != null) {
            notificationManager?.cancel(GlobalConst.RESTORE_NOTIFICATION_ID)
        }
    }

}
