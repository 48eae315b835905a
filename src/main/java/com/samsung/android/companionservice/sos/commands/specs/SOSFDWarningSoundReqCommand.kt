/*
 * Applies a watch's fall-detection warning-sound setting. It stores the shouldPlay flag per watch
 * in preferences, passes it to the registered callbacks and then returns a "success" response
 * carrying the request id to the sending node. The watch is identified by the MAC address resolved
 * from the source node id.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDWarningSoundReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDWarningSoundReqCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgFDWarningSoundReq
) : SOSCommand {
    private val mTag = "SOSFDWarningSoundReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.shouldPlay + "]")

        // The node id is resolved once, and the same id keys both the stored value and the
        // listener notification, so the two always refer to the same watch.
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        // 1. Store warning sound state to preferences
        sosService.preferences.storeFDWarningSoundStatus(watchId, request.shouldPlay)

        // 2. Notify new status via listener
        sosService.callbacks.notifyFDWarningSoundValueChanged(watchId, request.shouldPlay)

        // 3. Send response msg
        val res = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.FDWarningSoundRes,
            "success",
            request.requestId
        )
        // The reply uses the warning-sound response id and echoes request.requestId, so the sender
        // can match it to its request.
        sosService.messageSender.sendSOSCommonSendRes(res, sourceNodeId, null, null)
    }
}
