/*
 * Sets whether calling needs a swipe for one watch. It stores and announces the new flag locally,
 * then sends it as an FDRequireSwipeToCallReq to the node resolved from watchId. The local change
 * happens first. If the message cannot be sent, the failure callback stores and announces the
 * inverse, so preferences and listeners end up with the opposite of the requested value.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDRequireSwipeToCallStatusCommand(
    private val sosService: SOSService,
    private val watchId: String,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFDRequireSwipeToCallStatusCommand"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        // The store and notify both run before the send. They stay in effect unless
        // onMessageSendFailed fires.
        sosService.preferences.storeSOSFDRequireSwipeToCallStatus(watchId, status)
        sosService.callbacks.notifySOSFDRequireSwipeToCall(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDRequireSwipeToCallReq,
                SOSData(0, status, null)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Rollback uses the negation of status: a failed false request stores and notifies
                // true.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences
                        .storeSOSFDRequireSwipeToCallStatus(watchId, !status)
                    sosService.callbacks.notifySOSFDRequireSwipeToCall(watchId, !status)
                }
            })
    }
}
