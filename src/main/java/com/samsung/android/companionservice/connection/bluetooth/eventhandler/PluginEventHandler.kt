/*
 * Maps plugin and watch-manager broadcast actions, matched as literal strings, onto
 * ConnectionHandler callbacks. The instance registers itself with the default EventBus when it is
 * built and handles each PluginEvent on a background thread. Only the wearable-device-updated case
 * drops the Intent; the other cases pass it on unchanged.
 */
package com.samsung.android.companionservice.connection.bluetooth.eventhandler

import android.content.Intent
import com.samsung.android.companionservice.connection.bluetooth.ConnectionHandler
import com.samsung.android.companionservice.connection.bluetooth.define.event.PluginEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "PluginEventHandler"

class PluginEventHandler(private val connectionHandler: ConnectionHandler) {
    init {
        CMLog.enter(TAG, "init")
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPluginEvent(pluginEvent: PluginEvent) {
        val intent: Intent = pluginEvent.intent
        CMLog.i(TAG, "onPluginEvent", "action: ${intent.action}")
        // Matching uses exact action strings, so any differing action falls to the empty else
        // branch without an error, and so does a null action.
        when (pluginEvent.intent.action) {
            "com.samsung.android.wearable.action.ACTION_SDK_WEARABLE_DEVICE_UPDATED" -> {
                connectionHandler.onActionSDKWearableDeviceUpdated()
            }
            "com.samsung.android.companionapps.softwareupdate.NOTIFY_BEFORE_INSTALL" -> {
                connectionHandler.onWatchSoftwareUpdateInProgress(intent)
            }
            "android.intent.watchmanager.action.DISCONNECT_API_CALLED_SUCCESSFULLY" -> {
                connectionHandler.onActionDisabledSuccessfully(intent)
            }
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                connectionHandler.onActionOOBEFinished(intent)
            }
            else -> {
            }
        }
    }
}
