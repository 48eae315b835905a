/*
 * Handles a watch's request to begin fall-detection setup on the phone. execute first turns the
 * sender's node id into a MAC address through watchInfoApi, and that address is the key for both
 * the preference write and the plugin page launch. If no address is found, it replies "failure"
 * and stops without storing or launching anything. Otherwise it records a pending switch-on
 * attempt, wakes the screen, opens the page and replies "success".
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgInitializeFallDetectionReq
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId
import com.samsung.android.companionservice.utils.CommonUtils

/**
 * SOS InitializeFallDetectionReq
 */
class SOSInitializeFallDetectionReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgInitializeFallDetectionReq
) : SOSCommand {

    private val mTag = "SOSInitializeFallDetectionReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")

        //change nodeId to macAddress
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        SOSLogManager.i(mTag, "Received InitializeFallDetectionReq")
        // A null MAC address ends the command here, so no preference is keyed by a missing id and
        // no page opens for an unknown watch.
        if (watchId == null) {
            SOSLogManager.i(mTag, "Couldn't launch the app [fromWatchId = null]")
            val fdResponse = SOSDataBuilder.buildRes(
                sosService.messageSender.adapterAddress,
                SOSResMsgId.InitializeFDRes,
                "failure",
                request.requestId
            )
            sosService.messageSender.sendSOSCommonSendRes(fdResponse, sourceNodeId, null, null)
            return
        }

        SOSLogManager.i2(mTag, "fromWatchId : [" + watchId + "]")
        // Written before the page is launched, so the flag is already set when launchPluginPage
        // runs.
        sosService.preferences.storeTryToTurnOnFallDetectionMainSwitch(watchId, true)

        CommonUtils.wakeUpScreen(sosService.context)

        ShowOnPhoneHelper.launchPluginPage(
            sosService.context,
            watchId,
            "fall_detect_initialize"
        )

        val fdResponse = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.InitializeFDRes,
            "success",
            request.requestId
        )

        // Both replies echo the request's requestId and go back to the same sourceNodeId.
        sosService.messageSender.sendSOSCommonSendRes(fdResponse, sourceNodeId, null, null)

    }

}
