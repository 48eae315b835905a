/*
 * Backs up one device's quick panel preferences. storeQuickPanelBackupData copies
 * shared_prefs/preference_quickpanel_<deviceId>.xml into a fixed file under qpTempBackup in the
 * app data directory, and wraps the output in an encrypting stream when asked. It then passes that
 * file and the request intent to the private send method, which hands them to b and deletes the
 * temporary file. The path helpers build every location from the application's dataDir. Results
 * are integer codes: 0 after a completed send, 1 on any exception, and 3 when the preference file
 * is missing.
 */
package com.samsung.android.companionservice.quickpanel.utils

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.smartswitchfileshare.b
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

object QuickPanelBackupUtils {
    private val TAG = QuickPanelBackupUtils::class.java.toString()

    /**
     * Takes Backup File with Smart Switch extras, Uses SS SDK to send backup file to SS
     */
    private fun sendQpBackupFileToSmartSwitch(
        context: Context,
        extras: Intent?,
        backupTempFile: File?,
    ): Int {
        QPLog.I(TAG, "sendQpBackupFileToSmartSwitch", "called")
        return try {
            // The file and the intent go to b's b method. An exception from building b or from
            // that call returns 1 before the delete runs, so the temporary file stays.
            val smartSwitchFileShare = b(context, TAG)
            smartSwitchFileShare.b(backupTempFile, extras)

            QPLog.LI(
                TAG,
                "sendQpBackupDataToSmartSwitch",
                "QP backup file sent to SS."
            )

            // A null file makes !! throw, which the catch turns into 1. A failed delete is only
            // logged, and the method still returns 0.
            val fileDeletionSuccessful = backupTempFile!!.delete()
            if (fileDeletionSuccessful) {
                QPLog.LI(
                    TAG,
                    "sendQpBackupDataToSmartSwitch",
                    "QP backup file deleted."
                )
            } else {
                QPLog.LI(
                    TAG,
                    "sendQpBackupDataToSmartSwitch",
                    "QP backup file not deleted."
                )
            }

            return 0
        } catch (e: Exception) {
            e.printStackTrace()
            QPLog.LE(
                TAG,
                "sendQpBackupDataToSmartSwitch",
                "Exception : " + e.message
            )
            return 1
        }
    }

    /**
     * Deletes the Quick Panel backup file of the given device.
     */
    fun deleteBackUpFile(context: Context, deviceId: String) {
        QPLog.i(TAG, "deleteBackupFile", "starts")

        val dirPath = getBackUpDirPath(context)

        // For deviceId "A1" this gives "quick_panel_backup_file.xmlA1.xml", because the constant
        // already ends in .xml.
        val fileName = QuickPanelConstant.QUICK_PANEL_BACKUP_FILE_NAME + deviceId + ".xml"

        try {
            val tempBackupDir = File(dirPath)
            // A missing directory means there is nothing to delete, so the method returns without
            // logging an error.
            if (!tempBackupDir.exists()) {
                QPLog.LI(TAG, "deleteBackupFile", "file does not exist")
                return
            }

            val filePath =
                tempBackupDir.absoluteFile.toString() + '/' + fileName
            val tempBackupFile = File(filePath)

            QPLog.I(TAG, "deleteBackupfile", "deleting")
            // The boolean result is ignored; a missing file just makes delete return false.
            tempBackupFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            QPLog.LE(
                TAG,
                "deleteBackupfile",
                "Exception : " + e.message
            )
        }
    }

    /**
     * Support method to get the temporary Quick Panel backup directory location.
     */
    fun getBackUpDirPath(context: Context?): String {
        // A null context or dataDir renders as the text null, giving "null/qpTempBackup/" instead
        // of, for example, "/d/qpTempBackup/".
        val dataDir = context?.applicationInfo?.dataDir
        return "${dataDir}${File.separator}${QuickPanelConstant.QUICK_PANEL_BACKUP_TEMP_DIR}${File.separator}"
    }

