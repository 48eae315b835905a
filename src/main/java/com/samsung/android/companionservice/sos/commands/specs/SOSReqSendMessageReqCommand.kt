/*
 * Handles a watch's request to send one text message to a list of addresses through the phone.
 * execute first replies "success" to sourceNodeId with the addresses, then builds one SosSmsObject
 * per address, all with the same text, and hands the whole batch to smsSender in a single call.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgRequestSendMessageReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.entity.SosSmsObject

/**
 * SOS requestSendMessageReq
 */
class SOSReqSendMessageReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgRequestSendMessageReq
) : SOSCommand {

    private val mTag = "SOSReqSendMessageReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")
        // Copied into a list so it can become the array the reply takes.
        val addressList = mutableListOf<String>()
        for (address in request.addressList) {
            addressList.add(address)
        }
        sosService.messageSender.sendSosMsgRequestSendMessageRes(
            "success",
            addressList.toTypedArray(),
            request.requestId,
            sourceNodeId,
            null,
            null
        )
        // Each address fills both the first and third fields of its object, and an empty address
        // list gives an empty batch.
        val smsObjects = mutableListOf<SosSmsObject>()
        for (address in request.addressList) {
            smsObjects.add(
                SosSmsObject(
                    address,
                    sourceNodeId,
                    address,
                    request.textMessage
                )
            )
        }
        sosService.smsSender.sendSms(smsObjects)
    }

}
