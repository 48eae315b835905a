/*
 * Asks a watch to stop its fall-detection alert, starting from the phone side. The watch is picked
 * by MAC address, which is mapped to a node id at send time. The request body is an empty SOSData
 * tagged with the stop-alert request id and stamped with the adapter address. A failed send is
 * only logged, and nothing is retried.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSFDStopAlertReqFromPhoneCommand constructor(
    private val sosService: SOSService,
    private val watchId: String
) : SOSCommand {
    companion object {
        private const val TAG = "SOSFDStopAlertReqFromPhoneCommand"
    }

    override fun execute() {
        SOSLogManager.i(TAG, "execute invoked")

        // The message id alone carries the meaning, since the payload is an empty SOSData.
        val reqData = SOSDataBuilder.buildReq(
            sosService.messageSender.adapterAddress,
            SOSReqMsgId.FDAlertStopAlertReq,
            SOSData()
        )
        sosService.messageSender.sendSOSCommonSendReq(
            reqData,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // Both dataId and reason are ignored, and the log line is the only result of a
                // failed send.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    SOSLogManager.i(TAG, "execute Fall detection alert cancel req sent failed")
                }
            })
    }
}
