/*
 * Handles the backup and restore exchange with an external backup app. On backup, the code sends a
 * file and then broadcasts a result code. On restore, the code receives the file into a directory,
 * decrypts it when a session key is given and otherwise copies it, then broadcasts the result.
 * Every function that returns an Int uses 0 for success and 1 for failure. The two file names tie
 * the received encrypted file to the plain file that restore leaves behind.
 */
package com.samsung.android.companionservice.nowbar.utils

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.smartswitchfileshare.b
import java.io.File

private const val TAG = "NowbarBnRUtils"
/**
 * Restore leaves the usable file under this name in the restore directory.
 */
private const val nowbarBackupFileName = "bnr_nowbar_settings.json"
private const val nowbarBackupEncryptedFileName = "bnr_nowbar_settings_encrypted.json"

/**
 * Forwards the caller's error code, source and session time as the backup response broadcast.
 */
fun sendNowbarBackupResponseToSmartSwitch(
    context: Context,
    errorCode: Int,
    source: String?,
    exportSessionTime: String?
) {
    NowbarLog.i(TAG, "sendNowbarBackupResponseToSmartSwitch")
    SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
        context, "com.samsung.android.intent.action.RESPONSE_BACKUP_NOW_BAR_FOR_WATCH", errorCode, source,
        exportSessionTime
    )
}

/**
 * Any exception from the transfer call is logged and becomes 1; otherwise the result is 0.
 */
fun sendNowbarBackupFileToSmartSwitch(context: Context, intent: Intent, backupFile: File): Int {
    NowbarLog.i(TAG, "sendNowbarBackupFileToSmartSwitch")
    try {
        b(context, TAG).b(backupFile, intent)
        NowbarLog.i(TAG, "sendNowbarBackupFileToSmartSwitch", "Nowbar backup file sent to SS.")
    } catch (e: Exception) {
        e.printStackTrace()
        NowbarLog.e(TAG, "sendNowbarBackupFileToSmartSwitch", "Exception : ${e.message}")
        return 1
    }
    return 0
}

// for restore process from smart-switch
fun restoreNowbarBackupFileFromSmartSwitch(
    context: Context,
    intent: Intent,
    restoreFileDir: File,
    sessionKey: String?,
    securityLevel: Int
): Int {
    NowbarLog.i(TAG, "restoreNowbarBackupFileFromSmartSwitch")
    try {
        b(context, TAG).g(intent, restoreFileDir)
        NowbarLog.i(
            TAG,
            "restoreNowbarBackupFileFromSmartSwitch",
            "Nowbar file sent by SS moved to restore directory."
        )
        // For a restore directory "/r" this gives "/r/bnr_nowbar_settings_encrypted.json" and,
        // below, "/r/bnr_nowbar_settings.json".
        val encryptedFilePath = "$restoreFileDir/$nowbarBackupEncryptedFileName"
        val encryptedFile = File(encryptedFilePath)
        val decryptedFilePath = "$restoreFileDir/$nowbarBackupFileName"
        var finalFile : File ?= null
        // Both branches leave the result at the plain-name path. Without a key, the received file
        // is copied byte for byte, so it counts as decrypted only in name.
        if(!sessionKey.isNullOrEmpty()){
            finalFile = SmartSwitchBackupRestoreHelper.decrypt(
                encryptedFilePath, decryptedFilePath,
                securityLevel, sessionKey
            )
            NowbarLog.i(TAG, "restoreNowbarBackupFileFromSmartSwitch", "Nowbar restored file decrypted.")
        } else{
            finalFile= File(decryptedFilePath)
            SharedCommonUtils.copyFile(encryptedFile, finalFile)
            NowbarLog.i(TAG, "restoreNowbarBackupFileFromSmartSwitch", "Nowbar restored file copied.")
        }
        // Success is judged by whether the result file exists, not by its content.
        return if (finalFile.exists()) {
            NowbarLog.i(TAG, "restoreNowbarBackupFileFromSmartSwitch", "Nowbar decrypted file found.")
            0
        } else {
            NowbarLog.i(TAG, "restoreNowbarBackupFileFromSmartSwitch", "Nowbar decrypted file not found.")
            1
        }
    } catch (e: Exception) {
        NowbarLog.e(TAG, "restoreNowbarBackupFileFromSmartSwitch", "Exception : ${e.message}")
    }
    // Reached only when an exception was thrown above.
    return 1
}

// reports the restore result, for the watch or the stand-alone restore process
fun sendNowbarRestoreResponseToSmartSwitch(
    context: Context,
    errorCode: Int,
    source: String?,
    exportSessionTime: String?,
    isStandAlone: Boolean
) {
    NowbarLog.i(TAG, "sendNowbarBackupResponseToSmartSwitch $isStandAlone")
    // The flag picks which of the two restore response actions is broadcast.
    val action: String = if (isStandAlone) {
        "com.samsung.android.intent.action.RESPONSE_RESTORE_NOW_BAR_STAND_ALONE"
    } else {
        "com.samsung.android.intent.action.RESPONSE_RESTORE_NOW_BAR_FOR_WATCH"
    }
    SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
        context, action, errorCode, source, exportSessionTime
    )
}
