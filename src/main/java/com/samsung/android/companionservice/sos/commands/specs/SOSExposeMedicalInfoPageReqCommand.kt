/*
 * Handles a node's request to show the user's medical info page on the phone. execute always
 * replies "success" with ExposeMedicalInfoPageRes and the request id. It then starts the contacts
 * app's emergency detail activity on the main dispatcher of the service's coroutine scope.
 */
package com.samsung.android.companionservice.sos.commands.specs

import android.content.Intent

import com.samsung.android.companionservice.aidl.sos.SOSMsgExposeMedicalInfoPageReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SOSExposeMedicalInfoPageReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgExposeMedicalInfoPageReq
) : SOSCommand {
    private val mTag = "SOSExposeMedicalInfoPageReqCommand"
    override fun execute() {
        val mDeviceMac = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        SOSLogManager.i2(mTag, "execute: called [$mDeviceMac]")

        // The result is "success" even when the node's MAC did not resolve, because the MAC is
        // only logged.
        val intent = SOSDataBuilder.buildRes(
            address = sosService.messageSender.adapterAddress,
            msgId = SOSResMsgId.ExposeMedicalInfoPageRes,
            result = "success",
            requestId = request.requestId,
        )
        sosService.messageSender.sendSOSCommonSendRes(
            data = intent,
            toNode = sourceNodeId,
            successListener = null,
            failedListener = null
        )
        // Opening the page is posted after the reply is queued, so the reply is the same whether
        // or not the activity starts.
        sosService.coroutineScope.launch(Dispatchers.Main) {
            tryToOpenMedicalInfoPage()
        }
    }

    private fun tryToOpenMedicalInfoPage() {
        try {
            // NEW_TASK lets a service context start the activity. Any exception, such as no app
            // handling this action, is logged and then swallowed.
            sosService.context.startActivity(
                Intent(
                    "com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL",
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            SOSLogManager.i(mTag, "tryToOpenMedicalInfoPage: successful")
        } catch (e: Exception) {
            SOSLogManager.e(mTag, "tryToOpenMedicalInfoPage: problem occurs")
            e.printStackTrace()
        }
    }
}
