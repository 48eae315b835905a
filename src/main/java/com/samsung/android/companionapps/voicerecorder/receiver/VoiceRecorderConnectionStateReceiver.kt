/*
 * Handles wearable connection broadcasts and setup start/finish broadcasts, which share the
 * "oobe_finished" setting. The setup broadcasts only write that flag. A connection broadcast reads
 * it: a disconnect is always passed to the synchronizer, but a connect sends messages only once
 * setup has finished.
 */
package com.samsung.android.companionapps.voicerecorder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class VoiceRecorderConnectionStateReceiver: BroadcastReceiver() {

    private val mActionDeviceConnectionStateChanged: String = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
    private val mActionOOBEFinished: String = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    private val mActionOOBEStarted: String = "com.samsung.android.wearable.action.ACTION_OOBE_START"

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "Connection changed Received. action = ${intent!!.action}")
        if (intent.action == mActionDeviceConnectionStateChanged) {
            val deviceAddress = intent.getStringExtra("device_address")
            val nodeId = intent.getStringExtra("nodeId")
            // The status is true only when the extra is present and reports connected. A missing
            // or mistyped extra counts as disconnected.
            val status = (intent.getParcelableExtra("connection_status") as ConnectionStatus?)?.isConnected == true
            Log.i(TAG, "Connection Change Info: Status: $status | Address: $deviceAddress | Node: $nodeId")
            // Broadcasts with neither an address nor a node id are dropped, even disconnects.
            // Either value being non-empty is enough to continue.
            if (!TextUtils.isEmpty(deviceAddress) || !TextUtils.isEmpty(nodeId)) {
                if (!status) {
                    Log.i(TAG, "handle disconnected")
                    VoiceRecorderSynchronizer.getInstance().handleDisconnected()
                } else {
                    // The default is false, so a connect that arrives before any setup-finished
                    // broadcast sends nothing. VoiceRecorderDataLayerService reads the same key
                    // with a default of true.
                    val isOOBEFinished = VoiceRecorderSettings.getBooleanSettings("oobe_finished", false)
                    Log.i(TAG, "handle connect - oobeFinished: $isOOBEFinished")
                    if (isOOBEFinished) {
                        val path = "/c_voicerecorder/get_vr_watch_info"
                        // The watch-info request needs a target node, so it is skipped without a
                        // node id. The connection-change message below is sent in either case.
                        if (nodeId != null) {
                            VoiceRecorderSynchronizer.getInstance().sendMessage(context!!, path, nodeId)
                        }
                        VoiceRecorderSynchronizer.getInstance().sendMessage(context!!, "/c_voicerecorder/connection_change")
                    }
                }
            }
        } else if (intent.action == mActionOOBEFinished) {
            Log.i(TAG, "handle ACTION_OOBE_FINISHED")
            // This key is persisted, so it gates later connects and channel syncs until a
            // setup-start broadcast clears it.
            VoiceRecorderSettings.setSettings("oobe_finished", true)
        } else if (intent.action == mActionOOBEStarted) {
            Log.i(TAG, "handle ACTION_OOBE_START")
            VoiceRecorderSettings.setSettings("oobe_finished", false)
        }
    }
}
