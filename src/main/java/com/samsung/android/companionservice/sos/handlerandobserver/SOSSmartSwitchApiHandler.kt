/*
 * Routes Smart Switch backup and restore requests to SOS commands, first making sure each command
 * carries a watch node id. When the incoming command has no node id, the node id of the last
 * launched watch is looked up. A copy of the command is then built with that id, with every other
 * field copied unchanged.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import com.samsung.android.companionservice.common.SmartSwitchBnrCommand
import com.samsung.android.companionservice.sos.commands.smartswitch.SOSSmartSwitchStartBackupCommand
import com.samsung.android.companionservice.sos.commands.smartswitch.SOSSmartSwitchStartRestoreCommand
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.logutil.sosI2
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromTUHM

class SOSSmartSwitchApiHandler(val sosService: SOSService) {
    /**
     * Finds the last launched watch by MAC address through SOSApiFromTUHM and converts it to a
     * node id with watchInfoApi. Returns an empty string when no node id is found.
     */
    fun getLastLaunchedWatchNodeId(): String{
        val lastLaunchedDevice = SOSApiFromTUHM(sosService.context).getLastLaunchedWatchId()
        val launchedNodeId = sosService.watchInfoApi.getNodeIdFromMacAddress(lastLaunchedDevice)
        sosI2("SOSSmartSwitchApiHandler last launched device: macId=[$lastLaunchedDevice], nodeId=[$launchedNodeId]")
        return launchedNodeId.orEmpty()
    }

    fun handleBackupSosCommand(command: SmartSwitchBnrCommand) {
        sosI("SOSSmartSwitchApiHandler handleBackupSosCommand: action = " + command.extraAction)
        // Backup is skipped entirely when extraAction is 2, and nothing is logged beyond the
        // action line above. Restore has no such check.
        if (command.extraAction != 2){
            // For example, a command whose nodeId is null, where the last launched watch's MAC
            // maps to no node, ends up with an empty node id, not null.
            val newDateNodeId: String = command.nodeId?: getLastLaunchedWatchNodeId()
            val newCommand = SmartSwitchBnrCommand(command.extraAction, command.source, command.sessionKey, command.securityLevel, command.exportSessionTime, newDateNodeId, command.intent)
            val startBackupCommand = SOSSmartSwitchStartBackupCommand(sosService, newCommand)
            startBackupCommand.execute()
        }
    }

    fun handleRestoreSosCommand(command: SmartSwitchBnrCommand) {
        sosI("SOSSmartSwitchApiHandler handleRestoreSosCommand: action = " + command.extraAction)
        val newDateNodeId: String = command.nodeId?: getLastLaunchedWatchNodeId()
        // The rebuilt command is passed on instead of the original, so the restore command always
        // receives a non-null node id.
        val newCommand = SmartSwitchBnrCommand(command.extraAction, command.source, command.sessionKey, command.securityLevel, command.exportSessionTime, newDateNodeId, command.intent)
        val startRestoreCommand = SOSSmartSwitchStartRestoreCommand(sosService, newCommand)
        startRestoreCommand.execute()
    }

    companion object {
        private const val TAG = "SOSSmartSwitchApiHandler"
    }
}
