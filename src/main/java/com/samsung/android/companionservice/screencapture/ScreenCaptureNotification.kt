/*
 * Posts a low-priority notification saying a screen capture image has arrived, and tapping it
 * opens that image in a viewer. showScreenCaptureReceivedNotification drives the whole flow: it
 * makes sure a NotificationManager is held, registers the channel, builds a view intent for the
 * file, then builds and posts the notification. The application context is fetched once at
 * construction and shared by every step, and each step returns early or yields empty text when it
 * is null. The title, the body and the image folder each query kids mode separately, so all three
 * are worked out when the notification is built.
 */
package com.samsung.android.companionservice.screencapture

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.screencapture.utility.ScreenCaptureUtils
import com.samsung.android.companionservice.log.Log
import java.io.File

class ScreenCaptureNotification {
    private val TAG = "ScreenCaptureNotification"
    private val NOTIFICATION_NAME = "Screen Capture"
    /**
     * The ID is fixed, so a new capture notification replaces one that is still showing instead of
     * stacking beside it.
     */
    private val NOTIFICATION_ID = 1777
    private var localContext: Context? = null
    private var notificationManager: NotificationManager? = null
    /**
     * When true, createNotificationAndNotify builds the notification but skips posting it.
     */
    private var isTesting = false // used for testing

    init {
        Log.d(TAG, "init")
        // The context comes from the application rather than a caller, so it is not tied to any
        // activity; it may be null, and every method below checks for that.
        localContext = HMApplication.getAppContext()
        notificationManager =
            localContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    private fun createNotificationAndNotify(pendingIntent: PendingIntent?) {
        Log.i(TAG, "createNotificationAndNotify")
        if (localContext == null) {
            return
        }

        // This channel ID must match the one registered in createNotificationChannel, otherwise
        // Android 8 and later do not display the notification.
        val builder =
            NotificationCompat.Builder(localContext!!, "s.SCREEN_CAPTURE_CHANNEL_ID")
        // Each getter re-reads kids mode and string resources, so both values are read once here;
        // the body is used twice below.
        val notificationTitle = notificationTitle
        val notificationBody = notificationBody

        // Create the common stuff for notifications
        builder.setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setOngoing(false)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.stat_notify_gw_appicon)
            .setColor(
                ContextCompat.getColor(
                    localContext!!,
                    R.color.notification_app_icon_base_color
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    notificationBody
                )
            )
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)

        if (!isTesting) {
            // show the notification
            NotificationManagerCompat.from(localContext!!).notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * This method creates the screen capture notification channel
     * @param notificationManager: the notificationManager reference
     */
    private fun createNotificationChannel(notificationManager: NotificationManager?) {
        Log.i(TAG, "createNotificationChannel")
        if (localContext == null) {
            return
        }

        // Empty notificationManager check is needed for devices with no notificationManager.
        val importance = NotificationManager.IMPORTANCE_LOW
        // Registering a channel ID that already exists does not reset an importance the user has
        // changed, so this can run before every notification.
        val channel = NotificationChannel(
            "s.SCREEN_CAPTURE_CHANNEL_ID",
            localContext!!.getString(R.string.screen_capture_notification_channel_name),
            importance
        )
        // With a null manager no channel is registered, but the later notify still runs.
        notificationManager?.createNotificationChannel(channel)
    }

    private fun createPendingIntent(imageFileName: String): PendingIntent {
        Log.i(TAG, "createPendingIntent")
        val photoIntent = createPhotoIntent(imageFileName)
        // FLAG_IMMUTABLE stops the app receiving the tap from altering this intent, and
        // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent with this intent's
        // data.
        val pendingIntent = PendingIntent.getActivity(
            HMApplication.getAppContext(),
            0,
            photoIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    /**
     * Creates a photo intent that will open a pic.
     *
     * @return the intent
     */
    private fun createPhotoIntent(imageFileName: String): Intent {
        Log.i(TAG, "createPhotoIntent image: $imageFileName")
        // The folder already ends in '/', so a non-kids file "shot.png" becomes FULL_DIRECTORY
        // followed by "shot.png"; the file name must not begin with a slash.
        val fullDirectory = ScreenCaptureUtils.getFullDirectoryBasedOnKidsMode()
        val photoFile = File(fullDirectory + imageFileName)
        var photoURI: Uri? = null
        if (localContext != null) {
            // The authority is the package name plus ".provider", and it must match a manifest
            // FileProvider whose paths cover this folder, otherwise getUriForFile throws
            // IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(
                localContext!!, localContext!!.applicationContext.packageName + ".provider",
                photoFile
            )
        }
        Log.i(TAG, "createPhotoIntent uri: " + (photoURI?.path ?: null))
        val photoIntent = Intent()
        photoIntent.action = Intent.ACTION_VIEW
        // Without a context the data URI stays null, and the viewer gets only the image MIME type.
        photoIntent.setDataAndType(photoURI, "image/*")
        // NEW_TASK is required because the start comes from outside an activity, and the read
        // grant lets the viewer open the content URI without storage permission.
        photoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        Log.i(TAG, "createPhotoIntent returning")
        return photoIntent
    }

    /**
     * Notification body, depending on kids mode; empty if there is no context
     */
    private val notificationBody: String
        get() {
            var notificationBody = ""
            if (localContext != null) {
                // In kids mode the body resource is a format string, and its argument is filled
                // with the literal "Kid".
                if (ScreenCaptureUtils.isKidsMode) {
                    notificationBody =
                        java.lang.String.format(
                            localContext!!.getString(R.string.screen_capture_image_received_kids_mode_notification_body),
                            "Kid"
                        )
                } else {
                    notificationBody =
                        localContext!!.getString(R.string.screen_capture_image_received_notification_body)
                }
            }
            if (notificationBody.isEmpty()) {
                Log.e(TAG, "getNotificationBody: context is null, so return empty body")
            }
            return notificationBody
        }

    /**
     * Notification title, depending on kids mode; empty if there is no context
     */
    private val notificationTitle: String
        get() {
            var notificationTitle = ""
            if (localContext != null) {
                if (ScreenCaptureUtils.isKidsMode) {
                    notificationTitle =
                        localContext!!.getString(R.string.screen_capture_image_received_kids_mode_notification_title)
                } else {
                    notificationTitle =
                        localContext!!.getString(R.string.screen_capture_image_received_notification_title)
                }
            }
            if (notificationTitle.isEmpty()) {
                Log.e(TAG, "getNotificationTitle: context is null, so return empty title")
            }
            return notificationTitle
        }

    /**
     * This method is used to init the notification manager
     */
    private fun initNotificationManager() {
        Log.i(TAG, "initNotificationManager")
        // This only re-queries when init got no manager; the context is set only in init, so a
        // null context there leaves the manager null here too.
        if (notificationManager == null) {
            Log.i(TAG, "notificationManager is null")
            notificationManager =
                localContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }
    }

    /**
     * Handles all steps needed to display the screen capture to the user
     *
     * @param fileName the received image file name
     */
    fun showScreenCaptureReceivedNotification(fileName: String) {
        Log.d(TAG, "showScreenCaptureReceivedNotification")
        MessageLog.logInfo("image file name: ", fileName, TAG)

        // init the notification manager
        initNotificationManager()

        // create the notification channel
        createNotificationChannel(notificationManager)

        // create the notification pending intent, and notify
        createNotificationAndNotify(createPendingIntent(fileName))
    }
}
