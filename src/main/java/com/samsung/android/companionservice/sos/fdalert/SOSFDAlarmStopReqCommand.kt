/*
 * Command that ends the fall alert: a coroutine on the service's scope cancels the vibration, then
 * stops the sound and restores the audio settings. execute returns before either stop has
 * finished.
 */
package com.samsung.android.companionservice.sos.fdalert

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import kotlinx.coroutines.launch

class SOSFDAlarmStopReqCommand(
    private val sosService: SOSService
) : SOSCommand {

    private val mTag = "SOSFDAlarmStopReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")
        sosService.coroutineScope.launch {
            sosService.fdAlertManager.vibrationManager.stopVibration()
            sosService.fdAlertManager.musicManager.stopMusic()
        }
    }
}
