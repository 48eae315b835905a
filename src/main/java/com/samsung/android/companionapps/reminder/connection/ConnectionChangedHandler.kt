/*
 * Reacts to a watch connection-state broadcast. A missing or disconnected ConnectionStatus stops
 * the remote repository's provider observer and ends the handling. When connected, the OOBE state
 * for the device address decides the rest. If OOBE is finished and a node id is present, phone
 * sync, setting info, a conditional watch sync and the condition preset are requested for that
 * node, and the provider observer is then set. If OOBE is not finished, the observer is stopped
 * instead.
 */
package com.samsung.android.companionapps.reminder.connection

import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.sync.synchronizer.Synchronizer
import com.samsung.android.companionapps.reminder.sync.synchronizer.WatchSynchronizer
import com.samsung.android.companionapps.reminder.utils.ConnectionUtils
import com.samsung.android.companionapps.reminder.utils.Logger
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class ConnectionChangedHandler(
    private val context: Context,
    private val intent: Intent
) : WatchConnectionHandler {

    companion object {
        private const val TAG = "ConnectionChangedHandler"
    }

    override fun handleIntent() {
        val peerId = intent.getStringExtra(WatchConnectionConstants.NODE_ID)
        val deviceAddress = intent.getStringExtra(WatchConnectionConstants.DEVICE_ADDRESS)
        val connectionStatus: ConnectionStatus? = intent.getExtras()?.getParcelable(WatchConnectionConstants.KEY_CONNECTION_STATUS)
        // A null status counts as disconnected. For example, an intent that carries only nodeId
        // still takes the stop-and-return path.
        var isPhoneConnected = connectionStatus != null && connectionStatus.isConnected

        val remoteRepository = Injection.provideRemoteRepository(context)

        if (!isPhoneConnected) {
            Logger.i(TAG, "[handleIntent] disconnected")
            remoteRepository?.stopProviderObserver()
            return
        }

        val isOOBEFinished = ConnectionUtils.isOOBEFinished(context, deviceAddress)
        Logger.i(TAG, "handleIntent($peerId): isOOBEFinished=$isOOBEFinished")

        // Finished OOBE with a null node id skips these requests but still sets the provider
        // observer below.
        if (isOOBEFinished && peerId != null) {
            Synchronizer.getInstance().requestSyncWithPhoneApp(context)
            Synchronizer.getInstance().sendSettingInfo(context, listOf(peerId))
            Synchronizer.getInstance().requestSyncWithWReminderIfChanged(context, peerId)
            WatchSynchronizer.getInstance().sendConditionPreset(context)
        }
        // Only the observer calls are guarded; an exception from the Synchronizer calls above
        // propagates to the caller.
        try {
            if (isOOBEFinished) {
                Logger.i(TAG, "[handleIntent] checkAndSetProviderObserver")
                remoteRepository?.checkAndSetProviderObserver()
            } else {
                Logger.w(TAG, "[handleIntent] stopProviderObserver temporarily for OOBE")
                remoteRepository?.stopProviderObserver()
            }
        } catch (e: Exception) {
            MessageLog.logReminderError("[handleIntent] e: ", TAG, e)
        }
    }
}
