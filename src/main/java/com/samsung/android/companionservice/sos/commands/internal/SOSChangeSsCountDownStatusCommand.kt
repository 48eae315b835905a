/*
 * Switches the SOS countdown for one watch, updating local state before the watch confirms it. The
 * value is stored, listeners are notified, and a SosCountdownReq with the value as boolData is
 * sent to the watch's node. If the send fails, the callback stores and announces !status. No
 * success callback is given, so a delivered message changes nothing further.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeSsCountDownStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {

    private val mTag: String = "SOSChangeSsCountDownStatusCommand"

    override fun execute() {

        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Written first so the stored value already matches what listeners are told in the next
        // step.
        sosService.preferences.storeSsCountDownStatus(watchId, status)

        sosService.callbacks.notifySOSSendSosesCountDownStateChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SosCountdownReq,
                SOSData(
                    boolData = status
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // With status false, a failed send leaves true stored and announced.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeSsCountDownStatus(watchId, !status)
                    sosService.callbacks.notifySOSSendSosesCountDownStateChanged(watchId, !status)
                }
            }
        )
    }

}
