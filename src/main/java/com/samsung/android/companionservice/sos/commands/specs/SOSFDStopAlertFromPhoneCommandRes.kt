/*
 * Handles the reply to a stop-alert request sent from the phone. execute only writes the result
 * field to the debug log. No state changes and no reply follows.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStopAlertRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDStopAlertFromPhoneCommandRes(private val sosService: SOSService,
                                        private val sourceNodeId: String,
                                        private val response : SOSMsgFDAlertStopAlertRes) : SOSCommand {

    private val mTag = "SOSFDStopAlertFromPhoneCommandRes"

    override fun execute() {
        SOSLogManager.d(mTag, "execute: called [${response.result}]")
    }
}
