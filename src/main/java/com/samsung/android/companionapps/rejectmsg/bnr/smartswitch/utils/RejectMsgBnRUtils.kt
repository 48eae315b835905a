/*
 * Builds the fixed backup paths under the app's data directory and copies backup data between
 * content URIs, files and streams. The zip and the DB JSON paths point into the tmp directory,
 * while the encrypted file sits one level up, directly in the data directory. cpStream does the
 * byte copy and closes both streams it is given. copyFileToStream and cpUriToFile open and buffer
 * their streams and hand them to cpStream, while getDataFromUri reads a URI into a UTF-8 string
 * through getStreamData. Failures are logged and reported as false or an empty string rather than
 * thrown.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils

import android.content.Context
import android.net.Uri

import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets

object RejectMsgBnRUtils {
    val TAG = RejectMsgBnRUtils.javaClass.simpleName

    /**
     * This tmp directory holds the backup zip and the DB JSON, so it must exist before anything is
     * written to those two paths.
     */
    @JvmStatic
    fun getBackupDataDirPath(context: Context): String = "${context.dataDir.absolutePath}${File.separator}tmp"

    /**
     * This file lives outside tmp, so clearing the tmp directory leaves it in place.
     */
    @JvmStatic
    fun getBackupEncryptedZipFilePath(context: Context): String = "${context.dataDir.absolutePath}${File.separator}rejectmsg_backup_encrypted.bk"

    /**
     * Spells out the tmp segment itself, but resolves to the same directory as
     * getBackupDataDirPath.
     */
    @JvmStatic
    fun getBackupZipFilePath(context: Context): String = "${context.dataDir.absolutePath}${File.separator}tmp${File.separator}rejectmsg_backup.zip"

    @JvmStatic
    fun getBackupDBJsonPath(context: Context): String = "${getBackupDataDirPath(context)}${File.separator}w_rejectmsg_db.json"

    /**
     * Returns an empty string for null input, empty input or an IOException before the first
     * chunk. An IOException midway still returns the text read up to that point, because result
     * keeps what was appended.
     */
    private fun getStreamData(input: InputStream?): String {
        var data: CharArray
        var realCharCount: Int
        var result: StringBuilder? = null
        if (input != null) {
            try {
                InputStreamReader(input, StandardCharsets.UTF_8).use { inputStreamReader ->
                    BufferedReader(inputStreamReader).use { bufferedReader ->
                        data = CharArray(2048)
                        // The loop reads 2048 chars at a time until read returns -1 at end of
                        // input. For example, 5000 chars arrive as chunks of 2048, 2048 and 904.
                        while (bufferedReader.read(data, 0, 2048).also { realCharCount = it } > 0) {
                            // The builder is created only on the first non-empty read, which is
                            // why empty input leaves result null.
                            val builder = result ?: StringBuilder(2048).also { result = it }
                            builder.append(data, 0, realCharCount)
                        }
                    }
                }
            } catch (exception: IOException) {
                RejectMsgLogger.e(TAG, "getStreamData ex : $exception")
            }
        }
        return result?.toString() ?: ""
    }

    fun cpStream(input: InputStream?, output: OutputStream?): Boolean {
        var result = false

        // A null on either side returns false at once, before any copy is attempted.
        if (input == null || output == null) {
            // If output is non-null, then input must be the null one, so the message names "in".
            val streamInfo = if (output != null) "in" else "out"
            RejectMsgLogger.e(TAG, "coypStream Error : ${streamInfo} stream is null")
            return result
        }

        try {
            val buffer = ByteArray(32768)
            var totalBytes = 0L
            var checkpointBytes = 0L
            input.use { inputStream ->
                output.use { outputStream ->
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                        totalBytes += length
                        // checkpoint after every 1 MiB copied
                        if (totalBytes - checkpointBytes >= 1048576L) {
                            checkpointBytes = totalBytes
                        }
                    }
                    // Only reached when the loop hits end of input without throwing.
                    result = true
                }
            }
        } catch (e: Exception) {
            // Catches any Exception from reading or writing, so a failed copy reports false
            // instead of throwing.
            RejectMsgLogger.e(TAG, "cpStream $e")
        }

        return result
    }

    fun copyFileToStream(srcFile: File, outputStream: OutputStream?): Boolean {
        var result = false

        try {
            // A missing or unreadable srcFile throws here, and the exception is caught below,
            // giving false.
            val streamInput = srcFile.inputStream().buffered()
            streamInput.use { inputStream ->
                outputStream.use { streamOutput ->
                    result = cpStream(inputStream, streamOutput)
                }
            }
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "cpFileBufferedIO $e")
        }

        RejectMsgLogger.d(TAG, "cpFileBufferedIO result : $result , srcFile : ${srcFile.absolutePath}")
        return result
    }

    fun cpUriToFile(context: Context, srcUri: Uri, dstFile: File): Boolean {
        var result = false

        try {
            // Both streams are wrapped in buffers before cpStream copies them in 32768-byte reads.
            val streamInput = context.contentResolver.openInputStream(srcUri)
            streamInput.use { inputStream ->
                FileOutputStream(dstFile).use { streamOutput ->
                    BufferedInputStream(inputStream).use { input ->
                        BufferedOutputStream(streamOutput).use { output ->
                            result = cpStream(input, output)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "cpUriToFile $e")
        }

        RejectMsgLogger.d(TAG, "cpUriToFile result : $result , srcUri : $srcUri , dstFile : ${dstFile.absolutePath}")
        return result
    }

    /**
     * Returns the whole content as one UTF-8 string, or an empty string if opening or reading the
     * URI throws.
     */
    fun getDataFromUri(context: Context, srcUri: Uri): String {
        var result = ""

        try {
            context.contentResolver.openInputStream(srcUri).use { inputStream ->
                BufferedInputStream(inputStream).use { input ->
                    result = getStreamData(input)
                }
            }
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "getDataFromUri failed : $e")
        }

        RejectMsgLogger.d(TAG, "getDataFromUri result :$result, srcUri : $srcUri")
        return result
    }
}
