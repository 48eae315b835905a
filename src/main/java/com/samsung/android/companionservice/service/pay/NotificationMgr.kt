/*
 * Builds and posts the pay app's download, install-progress and install-result notifications, each
 * under a fixed id from the companion object, so a later post with the same id replaces the
 * earlier one and the cancel methods remove it. Progress notifications use the content-transferred
 * channel and result notifications use the general channel. notify() uses the manager fetched at
 * construction; the other posting and cancel methods fetch it from the application context on each
 * call. showInstallingNotification and showAppDownloadingNotification return the built
 * notification as well as posting it.
 */
package com.samsung.android.companionservice.service.pay

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Icon

import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant

class NotificationMgr constructor(context: Context) {

    val TAG = "NotificationMgr"

    private val mContext: Context = context.applicationContext
    private var notiMgr: NotificationManager? =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        /**
         * Notification ids. Download progress and download failure share NOTI_APP_DOWNLOAD, so a
         * failure replaces the progress bar and cancelAppDownloadingNotification clears either
         * one.
         */
        const val NOTI_TPK_DOWNLOAD = 768
        const val NOTI_TPK_INSTALL = 1024
        const val NOTI_APP_DOWNLOAD = 512
        const val NOTI_APP_UPDATE = 1536
        const val NOTI_APP_INSTALLING = 1280
        const val NOTI_APP_INSTALL_RESULT = 1792
    }

    /**
     * Treats the install as new, so the text is the installing string rather than the updating
     * one.
     */
    fun showInstallingNotification(appName: String): Notification {
        Log.d(TAG, "showInstallingNotification $appName")
        return showInstallingNotification(appName, true)
    }

    /**
     * Posts an indeterminate progress bar, setProgress(0, 0, true), under NOTI_APP_INSTALLING,
     * replacing any earlier installing notification until cancelInstallingNotification removes it.
     * The return inside also exits this method with the built notification.
     */
    fun showInstallingNotification(appName: String, isNewInstall: Boolean): Notification {
        Log.d(TAG, "showInstallingNotification $appName : $isNewInstall")
        val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder = Notification.Builder(mContext)

        val subject: String
        if (isNewInstall) {
            subject = mContext.getString(R.string.pay_installing_app)
        } else {
            subject = mContext.getString(R.string.Updating_App)
        }
        notificationBuilder.apply {
            setSmallIcon(R.drawable.quickpanel_push_icon_samsungpay_s)
            setColor(ContextCompat.getColor(mContext, R.color.gm_color_primary))
            setProgress(0, 0, true)
            setTicker(appName)
            setWhen(System.currentTimeMillis())
            setContentTitle(appName)
            setContentText(subject)
            setChannelId(ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID)
        }.also {
            val notification = it.build()
            notificationManager.notify(NOTI_APP_INSTALLING, notification)
            return notification
        }
    }

    fun cancelAppDownloadingNotification() {
        Log.d(TAG, "cancelAppDownloadingNotification ")
        val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(NOTI_APP_DOWNLOAD)
    }

    fun cancelInstallingNotification() {
        Log.d(TAG, "cancelInstallingNotification ")
        val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(NOTI_APP_INSTALLING)
    }

    /**
     * Posts a caller-built notification under any id through the manager fetched at construction;
     * the safe call skips posting if that manager is null.
     */
    fun notify(id: Int, notification: Notification) {
        Log.d(TAG, "notification " + id + " : " + notification + " :")
        notiMgr?.notify(id, notification)
    }

    fun showAppDownloadFailedNotification(appName: String) {
        Log.d(TAG, "showAppDownloadFailedNotification $appName")
        val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = Notification.Builder(mContext).apply {
            val subject = mContext.getString(R.string.pay_download_failed_notification)
            setSmallIcon(R.drawable.quickpanel_push_icon_samsungpay_s)
            setColor(ContextCompat.getColor(mContext, R.color.gm_color_primary))
            setTicker(appName)
            setWhen(System.currentTimeMillis())
            setContentTitle(appName)
            setContentText(subject)
            setChannelId(ChannelConstant.GENERAL_NOTIFICATION_CHANNEL_ID)
        }

        notificationManager.notify(NOTI_APP_DOWNLOAD, notificationBuilder.build())
    }

    /**
     * Picks one of six download-arrow frames from iconIndex % 6, so incrementing iconIndex between
     * calls animates the icon: 7 gives frame 1 and 12 gives frame 0, while -1 leaves a negative
     * remainder and falls to frame 0. The bar is determinate at cur out of total, so cur 50 with
     * total 200 shows a quarter. The notification replaces the previous post under
     * NOTI_APP_DOWNLOAD and is returned.
     */
    fun showAppDownloadingNotification(
            appName: String,
            iconIndex: Int,
            cur: Int,
            total: Int
    ): Notification {
        Log.d(TAG, "showAppDownloadingNotification $appName : $iconIndex : $cur : $total")
        val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder = Notification.Builder(mContext)

        val iconId: Int
        when(iconIndex%6) {
            0 -> iconId = R.drawable.stat_sys_download_anim0
            1 -> iconId = R.drawable.stat_sys_download_anim1
            2 -> iconId = R.drawable.stat_sys_download_anim2
            3 -> iconId = R.drawable.stat_sys_download_anim3
            4 -> iconId = R.drawable.stat_sys_download_anim4
            5 -> iconId = R.drawable.stat_sys_download_anim5
            else -> iconId = R.drawable.stat_sys_download_anim0
        }

        val subject = mContext.getString(R.string.downloading_app)
        notificationBuilder.apply {
            val icon = Icon.createWithResource(mContext, iconId)
            // Tints the small icon white at alpha 189 of 255, about 74% opaque.
            icon.apply { setTint(Color.argb(189,255,255,255)) }
            setSmallIcon(icon)
            setColor(ContextCompat.getColor(mContext, R.color.gm_color_primary))
            setProgress(total, cur, false)
            setTicker(appName)
            setWhen(System.currentTimeMillis())
            setContentTitle(appName)
            setContentText(subject)
            setChannelId(ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID)
        }.run {
            build()
        }.also {
            notificationManager.notify(NOTI_APP_DOWNLOAD, it)
            return it
        }
    }

    /**
     * Chooses one of four texts from success and isNewInstall; for example, success false with
     * isNewInstall false gives the update-failed string. With a pendingIntent, tapping opens it
     * and removes the notification, and reposting under NOTI_APP_INSTALL_RESULT while shown does
     * not alert again. Without one, the notification has no tap action.
     */
    fun showInstallCompleteNotification(
            appName: String,
            isNewInstall: Boolean,
            success: Boolean,
            pendingIntent: PendingIntent? = null
    ) {
        Log.d(TAG, "showInstallCompleteNotification $appName : $isNewInstall : $success : intent-${pendingIntent != null}")
        val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder = Notification.Builder(mContext).apply {
            val subject = if (success) {
                if (isNewInstall) {
                    mContext.getString(R.string.Install_Completed)
                } else {
                    mContext.getString(R.string.pay_updated_completed)
                }
            } else {
                if (isNewInstall) {
                    mContext.getString(R.string.Install_Failed)
                } else {
                    mContext.getString(R.string.pay_update_failed)
                }
            }
            setSmallIcon(R.drawable.quickpanel_push_icon_samsungpay_s)
            setColor(ContextCompat.getColor(mContext, R.color.gm_color_primary))
            setTicker(appName)
            setWhen(System.currentTimeMillis())
            setContentTitle(appName)
            setContentText(subject)
            setChannelId(ChannelConstant.GENERAL_NOTIFICATION_CHANNEL_ID)
            if (pendingIntent != null) {
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setOnlyAlertOnce(true)
            }
        }

        notificationManager.notify(NOTI_APP_INSTALL_RESULT, notificationBuilder.build())
    }

    /**
     * On success, builds a tap action that launches com.samsung.android.samsungpay.gear from the
     * given context. On failure, or when that package has no launch intent, the result is posted
     * without a tap action.
     */
    fun showInstallCompleteNotificationForCA(
            appName: String,
            isNewInstall: Boolean,
            success: Boolean,
            context: Context
    ) {
        Log.d(TAG, "showInstallCompleteNotificationForCA() called)")
        var pendingIntent: PendingIntent? = null
        if (success) {
            val launchIntent = context.packageManager
                    .getLaunchIntentForPackage("com.samsung.android.samsungpay.gear")
            if (launchIntent != null) {
                val intent = Intent(launchIntent)
                // Request code 0 with an equal intent returns the same PendingIntent on repeated
                // calls; FLAG_IMMUTABLE stops whoever fires it from altering the intent and
                // supplies the mutability flag recent Android versions require.
                pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                Log.e(TAG, "showInstallCompleteNotificationForCA() - launching intent null")
            }
        }

        showInstallCompleteNotification(appName, isNewInstall, success, pendingIntent)
    }

}
