/*
 * Handles a watch's reply carrying country-wise emergency number data. execute only logs the
 * reply's result field with this command's tag and leaves preferences and callbacks unchanged, so
 * no other field of the reply is read here.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.message.emergency.SosMsgCountryWiseEmergencyNumberRes
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SosCountryWiseEmergencyNumberResCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SosMsgCountryWiseEmergencyNumberRes
) : SOSCommand {
    private val mTag = "SosCountryWiseEmergencyNumberResCommand"
    override fun execute() {
        LogHelper.r("execute: called [", response.result, "]", SOSLogManager, mTag)
    }
}
