/*
 * Handles a watch request that sets whether a fall-detection message is shared. The sender's node
 * id is mapped to a device id. The shouldSend flag is saved in preferences under that id and
 * passed to registered clients. A reply carrying the request's id is sent back to the node that
 * asked.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDShareMessageReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDShareMessageReqCommand(private val sosService: SOSService,
                                  private val sourceNodeId: String,
                                  private val request : SOSMsgFDShareMessageReq) : SOSCommand {

    private val mTag = "SOSFDShareMessageReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [${request.shouldSend}]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        // Store the FD Share Message Status in the Shared Preference
        sosService.preferences.storeFDShareMessageStatus(deviceId, request.shouldSend)
        // Notify the FD Share Message status to the registered Clients
        sosService.callbacks.notifyFDShareMessageStatusChanged(deviceId, request.shouldSend)

        // The reply always says success; nothing from the store or notify steps feeds into it.
        val resultStr = "success"

        val resp =
            SOSDataBuilder.buildRes(sosService.messageSender.adapterAddress,
                SOSResMsgId.FDShareMessageRes,
                resultStr,
                request.requestId)

        sosService.messageSender.sendSOSCommonSendRes(resp, sourceNodeId, null, null)
    }
}
