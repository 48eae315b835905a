/*
 * Shows music transfer progress and results as system notifications and tells other components
 * about them through content URI changes and local broadcasts. Callers on any thread call
 * notifyProgress or notifyComplete, which pack the numbers into a Bundle and post a Message to
 * NotifyHandler on the main looper. The handler builds the notification, posts it under one fixed
 * id so each post replaces the previous one, and calls notifyChange on a progress or complete URI
 * whose query parameters repeat the counts. Progress updates also store the last shown state in
 * the shared currentInfo. Duplicate-track and low-memory events skip the handler and go out as
 * local broadcasts.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.ktx.toStr
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.notifyChange
import com.samsung.android.companionapps.musictransfer.transfer.message.ProgressInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferMusicProvider
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import com.samsung.android.companionapps.musictransfer.ui.SendActivity
import com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant

/**
 * NotifyManager for Notify Music Transfer Status.
 * */
class NotifyManager(val context: Context) {

    /**
     * Built once per NotifyManager; because NotifyHandler binds to the main looper, messages are
     * handled there whatever thread posts them.
     */
    private val notificationHandler = NotifyHandler(context)

    /**
     * Keys for the Message bundles passed between NotifyManager and NotifyHandler; they are
     * separate from the URI query keys in NotifyInfo, and RESULT_REASON differs between the two
     * sets.
     */
    object BundleKey {
        const val PROGRESS = "progress"
        const val SENT_COUNT = "sent_count"
        const val TOTAL_COUNT = "total_count"
        const val RESULT_REASON = "transfer_result_reason"
        const val FILE_PATH = "file_path"
        const val TRACK_INFO = "track_info"
        const val TRANSFER_RESULT = "transfer_result"
    }

