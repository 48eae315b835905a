/*
 * Watches for a single wearing-state broadcast and posts it as a WatchEvent on the default
 * EventBus. Construction registers the receiver immediately.
 */
package com.samsung.android.companionservice.connection.bluetooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.connection.bluetooth.define.event.WatchEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus

private const val TAG = "WatchReceiver"

class WatchReceiver(private val context: Context) : BroadcastReceiver() {

    init {
        CMLog.enter(TAG, "init")

        registerReceiver()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Null intents and intents with no action are logged and ignored, so nothing is posted for
        // them.
        if (null == intent) {
            CMLog.e(TAG, "onReceive", "intent is null")
            return
        } else if (null == intent.action) {
            CMLog.e(TAG, "onReceive", "action is null")
            return
        }

        EventBus.getDefault().apply {
            // The whole intent is wrapped, so subscribers read the wearing state from its extras
            // themselves.
            WatchEvent(intent).let { watchEvent ->
                post(watchEvent)
            }
        }
    }

    fun registerReceiver() {
        CMLog.enter(TAG, "registerReceiver")

        val filter = IntentFilter()
        // Only this one action is registered, so every WatchEvent posted comes from it.
        filter.addAction("com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED")

        context.apply {
            // From Android 13 the exported flag lets this broadcast, sent by another app, reach
            // the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this@WatchReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(this@WatchReceiver, filter)
            }
        }
    }
}
