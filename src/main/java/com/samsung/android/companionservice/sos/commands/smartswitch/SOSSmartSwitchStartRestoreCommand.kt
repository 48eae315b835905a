/*
 * Starts a Smart Switch restore for one watch node and handles its callbacks. execute passes the
 * command's session data and an inline SmartSwitchRestoreInterface to
 * SmartSwitchUtils.startRestore. The callback object names the SOS preference file to restore. On
 * completion it finds the restored file, reads the SOS version stored in its XML and hands the
 * file to the matching versioned restore handler. The command's nodeId is checked in several
 * places, and every return of the completion callback deletes the sos_shared_preference_ files
 * from the restore directory.
 */
package com.samsung.android.companionservice.sos.commands.smartswitch

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.common.SmartSwitchBnrCommand
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.bnr.SOSBnrHelper
import com.samsung.android.companionservice.sos.commands.restorehandler.SOSSmartSwitchRestoreHandlerApi
import com.samsung.android.companionservice.sos.commands.restorehandler.SOSSmartSwitchRestoreHandlerV1
import com.samsung.android.companionservice.sos.commands.restorehandler.SOSSmartSwitchRestoreHandlerV2
import com.samsung.android.companionservice.sos.commands.restorehandler.SOSSmartSwitchRestoreHandlerV3
import com.samsung.android.companionservice.sos.commands.restorehandler.SOSSmartSwitchRestoreHandlerV4
import com.samsung.android.companionservice.sos.commands.restorehandler.SOSSmartSwitchRestoreHandlerV5
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.utils.SmartSwitchRestoreInterface
import com.samsung.android.companionservice.utils.SmartSwitchUtils
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.smartswitchfileshare.b

import java.io.File

import org.w3c.dom.Node
import org.w3c.dom.NodeList

@ExcludeJacocoCoverageGenerated
class SOSSmartSwitchStartRestoreCommand(private val sosService: SOSService, private val ssCommand: SmartSwitchBnrCommand): SOSCommand {
    private val mTag = "[SOSSmartSwitchStartRestoreCommand]"

    /**
     * Callback object handed to SmartSwitchUtils.startRestore; it reads ssCommand and sosService
     * from the enclosing command, so one instance serves one command's restore.
     */
    private val mRestoreHandler = object : SmartSwitchRestoreInterface {
        override fun onRestoreCompletion(restoreCompletionCode: Int, fileDirPath: String) {
            sosI("$mTag onRestoreCompletion: code = $restoreCompletionCode")
            // Any nonzero code counts as a failed restore: no handler runs, and only leftover SOS
            // files are removed.
            if (restoreCompletionCode != 0) {
                deleteAllSOSRestoredFile(fileDirPath)
                return
            }
            val nodeId = ssCommand.nodeId
            if (nodeId == null) {
                sosE("$mTag onRestoreCompletion: nodeId = null [RETURN]")
                deleteAllSOSRestoredFile(fileDirPath)
                return
            }
            // The restored file is found by name prefix in fileDirPath, not by the name returned
            // from getFileNames.
            val backupFileAbsPath = getSosBackupFileAbsolutePath(fileDirPath)
            if (backupFileAbsPath == null) {
                sosE("$mTag onRestoreCompletion: backup file absolute path = null [RETURN]")
                deleteAllSOSRestoredFile(fileDirPath)
                return
            }
            val backupFile = File(backupFileAbsPath)
            sosI("$mTag onRestoreCompletion: restored file size ? " + backupFile.length())

            // Pick the restore handler matching the SOS version stored in the backup; unknown versions fall back to V1
            val sosVersion = getSosVersion(backupFile.absolutePath)
            // An unmatched version such as 7 falls to V1, the same handler that getSosVersion's
            // default of 1 selects.
            val restoreHandler: SOSSmartSwitchRestoreHandlerApi = when {
                sosVersion == SOSConstants.SosVersion.FIVE.value -> SOSSmartSwitchRestoreHandlerV5(sosService, nodeId)
                sosVersion == SOSConstants.SosVersion.FOUR.value -> SOSSmartSwitchRestoreHandlerV4(sosService, nodeId)
                sosVersion == SOSConstants.SosVersion.THREE.value -> SOSSmartSwitchRestoreHandlerV3(sosService, nodeId)
                sosVersion == SOSConstants.SosVersion.TWO.value -> SOSSmartSwitchRestoreHandlerV2(sosService, nodeId)
                sosVersion == SOSConstants.SosVersion.ONE.value -> SOSSmartSwitchRestoreHandlerV1(sosService, nodeId)
                else -> SOSSmartSwitchRestoreHandlerV1(sosService, nodeId)
            }

            // Handler exceptions are caught so the cleanup below still runs; isSuccess is only
            // logged and does not change what happens next.
            val isSuccess = try {
                restoreHandler.startRestore(backupFile)
                true
            } catch (e: Exception) {
                sosE("$mTag onRestoreCompletion: exception in restore handler")
                e.printStackTrace()
                false
            }
            sosI("$mTag onRestoreCompletion: processed successfully ? $isSuccess")
            deleteAllSOSRestoredFile(fileDirPath)
        }

        // Prefers a name from the list returned by b(...).e(intent). The first entry whose string
        // form starts with sos_shared_preference_ (any case) and has a non-null path yields a
        // one-element list holding that path's last segment. Otherwise it falls back to the
        // locally built preference file name, or to an empty list.
        override fun getFileNames(): List<String> {
            val ssComplication = b(sosService.context, mTag).e(ssCommand.intent)
            ssComplication.forEach {
                val fileName = it.toString()
                if (fileName.startsWith("sos_shared_preference_", ignoreCase = true)) {
                    it.path?.let { pathName ->
                        File(pathName).name.also { name ->
                            sosI("$mTag getFileNames: returning [$name]")
                            // Because forEach, let and also are inline, this return leaves
                            // getFileNames itself, not just the lambda.
                            return listOf(name)
                        }
                    }
                    // A matching entry with a null path is only logged, and the scan moves on to
                    // the next entry.
                    sosE("$mTag getFileNames: sos file exists but path is null")
                }
            }

            val fileAbsPath = getSosPreferenceFileAbsolutePath() ?: return emptyList()
            sosI("$mTag getFileNames: returning new = [$fileAbsPath]")
            return listOf(File(fileAbsPath).name)
        }

        // Deletes only files directly inside directory whose names start with
        // sos_shared_preference_, ignoring case; other files stay. A null listing, such as for a
        // missing path or a non-directory, ends the method without deleting anything.
        private fun deleteAllSOSRestoredFile(directory: String) {
            val fileList = File(directory).listFiles()
            if (fileList == null) {
                sosE("$mTag deleteAllSOSRestoredFile: list files is null [RETURN]")
                return
            }

            val fileRemovalRequired = mutableListOf<String>()
            fileList.forEach {
                if (it.name.startsWith("sos_shared_preference_", ignoreCase = true)) fileRemovalRequired.add(it.absolutePath)
            }
            sosI("$mTag deleteAllSOSRestoredFile: total files = ${fileRemovalRequired.size}")
            fileRemovalRequired.forEach {
                sosI("$mTag deleteAllSOSRestoredFile: deleting [$it]")
                SharedFileUtils.deleteFile(it)
            }
        }

        // Returns the first matching file in listFiles order, which is not sorted, so if several
        // files match, which one is picked is not fixed.
        private fun getSosBackupFileAbsolutePath(directory: String): String? {
            val fileList = File(directory).listFiles()
            if (fileList == null) {
                sosE("$mTag getSosBackupFileAbsolutePath: list files is null [RETURN NULL]")
                return null
            }

            fileList.forEach {
                if (it.name.startsWith("sos_shared_preference_", ignoreCase = true)) {
                    return it.absolutePath.also { path ->
                        sosI("$mTag getSosBackupFileAbsolutePath: returning = [$path]")
                    }
                }
            }
            sosE("$mTag getSosBackupFileAbsolutePath: no inner file found [RETURN NULL]")
            return null
        }
    }

