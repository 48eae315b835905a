/*
 * Handles the reply to a make-call-to exchange by logging its result under this class's tag. No
 * preferences, callbacks or messages are touched.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSMakeCallToRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSSMakeCallToValueResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgSSMakeCallToRes

) : SOSCommand {

    private val mTag = "SOSSSMakeCallToValueResCommand"

    /**
     * The result sits between the "[" and "]" pieces, so an empty result still shows as a
     * bracketed gap in the log.
     */
    override fun execute() {
        LogHelper.logJoined(
            "execute: called [", response.result, "]",
            SOSLogManager, mTag
        )
    }
}
