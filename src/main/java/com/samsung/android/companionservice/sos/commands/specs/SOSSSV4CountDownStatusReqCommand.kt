/*
 * Applies a watch's countdown setting. The sending node is resolved to a device id, and
 * shouldcountdown is saved under it. Listeners are notified with the same flag, and an
 * SSV4CountDownRes reply goes back to the node. This method always answers "success", as it has no
 * failure path.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSV4CountDownStatusReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSSSV4CountDownStatusReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSSV4CountDownStatusReq
) : SOSCommand {

    private val mTag = "SOSSSV4CountDownStatusReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.shouldcountdown + "]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // The preference is written before the callback, so both agree on the flag once listeners
        // run.
        sosService.preferences.storeSSV4CountDownStatus(deviceId, request.shouldcountdown)
        sosService.callbacks.notifySSV4CountDownStatusChanged(deviceId, request.shouldcountdown)
        // The reply returns the request's requestId to sourceNodeId.
        sosService.messageSender.sendSOSCommonSendRes(
            SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress, SOSResMsgId.SSV4CountDownRes,
                "success", request.requestId
            ), sourceNodeId,
            null, null
        )
    }
}
