/*
 * Sets one watch's fall-detection settings mode, an Int, and pushes it to the watch in an
 * FDSensitivityModeReq. The value stored before the change is read first, then the new value is
 * stored and announced. On a failed send, that earlier value is stored and announced again. Unlike
 * the Boolean commands, rollback returns to the actual prior value rather than an inverse.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDSettingsStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Int
) : SOSCommand {
    private val mTag = "SOSChangeFDSettingsStatusCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: [$watchId][$status]")

        // Must be read before the store on the next line, or rollback would capture the new value
        // and do nothing. Example: stored 1, requested 2, failed send → 1 is written back.
        val prevStatus = sosService.preferences.retrieveFallDetectionSettingsStatus(watchId)
        sosService.preferences.storeFallDetectionSettingsStatus(watchId, status)
        sosService.callbacks.notifySOSFDSettingsStatusChanged(watchId, status)

        // The Int travels through the single-argument SOSData constructor, not the (0, flag,
        // extra) form the Boolean commands use.
        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDSensitivityModeReq,
                SOSData(status)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Captures prevStatus from execute, so each command instance rolls back to the
                // value it saw when it ran.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeFallDetectionSettingsStatus(watchId, prevStatus)
                    sosService.callbacks.notifySOSFDSettingsStatusChanged(watchId, prevStatus)
                }
            })
    }
}
