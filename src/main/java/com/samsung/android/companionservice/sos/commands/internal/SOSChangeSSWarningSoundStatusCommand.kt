/*
 * Switches the warning sound on or off for a watch, whose id may be null. The new value is stored
 * and announced, then sent to the watch as a boolean request. If sending fails, the stored value
 * and listeners get the inverse of status.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeSSWarningSoundStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) :
    SOSCommand {
    private val mTag = SOSChangeSSWarningSoundStatusCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        // Stored before the send, so listeners see the new value right away; a successful send
        // changes nothing further.
        sosService.preferences.storeSSWarningSoundStatus(watchId, status)
        sosService.callbacks.notifySSWarningSoundValueChanged(watchId, status)
        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SSWarningSoundReq,
                SOSData(
                    boolData = status
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // The rollback writes !status, not a value saved beforehand, and announces it the
                // same way execute did.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeSSWarningSoundStatus(watchId, !status)
                    sosService.callbacks.notifySSWarningSoundValueChanged(watchId, !status)
                }
            }
        )
    }
}
