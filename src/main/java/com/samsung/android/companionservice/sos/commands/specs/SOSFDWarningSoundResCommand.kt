/*
 * Handles the reply to a warning-sound request by logging its result. It leaves stored settings
 * and callbacks untouched, whatever the result value is.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDWarningSoundRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDWarningSoundResCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgFDWarningSoundRes
) : SOSCommand {
    private val mTag = "SOSFDWarningSoundResCommand"

    override fun execute() {
        // A failure result is only logged here, and nothing is rolled back.
        SOSLogManager.i(mTag, "execute: called [${response.result}]")
    }
}
