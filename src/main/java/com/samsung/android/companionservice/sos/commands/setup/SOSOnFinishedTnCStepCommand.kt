/*
 * After the terms step finishes, the watch's SOS preferences are reset on an IO-dispatched
 * coroutine in the service's scope.
 */
package com.samsung.android.companionservice.sos.commands.setup

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSResetPreferenceCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSOnFinishedTnCStepCommand(
    private val sosService: SOSService,
    private val watchId: String
) : SOSCommand {
    private val mTag = SOSOnFinishedTnCStepCommand::class.java.simpleName

    override fun execute() {
        // execute returns right away, before the reset has run, so callers must not expect reset
        // preferences when it returns.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSLogManager.i(mTag, "execute: called")
            SOSResetPreferenceCommand(sosService, watchId).execute()
        }
    }
}
