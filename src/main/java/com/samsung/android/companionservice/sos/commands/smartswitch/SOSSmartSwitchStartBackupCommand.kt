/*
 * Starts a Smart Switch backup of one watch's SOS preference file. execute passes the session
 * parameters from ssCommand, together with a handler, to SmartSwitchUtils. When asked, the handler
 * resolves the file path from node id to MAC address to preference file location. It returns an
 * empty list if either lookup fails, and only logs completion.
 */
package com.samsung.android.companionservice.sos.commands.smartswitch

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.common.SmartSwitchBnrCommand
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.utils.SmartSwitchBackupInterface
import com.samsung.android.companionservice.utils.SmartSwitchUtils
import java.io.File

@ExcludeJacocoCoverageGenerated
class SOSSmartSwitchStartBackupCommand(
    private val sosService: SOSService,
    private val ssCommand: SmartSwitchBnrCommand
) : SOSCommand {
    private val mTag = "[${SOSSmartSwitchStartBackupCommand::class.java.simpleName}]"
    /**
     * This handler is what tells the backup which files to include; an empty list means nothing is
     * backed up.
     */
    private val mBackupHandler = object : SmartSwitchBackupInterface {
        override fun getFileUriPaths(): List<String> {
            val nodeId = ssCommand.nodeId
            // The handler reads ssCommand.nodeId itself, so a null node id yields no files even
            // though execute passes an empty string in its place.
            if (nodeId == null) {
                sosE("$mTag getFileUriPaths: nodeId = null [RETURN]")
                return emptyList()
            }
            val macAddress = sosService.watchInfoApi.getMacAddressFromNodeId(nodeId)
            if (macAddress == null) {
                sosE("$mTag getFileUriPaths: deviceId = null [RETURN]")
                return emptyList()
            }
            val path =
                SOSUtils.getSosPreferenceFileLocation(sosService.context, macAddress).also {
                    sosI("$mTag getFileUriPaths: path = [$it]")
                    // The logged length is 0 when the file does not exist, because File.length
                    // reports 0 for a missing file.
                    sosI("$mTag getFileUriPaths: file size ? ${File(it).length()}")
                }
            val paths = listOf(path)
            return paths
        }

        // The completion code is only logged; no preference or callback is updated here.
        override fun onBackupCompletion(backupCompletionCode: Int) {
            sosI("$mTag onBackupCompletion: code = $backupCompletionCode")
        }
    }

    override fun execute() {
        sosI("$mTag execute called with [${ssCommand.nodeId}]")
        SmartSwitchUtils().startBackUp(
            sosService.context,
            ssCommand.nodeId ?: "",
            ssCommand.source,
            ssCommand.sessionKey,
            ssCommand.securityLevel,
            ssCommand.exportSessionTime,
            ssCommand.intent,
            mBackupHandler
        )
    }
}
