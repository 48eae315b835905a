/*
 * Handles an FD make-call-to response from a node by logging its result field between brackets
 * under this command's tag. execute sends no reply and changes no stored state.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDMakeCallToRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

internal class SOSFDMakeCallToValueResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgFDMakeCallToRes
) : SOSCommand {
    /**
     * Tag passed to the log helper so that this command's entries can be told apart.
     */
    private val mTag = "SOSFDMakeCallToValueResCommand"
    override fun execute() {
        LogHelper.logJoined("execute: called [", response.result, "]", SOSLogManager, mTag)
    }
}
