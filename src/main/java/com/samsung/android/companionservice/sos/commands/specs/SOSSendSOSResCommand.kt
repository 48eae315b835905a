/*
 * Handles a watch's reply to a send-SOS request. The result is logged, and only a result equal to
 * "failure" changes anything: it flips the stored send-SOS flag for that watch and passes the new
 * value to the service callbacks.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSendSOSResCommand (
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgSendSosRes
) : SOSCommand {

    private val mTag = "SOSSendSOSResCommand"

    override fun execute() {
        LogHelper.r(
            "execute: called [",
            response.result,
            "]",
            SOSLogManager,
            mTag
        )

        // This is plain string equality, so any other value, including an empty one, only logs and
        // returns.
        if (response.result == "failure") {
            val addrAndManchineId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
            SOSLogManager.e2(mTag, "SendSosRes.Result = failure [$addrAndManchineId]")

            // On failure, invert the stored status and notify listeners
            val oldStatus = sosService.preferences.retrieveSosSendSosStatus(
                addrAndManchineId
            )
            val newStatus = !oldStatus
            sosService.preferences.storeSosSendSosStatus(addrAndManchineId, newStatus)
            // Listeners get the same value that was just written, so stored and announced state
            // match; for example, a stored true becomes false in both.
            sosService.callbacks.notifySOSSendSosesStateChanged(addrAndManchineId, newStatus)
        }
    }
}
