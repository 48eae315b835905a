/*
 * Handles the reply to a warning-sound exchange by logging its result under this class's tag. It
 * changes nothing else.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSWarningSoundRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSSWarningSoundResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgSSWarningSoundRes
) :
    SOSCommand {

    private val mTag = "SOSSSWarningSoundResCommand"

    /**
     * The result is placed between bracket pieces, so an empty value is still visible in the log.
     */
    override fun execute() {
        LogHelper.logJoined(
            "execute: called [", response.result, "]",
            SOSLogManager, mTag
        )
    }
}
