/*
 * Turns one watch's fall-detection warning sound on or off. It stores and announces the new flag,
 * then sends an FDWarningSoundReq to the node found from watchId. The local change comes first. A
 * send failure replaces it with !status through the failure callback. watchId may be null and is
 * passed on unchecked.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeFDWarningSoundStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {
    private val mTag = "SOSChangeFDWarningSoundStatusCommand"

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Preferences and callbacks take the new value before the send result is known.
        sosService.preferences.storeFDWarningSoundStatus(watchId, status)
        sosService.callbacks.notifyFDWarningSoundValueChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDWarningSoundReq,
                SOSData(0, status, null)
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null,
            object : CommonMessageSender.OnFailedCallBack {
                // Rollback writes !status, so a failed true request leaves false stored and
                // notified.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeFDWarningSoundStatus(watchId, !status)
                    sosService.callbacks.notifyFDWarningSoundValueChanged(watchId, !status)
                }
            })
    }
}
