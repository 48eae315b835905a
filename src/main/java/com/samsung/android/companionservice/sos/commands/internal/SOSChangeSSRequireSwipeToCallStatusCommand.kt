/*
 * Turns the swipe-to-call requirement on or off for the watch identified by watchId, which may be
 * null. The new status is stored and announced before the request is sent, so listeners see it at
 * once. Only a failed send changes it again.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeSSRequireSwipeToCallStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) :
    SOSCommand {
    private val mTag = SOSChangeSSRequireSwipeToCallStatusCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        // The success callback passed below is null, so when the send succeeds this stored value
        // is simply kept.
        sosService.preferences.storeSOSSSRequireSwipeToCallStatus(watchId, status)
        sosService.callbacks.notifySOSSSRequireSwipeToCall(watchId, status)
        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SSRequireSwipeToCallReq,
                SOSData(
                    boolData = status
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    // Reverts by storing and announcing the inverse of status rather than a value
                    // read before the change.
                    sosService.preferences.storeSOSSSRequireSwipeToCallStatus(
                        watchId, !status
                    )
                    sosService.callbacks.notifySOSSSRequireSwipeToCall(watchId, !status)
                }
            }
        )
    }
}
