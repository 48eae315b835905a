/*
 * Turns watch backup data into files handed off for a backup, returning 0 for success and 1 for
 * failure. For a watch ID, each resource file is copied through an 8 KB buffer into a temporary
 * backup folder, wrapped in SmartSwitchBackupRestoreHelper's encrypting stream when encryption is
 * requested, given to FileShareHelper and then deleted. The settings path first writes the
 * Gson-serialized switch status to a settings file under the watch's folder. Each loop over files
 * returns only the code of its last file.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.backup

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SSBNRFileInfo
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.companionservice.log.Log
import com.samsung.android.smartswitchfileshare.FileShareHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Copies backup resource files into a per-watch temporary folder, optionally encrypts them, and
 * hands each one to FileShareHelper.
 */
class SSBackupFileProcessor(val context: Context) {
    private val TAG = " [BackupRestore] [SSBackupFileProcessor]"
    /**
     * Bytes read from the source per loop pass; each pass writes only the count actually read.
     */
    private val COPY_BUFFER_SIZE: Int = 8192
    private var BUFFER_OFFSET: Int = 0
    /**
     * Supplies the folder paths, settings file name and resource path lists used by the backup
     * methods below.
     */
    val ssbnrFileInfo = SSBNRFileInfo()
    /**
     * Serializes the switch status from BNRPreferenceDataRepository to JSON and stores it for the
     * given watch; a null watch ID writes nothing.
     */
    private fun prepareBNRSettingsModuleBackup(watchID: String?) {
        val bnrPreferenceDataRepository = BNRPreferenceDataRepository().getCopyToSamsungCloudSwitchStatus()
        val switchStatusData = Gson().toJson(bnrPreferenceDataRepository)
        watchID?.let { node ->
            val bnrSettingsFileName = ssbnrFileInfo.getBNRSettingsFileName()
            saveBNRSettingsDataToFile(context, node, bnrSettingsFileName, switchStatusData)
        }
    }

    private fun saveBNRSettingsDataToFile(
        context: Context,
        deviceId: String,
        fileName: String,
        fileContent: String
    ):
            Boolean {
        Log.d(TAG, "[saveDataToFile] fileName:[" + fileName + "]");
        try {
            // The folder is per watch, and mkdirs also creates any missing parent folders.
            val deviceFolderPath = ssbnrFileInfo.getBNRDirPath(context, deviceId)
            val file = File(deviceFolderPath);
            if (!file.exists()) {
                file.mkdirs()
            }

            val myFile = File(file, fileName)
            // createNewFile returns false when the file already exists; that case is only logged,
            // and the write below replaces the old content either way.
            val success = myFile.createNewFile()
            if (success) {
                Log.d(TAG, "New file created successfully, file name: $fileName")
            } else {
                Log.d(TAG, "File exist already, no need to create new file")
            }

            Log.d(TAG, "File path at: " + myFile.getAbsolutePath())
            myFile.writeText(fileContent)

            // True once the text is written; any exception above is logged and turned into false
            // instead of being rethrown.
            return true
        } catch (e: Exception) {
            Log.d(TAG, "[saveDataToFile] Exception: [" + e.message + "]");
            return false
        }
    }


    /**
     * Returns 0 when FileShareHelper accepted the file and 1 if the hand-off threw.
     */
    private fun sendBackupFileToSmartSwitch(
        context: Context,
        intent: Intent,
        backupFile: File
    ): Int {
        Log.i(TAG, "sendBackupFileToSmartSwitch, called")
        var errorCode: Int
        try {
            FileShareHelper(context, TAG).backupFile(backupFile, intent)
            Log.i(TAG, "sendBackupFileToSmartSwitch, temp backup file sent to SS.")
            errorCode = 0
            // The temporary copy is removed only after a successful hand-off; a failed delete is
            // logged but still returns 0.
            if (backupFile.delete()) Log.i(
                TAG,
                "sendBackupFileToSmartSwitch, temp backup file deleted."
            ) else Log.i(
                TAG,
                "sendAppsBackupFileToSmartSwitch, temp backup file not deleted."
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "sendBackupFileToSmartSwitch, Exception : " + e.message)
            // When backupFile throws, the delete above is skipped, so the temporary file stays in
            // the folder.
            errorCode = 1
        }
        return errorCode
    }

