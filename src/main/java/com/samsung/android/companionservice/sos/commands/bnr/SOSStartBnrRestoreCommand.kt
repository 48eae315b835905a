/*
 * Restores SOS settings for one watch by choosing a restore helper that matches the watch's OS
 * type. execute resolves the node id to a MAC address and passes that address, not the node id, to
 * the Tizen or Wear OS helper. Both helpers can be injected through the constructor, and by
 * default they are built on the same service.
 */
package com.samsung.android.companionservice.sos.commands.bnr

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.bnr.SOSTizenWatchRestoreHelper
import com.samsung.android.companionservice.sos.bnr.SOSWearOSRestoreHelper
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSStartBnrRestoreCommand(
    private val service: SOSService, private val nodeId: String,
    private val deviceOSType: String,
    private val tizenHelper: SOSTizenWatchRestoreHelper = SOSTizenWatchRestoreHelper(service),
    private val wearOsHelper: SOSWearOSRestoreHelper = SOSWearOSRestoreHelper(service)
) : SOSCommand {
    private val mTag = "SOSStartBnrRestoreCommand"
    private fun restoreFromTizenWatch(deviceId: String) {
        tizenHelper.startRestore(deviceId)
    }

    private fun restoreFromWearOS(deviceId: String) {
        wearOsHelper.startRestore(deviceId)
    }

    override fun execute() {
        SOSLogManager.i(mTag, "called with $nodeId & $deviceOSType")
        // get the watch mac address from nodeId
        val macAddress = service.watchInfoApi.getMacAddressFromNodeId(nodeId)
        // Without an address, nothing is restored and only an error is logged; the caller gets no
        // result.
        if (macAddress == null) {
            SOSLogManager.e(mTag, "device mac address not found")
            return
        }

        // The OS type must match exactly and is case-sensitive. Any other string, such as
        // "wearos", only logs an error.
        when (deviceOSType) {
            "TIZEN" -> {
                restoreFromTizenWatch(macAddress)
            }

            "WEAROS" -> {
                restoreFromWearOS(macAddress)
            }

            else -> {
                SOSLogManager.e(mTag, "unknown device os type")
            }
        }
    }
}
