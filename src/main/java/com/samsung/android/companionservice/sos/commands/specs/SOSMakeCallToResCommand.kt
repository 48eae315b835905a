/*
 * Handles a make-call response from a watch by logging its result; execute changes no state and
 * sends no reply, so the message ends here.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgMakeCallToRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

/**
 * SOS makeCallToRes
 */
class SOSMakeCallToResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgMakeCallToRes
) : SOSCommand {

    private val mTag = "SOSMakeCallToResCommand"

    override fun execute() {
        // The result is only put into the log text; nothing branches on its value.
        SOSLogManager.i(mTag, "execute: called [${response.result}]")
    }

}
