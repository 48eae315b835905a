/*
 * Turns two broadcasts into EventBus events. A watch sound settings update becomes a
 * SettingsChanged event for the node named in the intent. A number sync broadcast that carries a
 * device id becomes an AppsChanged event for that device. The receiver registers itself on the
 * context it was built with and unregisters from that same context, and the userHandle passed to
 * registerReceiver is not used.
 */
package com.samsung.android.companionservice.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.UserHandle
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.notifications.define.data.Apps
import com.samsung.android.companionservice.notifications.define.data.Settings
import com.samsung.android.companionservice.notifications.utils.emptyIfNull
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import org.greenrobot.eventbus.EventBus

internal class NotificationCommonReceiver(
    private val context: Context
) : BroadcastReceiver(), NotificationBaseReceiver {

    private val TAG = "NotificationCommonReceiver"
    private val ACTION_WRIST_DETECTION = "com.samsung.android.wearable.action.ACTION_WRIST_DETECTION"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action.emptyIfNull()

        NSLog.d(TAG, "onReceive", "action: $action")

        // The node id is read for every action, but only the sound settings branch uses it.
        val nodeId = intent.getStringExtra("nodeId").emptyIfNull()

        if (action == "com.samsung.android.waterplugin.notifications.WATCH_SOUND_SETTINGS_UPDATED") {
            postWatchSoundSettingsChanged(nodeId)
        } else if (action == "com.samsung.android.companionservice.numbersync") {
            val deviceId = intent.getStringExtra("deviceID").emptyIfNull()
            // Without a device id no event is posted, and only an error is logged.
            if (deviceId.isNotEmpty()) {
                val eventData = Apps.AppsChanged(Apps.AppsChangedType.UPDATE_NUMBER_SYNC_STATUS, Device(deviceId, true))
                EventBus.getDefault().post(eventData)
            } else {
                NSLog.e(TAG, "onReceive::ACTION_NUMBERSYNC", "macAddress is null.")
            }
        }
    }

    override fun registerReceiver(userHandle: UserHandle?) {
        NSLog.enter(TAG, "registerReceiver")

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.waterplugin.notifications.WATCH_SOUND_SETTINGS_UPDATED")
        intentFilter.addAction("com.samsung.android.companionservice.numbersync")

        // From Android 13 the overload that takes flags is used with RECEIVER_EXPORTED, so
        // broadcasts sent by other apps can still reach this receiver. Older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    override fun unregisterReceiver() {
        NSLog.enter(TAG, "unregisterReceiver")
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // call this only after registerReceiver.
        context.unregisterReceiver(this)
    }

    private fun postWatchSoundSettingsChanged(nodeId: String) {
        // The value argument is null because a sound settings change carries no value here.
        val change = Settings.SettingsChanged(Settings.SettingsChangedType.WATCH_SOUND_SETTINGS_CHANGED, nodeId, null)
        EventBus.getDefault().post(change)
    }

    private fun postWatchPowerSavingModeChanged(nodeId: String, changeInt: Int) {
        val change = Settings.SettingsChanged(Settings.SettingsChangedType.WATCH_POWER_SAVING_MODE_CHANGED, nodeId, changeInt)
        EventBus.getDefault().post(change)
    }
}
