/*
 * Handles the reply to a countdown-status request by logging the result field. It changes no
 * stored state, and it does not use the source node id.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDV4CountDownStatusRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDV4CountDownStatusResCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgFDV4CountDownStatusRes
) : SOSCommand {
    private val mTag = "SOSFDV4CountDownStatusResCommand"

    /**
     * The result string is only logged, so a failure reply has no effect here.
     */
    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [${response.result}]")
    }
}
