/*
 * Moves the restore files carried by an incoming Intent into a per-watch temporary directory. It
 * then decrypts or copies each expected file into its final destination directory and, in a later
 * call, deletes the temporary copies. restoreBNRSettingsData and restoreNotificationData only
 * choose the destination directory and pass everything to restoreData, which returns 0 or 1.
 * processToDeleteRestoreFile rebuilds the temp and destination paths from the SSBNRType and watch
 * ID and hands them to deleteRestoreFile, so it is meant to run after a restore call, with that
 * call's result code. All paths come from one SSBNRFileInfo instance.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.restore

import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRType
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SSBNRFileInfo
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.smartswitchfileshare.FileShareHelper

import java.io.File

class SSRestoreFileProcessor(val context: Context) {

    private val TAG = " [BackupRestore] [SSRestoreFileProcessor]"
    /**
     * Shared by every method so that the restore step and the later cleanup resolve the temp and
     * destination paths the same way.
     */
    private val ssbnrFileInfo: SSBNRFileInfo = SSBNRFileInfo()

    /**
     * Removes the temporary copy of each listed file, but only when error is 0; on any other code
     * the temporary files stay on disk. The destination file is only checked and logged, never
     * deleted. Exceptions are logged and swallowed, so a failed cleanup never reaches
     * processToDeleteRestoreFile.
     */
    private fun deleteRestoreFile(
        error: Int,
        id: String,
        restoreTempDirPath: String,
        restoreDestinationDirPath: String,
        bnrFileNameList: List<String>) {
        Log.i(TAG, "deleteRestoreFile, restoreTempDirPath : $restoreTempDirPath, restoreDestinationDirPath = $restoreDestinationDirPath")
        try {
            if (error == 0) {
                Log.i(TAG, "deleteRestoreFile,  restore success from SS")
                bnrFileNameList.forEach { fileName ->
                    val tempRestoreFilePath: String? = ssbnrFileInfo.getRestoreFilePath(restoreTempDirPath, fileName)
                    // A null path from getRestoreFilePath gives a null File, which leaves the name
                    // below empty and skips the delete.
                    val tempRestoreFile: File? = tempRestoreFilePath?.let { File(it) }
                    val decryptedFileName: String = tempRestoreFile?.name ?: ""
                    // Plain string concatenation, so restoreDestinationDirPath must already end
                    // with a separator: "/dest/" + "a.bin" gives "/dest/a.bin".
                    val decryptedFilePath = restoreDestinationDirPath + decryptedFileName
                    Log.i(TAG, "deleteRestoreFile decryption path, $decryptedFilePath ")
                    val decryptedFile = File(decryptedFilePath)
                    if (decryptedFile.exists()) {
                        Log.i(TAG, "deleteRestoreFile, decrypted file found ")
                    } else {
                        Log.i(TAG, "deleteRestoreFile, derypted file not found")
                    }
                    if (tempRestoreFile != null) {
                        if (tempRestoreFile.delete()) {
                            Log.i(TAG, "deleteRestoreFile, tempRestoreFile file deleted.")
                        } else {
                            Log.i(TAG, "deleteRestoreFile, tempRestoreFile file not deleted.")
                        }
                    }
                }
            } else {
                Log.i(TAG, "deleteRestoreFile, restore failed from SS.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MessageLog.logInfo("deleteRestoreFile, Exception : ", e.message, TAG)
        }
    }

    // Returns 0 when every file was restored, 1 otherwise.
    private fun restoreData(
        context: Context,
        watchId: String, bnrFileNameList: List<String>,
        intent: Intent,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int,
        restoreTempDirPath: String,
        restoreDestinationDirPath: String)
    : Int {
        Log.i(TAG, "restoreData called")
        // Any exception in the steps below lands in the catch and becomes result 1. This includes
        // a null sessionKey reaching !! while encryptionFlag is set.
        try {
            val tempRestoreDir = File(restoreTempDirPath)

            // The temporary directory must exist before FileShareHelper writes the intent's files
            // into it.
            if (!tempRestoreDir.exists()) {
                tempRestoreDir.mkdirs()
            }

            FileShareHelper(context, TAG).apply {
                restoreFile(intent, tempRestoreDir)
                Log.i(TAG, "restoreData,  file sent by SS moved to restore directory.")
                // Files are handled in list order. The return 1 statements inside this inline
                // forEach exit restoreData itself, so the first missing or unrestored file stops
                // the remaining ones, and files already written to the destination stay there.
                bnrFileNameList.forEach { bnrFileName ->
                    val restoreFilePath: String? =
                        ssbnrFileInfo.getRestoreFilePath(restoreTempDirPath, bnrFileName)

                    // A null or empty path means the expected file did not arrive with the intent,
                    // and the whole restore fails.
                    if (restoreFilePath != null && restoreFilePath.isNotEmpty()) {
                        val restoreFile: File = File(restoreFilePath)
                        val restoreDestinationDir: File = File(restoreDestinationDirPath)
                        if (!restoreDestinationDir.exists()) {
                            restoreDestinationDir.mkdirs()
                        }

                        // The destination keeps the temp file's name, joined by concatenation,
                        // which is the same path deleteRestoreFile later rebuilds.
                        val originalFilePath: String = restoreDestinationDirPath + restoreFile.name
                        Log.i(TAG, "restoreData, originalFilePath : $originalFilePath")

                        val originalFile: File
                        if (encryptionFlag) {
                            // streamCrypt is called with the session key before decrypt. The File
                            // returned by decrypt is what the existence check below tests.
                            SmartSwitchBackupRestoreHelper.streamCrypt(sessionKey!!)

                            originalFile = SmartSwitchBackupRestoreHelper.decrypt(
                                restoreFilePath,
                                originalFilePath,
                                securityLevel,
                                sessionKey
                            )
                            Log.i(TAG, "restoreData, restored file decrypted ")
                        } else {
                            originalFile = File(originalFilePath)
                            SharedCommonUtils.copyFile(restoreFile, originalFile)
                            // Both sizes are only logged; a size mismatch does not fail the
                            // restore.
                            val tempFileSize: Int = restoreFile.length().toString().toInt()
                            val originalFileSize: Int = originalFile.length().toString().toInt()
                            Log.i(TAG, "restoreData, restored file copied from $restoreFile to $originalFilePath \n tempFileSize = $tempFileSize, originalFileSize = $originalFileSize")
                        }
                        // Existence is the only success test for each file; its content and size
                        // are not compared.
                        if (originalFile.exists()) {
                            Log.i(TAG, "restoreData, decrypted file found.")
                        } else {
                            Log.i(TAG, "restoreData, decrypted file not found.")
                            return 1
                        }
                    } else {
                        Log.i(
                            TAG,
                            "restoreData, data restored file not found after moving from SS intent. Restore is not possible."
                        )
                        return 1
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "restoreData, Exception while moving restore file from SS intent : ${e.message}")
            return 1
        }
        // Reached only when every listed file produced a destination file. An empty list also
        // returns 0 once the intent's files have been moved.
        return 0
    }

    /**
     * Picks the temp directory, destination directory and file list for the type, then passes them
     * with errorCode to deleteRestoreFile. NOTIFICATION and NOTIFICATION_STANDALONE share paths
     * and both use getNotificationFileNames here. startRestore uses
     * getStandaloneNotificationFileName for the standalone restore instead.
     */
    fun processToDeleteRestoreFile(
        type: SSBNRType,
        errorCode: Int,
        watchID: String) {
        Log.i(TAG, "processToDeleteRestoreFile() is called.")
        val restoreTempDirPath: String
        val restoreDestinationDirPath: String
        val bnrFileNameList: List<String>
        when (type) {
            SSBNRType.NOTIFICATION, SSBNRType.NOTIFICATION_STANDALONE -> {
                restoreTempDirPath = ssbnrFileInfo.getTemporaryRestoreDirPath(context, watchID)
                restoreDestinationDirPath =
                    ssbnrFileInfo.getNotificationRestoreDirPath(context)
                bnrFileNameList = ssbnrFileInfo.getNotificationFileNames(context)
            }
            SSBNRType.BNR_SETTINGS -> {
                restoreTempDirPath = ssbnrFileInfo.getTemporaryRestoreDirPath(context, watchID)
                restoreDestinationDirPath =
                    ssbnrFileInfo.getBNRDirPath(context, watchID)
                bnrFileNameList = ssbnrFileInfo.getBNRSettingsFileNames()
            }
        }
        deleteRestoreFile(
            errorCode,
            watchID,
            restoreTempDirPath,
            restoreDestinationDirPath,
            bnrFileNameList)
    }

    /**
     * Restores settings files into the per-watch BNR directory; both the temp and the destination
     * directory come from watchID.
     */
    fun restoreBNRSettingsData(
        context: Context,
        watchID: String,
        fileNames: List<String>,
        intent: Intent,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int)
    : Int =
        restoreData(
            context,
            watchID,
            fileNames,
            intent,
            encryptionFlag,
            sessionKey,
            securityLevel,
            ssbnrFileInfo.getTemporaryRestoreDirPath(context, watchID),
            ssbnrFileInfo.getBNRDirPath(context, watchID))

    /**
     * Restores notification files into the notification directory, which does not depend on
     * watchID; the temp directory still does.
     */
    fun restoreNotificationData(context: Context,
                                watchID: String,
                                fileNames: List<String>,
                                intent: Intent,
                                encryptionFlag: Boolean,
                                sessionKey: String?,
                                securityLevel: Int)
    : Int =
        restoreData(
            context,
            watchID,
            fileNames,
            intent,
            encryptionFlag,
            sessionKey,
            securityLevel,
            ssbnrFileInfo.getTemporaryRestoreDirPath(context, watchID),
            ssbnrFileInfo.getNotificationRestoreDirPath(context))
}
