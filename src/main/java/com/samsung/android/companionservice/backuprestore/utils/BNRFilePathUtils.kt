/*
 * Builds the folder paths used for backup and restore under the app's files directory, and moves
 * data between them. Backup copies the databases, prefs and files folders from
 * backupFiles/<CONNECTED_DEVICE> into a temporary scloudBackup folder, zips that folder to
 * my_backup.data, and deletes the copy. Restore unzips my_restore.data, sets the current
 * backupFiles tree aside, copies the unpacked folders in, and rolls back if a copy fails. Both
 * workflows call initBackupPath first, because the lateinit paths they share are only set there.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.content.Context

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.utils.Compress
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchface.util.Decompress

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@ExcludeJacocoCoverageGenerated
object BNRFilePathUtils {
    /**
     * Fixed folder name under filesDir, returned by getDeviceAddressPath. Every backup path and
     * the scloudBackup folder sit below it.
     */
    private const val DEVICE_ADDRESS = "00:00:5E:00:53:01"

    private const val DATA_BASE_FOLDER = "databases"
    private const val PREFS_FOLDER = "shared_prefs"
    private const val FILES_FOLDER = "files"
    private const val DEBUG_TAG = " [BackupRestore] [BNRFilePathUtils]"
    private const val BACKUP_FILES = "backupFiles/"

     /**
      * Fixed folder name under backupFiles/, returned by getConnectedDeviceType. Every backup
      * destination path includes it.
      */
     private const val CONNECTED_DEVICE = "NewOSQ76W"
    const val TYPE_DB = "databases"
    const val TYPE_PREF = "preferences"
    const val TYPE_FILE = "files"
    const val FILENAME_TO_BACKUP = "my_backup.data"
    const val FILENAME_TO_RESTORE = "my_restore.data"

    /**
     * Set only by initBackupPath. Reading any of the three lateinit paths before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var BACKUP_FILES_DIR: String
    private const val TEMP_SCLOUD_DIR_NAME = "scloudBackup"
    private lateinit var LOCAL_FILES_DIR: String
    private lateinit var SCLOUD_BACKUP_DIR: String

    // Calls the hidden android.os.FileUtils.setPermissions through reflection
    @Throws(Exception::class)
    private fun changeFilePermission(file: File, mode: Int): Int {
        // Passes the absolute path, the mode and -1 for both remaining int arguments, and returns
        // the Int result unchanged. Reflection failures reach the caller as exceptions.
        return Class.forName("android.os.FileUtils").getMethod(
            "setPermissions",
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
        ).invoke(null, file.absolutePath, mode, -1, -1) as Int
    }

    private fun getConnectedDeviceType(): String {
       return CONNECTED_DEVICE
    }

    private fun getDeviceAddressPath(): String {
        return DEVICE_ADDRESS
    }

    /**
     * Deletes the children of src depth first, emptying each subdirectory before deleting it, then
     * deletes src itself only when deleteSrc is true. A null or missing src does nothing. Only the
     * last child delete result and the src result are logged, and no failure reaches the caller.
     */
    private fun recursiveDelete(src: File?, deleteSrc: Boolean) {
        if (src == null || !src.exists()) {
            return
        }
        Log.i(DEBUG_TAG, "recursiveDelete src" + src.absolutePath)
        var result = false
        val fileList = src.listFiles()
        if (fileList != null) {
            for (file in fileList) {
                if (file.isFile) {
                    result = file.delete()
                } else {
                    recursiveDelete(file, deleteSrc)
                    result = file.delete()
                }
            }
        }
        MessageLog.logInfoFlag(
            "delete directory value ::",
            DEBUG_TAG, result
        )
        result = if (deleteSrc) {
            src.delete()
        } else {
            false
        }
        MessageLog.logInfoFlag("delete source directory value ::", DEBUG_TAG, result)
    }

    /**
     * Mirrors source onto target. Directories are created with mkdir, so target's parent must
     * already exist, and files are streamed in chunks, overwriting any existing target. A missing
     * source is treated as a file, so FileInputStream throws. Non-IO exceptions are wrapped, so
     * callers only need to catch IOException.
     */
    @Throws(IOException::class)
    fun copyDirectory(source: File, target: File) {
        if (source.isDirectory) {
            if (!target.exists() && !target.mkdir()) {
                throw IOException("Failed to create target directory: " + target.absolutePath)
            }
            val children = source.list()
            children?.forEach { child ->
                copyDirectory(File(source, child), File(target, child))
            }
        } else {
            try {
                FileInputStream(source).use { `in` ->
                    FileOutputStream(
                        target
                    ).use { out ->
                        val buffer = ByteArray(1024) // 1KB buffer size
                        var read: Int
                        // Each pass writes only the bytes read, so a short final chunk, such as
                        // 300 of 1024 bytes, is written without padding.
                        while (`in`.read(buffer).also { read = it } > 0) {
                            out.write(buffer, 0, read)
                        }
                    }
                }
            } catch (e: Exception) {
                if (e is IOException) {
                    throw e
                } else {
                    e.printStackTrace()
                    throw IOException("File copy failed", e)
                }
            }
        }
    }

    /**
     * Copies one file with a channel transfer, then sets its mode by reflection. Only fileType
     * "databases" (equal to TYPE_DB, case ignored) gets 0x1B6; TYPE_PREF, TYPE_FILE or null get
     * 0x1B4. Copy and permission errors are printed, not thrown.
     */
    fun copyFileToDestination(source: File, destination: File, fileType: String?) {
        var mode = 0x1B4
        if (DATA_BASE_FOLDER.equals(fileType, ignoreCase = true)) {
            Log.i(DEBUG_TAG, "for database file")
            mode = 0x1B6
        }
        try {
            FileInputStream(source).use { inputStream ->
                FileOutputStream(destination).use { outputStream ->
                    val src = inputStream.channel
                    val dst = outputStream.channel
                    dst.transferFrom(src, 0, src.size())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            changeFilePermission(destination, mode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i(DEBUG_TAG, "files file name= " + source.name + " path= " + source.path)
    }

    /**
     * Creates saveFile if it is absent, then marks it read-only either way. An IOException, such
     * as one from a missing parent directory, is printed rather than thrown.
     */
    fun createFile(saveFile: File) {
        try {
            val isFileCreated = saveFile.createNewFile()
            val isFileSetToReadOnly = saveFile.setReadOnly()
            Log.i(DEBUG_TAG, "saveFileCreateFileCheck = $isFileCreated")
            Log.i(DEBUG_TAG, "saveFileReadOnlyCheck = $isFileSetToReadOnly")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Gives <filesDir>/<DEVICE_ADDRESS>. Every Dest getter, the scloudBackup path and
     * LOCAL_FILES_DIR start from it.
     */
    fun getInternalFilePath(context: Context): String {
        return context.applicationContext?.filesDir?.path + File.separator + getDeviceAddressPath()
    }

    /**
     * Gives <filesDir>/<DEVICE_ADDRESS>/backupFiles/<CONNECTED_DEVICE>/databases/. The trailing
     * separator lets callers append a file name directly.
     */
    fun getInternalPathForDatabaseDest(context: Context): String {
        return getInternalFilePath(context) + File.separator + BACKUP_FILES + getConnectedDeviceType() + File.separator +  DATA_BASE_FOLDER + File.separator
    }

    /**
     * The Src getters point at the app's own data: the databases and shared_prefs folders beside
     * filesDir, and filesDir itself for files.
     */
    fun getInternalPathForDatabaseSrc(context: Context): String {
        return getInternalPathForRootSource(context) + File.separator + DATA_BASE_FOLDER + File.separator
    }

    fun getInternalPathForFilesDest(context: Context): String {
        return getInternalFilePath(context) + File.separator + BACKUP_FILES  + getConnectedDeviceType() + File.separator + FILES_FOLDER + File.separator
    }

    fun getInternalPathForFilesSrc(context: Context): String {
        return context.applicationContext?.filesDir?.path + File.separator
    }

    fun getInternalPathForPrefDest(context: Context): String {
        return getInternalFilePath(context) + File.separator + BACKUP_FILES + getConnectedDeviceType() + File.separator + PREFS_FOLDER + File.separator
    }

    fun getInternalPathForPrefSrc(context: Context): String {
        return getInternalPathForRootSource(context) + File.separator + PREFS_FOLDER + File.separator
    }

    fun getInternalPathForRootDestination(context: Context): String {
        return getInternalFilePath(context) + File.separator + BACKUP_FILES + getConnectedDeviceType() + File.separator
    }

    // Strips the trailing "/files" from the files directory path
    fun getInternalPathForRootSource(context: Context): String {
        // For "/data/user/0/pkg/files", dropping six characters gives "/data/user/0/pkg", the app
        // data folder that holds databases and shared_prefs.
        val path = context.applicationContext?.filesDir?.path
        return (path?.substring(
            0,
            path.length - 6
        )).toString()
    }

    fun getInternalPathForSCloudBackup(context: Context): String {
        return getInternalFilePath(context) + File.separator + TEMP_SCLOUD_DIR_NAME + File.separator
    }

    /**
     * Both public workflows call this first, so the shared paths always follow the context passed
     * to that call.
     */
    fun initBackupPath(context: Context) {
        LOCAL_FILES_DIR = getInternalFilePath(context)
        SCLOUD_BACKUP_DIR = getInternalPathForSCloudBackup(context)
        BACKUP_FILES_DIR = getInternalPathForRootDestination(context)
    }

    /**
     * Removes any earlier scloudBackup folder and my_backup.data, so stale data is never packed.
     * It then stages the three folders, zips the staging folder, and deletes it.
     */
    fun makeBackupFolderAndCompress(context: Context) {
        initBackupPath(context)
        Log.i(DEBUG_TAG, "MAKE_BACKUP_FOLDER")
        var allDatabaseCopied = true // Flag to track if all copying is successful

        val scloudDir = File(SCLOUD_BACKUP_DIR)
        val localBackupFile = File(LOCAL_FILES_DIR, FILENAME_TO_BACKUP)
        if (scloudDir.exists()) {
            recursiveDelete(scloudDir, true)
        }
        if (localBackupFile.exists()) {
            localBackupFile.delete()
        }
        val dirResult = scloudDir.mkdir()
        // If the staging folder cannot be made, the flag turns false. Copying still runs, but
        // compression is skipped.
        allDatabaseCopied = allDatabaseCopied && dirResult
        val dbs = arrayOf(
            DATA_BASE_FOLDER + File.separator, PREFS_FOLDER + File.separator, FILES_FOLDER + File.separator
        )

        // Stops at the first failing folder. If databases fails, prefs and files are not copied
        // and no archive is written. A missing source folder also fails here, since copyDirectory
        // then opens it as a file.
        for (fileName in dbs) {
            try {
                val sourceDir = File(BACKUP_FILES_DIR + fileName)
                val destinationDir = File(SCLOUD_BACKUP_DIR + fileName)
                // Recursively copy all directories/subdirectories
                copyDirectory(sourceDir, destinationDir)
            } catch (e: IOException) {
                Log.e(DEBUG_TAG, "Error in copying directory: $e")
                allDatabaseCopied = false // If any database copy fails, set the flag to false
                break // Exit the loop if copying fails
            }
        }

        if (allDatabaseCopied) {
            Log.i(DEBUG_TAG, "COMPRESS_BACKUP_FOLDER")
            val backupFile = File(LOCAL_FILES_DIR, FILENAME_TO_BACKUP)
            val compressFile = File(SCLOUD_BACKUP_DIR)
            Log.i(
                DEBUG_TAG,
                "$SCLOUD_BACKUP_DIR exists " + compressFile.exists()
            )
            if (compressFile.exists()) {
                val compress = Compress(backupFile.path, SCLOUD_BACKUP_DIR)
                compress.compress()
                // The staging folder is removed only after compress returns. If compress throws,
                // the folder stays until the next backup or restore deletes it at its start.
                recursiveDelete(File(SCLOUD_BACKUP_DIR), true)
                MessageLog.logInfo(
                    "COMPRESS_BACKUP_FOLDER ",
                    backupFile.path,
                    DEBUG_TAG
                )
            }
        }
    }

    /**
     * Unpacks my_restore.data into the device folder, then reads the databases, prefs and files
     * folders from scloudBackup there. The archive is therefore expected to unpack into
     * scloudBackup.
     */
    fun moveBackupToLocalFolder(context: Context, deviceOSType: String, modelName: String) {
        initBackupPath(context)

        val sCloudBackupDirTemp = File(SCLOUD_BACKUP_DIR)
        if (sCloudBackupDirTemp.exists()) {
            recursiveDelete(sCloudBackupDirTemp, true)
        }
        val restoreFile = File(LOCAL_FILES_DIR, FILENAME_TO_RESTORE)

        val decompress = Decompress(restoreFile.path, LOCAL_FILES_DIR)
        decompress.unzip()
        Log.i(DEBUG_TAG, "restoreFile = " + restoreFile.name)
        // The archive is deleted once unzip returns, whether or not any folders came out of it.
        restoreFile.delete()
        val restoredFolder = File(BACKUP_FILES_DIR)
        val restoredFolderTemp = File(BACKUP_FILES_DIR + File.separator)
        // Existing restored data is set aside first, so the restore replaces it rather than merging.
        val previousFolder = File(restoredFolder.path + ".old")
        if (previousFolder.exists()) {
            recursiveDelete(previousFolder, true)
        }
        // If the rename fails, the current data is deleted instead, and there is then nothing to
        // roll back to.
        if (restoredFolder.exists() && !restoredFolder.renameTo(previousFolder)) {
            recursiveDelete(restoredFolder, true)
        }
        var allFoldersCopied = true

        if (!restoredFolderTemp.exists()) {
            MessageLog.logInfoFlag(
                "Backup folders created ",
                DEBUG_TAG,
                restoredFolderTemp.mkdirs()
            )
            Log.i(DEBUG_TAG, "Backup folders  " + BACKUP_FILES_DIR + File.separator)
        }
        val dbs = arrayOf(
            DATA_BASE_FOLDER + File.separator, PREFS_FOLDER + File.separator, FILES_FOLDER + File.separator
        )
        for (fileName in dbs) {
            try {
                Log.i(DEBUG_TAG, "Copied to $BACKUP_FILES_DIR$fileName")
                // For TIZEN, the files folder comes from scloudBackup/<modelName>/ rather than
                // scloudBackup/files/. Databases and prefs use the same layout for every OS type.
                if (deviceOSType == "TIZEN" && fileName == FILES_FOLDER + File.separator) {
                    val modelDir = File(SCLOUD_BACKUP_DIR + modelName + File.separator)
                    copyDirectory(modelDir, File(BACKUP_FILES_DIR + fileName))
                } else {
                    val sourceDir = File(SCLOUD_BACKUP_DIR + fileName)
                    copyDirectory(sourceDir, File(BACKUP_FILES_DIR + fileName))
                }
            } catch (e: IOException) {
                Log.e(DEBUG_TAG, "Error in copying directory: $e")
                allFoldersCopied = false
                break // Exit the loop if copying fails
            }
        }
        // On success, the copy that was set aside is dropped. On failure, the partly restored tree
        // is removed and the old one renamed back. For example, a prefs failure after databases
        // copied leaves the data as it was before the restore.
        if (allFoldersCopied) {
            recursiveDelete(previousFolder, true)
        } else if (previousFolder.exists()) {
            recursiveDelete(restoredFolder, true)
            previousFolder.renameTo(restoredFolder)
        }
        val tempSCloudBackupDir = File(SCLOUD_BACKUP_DIR)
        if (tempSCloudBackupDir.exists()) {
            recursiveDelete(tempSCloudBackupDir, true)
        }
    }
}
