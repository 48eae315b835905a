/*
 * Applies a watch's SOS settings reply to local preferences, keyed by watchId. Send-SOS and fall
 * detection count as on only if the reply enables them and the stored emergency contact list for
 * that watch is non-empty. Each value is stored and then announced to callbacks, and the
 * sync-after-OOBE flag is set to true last.
 */
package com.samsung.android.companionservice.sos.commands.sync

import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SosProcessSettingsResponseCommand1(
    private val sosService: SOSService,
    private val watchId: String,
    private val response: SOSMsgGetSosSettingsRes
) : SOSCommand {

    private val mTag = "SosProcessSettingsResponseCommand1"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: called [$watchId]")

        val listIsNotEmpty = !sosService.preferences.retrieveSosEmergencyContactList(watchId).isEmpty()
        // For example, sendSos true with no stored contacts yields false, and that false is what
        // gets stored and notified.
        val sendSosStatus = response.sendSos and listIsNotEmpty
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
