/*
 * Handles an emergency contact response from a node by logging its result field between brackets
 * under this command's tag. execute sends nothing back and leaves the stored preferences and
 * callbacks unchanged.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgEmergencyContactRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

internal class SOSEmergencyContactResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgEmergencyContactRes
) : SOSCommand {
    private val mTag = "SOSEmergencyContactResCommand"
    override fun execute() {
        LogHelper.logJoined("execute: called [", response.result, "]", SOSLogManager, mTag)
    }
}
