/*
 * Implements SOSCompanionLinkerApi by turning each backup or restore request into a new command
 * object, built with the service and run at once.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import com.samsung.android.companionservice.sos.commands.bnr.SOSStartBnrBackupCommand
import com.samsung.android.companionservice.sos.commands.bnr.SOSStartBnrRestoreCommand
import com.samsung.android.companionservice.sos.inputs.SOSCompanionLinkerApi
import com.samsung.android.companionservice.sos.service.SOSService

class SOSCompanionLinkerHandler(val sosService: SOSService) : SOSCompanionLinkerApi {
    override fun startModuleBackUp(nodeId: String) {
        SOSStartBnrBackupCommand(sosService, nodeId).execute()
    }

    /**
     * deviceOSType is passed through to the restore command unchanged.
     */
    override fun startModuleRestore(nodeId: String, deviceOSType: String) {
        SOSStartBnrRestoreCommand(sosService, nodeId, deviceOSType).execute()
    }
}