    /**
     * Writes the settings file first, then backs up each listed settings path in order with the
     * same encryption arguments.
     */
    fun backupBNRSettingsData(
        context: Context,
        intent: Intent,
        watchID: String,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int
    ): Int {
        var errorCode = 1

        prepareBNRSettingsModuleBackup(watchID)

        val tempBackupDirPath = ssbnrFileInfo.getTemporaryBackupDirPath(context, watchID)
        val resourceFilePaths = ssbnrFileInfo.getBNRSettingsFileUriPaths(context, watchID)
        for (filePath in resourceFilePaths) {
            // Keeps the text after the last slash, e.g. "/data/x/settings.json" gives
            // "settings.json"; with no slash lastIndexOf is -1 and the whole path is kept.
            val tempBackupFileName =
                filePath.substring(filePath.lastIndexOf("/") + 1)
            // Each call overwrites errorCode, so an earlier failure is only logged and the method
            // returns the last file's result; an empty list returns 1.
            errorCode = backupData(
                context,
                intent,
                watchID,
                encryptionFlag,
                sessionKey,
                securityLevel,
                filePath,
                tempBackupFileName,
                tempBackupDirPath
            )
            MessageLog.logInfoWithInt(errorCode, "backupBNRSettingsData() errorCode = ", TAG)
        }
        return errorCode
    }

    /**
     * Copies one file into tempBackupDirPath under fileName, then sends it; an exception while
     * copying or sending leaves the result at 1.
     */
    fun backupData(
        context: Context,
        intent: Intent,
        watchID: String,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int,
        originalResourceFilePath: String?,
        fileName: String?,
        tempBackupDirPath: String
    ): Int {
        var errorCode = 1
        try {

            var tempDirForBackupFile = File(tempBackupDirPath)
            if (!tempDirForBackupFile.exists()) tempDirForBackupFile.mkdirs()
            val tempBackupFilePath: String =
                tempDirForBackupFile.absoluteFile
                    .toString() + "/" + fileName
            var originalResourceFile = File(originalResourceFilePath)
            val tempBackupFile = File(tempBackupFilePath)
            FileInputStream(originalResourceFile).use { fis ->
                FileOutputStream(tempBackupFile).use { fos ->
                    // Encryption follows the encryption flag and needs a session key
                    val stream: OutputStream = if (encryptionFlag) {
                        // FileOutputStream has already created the output file empty at this
                        // point; the catch below turns this exception into 1.
                        if (sessionKey.isNullOrEmpty()) throw IllegalStateException("Session key missing")
                        SmartSwitchBackupRestoreHelper.encryptStream(fos, securityLevel, sessionKey)
                    } else {
                        fos
                    }
                    // use closes this stream before fos.use closes the file, so anything the
                    // wrapper still buffers reaches the file before its size is read and it is
                    // sent.
                    stream.use { modifiedStream ->
                        val buf = ByteArray(COPY_BUFFER_SIZE)
                        var bytesRead: Int
                        // read returns -1 at end of file, which ends the loop.
                        while (fis.read(buf).also { bytesRead = it } > 0) {
                            modifiedStream.write(buf, BUFFER_OFFSET, bytesRead)
                        }
                    }
                }
            }
            val tempFileSize: Int = tempBackupFile.length().toString().toInt()
            Log.i(
                TAG,
                "backupData, backup data written into temporary backup file. \n tempFileSize = " + tempFileSize + ", tempBackupFilePath = " + tempBackupFilePath + ", originalResourceFilePath = " + originalResourceFilePath
            )
            errorCode = sendBackupFileToSmartSwitch(context, intent, tempBackupFile)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "backupData, Exception : " + e.message)
        }

        return errorCode
    }

    /**
     * Same loop as the settings path, but the notification file list does not depend on the watch
     * ID; only the temporary folder does.
     */
    fun backupNotificationData(
        context: Context,
        intent: Intent,
        watchID: String,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int
    ): Int {
        var errorCode = 1

        val tempBackupDirPath = ssbnrFileInfo.getTemporaryBackupDirPath(context, watchID)
        val resourceFilePaths = ssbnrFileInfo.getNotificationFileUriPaths(context)
        for (filePath in resourceFilePaths) {
            val tempBackupFileName =
                filePath.substring(filePath.lastIndexOf("/") + 1)
            errorCode = backupData(
                context,
                intent,
                watchID,
                encryptionFlag,
                sessionKey,
                securityLevel,
                filePath,
                tempBackupFileName,
                tempBackupDirPath
            )
            MessageLog.logInfoWithInt(errorCode, "backupNotificationData() errorCode = ", TAG)
        }

        return errorCode
    }
}
