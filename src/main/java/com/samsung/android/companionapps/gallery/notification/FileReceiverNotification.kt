package com.samsung.android.companionapps.gallery.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant

/**
 * The notifications of images the watch sends to the phone: an ongoing one with the progress,
 * under the receive ID, and at the end a result that opens the last saved image (or the gallery).
 * A canceled transfer leaves an "incomplete" result under its own ID.
 */
class FileReceiverNotification(private val context: Context) {
    private var notifyManager: NotificationManager? = null
    private var notifyBuilder: NotificationCompat.Builder? = null
    private var totalCount = 0
    private var savedCount = 0
    private var lastSavedUri: Uri? = null

    /** Sets up the manager and the ongoing notification that the service starts in the foreground. */
    fun onInit() {
        notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notifyBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
            .setContentTitle(context.getString(R.string.sagallery_saving_images_from_watch))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
    }

    fun getNotification(): Notification {
        if (notifyBuilder == null) {
            onInit()
        }
        return notifyBuilder!!.build()
    }

    /** Clears a result left by an earlier transfer. */
    fun cancelPrevNotification() {
        notifyManager?.cancel(R.id.gallery_receive_notification_incomplete)
        notifyManager?.cancel(ID_RESULT)
    }

    fun notificationTransferStart(totalFileCount: Int) {
        Log.i(TAG, "notificationTransferStart: $totalFileCount")
        totalCount = totalFileCount
        savedCount = 0
        lastSavedUri = null
        updateProgress(0)
    }

    /** Counts a saved image; the result opens the last one saved. */
    fun onOneFileCompleted(fileName: String, uri: Uri?) {
        savedCount++
        if (uri != null) {
            lastSavedUri = uri
        }
        Log.i(TAG, "onOneFileCompleted: $savedCount/$totalCount")
    }

    /** Shows the file being received now, "(n/total)", with the progress of that file. */
    fun updateProgress(progress: Int) {
        val builder = notifyBuilder ?: return
        val current = minOf(savedCount + 1, maxOf(totalCount, 1))
        builder.setContentTitle(
            String.format(
                "%s (%d/%d)",
                context.getString(R.string.sagallery_saving_images_from_watch),
                current,
                totalCount
            )
        ).setProgress(100, progress, false)
        notifyManager?.notify(R.id.gallery_receive_notification_ongoing, builder.build())
    }

    /** Ends the transfer: 1 when it completed, 2 when it was canceled. */
    fun notificationTransferDone(result: Int) {
        Log.i(TAG, "notificationTransferDone: $result, $savedCount/$totalCount")
        val manager = notifyManager ?: return
        manager.cancel(R.id.gallery_receive_notification_ongoing)
        if (savedCount == 0 && result == DONE_COMPLETED) {
            return
        }
        val view = Intent(Intent.ACTION_VIEW).apply {
            lastSavedUri?.let { setDataAndType(it, "image/*") } ?: setType("image/*")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val contentIntent = PendingIntent.getActivity(
            context, REQUEST_CODE, view, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        val title = if (result == DONE_COMPLETED) {
            context.getString(R.string.sagallery_images_saved_from_watch)
        } else {
            context.getString(R.string.sagallery_saving_images_from_watch_incomplete)
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
            .setContentTitle(title)
            .setContentText(context.resources.getQuantityString(R.plurals.sagallery_images_saved_count, savedCount, savedCount))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        val id = if (result == DONE_COMPLETED) ID_RESULT else R.id.gallery_receive_notification_incomplete
        manager.notify(id, builder.build())
    }

    companion object {
        private const val TAG = "FileReceiverNotification"
        private const val REQUEST_CODE = 2
        private const val DONE_COMPLETED = 1
        private val CHANNEL_ID: String = ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID
        /** A received-images result replaces the previous one. */
        private val ID_RESULT = R.id.gallery_receive_notification_done
    }
}
