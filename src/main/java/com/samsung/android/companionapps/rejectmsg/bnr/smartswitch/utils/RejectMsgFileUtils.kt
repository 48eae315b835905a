/*
 * Provides file helpers for deleting a file or whole directory tree, deleting a single file,
 * checking that a path exists, and parsing a stream's text as JSON. The public clearFile(String)
 * wraps the path and hands it to a private recursive variant that removes children before their
 * directory. Failures come back as false or null rather than as exceptions; the one exception is
 * readIt, which lets an IOException from reading pass to the caller.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils

import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream

object RejectMsgFileUtils {
    val TAG = "RejectMsgFileUtils"

    @JvmStatic
    fun clearFile(path: String): Boolean {
        return clearFile(File(path))
    }

    /**
     * A missing or null target counts as success, so clearing a path that is already gone returns
     * true.
     */
    private fun clearFile(target: File?): Boolean {
        RejectMsgLogger.d(TAG, "clearFile target: " + (target?.name ?: "null"))
        if (target == null || !target.exists()) {
            RejectMsgLogger.d(TAG, "clearFile target not exists")
            return true
        }

        var result = false
        if (target.isDirectory) {
            val files = target.listFiles()
            // listFiles returns null when the directory cannot be read, and that case is reported
            // as failure.
            if (files != null) {
                result = true
                // Every child is tried even after one fails, so as much as possible is removed.
                for (file in files) {
                    if (!clearFile(file)) {
                        result = false
                    }
                    RejectMsgLogger.d(TAG, "clearFile listFiles result: $result")
                }
                // The directory is deleted only when all its children were removed, because
                // File.delete fails on a non-empty directory.
                if (result) {
                    result = target.delete()
                }
            } else {
                result = false
            }
        } else {
            result = target.delete()
        }
        RejectMsgLogger.d(TAG, "clearFile result: $result")
        return result
    }

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        var result = false
        RejectMsgLogger.d(TAG, "deleteFile , path : $path")
        // Unlike clearFile, a null, empty or nonexistent path returns false here.
        if (!path.isNullOrEmpty()) {
            File(path).takeIf { it.exists() }?.let { file ->
                if (file.delete()) {
                    RejectMsgLogger.d(TAG, "deleteFile succeeded")
                    result = true
                } else {
                    RejectMsgLogger.d(TAG, "deleteFile failed, path: $path")
                }
            }
        }
        return result
    }

    @JvmStatic
    fun fileExist(dstFilePath: String): Boolean {
        val exists: Boolean
        try {
            exists = File(dstFilePath).exists()
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "Error occur while exist file: $e")
            return false
        }
        return exists
    }

    @Throws(IOException::class)
    fun readIt(stream: InputStream): JSONObject? {
        // use closes the reader and, with it, the stream. Lines are rejoined with "\n", so a
        // trailing newline is dropped.
        return stream.bufferedReader().use { reader ->
            val jsonString = reader.lineSequence()
                .joinToString("\n")
            RejectMsgLogger.d(TAG, "[readIt] jsonString: $jsonString")

            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(jsonString)
            } catch (e: JSONException) {
                RejectMsgLogger.e(TAG, "[readIt] e: $e")
            }
            jsonObject
        }
    }
}
