/*
 * Keeps each watch's history as one file named by its node id under the app's calculator
 * directory. The file is written when history data arrives and deleted when the watch reports no
 * data or disconnects. Outgoing requests go through the blocking channel client on a new thread
 * each time.
 */
package com.samsung.android.companionapps.calculator.sync

import android.content.Context
import com.samsung.android.companionapps.calculator.constant.CalculatorSync
import com.samsung.android.companionapps.calculator.util.Logger
import java.io.File
import java.io.FileOutputStream

class CalculatorSynchronizer {
    private fun createDirectoryIfNotExist(directory: File) {
        if (!directory.exists() && !directory.mkdir()) {
            Logger.e(TAG, "createDirectoryIfNotExist Failed to make directory")
        }
    }

    /**
     * Accepts the node id only if its file resolves directly inside the directory. For example,
     * "../x" or "a/b" resolve somewhere else and give null.
     */
    private fun resolveNodeFile(directory: File, nodeId: String): File? {
        val file = File(directory, nodeId)
        return if (file.canonicalFile.parentFile == directory.canonicalFile) file else null
    }

    /**
     * Every exception, including failures while resolving the canonical path, is logged here and
     * not rethrown.
     */
    private fun deleteFileIfExist(context: Context, nodeId: String) {
        try {
            val file = resolveNodeFile(File(context.filesDir, "calculator"), nodeId)
            if (file == null) {
                Logger.e(TAG, "deleteFileIfExists(): invalid node id")
                return
            }
            if (file.exists()) {
                val isDeleted = file.delete()
                Logger.i(TAG, "deleteFileIfExists(): file deleted = $isDeleted")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "deleteFileIfExists exception $e")
        }
    }

    fun handleDisconnected(context: Context, nodeId: String) {
        deleteFileIfExist(context, nodeId)
    }

    /**
     * Only the two watch paths are handled; any other path is ignored.
     */
    fun handleReceivedMessage(context: Context, message: String, nodeId: String, data: ByteArray) {
        if (message == CalculatorSync.ReceiveMessageType.NO_DATA) {
            deleteFileIfExist(context, nodeId)
        } else if (message == CalculatorSync.ReceiveMessageType.HISTORY_DATA) {
            val dir = File(context.filesDir, "calculator")

            createDirectoryIfNotExist(dir)

            val file = resolveNodeFile(dir, nodeId)
            if (file == null) {
                Logger.e(TAG, "handleReceivedMessage(): invalid node id")
                return
            }

            // Replaces any earlier file for the node. Errors opening or writing the stream are not
            // caught here, so they reach the caller.
            val os = FileOutputStream(file)
            os.use { stream ->
                stream.write(data)
            }
        }
    }

    fun handleSendMessage(context: Context, messageType: String, nodeId: String) {
        Logger.i(TAG, "handleSendMessage: $messageType")
        // the message type is sent as the path with a placeholder payload
        Thread {
            val instance = CalculatorChannelClient.getInstance()
            instance.sendMessageToNode(context, nodeId, mNoData.toByteArray(), messageType)
        }.start()
    }

    companion object {
        private const val TAG = "CalculatorSynchronizer"
        private const val mNoData = "no_data"

        private var mInstance: CalculatorSynchronizer? = null

        /**
         * Creates the instance on the first call, and the receiver and service both share it
         * afterwards.
         */
        fun getInstance(): CalculatorSynchronizer {
            if (mInstance == null) {
                mInstance = CalculatorSynchronizer()
            }
            return mInstance!!
        }
    }
}
