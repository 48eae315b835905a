/*
 * Names, builds and reads the data files exchanged with other devices. A constructor fixes the
 * content, the compression flag and a timestamped file under the send path. makeFile then
 * recreates that file empty and hands off to writeFile or writeZipFile. Both check that the file
 * exists and the content is set before write puts the bytes on disk, either as they are or as one
 * zip entry. readFile goes the other way and fills fileContent from a path, while the companion
 * functions build File objects and delete matching files in the send directory.
 */
package com.samsung.android.companionapps.contacts.utils

import androidx.annotation.VisibleForTesting
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Represents a file exchanged with other devices. The file is created under the send path with a name for its
 * type, and the <b><i>file content</i></b> is written to it either as is or compressed into a zip entry.
 */

open class SaContactB2ContactFile {
    /**
     * Stays null when the constructor got an unknown file type; makeFile then returns false
     * without touching the disk.
     */
    var file: File? = null
    /**
     * Picks both the name extension (.zip or .dat) and whether makeFile writes through a zip
     * stream; it must be set before getFileName runs, as the constructors do.
     */
    var isCompressed = false
    /**
     * Bytes to write, or the bytes loaded by readFile; writeFile and writeZipFile refuse to write
     * while it is null.
     */
    var fileContent: ByteArray? = null

    /**
     * Only the three listed types get a name; with isCompressed true and a clock of 1234 ms,
     * "SAContactJSONFile" gives "SAContactJSONFile1234.zip", and any other type gives null.
     */
    private fun getFileName(fileType: String): String? {
        val timeStamp = System.currentTimeMillis()
        val extension = if (isCompressed) EXTENSION_ZIP else EXTENSION_DAT
        return when (fileType) {
            "SAContactJSONFile" -> "SAContactJSONFile$timeStamp$extension"
            "SAProfileJSONFile" -> "SAProfileJSONFile$timeStamp$extension"
            "SASecTagsJSONFile" -> "SASecTagsJSONFile$timeStamp$extension"
            else -> null
        }
    }

    // A passive request file gets the "_REQUEST" suffix instead of an extension
    private fun getFileName(isPassiveRequest: Boolean): String {
        val timeStamp = System.currentTimeMillis()
        // With a clock of 1234 ms a passive request is named "SALogsJSONFile1234_REQUEST";
        // otherwise it is "SALogsJSONFile1234.dat" or ".zip" by isCompressed.
        val suffix = if (isPassiveRequest) "_REQUEST" else if (isCompressed) EXTENSION_ZIP else EXTENSION_DAT
        return "SALogsJSONFile$timeStamp$suffix"
    }

    constructor()

    constructor(content: ByteArray?, fileType: String, isCompressionNeeded: Boolean, sendFilePath: String) {
        this.fileContent = content
        this.isCompressed = isCompressionNeeded
        // isCompressed is assigned first because getFileName reads it to pick the extension.
        val fileName = getFileName(fileType)
        if (fileName != null) {
            this.file = createFile(sendFilePath, fileName)
        }
    }

    constructor(content: ByteArray?, isPassiveRequest: Boolean, isCompressionNeeded: Boolean, sendFilePath: String) {
        val paths = arrayOf<String>(sendFilePath, "")
        this.fileContent = content
        this.isCompressed = isCompressionNeeded
        // The name fills the second slot so createFile takes its two-argument branch and places
        // the file under sendFilePath.
        paths[1] = getFileName(isPassiveRequest)
        this.file = createFile(*paths)
    }

    fun getPath(): String {
        return this.file?.absolutePath ?: ""
    }

    /**
     * Returns true only when the file could be recreated and its content written; a null path or a
     * null file gives false.
     */
    fun makeFile(sendFilePath: String?): Boolean {
        if (sendFilePath == null) return false
        val file = this.file ?: return false
        var isFileCreated = true
        // Deleting first lets createNewFile start from an empty file, since createNewFile returns
        // false when the file is already there; a failed delete is only logged.
        if (file.exists()) {
            file.delete()
                .let { result ->
                    if (!result) {
                        SaContactB2LogUtil.e(TAG, "delete file failed! ${file.name}")
                    }
                }
        }
        try {
            file.createNewFile().let {
                if (!it) {
                    SaContactB2LogUtil.e(TAG, "createNewFile() is failed")
                    isFileCreated = false
                }
            }
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "createNewFile() is failed $e")
        }

