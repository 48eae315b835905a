/*
 * Processes a SOS settings reply for one watch. The emergency contact list stored for watchId
 * gates the reply's send-SOS and fall-detection flags. The gated flags and the reported version
 * are each written to preferences and then sent to callbacks, and finally the sync-after-OOBE
 * marker is stored as true.
 */
package com.samsung.android.companionservice.sos.commands.sync

import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SosProcessSettingsResponseCommand2 (
    private val sosService: SOSService,
    private val watchId: String,
    private val response: SOSMsgGetSosSettingsRes
) : SOSCommand {
    private val mTag = "SosProcessSettingsResponseCommand2"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: called [${watchId}]")

        val listIsNotEmpty = !sosService.preferences.retrieveSosEmergencyContactList(watchId).isEmpty()
        val sendSosStatus = response.sendSos and listIsNotEmpty
        // Both flags are false whenever the contact list is empty, whatever the reply says; for
        // example, fallDetection true with no contacts gives false.
        val fallsDetectStatus = listIsNotEmpty and response.fallDetection

        sosService.preferences.storeSosSendSosStatus(watchId, sendSosStatus)
        sosService.callbacks.notifySOSSendSosesStateChanged(watchId, sendSosStatus)
        sosService.preferences.storeSosFallsDetectStatus(watchId, fallsDetectStatus)
        sosService.callbacks.notifySOSDetectFallStateChanged(watchId, fallsDetectStatus)
        sosService.preferences.storeCurrentlyUsedSosVersion(watchId, response.version)
        sosService.callbacks.notifySOSCurrentVersionChanged(watchId, response.version)
        sosService.preferences.storeSosSyncAfterOobeDone(watchId, true)
    }
}
