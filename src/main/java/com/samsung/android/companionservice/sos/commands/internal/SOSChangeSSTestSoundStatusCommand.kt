/*
 * Starts or stops a test sound on one watch. The status is stored and announced first, then a
 * request carrying the status and a fixed sound type is sent to the watch's node. On failure both
 * go back to the inverse of status.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeSSTestSoundStatusCommand(
    private val sosService: SOSService,
    private val watchId: String,
    private val status: Boolean
) :
    SOSCommand {
    private val mTag = SOSChangeSSTestSoundStatusCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        sosService.preferences.storeSSTestStatus(watchId, status)
        sosService.callbacks.notifySSTestSoundStatus(watchId, status)
        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.TestSoundReq,
                SOSData(
                    boolData = status,
                    stringData = testSoundType
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // No success callback is passed, so only this failure path touches the stored
                // status after the send.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeSSTestStatus(watchId, !status)
                    sosService.callbacks.notifySSTestSoundStatus(watchId, !status)
                }
            }
        )
    }

    /**
     * Declared after execute but still set when the object is constructed, so it is never null
     * when execute reads it.
     */
    private val testSoundType = "emergency_sos"
}
