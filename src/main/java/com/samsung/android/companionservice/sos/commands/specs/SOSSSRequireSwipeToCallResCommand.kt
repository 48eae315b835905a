/*
 * Handles the reply to a swipe-to-call exchange by logging its result only. Nothing is stored,
 * notified or sent in return.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSRequireSwipeToCallRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSSRequireSwipeToCallResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgSSRequireSwipeToCallRes
) : SOSCommand {

    private val mTag = "SOSRequireSwipeToCallResCommand"

    /**
     * Only response.result is read here. The bracket pieces keep an empty result visible in the
     * log line.
     */
    override fun execute() {
        LogHelper.logJoined(
            "execute: called [", response.result, "]",
            SOSLogManager, mTag
        )
    }
}