        // After a successful create, compressed content goes through writeZipFile with the send
        // path for its location check and plain content through writeFile; otherwise the result is
        // false.
        return isFileCreated.takeIf { it }?.let {
            when {
                this.isCompressed -> writeZipFile(sendFilePath)
                else -> writeFile()
            }
        } ?: false
    }

    /**
     * Loads the whole file at filePath into fileContent; a missing file leaves fileContent as it
     * was.
     */
    fun readFile(filePath: String) {
        val file = createFile(filePath)
        if (!file.exists()) {
            SaContactB2LogUtil.e(TAG, "there is no file! ${file.name}")
            return
        }

        try {
            file.inputStream().use {
                // The buffer is sized from file.length() and filled by a single read call, and
                // fileContent takes this buffer whatever the count read.
                val buffer = ByteArray(file.length().toInt())
                val readCount = it.read(buffer)
                fileContent = buffer
                // A zero-length file yields an empty buffer and a read count of 0, so fileContent
                // has already become an empty array by this point.
                if (readCount == 0) {
                    SaContactB2LogUtil.e(TAG, "empty file!")
                    return
                }
            }
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "file read failed! $e")
        }
    }

    private fun writeFile(): Boolean {
        val isFileCreated = this.file
        if ((isFileCreated == null || !isFileCreated.exists()) || this.fileContent == null) {
            SaContactB2LogUtil.w(TAG, "cannot write file!")
            return false
        }
        return write(isFileCreated, false)
    }

    private fun writeZipFile(sendFilePath: String): Boolean {
        val file = this.file
        if ((file == null || !file.exists()) || this.fileContent == null) {
            SaContactB2LogUtil.w(TAG, "cannot write zip file!")
            return false
        }

        val filePath = file.absolutePath
        // The write goes ahead only when the file's absolute path begins with sendFilePath,
        // compared case-sensitively; "/data/send/a.zip" passes for "/data/send".
        if(!filePath.startsWith(sendFilePath, false)) {
            SaContactB2LogUtil.e(TAG, "Directory traversal attack!")
            return false
        }
        return write(file, true)
    }

    @VisibleForTesting
    fun write(file: File, isZip: Boolean): Boolean {
        try {
            file.outputStream().use { fos ->
                when {
                    !isZip -> {
                        // The bytes are decoded as UTF-8 and encoded again, so valid UTF-8 content
                        // reaches the file unchanged.
                        fos.write(this.fileContent!!.toString(charset = StandardCharsets.UTF_8).toByteArray(StandardCharsets.UTF_8))
                    }
                    else -> {
                        ZipOutputStream(fos).use { zipOutputStream ->
                            val zipFileName = file.name.replace(EXTENSION_ZIP.toRegex(), EXTENSION_DAT)
                            zipOutputStream.putNextEntry(ZipEntry(zipFileName))

                            zipOutputStream.write(this.fileContent!!)
                            zipOutputStream.closeEntry()
                        }
                    }
                }
                fos.flush()
            }
        } catch (e: IOException) {
            SaContactB2LogUtil.e(TAG, "write failed! ${file.name}, $e")
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "SaContactB2ContactFile"
        private const val DELETE_ALL_FILES = "all"
        const val EXTENSION_ZIP = ".zip"
        const val EXTENSION_DAT = ".dat"

        @VisibleForTesting
        fun createFile(vararg arg: String): File {
            return when (arg.size) {
                1 -> File(arg[0])
                else -> File(arg[0], arg[1])
            }
        }

        /**
         * Deletes each entry in sendFilePath whose absolute path ends with deleteToken,
         * case-sensitively, or every entry when the token is "all"; ".zip" removes all zip files
         * there and keeps the .dat ones.
         */
        fun deletePendingFiles(deleteToken: String, sendFilePath: String) {
            SaContactB2LogUtil.e(TAG, "deletePendingFiles : $deleteToken")
            val dirFile = createFile(sendFilePath)
            // listFiles() gives null when the path is not a readable directory, and then nothing
            // is deleted.
            if(!dirFile.exists() || dirFile.listFiles() == null) {
                return
            }

            val fileList = dirFile.listFiles()

            fileList?.let {
                for (file in it) {
                    file?.let {
                        if (file.exists() && ((DELETE_ALL_FILES == deleteToken) || file.absolutePath.endsWith(deleteToken, false))) {
                            val isFileRemoved = file.delete()
                            SaContactB2LogUtil.i(
                                TAG,
                                "deletePendingFile, name:${file.absolutePath} , result: $isFileRemoved"
                            )
                        }
                    }
                }
            }
        }

        /**
         * Uses the same matching as deletePendingFiles, including the "all" token, and differs
         * only in its log messages.
         */
        fun deletePendingUploadFiles(deleteToken: String, sendFilePath: String) {
            SaContactB2LogUtil.i(TAG, "deletePendingUploadFiles : $deleteToken")
            val dirFile = createFile(sendFilePath)
            if(!dirFile.exists() || dirFile.listFiles() == null) {
                return
            }

            val fileList = dirFile.listFiles()

            fileList?.let {
                for (file in it) {
                    file?.let {
                        if (file.exists() && ((DELETE_ALL_FILES == deleteToken) || file.absolutePath.endsWith(deleteToken, false) ) ) {
                            val isFileRemoved = file.delete()
                            SaContactB2LogUtil.i(
                                TAG, "deletePendingUploadFiles, name:${file.absolutePath}, " +
                                        "result: $isFileRemoved"
                            )
                        }
                    }
                }
            }
        }
    }
}
