/*
 * Shows the phone-side notifications for sending images to a watch. There are two kinds: an
 * ongoing progress notification with a Cancel action, posted at most once per throttle interval,
 * and a dismissible finish notification for cancelled, partly successful, failed or low-memory
 * transfers. Both kinds share the singleton's manager and builder. Each path cancels the other
 * kind's notification before posting, so only one of the two ids stays visible.
 * createNotificationBuilder must run first, because both paths post only through a manager that is
 * already set.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.view.SAGalleryTransferSendActivity
import com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant

object FileSenderNotification {
    private const val TAG = "FileSenderNotification"

    /**
     * Every activity PendingIntent built here uses this request code, so with CANCEL_CURRENT or
     * UPDATE_CURRENT an earlier matching intent is replaced or updated rather than piling up.
     */
    private const val REQUEST_CODE_FOR_PENDING_INTENT = 1

    /**
     * Null until createNotificationBuilder runs; while it is null, both cancel methods and
     * showNotification do nothing.
     */
    private var mNotifyManager: NotificationManager? = null
    private var mNotifyBuilder: NotificationCompat.Builder? = null

    //For Progress update
    private var DISTANCE_TIME_SEND_PROGRESS = 199L

    /**
     * Time of the last progress post; 0 means nothing has been posted yet, so the first progress
     * update always goes out.
     */
    private var lastUpdatedNotificationTime: Long = 0

    //Track File Share Information
    private var mSendingClass: Class<*>? = null
    private val CHANNEL_ID_CONTENT_TRANSFER: String = ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID

    /**
     * The finish notification is posted under this idle id, so this removes it.
     */
    fun cancelTransferIdleNotification() {
        mNotifyManager?.cancel(R.id.gallery_transfer_notification_idle)
    }

    /**
     * The progress notification is posted under this ongoing id.
     */
    fun cancelTransferOngoingNotification() {
        mNotifyManager?.cancel(R.id.gallery_transfer_notification_ongoing)
    }

    /**
     * Call this before any show or update, since those methods post only through the manager
     * stored here.
     */
    fun createNotificationBuilder(context: Context) {
        mNotifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        mNotifyBuilder = NotificationCompat.Builder(context, CHANNEL_ID_CONTENT_TRANSFER)
    }

    /**
     * Throws if no builder exists yet (not-null assertion); otherwise it returns whatever the most
     * recent show or update call configured.
     */
    fun getNotification(): Notification {
        return mNotifyBuilder!!.build()
    }

    /**
     * This is the same id the progress updates post under.
     */
    fun getNotificationID(): Int {
        return R.id.gallery_transfer_notification_ongoing
    }


    /**
     * Returns a message only for terminal states and only when some files failed. For example,
     * with total 5: 0 successes gives the plural "failed" text for 5, and 2 successes gives the
     * part-successful text "2 of 5". With 5 successes, or any non-terminal state, it returns "".
     */
    private fun getContentText(
        status: Int, context: Context, sTotalCount: Int, sSuccessFileCount: Int
    ): String {
        var contentText = ""
        if (status == SenderConst.TransferState.CANCELED.state
            || status == SenderConst.TransferState.COMPLETED.state
            || status == SenderConst.TransferState.LOW_MEMORY.state
            || status == SenderConst.TransferState.FAILED.state
        ) {
            if (sSuccessFileCount == 0) {
                contentText = context.resources.getQuantityString(
                    R.plurals.sagallery_adding_image_to_watch_failed,
                    sTotalCount,
                    sTotalCount
                )
            } else if (sSuccessFileCount < sTotalCount) {
                contentText = context.resources.getString(
                    R.string.sagallery_add_image_to_watch_part_successful,
                    sSuccessFileCount,
                    sTotalCount
                )
            }
        }

        return contentText
    }

    fun showNotification(
        state: Int, deviceId: String, totalCount: Int, sentFileCount: Int, successCount: Int
    ) {
        // Removes the progress notification so it does not stay next to the finish one.
        cancelTransferOngoingNotification()
        Log.i(
            TAG,
            "showNotification: $mNotifyManager | $totalCount | $sentFileCount | $successCount"
        )
        // A zero total means nothing was queued, so no notification is shown.
        if (mNotifyManager != null && totalCount != 0) {
            val applicationContext = SAGalleryAppFeatures.getApplicationContext() ?: return

            val contentText = getContentText(
                state,
                applicationContext,
                totalCount,
                successCount
            )

            Log.i(TAG, "showNotification content text $contentText")
            // Default title, kept for states that are not CANCELED, COMPLETED or FAILED
            // (LOW_MEMORY among them).
            var title = applicationContext.resources.getString(R.string.sagallery_preparing_to_add_images)
            // The target activity is chosen lazily the first time it is needed and then reused by
            // the progress path.
            if (mSendingClass == null) {
                mSendingClass = SAGalleryTransferSendActivity::class.java
            }
            val notificationIntent = Intent(applicationContext, mSendingClass)
            notificationIntent.putExtra(
                "device_id",
                deviceId
            )
            var contentIntent = PendingIntent.getActivity(
                applicationContext,
                REQUEST_CODE_FOR_PENDING_INTENT,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            // Notifies the user of success(perhaps part successful), cancel or failing of the transfer
            if (state == SenderConst.TransferState.CANCELED.state || state == SenderConst.TransferState.COMPLETED.state) {
                Log.i(
                    TAG,
                    "showNotification : have hasShowFinishNotification = true"
                )
                // Counts as full success only on COMPLETED with every file both sent and
                // successful. For example, total 3, sent 3, success 3 returns without notifying,
                // while CANCELED never counts as success.
                val showSuccess =
                    state == SenderConst.TransferState.COMPLETED.state && sentFileCount == totalCount && successCount == totalCount

                if (showSuccess) {
                    // Every file was sent successfully, so no finish notification is shown
                    Log.i(
                        TAG,
                        "COMPLETED : have hasShowFinishNotification = false"
                    )
                    return
                }
                // The finish notification opens this activity instead, replacing the content
                // intent built above.
                val subIntent = Intent(applicationContext, TransferMainActivity::class.java)
                subIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                subIntent.putExtra("device_id", deviceId)
                contentIntent = PendingIntent.getActivity(
                    applicationContext,
                    REQUEST_CODE_FOR_PENDING_INTENT,
                    subIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )

                // Zero sent files gives a failure title (singular when total is 1, plural
                // otherwise); any sent file gives the "added to watch" title.
                title = if (sentFileCount == 0) {
                    if (totalCount > 1) {
                        applicationContext.resources.getString(R.string.sagallery_add_images_failed_title)
                    } else {
                        applicationContext.resources.getString(
                            R.string.sagallery_image_add_failed_title
                        )
                    }
                } else {
                    applicationContext.resources.getString(R.string.sagallery_images_added_to_watch)
                }
                // Resets the session's total after a terminal state, so a new transfer starts from
                // zero.
                FileSenderSession.updateTotalCount(0)

            } else if (state == SenderConst.TransferState.LOW_MEMORY.state) {
                FileSenderSession.updateTotalCount(0)
                Log.i(TAG, "LOW_MEMORY : have hasShowFinishNotification = true")
            } else if (state == SenderConst.TransferState.FAILED.state) {
                Log.i(TAG, "FAILED : have hasShowFinishNotification = true")
                title = if (sentFileCount == 0) {
                    if (totalCount > 1) {
                        applicationContext.resources.getString(R.string.sagallery_add_images_failed_title)
                    } else {
                        applicationContext.resources.getString(
                            R.string.sagallery_image_add_failed_title
                        )
                    }
                } else {
                    applicationContext.resources.getString(R.string.sagallery_images_added_to_watch)
                }
                FileSenderSession.updateTotalCount(0)
            }
            // The manager and builder are rebuilt from the application context, replacing the ones
            // createNotificationBuilder stored.
            mNotifyManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            mNotifyBuilder = NotificationCompat.Builder(applicationContext, CHANNEL_ID_CONTENT_TRANSFER)
            // With no content text, the big-text style and content text are left out, so only the
            // title shows.
            if(contentText.equals("", ignoreCase = true)) {
                mNotifyBuilder!!.setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
                    .setOngoing(false).setAutoCancel(true).setContentIntent(contentIntent)
            } else {
                mNotifyBuilder!!.setContentTitle(title)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
                    .setOngoing(false).setAutoCancel(true).setContentIntent(contentIntent)
            }

            // This generic version goes to setPublicVersion, so a secure lock screen shows it in
            // place of the file counts.
            val privateNotificationBuilder =
                NotificationCompat.Builder(applicationContext, CHANNEL_ID_CONTENT_TRANSFER)
            privateNotificationBuilder.setContentTitle(applicationContext.getString(R.string.notification_public_content_title))
                .setContentText(applicationContext.getString(R.string.notification_public_content_text))
                .setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
                .setOngoing(false).setAutoCancel(true).setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)

            mNotifyBuilder!!.setPublicVersion(privateNotificationBuilder.build())

            // The finish notification uses the idle id, which the next progress update cancels.
            mNotifyManager?.notify(
                R.id.gallery_transfer_notification_idle,
                mNotifyBuilder!!.build()
            )
        }
    }

    /**
     * Rebuilds the progress notification on every call, but it only posts when the throttle
     * allows. It first removes any finish notification and ignores an index past the total, for
     * example 6 of 5.
     */
    fun updateProgressForegroundNotification(
        currentTransferFileIndex: Int,
        totalCount: Int,
        realProgress: Int,
        file: String?,
        fileSenderSession: FileSenderSession
    ) {
        cancelTransferIdleNotification()

        if (currentTransferFileIndex > totalCount) {
            return
        }

        val appContext = SAGalleryAppFeatures.getApplicationContext()
        val cancelString = appContext.getString(R.string.cancel)

        if (mSendingClass == null) {
            mSendingClass = SAGalleryTransferSendActivity::class.java
        }
        var pendingIntent: PendingIntent? = null
        mSendingClass?.let {
            pendingIntent = PendingIntent.getActivity(
                appContext,
                REQUEST_CODE_FOR_PENDING_INTENT,
                Intent(appContext, mSendingClass),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        mNotifyBuilder =
            NotificationCompat.Builder(appContext, CHANNEL_ID_CONTENT_TRANSFER)
        mNotifyBuilder?.apply {
            setWhen(0)
            setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
            // The title shows the position, for example "title (3/5)".
            setContentTitle(
                String.format(
                    "%s (%d/%d)",
                    *arrayOf(
                        appContext.resources.getString(R.string.sagallery_image_add_progress_title),
                        currentTransferFileIndex,
                        totalCount
                    )
                )
            )
            setContentText(file)
            // realProgress is shown as a percentage, for example 42 becomes "42%", and it feeds
            // setProgress with a maximum of 100.
            setContentInfo(String.format("%d%%", *arrayOf<Any>(realProgress)))
            setSubText(String.format("%d%%", *arrayOf<Any>(realProgress)))
            setOngoing(true)
            setAutoCancel(false)
            setProgress(100, realProgress, false)
            // The Cancel button fires the session's cancel PendingIntent.
            addAction(
                0,
                cancelString,
                FileSenderSession.getCancelPendingIntent(appContext)
            )
            setOnlyAlertOnce(true)
            setContentIntent(pendingIntent)
            // Unlike the finish notification, the progress notification shows its full content on
            // the lock screen.
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        val currentTimeMillis = System.currentTimeMillis()
        mNotifyManager?.let {
            // Posts only on the first update or when more than DISTANCE_TIME_SEND_PROGRESS ms have
            // passed since the last post. For example, with the last post at 1000, an update at
            // 1150 is dropped and one at 1200 is posted; a dropped update is not posted later.
            if (lastUpdatedNotificationTime == 0L || currentTimeMillis - lastUpdatedNotificationTime > DISTANCE_TIME_SEND_PROGRESS) {
                lastUpdatedNotificationTime = currentTimeMillis
                it.notify(
                    R.id.gallery_transfer_notification_ongoing,
                    mNotifyBuilder?.build()
                )
            }
        }
    }
}
