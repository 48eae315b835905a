/*
 * Handles the wearable connection-state broadcast registered by WatchConnectionManager.init. When
 * the broadcast's address matches the active watch and the broadcast carries a status, it posts
 * that status to connectionStatusLiveData. It also announces the status through TextToSpeech when
 * TalkBack is on, then resets the progress state to NONE and cancels the pending timeout.
 * Broadcasts for other devices are only logged.
 */
package com.samsung.android.waterplugin.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.DispatchFunction0

class ConnectionReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                val address = intent.getStringExtra("device_address")
                // This is null when the extra is absent; such a broadcast is logged and otherwise
                // ignored.
                val connectionStatus: ConnectionStatus? = intent.getParcelableExtra(
                    "connection_status"
                )
                CompanionServiceClient.getInstance().logToHostManager(
                    WatchConnectionManager.logTag,
                    "mConnectionReceiver.onReceive() " +
                            "activeWatchDeviceId : " + WatchConnectionManager.activeWatchDeviceId + " btAddress : " + address
                )
                // Only broadcasts for the currently active watch change any state.
                if(WatchConnectionManager.activeWatchDeviceId == address && connectionStatus!=null) {
                    CompanionServiceClient.getInstance().logToHostManager(
                        WatchConnectionManager.logTag,
                        "mConnectionReceiver.onReceive() " +
                                "isConnected : " + connectionStatus.isConnected + " connectionType : " + connectionStatus.connectionType.name
                    )
                    val connectionStateLiveData = WatchConnectionManager.connectionStatusLiveData
                    CompanionServiceClient.getInstance().logToHostManager(
                        WatchConnectionManager.logTag,
                        "mConnectionReceiver.onReceive() " +
                                "connectionStateLiveData : " + connectionStateLiveData
                    )
                    // postValue hands the status to observers on the main thread. If several are
                    // posted before delivery, only the last one reaches them.
                    connectionStateLiveData.postValue(connectionStatus)
                    if (SharedCommonUtils.isTalkBackOn(context)){
                        val ttsAction = DispatchFunction0(connectionStatus, context, 13)
                        // The engine is created once and kept in WatchConnectionManager. On the
                        // first call the action goes to TtsInitListener along with the new engine,
                        // and later calls invoke it directly.
                        if(WatchConnectionManager.ttsEngine == null) {
                            try {
                                WatchConnectionManager.ttsEngine =
                                    TextToSpeech(context, TtsInitListener(ttsAction))
                            } catch (e: Exception) {
                                // If construction throws, ttsEngine stays null, so the next
                                // matching broadcast tries again.
                                e.printStackTrace()
                            }
                        } else {
                            ttsAction.invoke()
                        }
                    }

                    val connectionProgressHandler = WatchConnectionManager.mainHandler
                    // A status has arrived, so the 90-second reset posted by changeProgressState2
                    // is cancelled. Passing null clears every pending callback on this shared
                    // handler.
                    connectionProgressHandler.removeCallbacksAndMessages(null)
                    WatchConnectionManager.connectionProgressLiveData.postValue(
                        ConnectionProgressType.NONE)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
