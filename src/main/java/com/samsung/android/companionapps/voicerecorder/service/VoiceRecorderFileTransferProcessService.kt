/*
 * A short-lived foreground service that starts Wi-Fi Direct peer discovery. Creation builds a
 * silent, secret, minimum-priority ongoing notification and enters the foreground with it. When
 * isUOsUp() is true it goes through ForegroundServiceHelper, otherwise through startForeground.
 * Each start command then triggers discovery and stops the service at once. It does not ask to be
 * restarted if it is killed.
 */
package com.samsung.android.companionapps.voicerecorder.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderWifiDirect
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils
import com.samsung.android.plugin.sharedlib.consant.ChannelConstant

class VoiceRecorderFileTransferProcessService: Service() {

    private val mTAG: String = "FileTransferProcessService"
    /**
     * The same notification id is used on both foreground paths.
     */
    private val mIDService: Int = 101
    private val mChannelID: String = ChannelConstant.CONTENT_TRANSFERRED_CHANNEL_ID
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        Log.i(mTAG, "onCreate")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        var notification: Notification
        // The channel must exist before the builder uses its id. Creating an existing channel
        // again does not change its importance.
        val channelID = createNotificationChannel(notificationManager)
        val notificationBuilder =
            NotificationCompat.Builder(this, channelID).setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher).setPriority(Notification.PRIORITY_MIN).setCategory(Notification.CATEGORY_SERVICE).setSilent(true).setVisibility(Notification.VISIBILITY_SECRET)
        notification = notificationBuilder.build()

        if (VoiceRecorderUtils.getInstance().isUOsUp()) {
            ForegroundServiceHelper.startForegroundVoiceService(this, mIDService, notification)
        }
        else {
            startForeground(mIDService, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(mTAG, "onDestroy")
    }
    override fun onStartCommand(intent: Intent?, flag: Int, startId: Int): Int {
        super.onStartCommand(intent, flag, startId)
        // Discovery finishes asynchronously, so its results arrive after this service has stopped
        // itself.
        VoiceRecorderWifiDirect.instance.discoverPeers()
        stopSelf()
        // A killed service is not restarted. Discovery runs again only on a new start request.
        return START_NOT_STICKY
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager) : String {
        val channelName = resources.getString(R.string.app_name)
        val channel = NotificationChannel(
            mChannelID,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT)

        notificationManager.createNotificationChannel(channel)

        return mChannelID
    }
}
