/*
 * Handles a watch's reply to a send-SOS countdown request, following the send-SOS reply handling
 * but on the countdown flag. The result is logged. A result of "failure" makes the command look up
 * the watch key from the source node id, flip the stored countdown status, store it and notify
 * callbacks with it.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosCountdownRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSendSosCountDownResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgSendSosCountdownRes
) : SOSCommand {
    private val mTag = "SOSSendSosCountDownResCommand"

    override fun execute() {
        LogHelper.r(
            "execute: called [",
            response.result,
            "]",
            SOSLogManager,
            mTag
        )
        // This is an exact string match; every other result leaves the countdown preference and
        // listeners as they were.
        if (response.result == "failure") {
            val addrAndManchineId = sosService.watchInfoApi.getMacAddressFromNodeId(
                sourceNodeId
            )
            SOSLogManager.e2(
                mTag,
                "SendSosCountDownRes.Result = failure [$addrAndManchineId]"
            )
            // On failure, invert the stored status and notify listeners
            val oldStatus = sosService.preferences.retrieveSsCountDownStatus(
                addrAndManchineId
            )
            val newStatus = !oldStatus
            sosService.preferences.storeSsCountDownStatus(
                addrAndManchineId,
                newStatus
            )
            // This call comes after the store and passes the flipped value; for example, false
            // becomes true.
            sosService.callbacks.notifySOSSendSosesCountDownStateChanged(
                addrAndManchineId,
                newStatus
            )
        }
    }
}
