/*
 * Finishes the exit-setup step for a watch by storing and announcing its connection state, then
 * starting a Smart Switch restore for it. The state is written before the restore command runs.
 */
package com.samsung.android.companionservice.sos.commands.setup

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.smartswitch.SOSStartSmartSwitchRestoreCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSOnFinishExitSetupStepCommand(
    private val sosService: SOSService,
    private val watchId: String
) : SOSCommand {
    private val mTag = SOSOnFinishExitSetupStepCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: called [$watchId]")
        storeConnectionState()
        SOSStartSmartSwitchRestoreCommand(sosService, watchId).execute()
    }

    private fun storeConnectionState() {
        // Uses DISCONNECTED when no watch matches the MAC address or the chain yields null.
        val state: ConnectionState =
            sosService.watchInfoApi.getWatchFromMacAddress(watchId)?.isConnected?.a()
                ?: ConnectionState.DISCONNECTED
        SOSLogManager.i2(mTag, "storeConnectionState: [$watchId][${state.ordinal}]")
        // The enum ordinal is stored, so reordering ConnectionState would change what already
        // stored values mean.
        sosService.preferences.storeSosConnectionState(watchId, state.ordinal)
        sosService.callbacks.notifySosConnectionStateUpdated(watchId, state.ordinal)
    }
}
