/*
 * Changes one watch's fall-detection sensitivity flag. It writes the flag to preferences, notifies
 * callbacks, then sends it in an FDSensitivityReq. A send failure undoes this by storing and
 * announcing !status. watchId is nullable here and is passed as it is to preferences, callbacks
 * and node lookup, so any null handling is left to those methods.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDSensitivityStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFDSensitivityStatusCommand"
    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // The local write happens before sending, so this value is visible at once and only a
        // reported send failure replaces it.
        sosService.preferences.storeFallDetectionSensitivityStatus(watchId, status)
        sosService.callbacks.notifySOSFDSensitivityStatusChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDSensitivityReq,
                SOSData(0, status, null)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Failure path: a failed true request ends with false stored and announced,
                // whatever value was stored before this command.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences
                        .storeFallDetectionSensitivityStatus(watchId, !status)
                    sosService.callbacks.notifySOSFDSensitivityStatusChanged(watchId, !status)
                }
            })
    }
}
