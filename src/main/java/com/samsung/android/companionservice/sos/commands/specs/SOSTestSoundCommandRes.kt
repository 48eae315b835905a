/*
 * Handles a watch's reply to a test-sound request. execute only logs the reply's result with this
 * command's tag through LogHelper.r and the SOS log manager, and it stores or notifies nothing.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgTestSoundRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSTestSoundCommandRes(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgTestSoundRes
) : SOSCommand {

    private val mTag = "SOSTestSoundCommandRes"

    override fun execute() {
        LogHelper.r("execute: called [", response.result, "]", SOSLogManager, mTag)
    }
}
