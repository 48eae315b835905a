/*
 * Copies and manages watch dump and log files: it streams bytes between streams and between
 * folders, and into the public Downloads area through MediaStore on Android 10 and later or a
 * FileProvider URI on older versions. Other helpers look inside zip archives, report file sizes,
 * prepare a fresh destination file by making up to two missing directory levels and deleting any
 * old copy, and set owner-write, world-read permissions. Everything lives on one singleton object.
 * The only mutable shared state is the volatile shouldStopTransfer flag, which another thread can
 * set to abort copyInputStreamToFile. deleteFileIfExist and renameFile lock on the object, so
 * calls to them run one at a time.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

object WatchDumpUtils {

    private val TAG = WatchDumpUtils::class.java.simpleName
    /**
     * Volatile so a write from another thread is seen by the copy loop at its next chunk. Only
     * copyInputStreamToFile reads it, and it clears the flag when it acts on it, so one request
     * stops one transfer. If the flag is set while no copy runs, it stays true and aborts the next
     * copy that reads at least one chunk.
     */
    @Volatile
    var shouldStopTransfer = false
    const val LOG_FILE_NAME = "gear_dump.zip"
    const val EXTRA_LOG_FILE_NAME = "extra_dump.zip"

    // write an inputStream to outputStream
    fun copyInputStreamToFile(inputStream: InputStream, outputStream: OutputStream): Boolean {
        // Returns true only when the input reaches end of stream and both streams close without an
        // IOException. On an abort or an error it returns false and leaves both streams open, so
        // closing them is then up to the caller. On success both are closed here and must not be
        // reused.
        WatchDumpLog.LI(TAG, "copyInputStreamToFile()", ">>> START <<<")
        val buffer = ByteArray(4096)
        var bytesRead: Int
        try {
            // The stop check comes before each write, so an abort keeps the chunks already
            // written; for example, after three full reads of 4096 bytes the output holds at most
            // 12288 bytes.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                if (shouldStopTransfer) {
                    // Clearing the flag here lets the next transfer run unless someone sets it
                    // again.
                    shouldStopTransfer = false
                    WatchDumpLog.LI(
                        TAG,
                        "copyInputStreamToFile()",
                        "shouldStopTransfer is true, breaking..."
                    )
                    return false
                }
                outputStream.write(buffer, 0, bytesRead)
            }
            // Output is closed before input; if closing the output throws, the input is never
            // closed and the method returns false.
            outputStream.close()
            inputStream.close()
        } catch (ie: IOException) {
            WatchDumpLog.LE(TAG, "copyInputStreamToFile()", "Error : ${ie.message}")
            WatchDumpLog.LE(TAG, "copyInputStreamToFile()", "stackTrace : $ie")
            return false
        }
        WatchDumpLog.LI(TAG, "copyInputStreamToFile()", ">>> END <<<")
        return true
    }

    // copies a file from one folder to another, creating the destination folders if needed
    private fun copyFileBetweenFolders(sourceFolder: File, destinationFolder: File, fileName: String): Boolean {
        // Returns false before touching any file if a directory step fails. Each level is made
        // with a single mkdir, not mkdirs, so for a destination of /a/b/c the folder /a must
        // already exist. A destination with no parent, such as the filesystem root, also fails
        // here.
        WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Started")
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            if (destinationFolder.parentFile != null && destinationFolder.parentFile!!.exists()) {
                // Root directory exists
                WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Root directory exist")
            } else {
                // Root directory does not exist
                WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Root directory does not exist")
                if (destinationFolder.parentFile != null && destinationFolder.parentFile!!.mkdir()) {
                    // Root directory created
                    WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Root directory created")
                } else {
                    // Root directory not created
                    WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Root directory not created")
                    return false
                }
            }

            if (!destinationFolder.exists()) {
                // Parent directory does not exist
                WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Parent directory does not exist")
                if (destinationFolder.mkdir()) {
                    // Parent directory created
                    WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Parent directory created")
                } else {
                    // Parent directory not created
                    WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Parent directory not created")
                    return false
                }
            } else {
                // Parent directory exists
                WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "Parent directory exist")
            }

            // Paths are joined by plain string concatenation, so a fileName containing a separator
            // addresses a subfolder on both sides.
            val source = File(sourceFolder.absolutePath + File.separator + fileName)
            val destination = File(destinationFolder.absolutePath + File.separator + fileName)
            // Gives the folder world read and execute, so other users can list and enter it, and
            // owner-only write.
            setFilePermissions(destinationFolder)
            // Goes through the synchronized helper, so a delete cannot interleave with a rename
            // made through renameFile.
            deleteFileIfExist(destination)
            inputStream = FileInputStream(source)
            outputStream = FileOutputStream(destination)

            val buffer = ByteArray(4096)
            var bytesRead: Int
            // Unlike copyInputStreamToFile, this loop has no stop-flag check; it ends when read
            // returns no more bytes.
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                outputStream.write(buffer, 0, bytesRead)
            }

            // Close the streams (inside try block)
            inputStream.close()
            outputStream.close()

            // Make the copied file readable for everyone and writable only by the owner
            setFilePermissions(destination)

            WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "File copied from : " + source.absolutePath + " to : " + destination.absolutePath)
        } catch (ie: IOException) {
            // A missing source raises FileNotFoundException, which is an IOException, so it ends
            // here with false and an empty destination already created.
            WatchDumpLog.LE(TAG, "copyFileBetweenFolders()", "Error : ${ie.message}")
            WatchDumpLog.LE(TAG, "copyFileBetweenFolders()", "stackTrace : $ie")

            // Close the streams (inside catch block)
            inputStream?.close()
            outputStream?.close()

            return false
        }
        WatchDumpLog.LI(TAG, "copyFileBetweenFolders()", "End")
        return true
    }

    /**
     * Divides the byte count by 1048576 and keeps two decimals; for example, 5767168 bytes gives
     * "5.50 MB". A missing file has length 0 and gives "0.00 MB", so "Not Applicable" appears only
     * when an exception is thrown. String.format uses the default locale, so the decimal separator
     * can be a comma.
     */
    fun getFileSize(file: File): String {
        var fileSize = ""
        return try {
            fileSize =
                file.length().also { WatchDumpLog.LI(TAG, "getFileSize()", "fileSize : $it")}
                    .toDouble().let {
                    String.format("%.2f MB", (it / (1024 * 1024)))
                }
            fileSize
        } catch (e: Exception) {
            WatchDumpLog.LE(TAG, "getFileSize()", e.message.toString())
            "Not Applicable"
        }
    }

    /**
     * A missing file yields 0, not -1; -1 comes only from an exception thrown by length(), such as
     * a SecurityException.
     */
    fun getFileSizeInByte(file: File): Long {
        return try {
            file.length()
        } catch (e: Exception) {
            -1
        }
    }

    // checks if the file exist in given bug report or not
    fun isFileExistInZipFile(fileName: String, absoluteZipFilePath: String): Boolean {
        // Matches by prefix on the full entry path inside the archive. For example, "log" matches
        // "log/a.txt" and also "logcat.txt". It returns true at the first match. A missing,
        // unreadable or non-zip file is caught and reported as false.
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(absoluteZipFilePath)
            // Iterate over the entries in the ZIP file
            val zipEntries = zipFile.entries()
            while (zipEntries.hasMoreElements()) {
                val entry = zipEntries.nextElement()
                if (entry != null && entry.name != null && entry.name.startsWith(fileName)) {
                    WatchDumpLog.LI(TAG, "isFileExist()", "File exist : entry: " + entry.name)
                    // Closed here because the early return skips the close further down.
                    zipFile.close()
                    return true
                }
            }
            WatchDumpLog.LI(TAG, "isFileExist()", "$fileName does not exist inside bug report")
        } catch (e: Exception) {
            WatchDumpLog.LE(TAG, "isFileExist()", "error : " + e.message)
            WatchDumpLog.LE(TAG, "isFileExist()", "stackTrace : $e")
        }
        zipFile?.close()
        return false
    }

    // check if the file is Zip or not
    fun isValidZipFile(file: File?): Boolean {
        // Validity only means ZipFile could open the archive; no entry is read or checked. A null
        // file makes the constructor throw, which is caught, so the result is false.
        val zipFile: ZipFile
        try {
            zipFile = ZipFile(file)
        } catch (e: Exception) {
            return false // The file is not a valid zip file
        }
        try {
            // A failure while closing is ignored; the file still counts as a valid zip.
            zipFile.close()
        } catch (e: Exception) {
        }
        return true // The file is a valid zip file
    }

    // copies a file to the public Downloads storage
    fun copyFileToDownloads(context: Context, sourceFile: File): Uri? {
        // Returns the URI written to, or null when the MediaStore insert gives none. Exceptions
        // from opening or writing the streams propagate to the caller. On Android 10 and later the
        // file lands in Download/log/GearLog. On older versions it goes straight into the
        // Downloads root under its own name.
        WatchDumpLog.LI(TAG, "copyFileToDownloads()", "Started")
        var output: OutputStream? = null
        // Only the branch for versions before Android 10 uses this path.
        val destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val resolver = context.contentResolver

        // Write File to destination path
        var uri: Uri?
        WatchDumpLog.LI(TAG, "copyFileToDownloads()", "sourceFile : ${sourceFile.absolutePath}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WatchDumpLog.LI(TAG, "copyFileToDownloads()", "Build.VERSION.SDK_INT : ${Build.VERSION.SDK_INT}")
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download${File.separator}log${File.separator}GearLog")
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, resolver.getType(Uri.fromFile(sourceFile)))
            // The size is taken from the source before copying starts.
            contentValues.put(MediaStore.MediaColumns.SIZE, sourceFile.length())
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            WatchDumpLog.LI(TAG, "copyFileToDownloads()", "uri : $uri")
        } else {
            WatchDumpLog.LI(TAG, "copyFileToDownloads()", "Build.VERSION.SDK_INT : ${Build.VERSION.SDK_INT}")
            val downloadsDirectory = File(destinationDirectory, sourceFile.name)
            // FileProvider throws IllegalArgumentException unless the authority packageName +
            // ".provider" is declared with a path root that covers the public Downloads folder.
            uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                downloadsDirectory
            )
            WatchDumpLog.LI(TAG, "copyFileToDownloads()", "uri : $uri")
        }
        if (uri != null) {
            // If openOutputStream returns null, use still runs the block with it as null. The ?.
            // calls then skip every write, so the source is read to its end and the URI is still
            // returned.
            output = resolver.openOutputStream(uri)
            // use closes the output when the block ends, even if a write throws.
            output.use {
                val buffer = ByteArray(4096)
                var read: Int
                val inputStream: InputStream =
                    BufferedInputStream(FileInputStream(sourceFile.absoluteFile))
                try {
                    while (inputStream.read(buffer, 0, buffer.size).also { read = it } != -1) {
                        it?.write(buffer, 0, read)
                    }
                    output?.flush()
                } finally {
                    // Closed in finally so a failed write does not leave the source file open.
                    inputStream.close()
                }
                WatchDumpLog.LI(TAG, "copyFileToDownloads()", "End")
            }
            return uri
        }
        return null
    }

    // copies a file into Download/log/screenshots under the given name
    fun copyFileToExternalFolder(context: Context, sourceFile: File, fileName: String): Uri? {
        // Works like copyFileToDownloads, but stores the copy under the caller's fileName in
        // Download/log/screenshots and logs nothing. The MIME type still comes from the source
        // file's URI, not from fileName.
        var output: OutputStream? = null
        val destinationDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var uri: Uri?
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "Download${File.separator}log${File.separator}screenshots"
            )
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                context.contentResolver.getType(Uri.fromFile(sourceFile))
            )
            contentValues.put(MediaStore.MediaColumns.SIZE, sourceFile.length())
            context.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            val fileProviderAuthority = context.packageName + ".provider"
            val logDirectory =
                File(destinationDirectory.absolutePath, "log")
            // The mkdir results are not checked, and each level is made with a single mkdir, so
            // log and screenshots are only created when their parent already exists.
            if (!logDirectory.exists()) {
                logDirectory.mkdir()
            }
            val screenshotPath =
                destinationDirectory.absolutePath + File.separator + "log"
            val screeshotDir =
                File(screenshotPath, "screenshots")
            if (!screeshotDir.exists()) {
                screeshotDir.mkdir()
            }
            val fileToSave = File(screeshotDir, fileName)
            FileProvider.getUriForFile(context, fileProviderAuthority, fileToSave)
        }
        // Same write path as copyFileToDownloads: a null stream from the resolver means nothing is
        // written but the URI is still returned.
        if (uri != null) {
            output = context.contentResolver.openOutputStream(uri)
            output.use {
                val buffer = ByteArray(4096)
                var read: Int
                val inputStream: InputStream =
                    BufferedInputStream(FileInputStream(sourceFile.absoluteFile))
                try {
                    while (inputStream.read(buffer, 0, buffer.size).also { read = it } != -1) {
                        it?.write(buffer, 0, read)
                    }
                    output?.flush()
                } finally {
                    inputStream.close()
                }
            }
            return uri
        }
        return null
    }

    // copies a log file from the app specific log folder to the internal GearLog folder
    fun copyLogToInternalGearLogDirectory(context: Context, fileName: String): Boolean {
        // Copies from <filesDir>/log/GearLog/ to the fixed /data/log/GearLog/. Through
        // copyFileBetweenFolders, /data/log must exist or be creatable with one mkdir. The
        // trailing separators are dropped when File objects are built.
        val sourceLogDirectory = getAppSpecificInternalLogDirectoryPath(context)
        val destinationLogDirectory = internalGearLogDirectory
        val source = File(sourceLogDirectory)
        val destination = File(destinationLogDirectory)
        return copyFileBetweenFolders(source, destination, fileName)
    }

    // return Watch Dump File
    fun getWatchDumpFile(filePath: String, fileName: String): File {
        // Always returns the File for filePath/fileName; failures to create directories or delete
        // an old file are only logged. For /x/log/GearLog/gear_dump.zip it first tries to make
        // /x/log, then /x/log/GearLog, each with a single mkdir. It then deletes any existing file
        // so the caller starts from nothing.
        val destinationFile = File(filePath, fileName)
        try {
            if (destinationFile.parentFile != null && destinationFile.parentFile!!
                    .parentFile != null && destinationFile.parentFile!!
                    .parentFile!!.exists()
            ) {
                // Root directory exists
                WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Root directory exist")
            } else {
                // Root directory does not exist
                WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Root directory does not exist")
                if (destinationFile.parentFile != null && destinationFile.parentFile!!.parentFile != null && destinationFile.parentFile!!
                        .parentFile!!.mkdir()
                ) {
                    // Root directory created
                    WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Root directory created")
                } else {
                    // Root directory not created
                    WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Root directory not created")
                }
            }
            if (destinationFile.parentFile != null && destinationFile.parentFile!!
                    .exists()
            ) {
                // Parent directory exists
                WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Parent directory exist")
            } else {
                // Parent directory does not exist
                WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Parent directory does not exist")
                if (destinationFile.parentFile != null && destinationFile.parentFile!!.mkdir()) {
                    // Parent directory created
                    WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Parent directory created")
                } else {
                    // Parent directory not created
                    WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Parent directory not created")
                }
            }
            if (destinationFile.exists()) {
                // File exists
                WatchDumpLog.LI(TAG, "getWatchDumpFile()", "File already exist")
                // Delete the file
                if (destinationFile.delete()) {
                    // File deleted
                    WatchDumpLog.LI(TAG, "getWatchDumpFile()", "File deleted")
                } else {
                    // File not deleted
                    WatchDumpLog.LI(TAG, "getWatchDumpFile()", "File not deleted")
                }
            } else {
                // File does not exist
                WatchDumpLog.LI(TAG, "getWatchDumpFile()", "File does not exist")
            }
        } catch (e: Exception) {
            WatchDumpLog.LI(TAG, "getWatchDumpFile()", "Error: " + e.message)
            WatchDumpLog.LI(TAG, "getWatchDumpFile()", "stackTrace: $e")
        }
        return destinationFile
    }

    // return Gear log Directory
    fun getGearLogDirectory(context: Context): String {
        // The returned path ends with a separator, so a caller can append a file name directly.
        return getAppSpecificInternalLogDirectoryPath(context)
    }

    // Storage is internal.
    private fun getAppSpecificInternalLogDirectoryPath(context: Context): String {
        val appSpecificInternalDir = context.filesDir
        val destinationPath = appSpecificInternalDir.absolutePath
        // Built from filesDir, so it needs no storage permission and is removed with the app's
        // data.
        return destinationPath + File.separator + "log" + File.separator + "GearLog" + File.separator
    }

    // return Internal Gear log Directory
    val internalGearLogDirectory: String
        get() {
            // A fixed absolute path, /data/log/GearLog/, that does not depend on any Context; it
            // is rebuilt on each read.
            val rootDir = File.separator
            val dataDir = "data"
            val logDir = "log"
            return rootDir + dataDir + File.separator + logDir + File.separator + "GearLog" + File.separator
        }

    // Synchronized function to delete file
    @Synchronized
    fun deleteFileIfExist(file: File) {
        // Locks on the WatchDumpUtils object, shared with renameFile. The outcome is only logged,
        // so a caller cannot tell whether the file is gone.
        try {
            WatchDumpLog.LI(
                TAG,
                "deleteFileIfExist()",
                "File path : " + file.absolutePath
            )
            if (file.exists()) {
                WatchDumpLog.LI(TAG, "deleteFileIfExist()", "File already exist")
                // Delete the file
                if (file.delete()) {
                    // File deleted
                    WatchDumpLog.LI(TAG, "deleteFileIfExist()", "File deleted")
                } else {
                    // File not deleted
                    WatchDumpLog.LI(TAG, "deleteFileIfExist()", "File not deleted")
                }
            } else {
                // File does not exist
                WatchDumpLog.LI(TAG, "deleteFileIfExist()", "File does not exist")
            }
        } catch (e: Exception) {
            WatchDumpLog.LI(TAG, "deleteFileIfExist()", "Error: " + e.message)
            WatchDumpLog.LI(TAG, "deleteFileIfExist()", "stackTrace: $e")
        }
    }

    // Synchronized function to rename file
    @Synchronized
    fun renameFile(filePath: String, oldFileName: String, newFileName: String) {
        // Both names resolve inside the same filePath. The success of renameTo is only logged and
        // not returned, so callers must check for the new file themselves.
        try {
            // Create File objects for the initial and renamed files
            val initialFile = File(filePath, oldFileName)
            val renamedFile = File(filePath, newFileName)

            // Log the initial and intended file paths
            WatchDumpLog.LI(
                TAG,
                "renameFile()",
                "Initial file : " + initialFile.absolutePath
            )
            WatchDumpLog.LI(
                TAG,
                "renameFile()",
                "Intended renamed file : " + renamedFile.absolutePath
            )

            // Rename the file
            if (initialFile.renameTo(renamedFile)) {
                // File renamed successfully
                WatchDumpLog.LI(TAG, "renameFile()", "Renamed successfully")
            } else {
                // Renaming failed
                WatchDumpLog.LI(TAG, "renameFile()", "Renaming failed")
            }
        } catch (e: Exception) {
            WatchDumpLog.LI(TAG, "renameFile()", "Error: " + e.message)
            WatchDumpLog.LI(TAG, "renameFile()", "stackTrace: $e")
        }
    }

    // Set the permissions for the destination file
    fun setFilePermissions(file: File) {
        // Read is set for everyone; write is cleared for everyone and then set back for the owner.
        // Execute is set for everyone on a directory and cleared on a plain file. A file thus ends
        // as rw-r--r-- and a directory as rwxr-xr-x.
        if (file.exists()) {
            if (!file.setReadable(true, false)) {
                WatchDumpLog.LI(TAG, "setFilePermissions()", "setReadable Failed")
            }
            // The && skips granting owner write when clearing write for everyone fails, and the
            // failure is logged.
            if (!(file.setWritable(false, false) && file.setWritable(true, true))) {
                WatchDumpLog.LI(TAG, "setFilePermissions()", "setWritable Failed")
            }
            if (!file.setExecutable(file.isDirectory, false)) {
                WatchDumpLog.LI(TAG, "setFilePermissions()", "setExecutable Failed")
            }
        } else {
            WatchDumpLog.LI(TAG, "setFilePermissions()", "File does not exist")
        }
    }

    /**
     * Accepts an optional sign. Empty, non-numeric or out-of-range text, such as "12a" or
     * "9223372036854775808", gives -1, the same result as the input "-1".
     */
    fun toLong(longStringValue: String) : Long {
        return try {
            longStringValue.toLong()
        } catch (nfe: NumberFormatException) {
            -1
        }
    }
}
