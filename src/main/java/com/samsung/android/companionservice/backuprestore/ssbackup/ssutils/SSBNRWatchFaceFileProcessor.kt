/*
 * Prepares a per-device restore folder inside the app's private files directory and writes
 * received bytes into it. createRestoreDirectory builds the path, saves it in restoreFileDir,
 * deletes the plain files already in that folder, then creates any missing folder levels.
 * saveByteArrayToFile later writes into the saved folder. createRestoreDirectory must therefore
 * run first, because restoreFileDir is the only state the two public calls share.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream

class SSBNRWatchFaceFileProcessor {
    var restoreFileDir: String = ""
    private val TAG: String = "[SSBNRWatchFaceFileProcessor]"
    private val RESTORE_DIR_NAME = "ss_bnr_restore"

    /**
     * Removes only plain files at the top level, so subfolders and their contents stay. A missing
     * folder makes listFiles return null, and then nothing happens. Failed deletes are ignored.
     */
    private fun deleteAllFilesFromDirectory(directoryPath: String) {
        val directory = File(directoryPath)
        val files = directory.listFiles()
        files?.forEach { file ->
            if (!file.isDirectory) {
                file?.delete()
            }
        }
    }

    // Creates the grandparent, the parent and the restore folder itself, stopping at the first failure.
    private fun makeRestoreDirectoryPath(restoreDirPath: String): Boolean {
        // Clearing runs before the existence checks, so a reused folder starts without files left
        // from an earlier restore.
        deleteAllFilesFromDirectory(restoreDirPath)
        val restoreFolder = File(restoreDirPath)
        // File.mkdir creates a single level only, so the levels are handled from the top down and
        // each one relies on the level above it already existing.
        if (restoreFolder.parentFile?.parentFile == null || !restoreFolder.parentFile?.parentFile!!.exists()) {
            if (restoreFolder.parentFile?.parentFile != null && restoreFolder.parentFile?.parentFile!!.mkdir()) {
                Log.i(TAG, "restoreFolder.parentFile?.parentFile directory created")
            } else {
                Log.i(TAG, "restoreFolder.parentFile?.parentFile directory not created")
                return false
            }
        } else {
            Log.i(TAG, "restoreFolder.parentFile?.parentFile directory exist")
        }
        if (restoreFolder.parentFile != null && restoreFolder.parentFile!!.exists()) {
            Log.i(TAG, "restoreFolder.parentFile directory exist")
        } else {
            if (restoreFolder.parentFile?.mkdir() != true) {
                Log.i(TAG, "restoreFolder.parentFile directory not created")
                return false
            } else {
                Log.i(TAG, "restoreFolder.parentFile directory created")
            }
        }
        if (!restoreFolder.exists()) {
            if (restoreFolder.mkdir()) {
                Log.i(TAG, "restoreFolder directory created")
            } else {
                Log.i(TAG, "restoreFolder directory not created")
                return false
            }
        } else {
            Log.i(TAG, "restoreFolder directory exist")
        }
        return true
    }

    /**
     * For id "dev1" this gives "<filesDir>/ss_bnr_restore/dev1/". File drops the trailing
     * separator, so the parent is ss_bnr_restore and the grandparent is filesDir.
     */
    private fun getRestoreDirPath(context: Context, backupDeviceId: String): String {
        val sb = StringBuilder()
        sb.append(context.filesDir.absolutePath)
        sb.append(File.separator)
        sb.append(RESTORE_DIR_NAME)
        sb.append(File.separator)
        sb.append(backupDeviceId)
        sb.append(File.separator)
        return sb.toString()
    }

    fun createRestoreDirectory(context: Context, btAddress: String): Boolean {
        Log.i(TAG, "createRestoreDirectory")
        val restoreFileDir = getRestoreDirPath(context, btAddress)
        // The path is saved before any folder is created, so restoreFileDir holds it even when
        // this method returns false.
        this.restoreFileDir = restoreFileDir
        val doesRestoreDirExist = makeRestoreDirectoryPath(restoreFileDir)
        Log.i(TAG, "restoreFileDir = $restoreFileDir, isRestoreDirectoryPathCreated = $doesRestoreDirExist")
        return doesRestoreDirExist
    }

    /**
     * Relies on createRestoreDirectory having set restoreFileDir. Returns "" for a null id or a
     * failed write.
     */
    fun saveByteArrayToFile(byteArray: ByteArray, backupDeviceId: String?): String {
        if (backupDeviceId == null) {
            Log.i(TAG, "backupDeviceId is null.")
            return ""
        }
        // The file is named after the id inside the restore folder. FileOutputStream truncates a
        // file that already exists, so writing the same id again replaces its content.
        val filePath = File(restoreFileDir, backupDeviceId)
        try {
            // use closes the stream both after a normal write and when the write throws.
            FileOutputStream(filePath).use { fos ->
                fos.write(byteArray)
                fos.flush()
            }
        } catch (e: Exception) {
            Log.e(TAG, "File write exception: ", e)
            return ""
        }
        return filePath.absolutePath
    }
}