    override fun execute() {
        sosI("$mTag execute called with [${ssCommand.nodeId}]")
        // A null nodeId is passed on as an empty string; the completion callback later rejects a
        // null nodeId on its own.
        SmartSwitchUtils().startRestore(sosService.context, ssCommand.nodeId ?: "", ssCommand.source,
            ssCommand.sessionKey, ssCommand.securityLevel, ssCommand.exportSessionTime, ssCommand.intent,
            mRestoreHandler)
    }

    /**
     * Maps nodeId to a device ID through watchInfoApi, then asks SOSUtils for that device's
     * preference file location. A null at either step returns null, which getFileNames turns into
     * an empty list.
     */
    private fun getSosPreferenceFileAbsolutePath(): String? {
        val nodeId = ssCommand.nodeId
        if (nodeId == null) {
            sosE("$mTag getSosPreferenceFileAbsolutePath: nodeId = null [RETURN]")
            return null
        }

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(nodeId)
        if (deviceId == null) {
            sosE("$mTag getSosPreferenceFileAbsolutePath: deviceId = null [RETURN]")
            return null
        }

        val path = SOSUtils.getSosPreferenceFileLocation(sosService.context, deviceId)
        sosI("$mTag getSosPreferenceFileAbsolutePath: path = [$path]")

        return path
    }

    /**
     * Scans the XML nodes from SOSBnrHelper for the first element whose name attribute is
     * pref_sos_currently_used_version, and returns its value attribute as an Int. For example,
     * value="3" gives 3 and selects the V3 handler. A parse failure or no matching element returns
     * 1.
     */
    private fun getSosVersion(filePath: String): Int {
        val nodeList: NodeList = try {
            SOSBnrHelper().getNodeListFromXmlFile(filePath)
        } catch (e: Exception) {
            sosE("$mTag getSosVersion: error occurs = [${e.message}]")
            e.printStackTrace()
            return 1
        }

        for (i in 0 until nodeList.length) {
            val node = nodeList.item(i)
            if (node.nodeType == Node.ELEMENT_NODE) {
                try {
                    // A missing attribute or a non-numeric value throws here. The empty catch
                    // skips that element and keeps scanning, so value="abc" ends as 1 unless a
                    // later element matches.
                    val nameNode = node.attributes.getNamedItem("name").nodeValue
                    if (nameNode == "pref_sos_currently_used_version") {
                        return node.attributes.getNamedItem("value").nodeValue.toInt()
                    }
                } catch (_: Exception) {
                }
            }
        }

        return 1
    }
}
