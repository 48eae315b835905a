/*
 * Listens for four wearable and plugin broadcast actions and posts every one, unchanged, as a
 * PluginEvent on the default EventBus. Creating the receiver registers it, so no further setup
 * call is needed. Telling the actions apart is left to PluginEvent subscribers.
 */
package com.samsung.android.companionservice.connection.bluetooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.connection.bluetooth.define.event.PluginEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus

private const val TAG = "PluginEventReceiver"

class PluginEventReceiver(private val context: Context) : BroadcastReceiver() {

    init {
        CMLog.enter(TAG, "init")

        registerReceiver()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // One combined check drops intents that are null or have no action, so a posted
        // PluginEvent always wraps an intent with an action.
        if (null == intent || null == intent.action) {
            CMLog.e(TAG, "onReceive", "intent or action is null")
            return
        }

        EventBus.getDefault().apply {
            // The event is built from the whole intent, so extras and the action reach subscribers
            // intact.
            PluginEvent(intent).let { pluginEvent ->
                post(pluginEvent)
            }
        }
    }

    fun registerReceiver() {
        CMLog.enter(TAG, "registerReceiver")

        // All four actions share one filter; adding an action here is enough for it to be posted.
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
        filter.addAction("com.samsung.android.wearable.action.ACTION_SDK_WEARABLE_DEVICE_UPDATED")
        filter.addAction("android.intent.watchmanager.action.DISCONNECT_API_CALLED_SUCCESSFULLY")
        filter.addAction("com.samsung.android.companionapps.softwareupdate.NOTIFY_BEFORE_INSTALL")
        context.apply {
            // On Android 13+ the receiver is exported so broadcasts from other apps can arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this@PluginEventReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(this@PluginEventReceiver, filter)
            }
        }
    }
}
