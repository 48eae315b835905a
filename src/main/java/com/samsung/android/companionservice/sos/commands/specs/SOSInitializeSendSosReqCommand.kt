/*
 * Handles a watch's request to begin Send SOS setup on the phone. execute first turns the sender's
 * node id into a MAC address through watchInfoApi, and that address is the key for both the
 * preference write and the plugin page launch. If no address is found, it replies "failure" and
 * stops without storing or launching anything. Otherwise it records a pending switch-on attempt,
 * wakes the screen, opens the page and replies "success".
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgInitializeSendSosReq
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId
import com.samsung.android.companionservice.utils.CommonUtils

/**
 * SOS InitializeSendSosReq
 */
class SOSInitializeSendSosReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgInitializeSendSosReq
) : SOSCommand {

    private val mTag = "SOSInitializeSendSosReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")

        //change nodeId to macAddress
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        SOSLogManager.i(mTag, "Received InitializeSendSosReq")
        // A null MAC address ends the command here, so no preference is keyed by a missing id and
        // no page opens for an unknown watch.
        if (watchId == null) {
            SOSLogManager.i(mTag, "Couldn't launch the app [fromWatchId = null]")
            val sosSendResponse = SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress,
                SOSResMsgId.InitializeSendSosRes,
                "failure",
                request.requestId
            )
            sosService.messageSender.sendSOSCommonSendRes(sosSendResponse, sourceNodeId, null, null)
            return
        }

        SOSLogManager.i2(mTag, "Received InitializeSendSosReq: [" + watchId + "]")
        // Written before the page is launched, so the flag is already set when launchPluginPage
        // runs.
        sosService.preferences.storeTryToTurnOnSendSosMainSwitch(watchId, true)

        CommonUtils.wakeUpScreen(sosService.context)

        ShowOnPhoneHelper.launchPluginPage(
            sosService.context,
            watchId,
            "send_sos_initialize"
        )

        val sosSendResponse = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.InitializeSendSosRes,
            "success",
            request.requestId
        )

        // Both replies echo the request's requestId and go back to the same sourceNodeId.
        sosService.messageSender.sendSOSCommonSendRes(sosSendResponse, sourceNodeId, null, null)

    }

}
