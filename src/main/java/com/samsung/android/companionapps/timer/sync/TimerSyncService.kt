/*
 * Receives messages and capability changes from wearable nodes and relays each as an explicit
 * broadcast to a fixed receiver component in another package. onMessageReceived maps the
 * "/w_timer" paths from TimerDataLayerUtil to an action and extra. onCapabilityChanged reports
 * whether any node advertising the watch timer capability is nearby.
 */
package com.samsung.android.companionapps.timer.sync

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

class TimerSyncService : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        // The payload is decoded as UTF-8, matching how TimerDataLayerUtil encodes its sends.
        val data = String(messageEvent.data, Charsets.UTF_8)
        val nodeId = messageEvent.sourceNodeId
        Log.d(
            TAG,
            "    onMessageReceived path = $path nodeId = $nodeId message = $data"
        )
        // Setting the component makes the broadcast explicit, delivered only to that receiver
        // class.
        val timerSecurityReceiver = ComponentName(
            "com.sec.android.app.clockpackage",
            "com.sec.android.app.clockpackage.timer.receiver.TimerSecurityReceiver"
        )
        val timerIntent = Intent()
        timerIntent.component = timerSecurityReceiver

        when (path) {
            TimerDataLayerUtil.PATH_MOBILE_FORWARD_TO_PHONE -> {
                // The raw message text goes through unchanged as the extra.
                timerIntent.setAction("com.sec.android.app.clockpackage.timer.TIMER_UPDATE_ACTION")
                timerIntent.putExtra("com.sec.android.app.clockpackage.timer.FORWARD_TO_PHONE", data)
            }

            TimerDataLayerUtil.PATH_WATCH_TIMER_RESTART -> {
                timerIntent.action = "com.sec.android.app.clockpackage.timer.TIMER_RESTART"
                // Restart and dismiss carry the same extra key with different values, 0 here and 1
                // below.
                timerIntent.putExtra("TIMER_WATCH_FINISH_MODE", 0)
                Log.d(TAG, "Timer Restarted")
            }

            TimerDataLayerUtil.PATH_WATCH_TIMER_DISMISS -> {
                timerIntent.action = "com.sec.android.app.clockpackage.timer.TIMER_STOP"
                timerIntent.putExtra("TIMER_WATCH_FINISH_MODE", 1)
                Log.d(TAG, "Timer Stopped")
            }
        }

        sendBroadcast(timerIntent)
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        val connectedNodes = capabilityInfo.nodes
        Log.i(TAG, "onCapabilityChanged name=" + capabilityInfo.name + " nodes=" + connectedNodes)
        // Capability changes under any other name are ignored.
        if (capabilityInfo.name == "/w_timer/capability") {
            var hasSquareWatchConnected = false

            for (node in connectedNodes) {
                // OR across all nodes gives true when at least one is nearby and false for an
                // empty set; for example, nodes with isNearby false and true give true.
                hasSquareWatchConnected = hasSquareWatchConnected or node.isNearby
            }

            val timerIntent = Intent("com.sec.android.app.clockpackage.timer.SYNC_WATCH_INFO")
            timerIntent.component = ComponentName(
                "com.sec.android.app.clockpackage",
                "com.sec.android.app.clockpackage.timer.receiver.TimerSecurityReceiver"
            )
            timerIntent.putExtra("watch_info", hasSquareWatchConnected)
            sendBroadcast(timerIntent)
        }
    }

    companion object {
        private const val TAG = "C_TimerSyncService"
    }
}
