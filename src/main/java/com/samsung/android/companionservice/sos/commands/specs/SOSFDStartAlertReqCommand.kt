/*
 * Handles a watch request to start a fall-detection alert on the phone. execute first runs
 * SOSFDAlarmStartReqCommand. If the sending node maps to a device id, it then opens the alert
 * activity and posts an ongoing notification whose cancel action broadcasts that id. Last, it
 * sends a success reply with the request's id to the sending node. A failure to start the activity
 * does not stop the notification or the reply.
 */
package com.samsung.android.companionservice.sos.commands.specs

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStartAlertReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.fdalert.SOSFDAlarmStartReqCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

import kotlin.math.abs

class SOSFDStartAlertReqCommand(private val sosService: SOSService,
                                private val sourceNodeId: String,
                                private val request : SOSMsgFDAlertStartAlertReq) : SOSCommand {

    private val mTag = "SOSFDStartAlertReqCommand"

    private val gwNotificationChannelID = "gw_sos_fall_detection_notification_channel"
    /**
     * A single fixed notification id means a new alert replaces the notification already shown
     * instead of adding a second one.
     */
    private val gwFDNotificationId = 1550

    /**
     * Builds an ongoing notification on the fall-detection channel. Because it is ongoing, the
     * user cannot swipe it away and must use the cancel action wired to pIntent. VISIBILITY_SECRET
     * keeps it off the lock screen.
     */
    private fun getNotificationBuilder(pIntent:PendingIntent): Notification {

        // To dismiss the notification, a user needs to click on "cancel" button
        val notificationBuilder = NotificationCompat.Builder(sosService.context, this.gwNotificationChannelID)
            .setSmallIcon(R.drawable.stat_notify_gw_appicon)
            .setColor(ContextCompat.getColor((sosService.context), R.color.gw_default_color))
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setContentTitle(sosService.context.resources.getString(R.string.sos_fall_detect_from_watch_noti_text))
            .setStyle(NotificationCompat.BigTextStyle())
            .addAction(0, sosService.context.resources.getString(R.string.menu_cancel), pIntent)
            .setWhen(0)

        return notificationBuilder.build()
    }

    private fun showNotificationStatus(watchId: String){

        val channelId = this.gwNotificationChannelID
        // Creating a channel whose id already exists does not reset its importance. Calling this
        // on every alert makes sure the channel exists before notify.
        val channel = NotificationChannel(channelId, sosService.context.resources.getString(R.string.safety_and_emergency_channel_name) , NotificationManager.IMPORTANCE_HIGH)
        var notificationManager = sosService.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(channel)

        // Intent to cancel the ONGOING notification when a user clicks on the cancel action
        val cancelFDNotificationIntent = Intent("com.samsung.android.waterplugin.FD_NOTIFICATION_ALERT_INTENT_KEY")
        cancelFDNotificationIntent.putExtra("device_id", watchId)
        cancelFDNotificationIntent.putExtra("reason", "cancel_from_gwFDNotification")
        // The request code is the current time in milliseconds cut to an Int and made
        // non-negative, so alerts tend to get fresh codes. FLAG_UPDATE_CURRENT replaces the extras
        // on any matching PendingIntent, and FLAG_IMMUTABLE stops the receiver from changing them.
        val pIntent = PendingIntent.getBroadcast(sosService.context, abs(System.currentTimeMillis().toInt()), cancelFDNotificationIntent,  PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = getNotificationBuilder(pIntent)
        notificationManager?.notify(gwFDNotificationId, notificationBuilder)
    }

    /**
     * Starts the alert activity by explicit class name inside this app's own package, passing the
     * device id as an extra.
     */
    private fun startFDAlertActivity(watchId: String) {

        try {
            val intent = Intent()
            val packagePath = sosService.context.packageName
            SOSLogManager.i(mTag, "startFDAlertActivity: packagePath: [$packagePath]")
            intent.setComponent(
                ComponentName(
                    packagePath,
                    "com.samsung.android.waterplugin.sos.fdalert.FDAlertMainActivity"
                )
            )
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not itself an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("device_id", watchId)
            sosService.context.startActivity(intent)

        } catch (e: Exception) {
            // Any launch error is logged and swallowed, so execute goes on to post the
            // notification and send the reply.
            SOSLogManager.e(mTag, "startFDAlertActivity: problem occurs [${e.message}]")
            e.printStackTrace()
        }
    }

    override fun execute() {

        SOSLogManager.i(mTag, "execute: called")

        // The alarm start runs before the device id lookup, so it happens even when no id is
        // found.
        val command = SOSFDAlarmStartReqCommand(sosService)
        command.execute()

        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // The activity and the notification are both skipped when the lookup returns null. The
        // success reply below is still sent in that case.
        watchId?.let {
            startFDAlertActivity(it)
        }

        watchId?.let{
            showNotificationStatus(it)
        }

        val resultStr = "success"

        val resp =
            SOSDataBuilder.buildRes(sosService.messageSender.adapterAddress,
                SOSResMsgId.FDStartAlertRes,
                resultStr,
                request.requestId)

        sosService.messageSender.sendSOSCommonSendRes(resp, sourceNodeId, null, null)
    }
}
