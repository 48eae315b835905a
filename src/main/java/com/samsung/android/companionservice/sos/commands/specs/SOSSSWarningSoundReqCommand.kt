/*
 * Applies a watch's warning-sound setting. The node id becomes a device id, shouldPlay is saved in
 * preferences for it, listeners get the same flag, and an SSWarningSoundRes reply is sent back.
 * The reply is always "success" because nothing here can fail it.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSWarningSoundReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSSSWarningSoundReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSSWarningSoundReq
) : SOSCommand {

    private val mTag = "SOSSSWarningSoundReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.shouldPlay + "]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // Saving before notifying means listeners that read preferences already find the new flag.
        sosService.preferences.storeSSWarningSoundStatus(deviceId, request.shouldPlay)
        sosService.callbacks.notifySSWarningSoundValueChanged(deviceId, request.shouldPlay)
        // The request's requestId travels back in the reply to sourceNodeId.
        sosService.messageSender.sendSOSCommonSendRes(
            SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress, SOSResMsgId.SSWarningSoundRes,
                "success", request.requestId
            ), sourceNodeId,
            null, null
        )
    }
}
