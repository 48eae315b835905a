/*
 * Records that the China third-party condition is accepted for a watch, then sends an agreement
 * request to the watch's node, which is looked up from the watch id. The stored flag is set to
 * true before the send and is set back to false only if the send fails.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSChangeChinaConditionStatusCommand(private val sosService: SOSService,
                                           private val watchId: String?) : SOSCommand {
    private val mTag = SOSChangeChinaConditionStatusCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId]")
        // Stored as true before the send, so local state changes at once and the failure callback
        // is the only thing that clears it.
        sosService.preferences.storeChinaThirdPartyConditionStatus(watchId, true)

        sosService.messageSender.sendSosAgreementReq(
                true, true,
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
                null,
                object : CommonMessageSender.OnFailedCallBack {
                    override fun onMessageSendFailed(dataId: Int, reason: Int) {
                        sosService.preferences.storeChinaThirdPartyConditionStatus(watchId, false)
                    }
                }
        )
    }
}
