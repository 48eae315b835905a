/*
 * Handles a watch request that sets whether a call needs a swipe before it is placed. The sender's
 * node id is mapped to a device id. The shouldSwipe flag is stored in preferences for that id and
 * passed to registered callbacks. A reply tagged with the request's id then goes back to the
 * sending node.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDRequireSwipeToCallReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDRequireSwipeToCallReqCommand(private val sosService: SOSService,
                                             private val sourceNodeId: String,
                                             private val request : SOSMsgFDRequireSwipeToCallReq) : SOSCommand {

    private val mTag = "SOSFDRequireSwipeToCallReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [${request.shouldSwipe}]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        sosService.preferences.storeSOSFDRequireSwipeToCallStatus(deviceId, request.shouldSwipe)
        sosService.callbacks.notifySOSFDRequireSwipeToCall(deviceId, request.shouldSwipe)

        // The result is fixed at success, so the watch gets the same answer whatever happened in
        // the store and notify steps.
        val resultStr = "success"

        val resp =
            SOSDataBuilder.buildRes(sosService.messageSender.adapterAddress,
                SOSResMsgId.FDRequireSwipeToCallRes,
                resultStr,
                request.requestId)

        sosService.messageSender.sendSOSCommonSendRes(resp, sourceNodeId, null, null)
    }
}
