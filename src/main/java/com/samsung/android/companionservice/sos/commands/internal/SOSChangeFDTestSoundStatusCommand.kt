/*
 * Starts or stops a fall-detection test sound on one watch. It stores the flag locally, notifies
 * callbacks, then sends a TestSoundReq that also names the sound type. A send failure stores and
 * announces !status.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDTestSoundStatusCommand(
    private val sosService: SOSService,
    private val watchId: String,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFDTestSoundStatusCommand"
    /**
     * Passed as the third SOSData argument so the TestSoundReq carries this fixed type with every
     * request from this command.
     */
    private val testSoundType = "fall_detection"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Local state changes before sending, so the test-sound status reads as requested while
        // the message is pending.
        sosService.preferences.storeFDTestStatus(watchId, status)
        sosService.callbacks.notifyFDTestSoundStatus(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.TestSoundReq,
                SOSData(0, status, testSoundType)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Example: requesting true then failing to send stores and announces false.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeFDTestStatus(watchId, !status)
                    sosService.callbacks.notifyFDTestSoundStatus(watchId, !status)
                }
            })
    }
}
