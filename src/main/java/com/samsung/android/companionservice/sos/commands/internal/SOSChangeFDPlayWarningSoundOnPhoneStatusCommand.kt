/*
 * Turns one watch's play-warning-sound-on-phone setting on or off. The new value is stored in
 * preferences, announced to callbacks and then sent to the watch as an
 * FDPlayWarningSoundOnPhoneReq. Local state changes before the send result is known. If sending
 * fails, the failure callback stores and announces the opposite value. No handler is passed for
 * success.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDPlayWarningSoundOnPhoneStatusCommand(
    private val sosService: SOSService,
    private val watchId: String,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFDPlayWarningSoundOnPhoneStatusCommand"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Preferences and callbacks get the new value before the message goes out, so the local
        // state shows it while the send is still pending.
        sosService.preferences.storeFDPlayWarningSoundOnPhoneStatus(watchId, status)
        sosService.callbacks.notifyFDPlayWarningSoundOnPhoneStatus(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDPlayWarningSoundOnPhoneReq,
                SOSData(0, status, null)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Writes !status rather than a saved earlier value: a failed send of true leaves
                // false stored and notified.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences
                        .storeFDPlayWarningSoundOnPhoneStatus(watchId, !status)
                    sosService.callbacks.notifyFDPlayWarningSoundOnPhoneStatus(watchId, !status)
                }
            })
    }
}
