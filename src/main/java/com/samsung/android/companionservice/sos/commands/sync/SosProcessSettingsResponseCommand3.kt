/*
 * Processes a SOS settings reply for one watch like the other settings handlers, and also carries
 * the home key press count. The flags are gated by the stored emergency contact list. Each value
 * is then stored and announced to callbacks in turn, ending with the sync-after-OOBE marker set to
 * true.
 */
package com.samsung.android.companionservice.sos.commands.sync

import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SosProcessSettingsResponseCommand3(
    private val sosService: SOSService,
    private val watchId: String,
    private val response: SOSMsgGetSosSettingsRes
) : SOSCommand {

    private val mTag = "SosProcessSettingsResponseCommand3"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: called [$watchId]")

        // An empty stored contact list forces send-SOS and fall detection off; for example,
        // sendSos true with no contacts stores false.
        val listIsNotEmpty = !sosService.preferences.retrieveSosEmergencyContactList(watchId).isEmpty()
        val sendSosStatus = response.sendSos and listIsNotEmpty
        val fallsDetectStatus = listIsNotEmpty and response.fallDetection
        // This value is passed through unchanged: unlike the flags, the home key count is not
        // gated by the contact list.
        val homeKeyCount = response.sendSosHomeKeyCount

        sosService.preferences.storeSosSendSosStatus(watchId, sendSosStatus)
        sosService.callbacks.notifySOSSendSosesStateChanged(watchId, sendSosStatus)
        sosService.preferences.storeSosFallsDetectStatus(watchId, fallsDetectStatus)
        sosService.callbacks.notifySOSDetectFallStateChanged(watchId, fallsDetectStatus)
        sosService.preferences.storeCurrentlyUsedSosVersion(watchId, response.version)
        sosService.callbacks.notifySOSCurrentVersionChanged(watchId, response.version)
        sosService.preferences.storeHomeKeyPressTimes(watchId, homeKeyCount)
        sosService.callbacks.notifySOSHomeKeyPressCountChanged(watchId, homeKeyCount)
        sosService.preferences.storeSosSyncAfterOobeDone(watchId, true)
    }
}
