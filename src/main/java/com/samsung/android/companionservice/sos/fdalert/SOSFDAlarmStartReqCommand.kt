/*
 * Command that begins the fall alert by launching a coroutine on the service's scope that starts
 * the vibration and then the looping alarm sound. execute returns at once, before either has
 * started.
 */
package com.samsung.android.companionservice.sos.fdalert

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import kotlinx.coroutines.launch

class SOSFDAlarmStartReqCommand(
    private val sosService: SOSService
) : SOSCommand {

    private val mTag = "SOSFDAlarmStartReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")

        sosService.coroutineScope.launch {
            sosService.fdAlertManager.vibrationManager.startVibration()
            sosService.fdAlertManager.musicManager.startMusic(sosService.context)
        }
    }
}
