/*
 * Handles a watch request that turns a phone warning sound on or off. The sender's node id is
 * mapped to a device id. The shouldPlay flag is stored in preferences under that id and passed to
 * registered callbacks. A success reply carrying the request's id then goes back to the same node.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDPlayWarningSoundOnPhoneReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDPlayWarningSoundOnPhoneReqCommand(private val sosService: SOSService,
                                              private val sourceNodeId: String,
                                              private val request : SOSMsgFDPlayWarningSoundOnPhoneReq) : SOSCommand {

    private val mTag = "SOSFDPlayWarningSoundOnPhoneReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [${request.shouldPlay}]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        sosService.preferences.storeFDPlayWarningSoundOnPhoneStatus(deviceId, request.shouldPlay)
        sosService.callbacks.notifyFDPlayWarningSoundOnPhoneStatus(deviceId, request.shouldPlay)

        // The reply always reports success, whatever the store and notify steps above did.
        val resultStr  = "success"

        var resp =
            SOSDataBuilder.buildRes(sosService.messageSender.adapterAddress,
                SOSResMsgId.FDPlayWarningSoundOnPhoneRes,
                resultStr,
                request.requestId)

        sosService.messageSender.sendSOSCommonSendRes(resp, sourceNodeId, null, null)
    }
}
