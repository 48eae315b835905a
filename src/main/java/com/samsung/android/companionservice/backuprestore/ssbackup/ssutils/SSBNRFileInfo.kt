/*
 * Supplies the directory paths and file-name lists used by backup and restore. It also writes the
 * settings text file. Per-watch folders sit under the app's data directory, and the folder name
 * depends on purpose: settings, temporary backup or temporary restore. Notification files sit in
 * the directory that BNRFilePathUtils reports. Each name-list method has a matching full-path
 * method that lists the same files in the same order, and some return an empty list when context
 * is null.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.Context
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.log.Log
import java.io.File
import java.nio.charset.StandardCharsets

class SSBNRFileInfo {
    private val TAG = " [BackupRestore] [SSBNRFileInfo]"
    private val SS_BACKUP_TEMP_DIR_NAME = "ss_bnr_backup_temp"
    private val SS_RESTORE_TEMP_DIR_NAME = "ss_bnr_restore_temp"
    private val CLOUD_BACKUP_FILE_NAME = "bnr_cloud_backup.text"
    private var BNR_RESOURCE_FOLDER_NAME = "bnr_settings"
    private val APPS_FILE_NAME = "bnr_noti_apps.json"
    private val SETTINGS_FILE_NAME = "bnr_noti_settings.json"
    private val ALERT_STYLE_FILE_NAME = "bnr_noti_alertStyle.json"


    /**
     * Example: dataDir "D" and watchID "w1" give "D/bnr_settings/w1/", always with a trailing
     * separator so a file name can be appended directly.
     */
    fun getBNRDirPath(context: Context?, watchID: String): String {
        return  "${context?.applicationInfo?.dataDir}${File.separator}" +
                "$BNR_RESOURCE_FOLDER_NAME${File.separator}$watchID" + File.separator
    }
    fun getBNRSettingsFileName(): String {
        return CLOUD_BACKUP_FILE_NAME
    }

    /**
     * This list holds only the cloud backup file name. It pairs with getBNRSettingsFileUriPaths
     * and, unlike that method, does not depend on context.
     */
    fun getBNRSettingsFileNames(): List<String> {
        val cloudFilesToCopy: MutableList<String> = ArrayList()
        cloudFilesToCopy.add(CLOUD_BACKUP_FILE_NAME)
        Log.i(TAG, "BNRSettings file names: ")
        for (file in cloudFilesToCopy) {
            MessageLog.logInfo("file path: ", file, TAG)
        }
        return cloudFilesToCopy
    }

    /**
     * With a null context the list is empty; otherwise it holds the single full path of the cloud
     * backup file.
     */
    fun getBNRSettingsFileUriPaths(context: Context?, watchID: String): List<String> {
        val cloudFilesToCopy: MutableList<String> = ArrayList()
        if (context != null)
            cloudFilesToCopy.add(getBNRDirPath(context, watchID)
                    + CLOUD_BACKUP_FILE_NAME)

        Log.i(TAG, "BNRSettings file path: ")
        for (file in cloudFilesToCopy) {
            MessageLog.logInfo("file path: ", file, TAG)
        }
        return cloudFilesToCopy
    }


    fun getNotificationDirPath(context: Context?) : String {
        if (context == null) {
            Log.i(TAG, "context is null.")
            return ""
        }
        // A null context returns an empty string instead of a path.
        return BNRFilePathUtils.getInternalPathForFilesSrc(context)
    }

    /**
     * The same three names are listed in the same order as getNotificationFileUriPaths, so entries
     * at the same index refer to the same file. A null context yields an empty list.
     */
    fun getNotificationFileNames(context: Context?): List<String> {
        val filesToCopy: MutableList<String> = ArrayList()
        if (context != null) {

            filesToCopy.add(APPS_FILE_NAME)
            filesToCopy.add(SETTINGS_FILE_NAME)
            filesToCopy.add(ALERT_STYLE_FILE_NAME)
        }

        Log.i(TAG, "Notification file names: ")
        for (file in filesToCopy) {
            MessageLog.logInfo("file path: ", file, TAG)
        }
        return filesToCopy
    }

    fun getNotificationFileUriPaths(context: Context?): List<String> {
        val filesToCopy: MutableList<String> = ArrayList()
        if (context != null) {
            // The file name is appended straight onto the returned directory string; no separator
            // is inserted here.
            filesToCopy.add(BNRFilePathUtils.getInternalPathForFilesSrc(context)
                    + APPS_FILE_NAME)
            filesToCopy.add(BNRFilePathUtils.getInternalPathForFilesSrc(context)
                    + SETTINGS_FILE_NAME)

            filesToCopy.add(BNRFilePathUtils.getInternalPathForFilesSrc(context)
                    + ALERT_STYLE_FILE_NAME)
        }
        Log.i(TAG, "Notification file path: ")
        for (file in filesToCopy) {
            MessageLog.logInfo("file path: ", file, TAG)
        }
        return filesToCopy
    }

    fun getNotificationRestoreDirPath(context: Context?) : String {
        return getNotificationDirPath(context)
    }
    /**
     * The walk includes restoreDirPath itself and all subfolders. It returns the first path whose
     * name contains fileName as a substring, so "x_bnr_noti_apps.json" matches
     * "bnr_noti_apps.json". If nothing matches, it returns null.
     */
    fun getRestoreFilePath(restoreDirPath: String, fileName: String) : String? {
        val walk = File(restoreDirPath).walkTopDown()
        for (file in walk) {
            if (file.name.contains(fileName)) return file.path
        }
        return null
    }

    /**
     * Only the notification settings file is listed here, not the apps or alert style files.
     */
    fun getStandaloneNotificationFileName(context: Context?): List<String> {
        val filesToCopy: MutableList<String> = ArrayList()
        if (context != null) {

            filesToCopy.add(SETTINGS_FILE_NAME)
        }

        Log.i(TAG, "Notification file names: ")
        for (file in filesToCopy) {
            MessageLog.logInfo("file path: ", file, TAG)
        }
        return filesToCopy
    }

    /**
     * This uses the same layout as getBNRDirPath with the temporary backup folder name, for
     * example "D/ss_bnr_backup_temp/w1/".
     */
    fun getTemporaryBackupDirPath(context: Context?, watchID: String): String {
        return  "${context?.applicationInfo?.dataDir}${File.separator}" +
                "$SS_BACKUP_TEMP_DIR_NAME${File.separator}$watchID" + File.separator
    }

    /**
     * This uses the same layout with the temporary restore folder name, for example
     * "D/ss_bnr_restore_temp/w1/".
     */
    fun getTemporaryRestoreDirPath(context: Context?, watchID: String): String {
        return  "${context?.applicationInfo?.dataDir}${File.separator}" +
                "$SS_RESTORE_TEMP_DIR_NAME${File.separator}$watchID" + File.separator
    }

    /**
     * The file goes into the per-watch settings folder, and the folder is created if it is
     * missing. Any exception returns false, while true means the text was written as UTF-8.
     */
    fun saveBNRSettingsDataToFile(context: Context, watchId:String, fileName: String, fileContent: String): Boolean {
        Log.d(TAG, "[saveDataToFile] fileName:[$fileName]")
        try {
            val dirPath: String = getBNRDirPath(context, watchId)
            val fileDir = File(dirPath)
            if(!fileDir.exists()){
                fileDir.mkdirs();
            }
            val file = File(fileDir, fileName)
            // createNewFile returns false when the file already exists; that case is only logged.
            if (file.createNewFile()) {
                Log.d(TAG, "New file created successfully,"+ " file name: $fileName")
            } else {
                Log.d(TAG, "File exist already, no need to create new file")
            }
            Log.d(TAG, "File path at: " + file.absolutePath)
            // writeText replaces any earlier content, so the file holds only the latest settings.
            file.writeText(fileContent, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.d(TAG, "[saveDataToFile] Exception: [${e.message}]")
            return false
        }
        return true
    }
}
