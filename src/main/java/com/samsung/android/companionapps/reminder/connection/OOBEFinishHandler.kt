/*
 * Handles the broadcast sent when a watch finishes OOBE. With a node id present, a phone switch
 * first clears three things: the watch's Reminder data for that node, the wear last-sync time and
 * the node's Smart Switch reminders. Then, switch or not, phone sync, setting info, a conditional
 * watch sync and the condition preset are requested. The provider observer is set afterwards in
 * every case, even without a node id. ConnectionChangedHandler, by contrast, checks the OOBE state
 * first.
 */
package com.samsung.android.companionapps.reminder.connection

import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.Synchronizer
import com.samsung.android.companionapps.reminder.sync.synchronizer.WatchSynchronizer
import com.samsung.android.companionapps.reminder.utils.ConnectionUtils
import com.samsung.android.companionapps.reminder.utils.Logger

class OOBEFinishHandler(
    private val context: Context,
    private val intent: Intent
) : WatchConnectionHandler {

    companion object {
        private const val TAG = "OOBEFinishHandler"
    }

    override fun handleIntent() {
        val peerId = intent.getStringExtra(WatchConnectionConstants.NODE_ID_FOR_OOBE)
        val deviceAddress = intent.getStringExtra(WatchConnectionConstants.DEVICE_ADDRESS)
        // Defaults to false when the extra is absent, so the clearing steps run only when the
        // sender sets it to true.
        val isPhoneSwitching = intent.getBooleanExtra(WatchConnectionConstants.LAUNCH_DATA_PHONE_SWITCHING, false)

        val isOOBEFinished = ConnectionUtils.isOOBEFinished(context, deviceAddress)
        Logger.i(TAG, "handleIntent($peerId): isPhoneSwitching=$isPhoneSwitching, isOOBEFinished=$isOOBEFinished")
        if (peerId != null) {
            // The clearing calls are issued before the sync requests that follow.
            if (isPhoneSwitching) {
                Synchronizer.getInstance().requestDataClearWReminder(context, peerId)
                SyncPreference.clearWearLastSyncTime()
                Injection.provideSmartSwitchRepository(context).deleteRemindersByNodeId(peerId)
            }
            Synchronizer.getInstance().requestSyncWithPhoneApp(context)
            Synchronizer.getInstance().sendSettingInfo(context, listOf(peerId))
            Synchronizer.getInstance().requestSyncWithWReminderIfChanged(context, peerId)
            WatchSynchronizer.getInstance().sendConditionPreset(context)
        }
        // Only the observer setup is guarded; failures in the sync requests above propagate to the
        // caller.
        try {
            Logger.i(TAG, "[handleIntent] checkAndSetProviderObserver")

            val remoteRepository = Injection.provideRemoteRepository(context)
            remoteRepository?.checkAndSetProviderObserver()
        } catch (e: Exception) {
            MessageLog.logReminderError("[handleIntent] e: ", TAG, e)
        }
    }
}
