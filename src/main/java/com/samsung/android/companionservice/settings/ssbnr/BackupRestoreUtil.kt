/*
 * Backup and restore share one folder rule (savePath, else the app cache directory) and one
 * file-name choice driven by whether sessionKey is null or empty, so a restore reads the name its
 * backup wrote. Each entry point turns any exception into RESULT_FAIL inside its try and then
 * always sends the response broadcast.
 */
package com.samsung.android.companionservice.settings.ssbnr

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.service.settings.SettingsSharedPreferences
import com.samsung.android.companionservice.settings.dataitemmap.settingsDataItemSetMap
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.smartswitchfileshare.b
import java.io.File

/**
 * The watch settings' Smart Switch backup and restore: a backup writes the settings kept for the
 * watch (the settings preferences of its node) as a list of SettingsBackupItem in JSON, encrypted
 * with the session key when one is given, and hands the file to Smart Switch; a restore takes the
 * file back, checks it, and keeps its items as the restored settings list. Each ends with the
 * response broadcast of its request (0 success, 1 failure).
 */
object BackupRestoreUtil {
    private const val TAG = "BackupRestoreUtil"
    /**
     * The plain and encrypted backups use different names, and both methods pick between them with
     * the same sessionKey.isNullOrEmpty() test.
     */
    private const val BACKUP_FILE_NAME = "bnr_watch_settings.json"
    private const val BACKUP_ENCRYPTED_FILE_NAME = "bnr_watch_settings_encrypted.json"
    /**
     * These are the result codes passed to sendBroadcastToSmartSwitch.
     */
    private const val RESULT_OK = 0
    private const val RESULT_FAIL = 1

    /**
     * Each REQUEST_ becomes RESPONSE_, so an action a.b.REQUEST_BACKUP gives a.b.RESPONSE_BACKUP;
     * a null action stays null.
     */
    private fun responseAction(intent: Intent): String? =
        intent.action?.replace("REQUEST_", "RESPONSE_")

    /** The settings kept for the node ("" for every node), one item per stored value. */
    private fun collectItems(context: Context, nodeId: String): List<SettingsBackupItem> {
        // Keys match by substring, so any key that merely contains the node id is kept.
        return SettingsSharedPreferences(context).all.mapNotNull { (prefKey, value) ->
            if (!prefKey.contains(nodeId)) return@mapNotNull null
            val uri = Uri.parse(prefKey)
            val path = uri.path ?: return@mapNotNull null
            // The URI path is looked up exactly first. Failing that, the first map entry whose key
            // ends the preference key is used, and keys matching neither are dropped.
            val itemSet = settingsDataItemSetMap[path]
                ?: settingsDataItemSetMap.entries.firstOrNull { prefKey.endsWith(it.key) }?.value
                ?: return@mapNotNull null
            // This falls back to the set's first value. first() throws on an empty set, and that
            // exception ends the backup as RESULT_FAIL.
            val info = itemSet.values.firstOrNull { prefKey.endsWith(it.key) } ?: itemSet.values.first()
            // The stored value is kept as text, so true becomes "true" and 5 becomes "5".
            SettingsBackupItem(info, value.toString())
        }
    }

    fun startSettingsBackUp(
        context: Context,
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent,
        deviceId: String,
        nodeId: String,
    ) {
        SMLog.i(TAG, "startSettingsBackUp() : ${intent.action} ($deviceId)")
        val result = try {
            val dir = File(savePath ?: context.cacheDir.path)
            SmartSwitchBackupRestoreHelper.createDirectoryIfNotExist(dir.path)
            val json = Gson().toJson(collectItems(context, nodeId))
            // A null or empty sessionKey writes the plain file through an unencrypted stream.
            val file = File(dir, if (sessionKey.isNullOrEmpty()) BACKUP_FILE_NAME else BACKUP_ENCRYPTED_FILE_NAME)
            file.outputStream().use { out ->
                val stream = if (sessionKey.isNullOrEmpty()) out
                else SmartSwitchBackupRestoreHelper.encryptStream(out, securityLevel, sessionKey)
                // The whole JSON is written at once as UTF-8 bytes.
                stream.use { it.write(json.toByteArray()) }
            }
            // This is reached only after the file has been written and closed.
            b(context, TAG).b(file, intent)
            RESULT_OK
        } catch (e: Exception) {
            SMLog.e(TAG, "startSettingsBackUp() : $e")
            RESULT_FAIL
        }
        SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(context, responseAction(intent), result, source, exportSessionTime)
    }

    fun startSettingsRestore(
        context: Context,
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent,
        deviceId: String,
    ) {
        SMLog.i(TAG, "startSettingsRestore() : ${intent.action} ($deviceId)")
        val result = try {
            val dir = File(savePath ?: context.cacheDir.path)
            SmartSwitchBackupRestoreHelper.createDirectoryIfNotExist(dir.path)
            // It is called with the same dir that the reads below use, before either file is
            // opened.
            b(context, TAG).g(intent, dir)
            val json = if (sessionKey.isNullOrEmpty()) {
                File(dir, BACKUP_FILE_NAME).readText()
            } else {
                // The encrypted file is decrypted into the plain file's path, and the text is read
                // from what decrypt returns.
                SmartSwitchBackupRestoreHelper.decrypt(
                    File(dir, BACKUP_ENCRYPTED_FILE_NAME).path, File(dir, BACKUP_FILE_NAME).path, securityLevel, sessionKey
                ).readText()
            }
            // When the check rejects the JSON, nothing is added and the restore reports failure.
            if (SettingsRestoreDataValidator.check(json)) {
                val restored = SettingsCompanionLinker.getRestoredSettingsItemList()
                // Items are appended to the shared restored list, which is not cleared here.
                SettingsBackupItemList.createFrom(json).forEach { restored.add(it) }
                RESULT_OK
            } else {
                SMLog.e(TAG, "startSettingsRestore() : the backup holds too few values")
                RESULT_FAIL
            }
        } catch (e: Exception) {
            SMLog.e(TAG, "startSettingsRestore() : $e")
            RESULT_FAIL
        }
        SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(context, responseAction(intent), result, source, exportSessionTime)
    }
}
