/*
 * Turns one watch's fall-detection share-message flag on or off. The flag is stored and announced
 * locally, then sent as an FDShareMessageReq to the watch's node. If sending fails, the callback
 * stores and announces !status. The local value is reversed only when a send failure is reported.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDShareMessageStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFDShareMessageStatusCommand"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Updated before sending so preferences and callbacks reflect the request at once.
        sosService.preferences.storeFDShareMessageStatus(watchId, status)
        sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDShareMessageReq,
                SOSData(0, status, null)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Writes the negation of the requested flag, not a value read before the change: a
                // failed true leaves false.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeFDShareMessageStatus(watchId, !status)
                    sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, !status)
                }
            })
    }
}
