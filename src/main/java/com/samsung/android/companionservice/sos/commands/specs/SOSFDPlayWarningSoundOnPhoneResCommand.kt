/*
 * Handles the reply to a play-warning-sound-on-phone request. execute only writes the reply's
 * result field to the debug log. Nothing is stored and nothing is sent back, so the exchange ends
 * here.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDPlayWarningSoundOnPhoneRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDPlayWarningSoundOnPhoneResCommand(private val sosService: SOSService,
                                              private val sourceNodeId: String,
                                              private val response : SOSMsgFDPlayWarningSoundOnPhoneRes) : SOSCommand {

    private val mTag = "SOSFDPlayWarningSoundOnPhoneResCommand"

    override fun execute() {
        SOSLogManager.d(mTag, "execute: called [${response.result}]")
    }
}
