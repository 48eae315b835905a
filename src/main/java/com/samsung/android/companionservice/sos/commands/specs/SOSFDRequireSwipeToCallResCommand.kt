/*
 * Handles the reply to a require-swipe-to-call request. execute only logs the reply's result field
 * at debug level. No state changes and nothing is sent, so the exchange stops here.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDRequireSwipeToCallRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDRequireSwipeToCallResCommand(private val sosService: SOSService,
                                              private val sourceNodeId: String,
                                              private val response : SOSMsgFDRequireSwipeToCallRes) : SOSCommand {

    private val mTag = "SOSFDRequireSwipeToCallResCommand"

    override fun execute() {
        SOSLogManager.d(mTag, "execute: called [${response.result}]")
    }
}
