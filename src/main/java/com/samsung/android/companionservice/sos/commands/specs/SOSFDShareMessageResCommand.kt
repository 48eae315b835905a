/*
 * Handles the reply to a share-message request. execute only logs the result field at debug level
 * and sends nothing in return.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDShareMessageRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDShareMessageResCommand(private val sosService: SOSService,
                                 private val sourceNodeId: String,
                                 private val response: SOSMsgFDShareMessageRes) : SOSCommand {

    private val mTag = "SOSFDShareMessageResCommand"

    override fun execute() {
        SOSLogManager.d(mTag, "execute: called [${response.result}]")
    }
}
