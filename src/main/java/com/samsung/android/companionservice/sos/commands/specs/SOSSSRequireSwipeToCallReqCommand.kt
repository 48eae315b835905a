/*
 * Applies a watch's swipe-to-call setting. The sending node is mapped to a device id, and the
 * shouldSwipe flag is saved in preferences under that id. Listeners are then notified with the
 * same flag, and an SSRequireSwipeToCallRes reply goes back to the node. The reply is always
 * "success" because this method has no failure branch.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSRequireSwipeToCallReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSSSRequireSwipeToCallReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSSRequireSwipeToCallReq
) : SOSCommand {

    private val mTag = "SOSSSRequireSwipeToCallReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.shouldSwipe + "]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // Writing the preference before notifying means the saved flag already matches the
        // notified one when the callbacks run.
        sosService.preferences.storeSOSSSRequireSwipeToCallStatus(deviceId, request.shouldSwipe)
        sosService.callbacks.notifySOSSSRequireSwipeToCall(deviceId, request.shouldSwipe)
        // The request's requestId is carried back in the reply to sourceNodeId.
        sosService.messageSender.sendSOSCommonSendRes(
            SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress,
                SOSResMsgId.SSRequireSwipeToCallRes,
                "success", request.requestId
            ), sourceNodeId, null,
            null
        )
    }
}
