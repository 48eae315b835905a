/*
 * Listens for Wearable data-layer events from the paired device. Opening a channel starts a sync
 * with that channel's node, but only while the setup flag is set. When input closes normally on
 * the file-transfer path, the synchronizer is told that a file was received. The other callbacks
 * only log.
 */
package com.samsung.android.companionapps.voicerecorder.service

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings

class VoiceRecorderDataLayerService: WearableListenerService() {

    private val mTAG: String = "DataLayerService"

    override fun onCreate() {
        super.onCreate()
        Log.i(mTAG, "onCreate")
    }

    override fun onChannelClosed(channel: ChannelClient.Channel, i: Int, i1: Int) {
        super.onChannelClosed(channel, i, i1)
        Log.i(mTAG, "onChannelClosed()")
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        Log.i(mTAG, "onChannelOpened()$channel")
        // The default here is true, so a sync proceeds if the flag was never written. The
        // connection receiver defaults the same key to false.
        if (VoiceRecorderSettings.getBooleanSettings("oobe_finished", true)) {
            VoiceRecorderSynchronizer.getInstance()
                .performSync(applicationContext, channel, channel.nodeId)
        }
    }

    override fun onInputClosed(channel: ChannelClient.Channel, i: Int, i1: Int) {
        super.onInputClosed(channel, i, i1)
        Log.i(mTAG, "onInputClosed()")
        // Only input closing on the file transfer path counts as a received file, and only when it
        // closed normally.
        if (channel.path == "/w_voicerecorder/file_transfer" &&
            i == ChannelClient.ChannelCallback.CLOSE_REASON_NORMAL) {
            VoiceRecorderSynchronizer.getInstance().handleReceiveFileSuccess(applicationContext, channel.nodeId)
        }
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        super.onDataChanged(dataEventBuffer)
        Log.i(mTAG, "onDataChanged: $dataEventBuffer")
    }
}
