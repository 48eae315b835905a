/*
 * Backs up one watch's SOS settings by copying its per-device preference file to the shared backup
 * location. The node id is first turned into a MAC address, which selects the source file; if no
 * address is found, nothing is copied.
 */
package com.samsung.android.companionservice.sos.commands.bnr

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.bnr.SOSBnrHelper
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSStartBnrBackupCommand(
    private val service: SOSService, private val nodeId: String,
    private val bnrHelper: SOSBnrHelper = SOSBnrHelper()
) : SOSCommand {
    private val mTag = "SOSStartBnrBackupCommand"
    override fun execute() {
        SOSLogManager.i(mTag, "called with nodeId: $nodeId")
        // get the watch mac address from nodeId
        val macAddress = service.watchInfoApi.getMacAddressFromNodeId(nodeId)
        if (macAddress == null) {
            SOSLogManager.e(mTag, "device mac address can not be found")
            return
        }

        // get shared preference file location
        val fileLocation = bnrHelper.getSosPreferenceFileLocation(service.context, macAddress)
        val targetLocation = bnrHelper.getBnrSosPreferenceFileLocation(service.context)
        // The copy result is only logged; execute reports nothing back to its caller.
        val isSuccessful = bnrHelper.copyFile(fileLocation, targetLocation)
        SOSLogManager.i(mTag, "is backup successful ? $isSuccessful")
    }

}