    companion object {
        /**
         * Extra key for the duplicated track list sent by notifyDuplicatedTracks.
         */
        const val DUPLICATE_INFO = "duplicate_info"
        /**
         * Written by updateNotificationProgress on the main looper. It holds the last progress
         * shown until TransferManager clears it before the final notification.
         */
        var currentInfo: ProgressInfo? = null

        /* Message for NotifyHandler */
        private const val MSG_ON_PROGRESS = 1
        /**
         * Message what values; handleMessage ignores any other value.
         */
        private const val MSG_ON_COMPLETED = 2

        /**
         * Progress notifications go to the transfer channel, while completion notifications use
         * the general channel below.
         */
        private val WEAR_TRANSFER_CHANNEL_ID: String = ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID
        private val WEAR_NOTIFICATION_CHANNEL_ID: String = ChannelConstant.GENERAL_NOTIFICATION_CHANNEL_ID

        /**
         * Observers of this URI receive progress as query parameters added by
         * makeProgressNotifyUri.
         */
        val TRANSFER_NOTIFY_PROGRESS_URI =
            Uri.parse("content://" + TransferMusicProvider.AUTHORITY + "/transfer_notify/progress")
        /**
         * Observers of this URI receive the final counts, result and reason added by
         * makeCompleteNotifyUri.
         */
        val TRANSFER_NOTIFY_COMPLETE_URI =
            Uri.parse("content://" + TransferMusicProvider.AUTHORITY + "/transfer_notify/complete")

        // for notification progress bar
        object NotifyInfo {
            // Query parameter names for the notify URIs.
            const val SENT_COUNT = "sent_count"
            const val TOTAL_COUNT = "total_count"
            const val RESULT_REASON = "result_reason"
            const val TRANSFER_RESULT = "transfer_result"
            const val SENDING_PROGRESS = "sending_progress"
            const val SENDING_TRACK_TITLE = "track_title"
            // Single notification id shared by the progress and completion notifications, so a
            // completion replaces the progress entry instead of adding a second one.
            const val MUSIC_TRANSFER_NOTIFICATION = 777
        }

        /**
         * Explicit intent to WearTransferListenerService carrying the cancel action and
         * need_cancel=true.
         */
        fun getCancelPendingIntent(context: Context) =
            Intent().apply {
                action = "action_send_cancel"
                putExtra("need_cancel", true)
                component = ComponentName(context, WearTransferListenerService::class.java)
            }.let {
                // Request code 0 with FLAG_UPDATE_CURRENT means every caller gets the same
                // PendingIntent, with its extras refreshed; tapping it starts the service as a
                // foreground service.
                PendingIntent.getForegroundService(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        /**
         * Builds, without posting, a "connecting to watch" notification on the transfer channel
         * with the same cancel action that progress notifications carry.
         */
        fun startTransferServiceNotification(context: Context): Notification {
            return NotificationCompat.Builder(context, WEAR_TRANSFER_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setContentTitle(context.resources.getString(R.string.connecting_to_watch))
                .addAction(
                    0,
                    context.resources.getString(R.string.cancel),
                    getCancelPendingIntent(context)
                )
                .build()
        }
    }

    /**
     *  NotifyHandler for processing transfer progress and result.
     * */
    class NotifyHandler(val context: Context) : Handler(Looper.getMainLooper()) {

        /**
         * Created on first use without locking; it is read only from code reached through
         * handleMessage, which runs on the main looper.
         */
        private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }

        /**
         * Overall percent across all tracks, where sentCount counts the track being sent from 1.
         * Example: progress 50, sentCount 2, totalCount 4 gives (0.5 + 1) / 4 = 0.375, shown as
         * 37.
         */
        private fun calcNotifyProgress(progress: Int, sentCount: Int, totalCount: Int) =
            (100.0 * ((progress / 100.0 + (sentCount - 1L)) / totalCount.toLong())).toInt()

        /**
         * Chooses the completion body text: with nothing sent it asks the user to retry from the
         * wearable app (singular when exactly one track was planned), with all sent it uses the
         * plural for sentCount, otherwise "n/N", e.g. 3 of 5 gives the 3/5 string.
         */
        private fun getFileCountText(sentCount: Int, totalCount: Int): String {
            // notification for Applying music["1 track added", "n/N tracks added"]
            val remainCount = totalCount - sentCount

            context.resources.run {
                return when {
                    sentCount == 0 -> {
                        if (totalCount == 1)
                            getString(R.string.go_to_wearable_app_to_try_add_track)
                        else
                            getString(R.string.go_to_wearable_app_to_try_add_tracks)
                    }
                    remainCount == 0 -> getQuantityString(
                        R.plurals.n_track_added,
                        sentCount,
                        sentCount
                    )
                    else -> getString(R.string.n_n_tracks_added, sentCount, totalCount)
                }
            }
        }

        /**
         * Body text for the completion notification, chosen by the numeric reason before falling
         * back to the count text.
         */
        private fun makeCompleteContentText(
            reason: Int,
            sentCount: Int,
            totalCount: Int
        ): String {
            return context.resources.run {
                when (reason) {
                    // For reason 4 the singular string is used only when exactly one track is
                    // left, e.g. 4 of 5 sent.
                    4 -> getString(
                        if (totalCount - sentCount == 1)
                            R.string.clear_some_spaces_on_watch_try_add_remaing_track_again
                        else
                            R.string.clear_some_spaces_on_watch_try_add_remaing_tracks_again
                    )
                    2 -> getString(R.string.allow_permission_watch_to_sync)
                    else -> getFileCountText(sentCount, totalCount)
                }
            }
        }

        /**
         * Title for the completion notification; reason 4 takes priority over the remaining-count
         * checks.
         */
        private fun makeCompleteContentTitle(
            reason: Int,
            sentCount: Int,
            totalCount: Int
        ): String {
            // remain track count for couldn't add tracks
            val remainCount = totalCount - sentCount

            return context.resources.run {
                when {
                    reason == 4 -> {
                        // The plural is chosen by remainCount, e.g. 2 of 5 sent selects the form
                        // for 3.
                        getQuantityString(
                            R.plurals.NNN_couldnt_add_tracks_to_watch_header,
                            remainCount, remainCount
                        )
                    }
                    // All planned tracks accounted for: success title if anything was sent,
                    // failure title when sentCount and totalCount are both 0.
                    remainCount == 0 -> {
                        // notification for Applying music["S track added to watch",
                        // "n tracks added to watch"].
                        if (sentCount > 0)
                            getString(R.string.n_tracks_added_to_watch)
                        else
                            getString(R.string.couldnt_add_tracks_to_watch)
                    }
                    remainCount == 1 -> {
                        getString(R.string.couldnt_add_track_to_watch)
                    }
                    else -> {
                        getString(R.string.couldnt_add_tracks_to_watch)
                    }
                }
            }
        }

        /**
         * Builds a dismissable, non-ongoing notification on the general channel whose tap opens
         * TransferMainActivity.
         */
        private fun makeCompleteNotification(reason: Int, sentCount: Int, totalCount: Int): Notification {
            // notification for Applying music[NNN can't be added to watch ]
            val contentTitle = makeCompleteContentTitle(reason, sentCount, totalCount)
            // notification for Applying music[ Allow permission...]
            val contentText = makeCompleteContentText(reason, sentCount, totalCount)

            return NotificationCompat.Builder(context, WEAR_NOTIFICATION_CHANNEL_ID).run {
                setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
                setOngoing(false)
                setAutoCancel(true)
                setOnlyAlertOnce(true)
                setVisibility(Notification.VISIBILITY_PUBLIC)
                setContentTitle(contentTitle)
                setContentText(contentText)
                Intent(context, TransferMainActivity::class.java).let {
                    setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            0,
                            it,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
                build()
            }
        }

        /**
         * Adds SENDING_PROGRESS=100 only when every track was sent and there was at least one,
         * e.g. 3/3 adds it while 0/0 and 2/3 do not.
         */
        private fun makeCompleteNotifyUri(
            reason: Int,
            sentCount: Int,
            totalCount: Int,
            result: TransferResult
        ) = TRANSFER_NOTIFY_COMPLETE_URI.buildUpon().run {
            appendQueryParameter(NotifyInfo.SENT_COUNT, sentCount.toString())
            appendQueryParameter(NotifyInfo.TOTAL_COUNT, totalCount.toString())
            appendQueryParameter(NotifyInfo.TRANSFER_RESULT, result.toStr())

            // result reason of the finished transfer
            appendQueryParameter(NotifyInfo.RESULT_REASON, reason.toStr())

            // for Apply status
            if (totalCount > 0 && sentCount == totalCount)
                appendQueryParameter(NotifyInfo.SENDING_PROGRESS, 100.toString())
            build()
        }

        /**
         * Carries the track title, counts and the overall percent from calcNotifyProgress, not the
         * per-file progress.
         */
        private fun makeProgressNotifyUri(fileName: String, progress: Int, sentCount: Int, totalCount: Int) =
            TRANSFER_NOTIFY_PROGRESS_URI.buildUpon().run {
                appendQueryParameter(NotifyInfo.SENDING_TRACK_TITLE, fileName)
                appendQueryParameter(NotifyInfo.SENT_COUNT, sentCount.toString())
                appendQueryParameter(NotifyInfo.TOTAL_COUNT, totalCount.toString())
                appendQueryParameter(
                    NotifyInfo.SENDING_PROGRESS,
                    calcNotifyProgress(progress, sentCount, totalCount).toString()
                )
                build()
            }

        /**
         * The deprecated getSerializable(String) is still used, hence the suppression.
         */
        @Suppress("DEPRECATION")
        private fun updateNotificationCompleted(data: Bundle) {
            // result reason of the finished transfer
            val reason = data.getInt(BundleKey.RESULT_REASON)

            // for Content Text. (100 / 2) completed tracks.
            val completeCount = data.getInt(BundleKey.SENT_COUNT)

            // All Content element.
            val totalCount =  data.getInt(BundleKey.TOTAL_COUNT)

            // transfer result: succeeded or failed. see also {TransferResult}
            val result = (data.getSerializable(BundleKey.TRANSFER_RESULT)) as? TransferResult ?: TransferResult.NONE

            // Logs through MessageLog only when the logger's level or flags allow debug output.
            with(logger) {
                // debug level log
                if (DEV || logLevel <= 3 || forceLog) {
                    MessageLog.logDebug(
                        preLog,
                        toPrivacy("updateNotificationCompleted: result: $result").prependIndent(0),
                        tagInfo
                    )
                }
            }
            with(logger) {
                if (DEV || logLevel <= 3 || forceLog) {
                    MessageLog.logDebug(
                        preLog,
                        MessageLog.buildLogMessage(reason, 0, "updateNotificationCompleted: reason: "),
                        tagInfo
                    )
                }
            }

            // cancel progress notification after transfer
            notificationManager.cancel(NotifyInfo.MUSIC_TRANSFER_NOTIFICATION)

            // A completion notification is posted only for FAILED or USER_CANCEL results and only
            // when the reason is neither 1 nor 3; in every other case the user sees no
            // notification after the progress entry is cancelled above.
            if (reason != 1 && reason != 3) {
                if (result == TransferResult.FAILED || result == TransferResult.USER_CANCEL) {
                    with(logger) {
                        if (DEV || logLevel <= 3 || forceLog) {
                            MessageLog.logDebug(
                                preLog,
                                toPrivacy("updateNotificationCompleted: notificationManager.notify").prependIndent(0),
                                tagInfo
                            )
                        }
                    }

                    // update transfer completed notification ...
                    notificationManager.notify(
                        NotifyInfo.MUSIC_TRANSFER_NOTIFICATION,
                        makeCompleteNotification(reason, completeCount, totalCount),
                    )
                }
            }

            // Observers are told about the completion in every case, including when no
            // notification was posted.
            context.notifyChange(makeCompleteNotifyUri(reason,completeCount, totalCount, result))
        }

        /**
         * FILE_PATH must be present in the bundle; a missing path makes the !! below throw on the
         * main looper.
         */
        private fun updateNotificationProgress(data: Bundle) {
            // file progress. 0~100
            val progress = data.getInt(BundleKey.PROGRESS)

            // for content text. completed tracks / taotal tracks
            val completeCount = data.getInt(BundleKey.SENT_COUNT)

            // progress bar element
            val totalCount = data.getInt(BundleKey.TOTAL_COUNT)

            // current sending track path.
            val path: String = data.getString(BundleKey.FILE_PATH)!!

            // for progress bar content text [track title]
            val fileName: String = TransferUtil.getFileName(path)

            // Tapping the ongoing notification opens SendActivity.
            val remoteIntent = Intent().apply {
                component = ComponentName(context, SendActivity::class.java)
            }

            // A fresh builder is created on each update, so no settings carry over from earlier
            // progress posts.
            val transferBuilder = notificationTransferBuilder(context).run {
                setSmallIcon(R.drawable.ic_stat_notify_plugin_appicon_14x14_3x)
                // set notification foreground. will set background when transferring ends
                setOngoing(true)
                setAutoCancel(false)
                // close notification vibration
                setOnlyAlertOnce(true)

                setVisibility(Notification.VISIBILITY_PUBLIC)

                setContentText(fileName)

                // The bar shows overall progress across tracks while the content info below shows
                // the current file's percent.
                setProgress(100, calcNotifyProgress(progress, completeCount, totalCount), false)

                setContentInfo(String.format("%d%%", progress))

                setContentTitle(
                    String.format(
                        "%s (%d/%d)",
                        context.resources.getString(R.string.music_transfer_tpop_transferring_tracks_to_gear_watch),
                        completeCount,
                        totalCount
                    )
                )
                // for notification click --> go to SendActivity
                setContentIntent(
                    PendingIntent.getActivity(context, 0, remoteIntent, PendingIntent.FLAG_IMMUTABLE)
                )

                // cancel button
                val cancelLabel = context.resources.getString(R.string.cancel)
                // Same shared PendingIntent as startTransferServiceNotification, so cancelling
                // from either reaches the service the same way.
                addAction(0, cancelLabel, getCancelPendingIntent(context))
                build()
            }

            // Reusing the fixed id replaces the previous progress notification.
            notificationManager.notify(
                NotifyInfo.MUSIC_TRANSFER_NOTIFICATION,
                transferBuilder,
            )

            // Progress observers get the same numbers through the progress URI.
            context.notifyChange(makeProgressNotifyUri(fileName, progress, completeCount, totalCount))

            // Stores the overall percent, not the per-file value, for readers of the shared
            // companion field.
            currentInfo = ProgressInfo(
                path,
                completeCount,
                totalCount,
                calcNotifyProgress(progress, completeCount, totalCount)
            )
        }

        /**
         * Looked up on first use without locking; accessed only from the main-looper message path.
         */
        private val notificationManager
                : NotificationManager by lazy(LazyThreadSafetyMode.NONE) { createNotificationManager(this) }

        /**
         * Each call returns a new builder on the transfer channel for one progress notification.
         */
        private val notificationTransferBuilder
                : (Context) -> NotificationCompat.Builder =
            { contextArg: Context -> createTransferBuilder(contextArg) }

        /**
         * Handle recv progress update
         * */
        override fun handleMessage(msg: Message) {
            // Messages run one at a time in queue order on the main looper, so progress and
            // completion updates never overlap.
            when (msg.what) {
                MSG_ON_PROGRESS -> updateNotificationProgress(msg.data)
                MSG_ON_COMPLETED -> updateNotificationCompleted(msg.data)
            }
        }

        /**
         * Factories for the handler's logger, notification manager and transfer builder.
         */
        companion object {
            // The handler's lazy values and its transfer notification builder under the names
            // NotifyHandlerSupplier and NotifyContextFunction call.
            @JvmStatic
            fun createLogger(handler: NotifyHandler): Logger = MessageLog.createLogger("FT").apply {
                // MessageLog tag
                preLog = simpleTag(handler)
            }

            /**
             * The system notification service; the cast assumes the platform returns a
             * NotificationManager for this name.
             */
            @JvmStatic
            fun createNotificationManager(handler: NotifyHandler): NotificationManager =
                handler.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            /** For "Transferring tracks..." and Progress. */
            @JvmStatic
            fun createTransferBuilder(context: Context): NotificationCompat.Builder =
                NotificationCompat.Builder(context, WEAR_TRANSFER_CHANNEL_ID)
        }
    }

    /**
     * Queued after dropping any pending progress or earlier completion messages, so a late
     * progress message cannot reopen the ongoing notification after the result is shown.
     */
    fun notifyComplete(transferResult: TransferResult, reason: Int, sentCount: Int, totalCount: Int) {
        val message = notificationHandler.obtainMessage().apply {
            what = MSG_ON_COMPLETED

            data = Bundle().apply {
                putInt(BundleKey.SENT_COUNT, sentCount)
                putInt(BundleKey.TOTAL_COUNT, totalCount)
                putInt(BundleKey.RESULT_REASON, reason)
                putSerializable(BundleKey.TRANSFER_RESULT, transferResult)
            }
        }

        // drop pending updates so that the result is handled last
        if (notificationHandler.hasMessages(MSG_ON_COMPLETED)) {
            notificationHandler.removeMessages(MSG_ON_COMPLETED)
        }
        if (notificationHandler.hasMessages(MSG_ON_PROGRESS)) {
            notificationHandler.removeMessages(MSG_ON_PROGRESS)
        }
        // The completion message is built before the queue is cleared; removeMessages matches by
        // what value, so it is unaffected.
        notificationHandler.sendMessage(message)
    }

    /**
     * Each call queues one progress message; they are handled in order and a later notifyComplete
     * discards any still pending.
     */
    fun notifyProgress(track: TrackInfo, progress: Int, sentCount: Int, totalCount: Int) {
        notificationHandler.obtainMessage().apply {
            what = MSG_ON_PROGRESS

            data = Bundle().apply {
                // track.data becomes the FILE_PATH that updateNotificationProgress requires to be
                // non-null.
                putString(BundleKey.FILE_PATH, track.data)
                putInt(BundleKey.PROGRESS, progress)
                putInt(BundleKey.SENT_COUNT, sentCount)
                putInt(BundleKey.TOTAL_COUNT, totalCount)
                putParcelable(BundleKey.TRACK_INFO, track)
            }
        }.let(notificationHandler::sendMessage)
    }

    /**
     * Only receivers registered with this process's LocalBroadcastManager for this action get the
     * duplicated track list.
     */
    fun notifyDuplicatedTracks(duplicatedTracks: ArrayList<TrackInfo>) {
        val intent = Intent("com.samsung.android.companionapps.musictransfer.action.duplicate_track_dialog").putExtras(Bundle().apply {
            putParcelableArrayList(DUPLICATE_INFO, duplicatedTracks)
        })
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Sends the sent and total counts to in-process receivers under the BundleKey names rather
     * than the NotifyInfo ones.
     */
    fun notifyLowMemoryTransferFailed(sentCount: Int, totalCount: Int) {
        val intent = Intent("com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog").apply {
            putExtra(BundleKey.SENT_COUNT, sentCount)
            putExtra(BundleKey.TOTAL_COUNT, totalCount)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
