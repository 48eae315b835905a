/*
 * Handles the broadcast that carries a TalkBack on/off choice for the watch. onReceive first
 * clears notification 1869, then passes the intent's "onOff" flag to sendTalkbackDataItem. That
 * method sends a TalkBack settings item to the activated device and logs a matching analytics
 * event. When no device is activated, nothing is sent or logged, but the notification is still
 * removed.
 */
package com.samsung.android.companionservice.settings

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class AccessibilityNotificationReceiver : BroadcastReceiver() {
    private fun deleteNotification(context: Context) {
        try {
            // The nullable cast makes a missing service a silent no-op, and any exception is only
            // printed, so removing the notification never stops the data item from being sent.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancel(1869)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendTalkbackDataItem(onOff: Boolean) {
        // A null device id skips the whole block, so the analytics event below is logged only when
        // the item was actually sent.
        ConnectionCompanionLinker.getActivatedDeviceId()?.let {
            val accessibility = Accessibility.TALKBACK
            // The item takes its uri, key and value type from Accessibility.TALKBACK, and the
            // boolean is its value, marked as coming From.GW and owned by DataOwner.WATCH.
            SettingsCompanionLinker.onDataChanged(
                it,
                SettingsDataItem(
                    Uri.parse(accessibility.uriPath),
                    accessibility.key,
                    onOff,
                    accessibility.valueType,
                    From.GW,
                    DataOwner.WATCH
                )
            )
            if (onOff) {
                SAnalyticsLogUtil.insertSALog(PageId.ACCESSIBILITY_TALKBACK_NOTIFICATION.id, Event.WATCH_TALKBACK_ON.eventId, Event.WATCH_TALKBACK_ON.eventName)
            } else {
                SAnalyticsLogUtil.insertSALog(PageId.ACCESSIBILITY_TALKBACK_NOTIFICATION.id, Event.WATCH_TALKBACK_OFF.eventId, Event.WATCH_TALKBACK_OFF.eventName)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            deleteNotification(context)
            // A missing "onOff" extra defaults to true, so a bare intent turns TalkBack on. A null
            // context skips everything, including removing the notification.
            intent?.let { sendTalkbackDataItem(it.getBooleanExtra("onOff", true)) }
        }
    }
}
