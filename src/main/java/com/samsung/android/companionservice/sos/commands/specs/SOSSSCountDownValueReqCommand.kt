/*
 * Applies a countdown value sent by a watch to that watch's stored settings. execute turns
 * sourceNodeId into a MAC address. Only when an address is found and the value is at least 5 does
 * it store the value, also save it as a custom value if it is not 5, 10 or 20, notify callbacks
 * and reply "success". Every other case replies "failure" and changes nothing.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSCountDownValueReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

/**
 * SOS SSCountDownValueReq
 */
class SOSSSCountDownValueReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSSCountDownValueReq
) : SOSCommand {

    private val mTag = "SOSSSCountDownValueReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.countDownValue + "]")

        //change nodeId to macAddress
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        // The lower bound is inclusive: 5 passes, while 4 is rejected with a failure reply and
        // nothing is stored.
        val SS_COUNT_DOWN_MIN_VALUE = 5
        if (watchId != null && request.countDownValue >= SS_COUNT_DOWN_MIN_VALUE) {
            sosService.preferences.storeSSCountDownValue(watchId, request.countDownValue)
            // For example, 10 is stored only as the countdown value, while 15 is stored and also
            // saved as the custom string "15".
            if (request.countDownValue != 5
                && request.countDownValue != 10
                && request.countDownValue != 20
            ) {
                sosService.preferences.putSSCountDownCustomValue(
                    watchId,
                    request.countDownValue.toString()
                )
            }

            // Callbacks are notified only after both preference writes have run.
            sosService.callbacks.notifySSCountDownValueChanged(watchId, request.countDownValue)

            val ssCountDownResponse = SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress,
                SOSResMsgId.SSCountDownValueRes,
                "success",
                request.requestId
            )

            sosService.messageSender.sendSOSCommonSendRes(
                ssCountDownResponse,
                sourceNodeId,
                null,
                null
            )
        } else {

            // Reached when the MAC address is null or the value is below 5; this reply uses the
            // same message id and requestId as the success reply.
            val ssCountDownResponse = SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress,
                SOSResMsgId.SSCountDownValueRes,
                "failure",
                request.requestId
            )

            sosService.messageSender.sendSOSCommonSendRes(
                ssCountDownResponse,
                sourceNodeId,
                null,
                null
            )
        }
    }

}
