/*
 * Reports the outcome of an SOS SMS back through the message sender on the service's coroutine
 * scope with the IO dispatcher. isSent is mapped to "success" or "failure" and passed along with
 * the SMS's messageKey and receiverNode; the last two arguments are always null here.
 */
package com.samsung.android.companionservice.sos.managercommand

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.entity.SosSmsObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSSmsStatusReceivedCommand(
    private val sosService: SOSService,
    private val sms: SosSmsObject,
    private val isSent: Boolean
) : SOSCommand {

    private val mTag = "SOSSmsStatusReceivedCommand"

    override fun execute() {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSLogManager.i(mTag, "execute: isSent ? $isSent for $sms")
            sosService.messageSender.sendSosMsgResultSendMessageReq(
                if (isSent) "success" else "failure",
                sms.messageKey, sms.receiverNode, null, null
            )
        }
    }
}
