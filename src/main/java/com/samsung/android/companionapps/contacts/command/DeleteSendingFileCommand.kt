/*
 * Removes, from the sendFilePath folder, the file named by the "value" field of a file-completed
 * indication. getFile builds the path and rejects any name that resolves outside that folder.
 * Every error, including that rejection, is caught and logged, and nothing is sent back.
 */
package com.samsung.android.companionapps.contacts.command

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.io.File
import org.json.JSONObject

/**
 * Command to delete a file that has been sent.
 */
class DeleteSendingFileCommand(
    private val commandData: CommandData,
    private val sendFilePath: String
) : CommandInterface {

    companion object {
        private const val TAG = "DeleteSendingFileCommand"

        // JSON keys specific to this command
        private const val VALUE = "value"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        deleteSentFile(commandData.message)
    }

    /**
     * Delete the file that has been sent.
     */
    private fun deleteSentFile(message: String) {
        try {
            val file = getFile(message)
            // A file that is already gone is skipped without a log line.
            if (file.exists()) {
                val result = file.delete()
                SaContactB2LogUtil.i(TAG, "delete file: ${file.name}, result: $result")
            }
        } catch (e: Throwable) {
            SaContactB2LogUtil.e(TAG, "delete file error $e")
        }
    }

    /**
     * Get the File object from the message.
     */
    @VisibleForTesting
    fun getFile(message: String): File {
        val fileName = JSONObject(message).getString(VALUE)
        val file = File("$sendFilePath/$fileName")
        // canonicalPath drops the trailing separator, so one is added back; without it,
        // "/base/send2/x" would pass a check against "/base/send". With sendFilePath "/base/send",
        // "a.json" passes, "../other/x" resolves to "/base/other/x" and throws, and an empty name
        // resolves to "/base/send" itself and also throws.
        val basePath = File("$sendFilePath/").canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!file.canonicalPath.startsWith(prefix)) {
            throw IllegalArgumentException("file is outside of send folder: $fileName")
        }
        return file
    }
}
