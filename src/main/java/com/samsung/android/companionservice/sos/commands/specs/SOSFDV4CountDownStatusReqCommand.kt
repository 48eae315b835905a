/*
 * Applies a watch's fall-detection countdown setting on this side. It takes the shouldcountdown
 * flag from the request and stores it per watch in preferences. It then passes the same value to
 * the registered callbacks. Finally it answers the sending node with a "success" response that
 * carries the request's id, in that fixed order.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDV4CountDownStatusReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDV4CountDownStatusReqCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgFDV4CountDownStatusReq
) : SOSCommand {
    private val mTag = "SOSFDV4CountDownStatusReqCommand"

    override fun execute() {
        SOSLogManager.i(
            mTag,
            "execute: called [" + request.shouldcountdown + "]"
        )

        // 1. Store countdown status to preferences
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // The preference is keyed by the MAC address resolved from the source node, so each watch
        // keeps its own countdown flag.
        sosService.preferences.storeFDV4CountDownStatus(watchId, request.shouldcountdown)

        // 2. Notify listener with new countdown status
        sosService.callbacks.notifyFDV4CountDownStatusChanged(watchId, request.shouldcountdown)

        // 3. Send response msg
        val res = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.FDV4CountDownRes,
            "success",
            request.requestId
        )
        // "success" is sent with no condition, because neither the store nor the notify step
        // reports a result here.
        sosService.messageSender.sendSOSCommonSendRes(res, sourceNodeId, null, null)
    }
}
