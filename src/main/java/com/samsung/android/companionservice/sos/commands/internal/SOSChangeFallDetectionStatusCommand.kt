/*
 * Turns fall detection on or off for one watch. The new flag is written to preferences and
 * announced to callbacks, then sent as a SendFDReq to the watch's node. The local state changes
 * before delivery is known. If sending fails, the callback stores and announces !status. watchId
 * is nullable and is forwarded without a check.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFallDetectionStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFallDetectionStatusCommand"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Runs before sending, so the stored state follows the request while the message is
        // pending.
        sosService.preferences.storeSosFallsDetectStatus(watchId, status)
        sosService.callbacks.notifySOSDetectFallStateChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SendFDReq,
                SOSData(0, status, null)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Example: enabling (true) with a failed send ends with false stored and notified.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeSosFallsDetectStatus(watchId, !status)
                    sosService.callbacks.notifySOSDetectFallStateChanged(watchId, !status)
                }
            })
    }
}
