/*
 * Handles the reply to a share-message exchange by logging its result under this class's tag. It
 * changes no state and sends nothing.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSShareMessageRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSSSShareMessageResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgSSShareMessageRes
) :
    SOSCommand {

    private val mTag = "SOSSSShareMessageResCommand"

    /**
     * The bracket pieces around response.result keep an empty result visible in the log.
     */
    override fun execute() {
        LogHelper.logJoined(
            "execute: called [", response.result, "]",
            SOSLogManager, mTag
        )
    }
}
