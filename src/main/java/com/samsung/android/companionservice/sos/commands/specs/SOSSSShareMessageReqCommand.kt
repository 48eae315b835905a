/*
 * Applies a watch's share-message setting. The node is turned into a device id, shouldSend is
 * stored under that id, listeners hear the new status, and an SSShareMessageRes reply returns to
 * the node. The reply is always "success" because no branch here reports failure.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSShareMessageReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSSSShareMessageReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSSShareMessageReq
) : SOSCommand {

    private val mTag = "SOSSSShareMessageReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.shouldSend + "]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // Storing first keeps the preference equal to the value the callbacks receive next.
        sosService.preferences.storeSSShareMessageStatus(deviceId, request.shouldSend)
        sosService.callbacks.notifySSShareMessageStatusChanged(
            deviceId,
            request.shouldSend
        )
        // The requestId from the request is returned so the reply pairs with it.
        sosService.messageSender.sendSOSCommonSendRes(
            SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress, SOSResMsgId.SSShareMessageRes,
                "success", request.requestId
            ), sourceNodeId,
            null, null
        )
    }
}
