/*
 * Service start-up step that runs SOSStartMigrationCommand with a true flag, calling its execute
 * directly on the caller's thread.
 */
package com.samsung.android.companionservice.sos.managercommand

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.migration.SOSStartMigrationCommand
import com.samsung.android.companionservice.sos.service.SOSService

class SOSServiceInitCommand(private val sosService: SOSService) : SOSCommand {

    override fun execute() {
        SOSStartMigrationCommand(sosService,true).execute()
    }
}
