/*
 * Starts the emergency settings migration on the service's coroutine scope and returns at once, so
 * execute never waits for it to finish. The migrator defaults to one built from the service
 * context and can be replaced through the constructor. isAppUpgraded is passed through unchanged,
 * and the result is only logged.
 */
package com.samsung.android.companionservice.sos.commands.migration

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSEmergencyMigrator
import kotlinx.coroutines.launch

class SOSStartMigrationCommand(
    private val sosService: SOSService,
    private val isAppUpgraded: Boolean,
    private val migrator: SOSEmergencyMigrator = SOSEmergencyMigrator(sosService.context)
) : SOSCommand {

    private val mTag: String = "SOSStartMigrationCommand"

    override fun execute() {
        sosService.coroutineScope.launch {
            SOSLogManager.i(mTag, "execute: start with $isAppUpgraded")

            val result = migrator.startMigration(isAppUpgraded)

            SOSLogManager.i(mTag, "execute: end with $result")
        }
    }
}
