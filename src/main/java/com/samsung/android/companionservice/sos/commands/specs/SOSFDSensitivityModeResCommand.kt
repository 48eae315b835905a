/*
 * Handles the reply to a sensitivity-mode request. execute only logs the result field at debug
 * level. It changes no state and sends nothing back.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSFallDetectionSensitivityModeRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFDSensitivityModeResCommand(private val sosService: SOSService,
                                      private val sourceNodeId: String,
                                      private val response : SOSFallDetectionSensitivityModeRes) : SOSCommand {

    private val mTag = "SOSFDSensitivityModeResCommand"

    override fun execute() {
        SOSLogManager.d(mTag, "execute: called [${response.result}]")
    }
}
