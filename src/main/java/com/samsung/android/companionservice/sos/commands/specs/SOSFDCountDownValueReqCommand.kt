/*
 * Handles a node's request to set the FD countdown value for that watch. When the value is
 * accepted, execute stores it under the watch's MAC and also records non-preset values as the
 * custom value. It then notifies registered callbacks and replies "success" with
 * FDCountDownValueRes. In every other case it stores nothing and replies "failure". Both replies
 * carry the request id.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDCountDownValueReq
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

internal class SOSFDCountDownValueReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgFDCountDownValueReq
) : SOSCommand {
    private val mTag = "SOSFDCountDownValueReqCommand"
    override fun execute() {
        LogHelper.logJoinedInt("execute: called [", request.countDownValue, "]", SOSLogManager, mTag)
        val mDeviceMac = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // A value is accepted only when the node maps to a MAC and the value is at least 5. For
        // example, a value of 3, or any value from an unknown node, gets a failure reply with no
        // store or notification.
        if (mDeviceMac != null && request.countDownValue >= 5) {
            sosService.preferences.storeFDCountDownValue(mDeviceMac, request.countDownValue)
            // 5, 10 and 20 are treated as presets. Any other accepted value, such as 15 or 30, is
            // also saved as the custom value, while a preset leaves the earlier custom value as it
            // was.
            if (request.countDownValue != 5 && request.countDownValue != 10 && request.countDownValue != 20) {
                sosService.preferences.putFDCountDownCustomValue(
                    mDeviceMac,
                    request.countDownValue.toString()
                )
            }

            // let's send event update to all registered client there.
            sosService.callbacks.notifyFDCountDownValueChanged(
                mDeviceMac, request.countDownValue
            )

            // The success reply is built and sent only after the store and notify calls have
            // returned.
            val mBuffer = SOSDataBuilder.buildRes(
                address = sosService.messageSender.adapterAddress,
                msgId = SOSResMsgId.FDCountDownValueRes,
                result = "success",
                requestId = request.requestId,
            )
            sosService.messageSender.sendSOSCommonSendRes(
                data = mBuffer,
                toNode = sourceNodeId,
                successListener = null,
                failedListener = null
            )
        } else {
            // The failure reply reuses the same message id and request id, so the node can match
            // it to its request.
            val mBuffer = SOSDataBuilder.buildRes(
                address = sosService.messageSender.adapterAddress,
                msgId = SOSResMsgId.FDCountDownValueRes,
                result = "failure",
                requestId = request.requestId,
            )
            sosService.messageSender.sendSOSCommonSendRes(
                data = mBuffer,
                toNode = sourceNodeId,
                successListener = null,
                failedListener = null
            )
        }
    }
}
