/*
 * Applies a watch's send-SOS status. The sending node is resolved to a wearable id, and the status
 * is logged, stored in preferences under that id and broadcast to listeners. A SendSOSRes reply
 * then goes back to the node, always marked "success", since no branch here reports failure.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSSendSOSReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSendSosReq
) : SOSCommand {

    private val mTag = "SOSSendSOSReqCommand"

    override fun execute() {

        // The status is logged through i and the resolved wearable id through i2, as two separate
        // log calls.
        SOSLogManager.i(mTag, "execute: called [" + request.sendSosStatus + "]")
        val wearableID = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        SOSLogManager.i2(mTag, "Received SendSosReq: [$wearableID]")

        // The status is stored before the callback fires, so the preference and the notified value
        // agree.
        sosService.preferences.storeSosSendSosStatus(wearableID, request.sendSosStatus)
        sosService.callbacks.notifySOSSendSosesStateChanged(
           wearableID,
            request.sendSosStatus
        )
        // The reply echoes the request's requestId to sourceNodeId.
        sosService.messageSender.sendSOSCommonSendRes(
            SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress,
                SOSResMsgId.SendSOSRes, "success", request.requestId
            ), sourceNodeId,
            null, null
        )
    }
}