    /**
     * Support method to get Quick Panel Preference File Path.
     */
    fun getQpPreferenceFilePath(context: Context?, deviceId: String): String {
        val dataDir = context?.applicationInfo?.dataDir
        // For dataDir /d and deviceId "A1" this gives
        // /d/shared_prefs/preference_quickpanel_A1.xml, the file the backup copies.
        return "$dataDir/shared_prefs/preference_quickpanel_$deviceId.xml"
    }

    /**
     * Method to create Backup File, Generate backup data in File and Obtain Smart Switch extras and
     * Call method to send this file to SS
     */
    fun storeQuickPanelBackupData(
        context: Context,
        intent: Intent,
        deviceId: String,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int,
    ): Int {
        var tempBackupFile: File
        var tempBackupDir: File
        val tempBackupDirPath = getBackUpDirPath(context)
        val qpPrefFilePath = getQpPreferenceFilePath(context, deviceId)

        QPLog.I(
            TAG,
            "storeQuickPanelBackupData",
            "QP temp backup dir : $tempBackupDirPath, QP temp backup file : ${QuickPanelConstant.QUICK_PANEL_BACKUP_FILE_NAME}, QP preference file : $qpPrefFilePath"
        )

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            tempBackupDir = File(tempBackupDirPath)
            if (!tempBackupDir.exists()) {
                // The result of mkdirs is not checked; if it fails, opening the output stream
                // below throws and the method returns 1.
                tempBackupDir.mkdirs()
            }
            // absoluteFile drops the trailing separator, so one '/' is added back, for example
            // /d/qpTempBackup/quick_panel_backup_file.xml. The name has no deviceId, so every
            // backup reuses this same file.
            val tempBackupFilePath =
                tempBackupDir.absoluteFile.toString() + '/' + QuickPanelConstant.QUICK_PANEL_BACKUP_FILE_NAME // store the data in new folder
            tempBackupFile = File(tempBackupFilePath)

            val qpShrdPrefFile = File(qpPrefFilePath)
            if (!qpShrdPrefFile.exists()) {
                QPLog.LI(
                    TAG,
                    "storeQuickPanelBackupData",
                    "preference File for this device ID does not exist"
                )
                // This return happens before any stream is opened, so nothing is left to close.
                return 3
            } else {
                inputStream = FileInputStream(qpShrdPrefFile)
                outputStream = FileOutputStream(tempBackupFile)
                var outStream: OutputStream?

                if (encryptionFlag) {
                    // With encryption on, sessionKey must be non-null, otherwise !! throws and the
                    // method returns 1. Bytes then pass through the stream that encryptStream
                    // returns; without encryption they go straight to the file.
                    outStream = SmartSwitchBackupRestoreHelper.encryptStream(outputStream, securityLevel, sessionKey!!)
                } else {
                    outStream = outputStream
                }
                val buffer = ByteArray(8192)
                var read: Int
                // The loop copies in 8 KB chunks until read returns -1 at end of file. Each chunk
                // is also logged, with &quot; entities turned back into quote characters.
                while ((inputStream.read(buffer).also { read = it }) > 0) {
                    outStream.write(buffer, 0, read)
                    QPLog.LE(
                        TAG,
                        "storeQuickPanelBackupData",
                        " QP data: ${String(buffer).replace("&quot;", "\"")}"
                    )
                }
                QPLog.LE(
                    TAG,
                    "storeQuickPanelBackupData",
                    "QP preference data written into temporary backup file."
                )
                // The streams are closed before the send so the file is complete when it is handed
                // on.
                inputStream.close()
                outStream.close()
            }

            // The send method's code, 0 or 1, becomes this method's result.
            return sendQpBackupFileToSmartSwitch(context, intent, tempBackupFile)

        } catch (e: Exception) {
            e.printStackTrace()
            QPLog.LE(
                TAG,
                "storeQuickPanelBackupData",
                "Exception : " + e.message
            )
            // On the exception path either stream may still be open, so each is closed if it was
            // created.
            inputStream?.close()
            outputStream?.close()
            return 1
        }
    }
}
