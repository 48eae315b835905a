/*
 * Handles an FD countdown value response from a node by logging its result field between brackets
 * under this command's tag. execute sends no reply and leaves the stored preferences and callbacks
 * unchanged.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDCountDownValueRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

internal class SOSFDCountDownValueResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgFDCountDownValueRes
) : SOSCommand {
    private val mTag = "SOSFDCountDownValueResCommand"
    override fun execute() {
        LogHelper.logJoined("execute: called [", response.result, "]", SOSLogManager, mTag)
    }
}
