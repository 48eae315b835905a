/*
 * Handles a watch connection-state change on the service's coroutine scope with the IO dispatcher.
 * It reads the watch's MAC address, asks watchInfoApi whether OOBE is done for it, stores the
 * state's ordinal in preferences and sends it to callbacks. It then starts syncing when OOBE is
 * done and the state is anything but DISCONNECTED.
 */
package com.samsung.android.companionservice.sos.managercommand

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSStartSyncingCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSConnectionStateChangedCommand(
    private val sosService: SOSService,
    private val watch: Watch?,
    private val connectionState: ConnectionState
) : SOSCommand {
    private val mTag = "SOSConnectionStateChangedCommand"

    override fun execute() {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSLogManager.i(mTag, "execute: called ${connectionState.ordinal}")
            // A null watch and an absent address both yield null here, so nothing is stored or
            // notified and only the error is logged.
            watch?.macAddress?.orNull()?.let { watchMacAddress ->
                val isOobeDone = sosService.watchInfoApi.isOOBEDone(
                    watchMacAddress
                )
                SOSLogManager.i2(mTag, "onConnChange: [$watchMacAddress, $isOobeDone]")
                // Ordinals, not enum names, are stored and sent, so reordering ConnectionState
                // constants would change these values.
                sosService.preferences.storeSosConnectionState(
                    watchMacAddress,
                    connectionState.ordinal
                )
                sosService.callbacks.notifySosConnectionStateUpdated(
                    watchMacAddress,
                    connectionState.ordinal
                )
                if (isOobeDone && (connectionState != ConnectionState.DISCONNECTED)) {
                    SOSStartSyncingCommand(sosService, watchMacAddress).execute()
                }
            } ?: SOSLogManager.e(mTag, "watchId can not be found")
        }
    }
}
