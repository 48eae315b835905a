/*
 * Handles an agreement SOS response from a node by logging its result field between brackets under
 * this command's tag. execute sends no reply and changes no stored state.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgAgreementSosRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

internal class SOSAgreementSosResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgAgreementSosRes
) : SOSCommand {
    /**
     * Tag passed to the log calls so that entries from this command can be filtered.
     */
    private val mTag = "SOSAgreementSosResCommand"
    override fun execute() {
        LogHelper.logJoined("execute: called [", response.result, "]", SOSLogManager, mTag)

    }
}
