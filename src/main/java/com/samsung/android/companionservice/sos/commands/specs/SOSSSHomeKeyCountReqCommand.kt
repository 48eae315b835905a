/*
 * Stores the SOS home-key press count sent by a watch and answers it. execute turns sourceNodeId
 * into a MAC address. When one is found, the count is stored under that address and callbacks are
 * notified. A single reply built afterwards then reports "success" or "failure" depending on
 * whether the address was found. Unlike the countdown request, the count is not range-checked, so
 * any value is stored.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosHomeKeyCountReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

/**
 * SOS SSHomeKeyCountReq
 */
class SOSSSHomeKeyCountReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSendSosHomeKeyCountReq
) : SOSCommand {

    private val mTag = "SOSSSHomeKeyCountReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + request.sendSosHomekeycount + "]")

        //change nodeId to macAddress
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        // Store and notify run only when a MAC address was found; the reply below also depends on
        // whether a MAC address was found.
        if (watchId != null) {
            sosService.preferences.storeHomeKeyPressTimes(watchId, request.sendSosHomekeycount)
            sosService.callbacks.notifySOSHomeKeyPressCountChanged(
                watchId,
                request.sendSosHomekeycount
            )
        }

        // One reply path serves both outcomes; only the result string differs, and requestId is
        // echoed in both.
        val ssHomeKeyCountResponse = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.HomeKeyPressTimesRes,
            if (watchId != null) "success" else "failure",
            request.requestId
        )

        sosService.messageSender.sendSOSCommonSendRes(
            ssHomeKeyCountResponse,
            sourceNodeId,
            null,
            null
        )
    }

}
