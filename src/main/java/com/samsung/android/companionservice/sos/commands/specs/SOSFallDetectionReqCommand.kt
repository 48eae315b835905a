/*
 * Applies a watch's fall-detection on/off status sent from that watch. It resolves the watch's MAC
 * address from the source node id and stores fallDetectionStatus for that watch in preferences. It
 * then notifies the registered callbacks of the change and answers the node with a "success"
 * response that carries the request id.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFallDetectionReqCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgFallDetectionReq
) : SOSCommand {
    private val mTag = "SOSFallDetectionReqCommand"
    override fun execute() {
        SOSLogManager.i(
            mTag,
            "execute: called [" + request.fallDetectionStatus + "]"
        )
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // This second log line, written with the i2 variant, records the resolved watch id, while
        // the first one records only the status value.
        SOSLogManager.i2(mTag, "Received FallDetectionReq: [$watchId]")
        // 1. Store SOS detect falls status to preferences
        sosService.preferences.storeSosFallsDetectStatus(
            watchId,
            request.fallDetectionStatus
        )

        // 2. Notify new status via listener
        sosService.callbacks.notifySOSDetectFallStateChanged(
            watchId,
            request.fallDetectionStatus
        )

        // 3. Send response msg
        val res = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.SendFDRes,
            "success",
            request.requestId
        )
        // The reply uses the fall-detection response id and always reports "success".
        sosService.messageSender.sendSOSCommonSendRes(res, sourceNodeId, null, null)
    }
}
