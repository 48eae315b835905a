/*
 * Sends one node's files of a single type one at a time, in the order they were queued. sendFile
 * queues a path and sends it at once if the queue was empty. The head stays queued until
 * fileSentSuccess confirms it, and then nextFileForSending sends the following one. After a failed
 * send or a missing connection, hasFileSendingError is set and the next sendFile call retries the
 * head. setFileSender must be called before any send, since the sender is a lateinit property.
 */
package com.samsung.android.companionapps.contacts.utils

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Keeps the files in a queue and sends them one by one, the next one after the previous send was received
 * successfully.
 */
class SaContactB2FileSendingInOrder(
        private val nodeId: String,
        private val fileType: String
) {
    interface FileSender {
        fun sendFile(filePath: String, fileType: String): Boolean
    }

    /**
     * Set when the last send attempt failed or found no connection; sendFile uses it to restart
     * the queue.
     */
    private var hasFileSendingError: Boolean = false
    /**
     * Path last handed to the sender successfully; fileSentSuccess only advances when the
     * acknowledged name is part of it.
     */
    private var sentFilePath: String = ""
    private lateinit var fileSender: FileSender
    /**
     * Insertion-ordered queue whose key and value are always the same path, so removing by a value
     * removes that entry and re-adding a queued path keeps its place.
     */
    private val fileSendingArray = Collections.synchronizedMap(LinkedHashMap<String, String>())

    private fun checkLogSync(): Boolean {
        // Log and SecTags files are blocked while log sync is off for this node.
        return ("LogsFile" == fileType || "SecTagsFile" == fileType) && !SaContactB2Utils.isLogSyncEnabled(nodeId)
    }

    /**
     * Returns true when sending must be skipped: contacts over a cloud connection, or log-type
     * files with log sync disabled.
     */
    private fun checkSendPermissions(): Boolean {
        if(isRemoteConnection(nodeId) && "ContactsFile" == fileType) {
            SaContactB2LogUtil.secI(TAG, "sendFile() Cannot send contact file in SCS mode")
            return true
        }
        if(checkLogSync()) {
            SaContactB2LogUtil.secI(TAG, "Log sync is disabled")
            return true
        }
        return false
    }

    private fun isRemoteConnection(nodeId: String): Boolean {
        return ConnectionType.CLOUD == DataLayerUtil.getConnectionType(ApplicationUtil.getAppContext(), nodeId)
    }

    /**
     * Called with the name the other side received; "SAContactJSONFile1234.zip" matches
     * sentFilePath "/send/SAContactJSONFile1234.zip", so the head is dropped and the next file
     * goes out. A mismatch leaves the queue as it is, but the error flag is cleared either way.
     */
    fun fileSentSuccess(fileName: String) {
        SaContactB2LogUtil.i(TAG, "fileSentSuccess() $fileType, hasFileSendingError:$hasFileSendingError")
        hasFileSendingError = false
        var nextFile = false
        synchronized(fileSendingArray) {
            if (!fileSendingArray.isEmpty() && sentFilePath.contains(fileName, false)) {
                // The head is the oldest value, which is also its key.
                val sentFile = fileSendingArray.values.iterator().next()
                SaContactB2LogUtil.i(TAG, "fileSentSuccess() for file $sentFile")
                fileSendingArray.remove(sentFile)
                nextFile = true
            } else {
                SaContactB2LogUtil.secI(TAG, "fileSentSuccess() $fileType with wrong file: $fileName, Expected file: $sentFilePath")
            }
        }
        if (nextFile) {
            // Runs after the lock block ends; nextFileForSending takes the lock itself.
            nextFileForSending()
        }
    }

    /**
     * Counts the file in flight too, since the head stays queued until acknowledged.
     */
    fun getRemainCount(): Int {
        return fileSendingArray.size
    }

    @VisibleForTesting
    fun getSizeOFFile(filePath: String): Long {
        val file = File(filePath)
        return when {
            file.exists() -> {
                val length = file.length()
                SaContactB2LogUtil.i(TAG, "Size of the sending file: $fileType: $length")
                length
            }
            else -> {
                0L
            }
        }
    }

    /**
     * Contacts need a Bluetooth link, the log, SecTags and kids-mode types accept any connection
     * other than NONE, and any other type is never treated as connected.
     */
    private fun hasConnection(nodeId: String): Boolean {
        when (fileType) {
            "LogsFile" -> {
                if (ConnectionType.NONE != DataLayerUtil.getConnectionType(ApplicationUtil.getAppContext(), nodeId)) {
                    return true
                }
            }
            "ContactsFile" -> {
                if (ConnectionType.BLUETOOTH == DataLayerUtil.getConnectionType(ApplicationUtil.getAppContext(), nodeId)) {
                    return true
                }
            }
            "SecTagsFile" -> {
                if (ConnectionType.NONE != DataLayerUtil.getConnectionType(ApplicationUtil.getAppContext(), nodeId)) {
                    return true
                }
            }
            "KidsModeFile" -> {
                if (ConnectionType.NONE != DataLayerUtil.getConnectionType(ApplicationUtil.getAppContext(), nodeId)) {
                    return true
                }
            }
        }
        return false
    }

    @VisibleForTesting
    fun nextFileForSending() {
        if(checkSendPermissions()) {
            return
        }
        hasFileSendingError = false
        synchronized(fileSendingArray) {
            if (fileSendingArray.isEmpty() || !fileSendingArray.values.iterator().hasNext()) {
                SaContactB2LogUtil.secI(TAG, "getNextFileForSending No files in a Queue to Send")
                return
            }

            if (hasConnection(nodeId)) {
                val nextFile = fileSendingArray.values.iterator().next()
                val isSendSuccess = fileSender.sendFile(nextFile, fileType)
                if (!isSendSuccess) {
                    hasFileSendingError = true
                } else {
                    // A sent file that is already gone is dropped from the queue and marks an
                    // error.
                    validateDeletedFile(nextFile)
                    sentFilePath = nextFile
                }
                SaContactB2LogUtil.secI(TAG, "getNextFileForSending()--- Sending Next file[$fileType]$nextFile, $isSendSuccess, Remaining Files:${fileSendingArray.size}")
                getSizeOFFile(nextFile)
            } else {
                hasFileSendingError = true
                SaContactB2LogUtil.secI(TAG, "getNextFileForSending no connection error")
            }
        }
    }

    /**
     * Drops every queued path and resets state; an acknowledgement arriving later no longer
     * matches sentFilePath and is only logged.
     */
    fun reInitializeFileSendingArray() {
        SaContactB2LogUtil.i(TAG, "reInitializeFileSendingArray : $fileType")
        fileSendingArray.clear()
        hasFileSendingError = false
        sentFilePath = ""
    }

    /**
     * Null, blocked, missing or empty files are skipped without being queued.
     */
    fun sendFile(filePath: String?) {
        if(filePath == null) {
            SaContactB2LogUtil.i(TAG, "filePath is null, skip sending file")
            return
        }

        SaContactB2LogUtil.secI(TAG, "Send File path = $filePath, Wait in Queue: ${fileSendingArray.size}")
        if(checkSendPermissions()) {
            SaContactB2LogUtil.i(TAG, "sendFile() Permission denied")
            return
        }

        if (getSizeOFFile(filePath) == 0.toLong()) {
            SaContactB2LogUtil.secI(TAG, "Invalid File: $filePath, zero file size")
            return
        }

        synchronized(fileSendingArray) {
        // A non-empty queue means a file is in flight, so the new path only joins the tail, unless
        // the last attempt failed, in which case the head is sent again.
        if (!fileSendingArray.isEmpty()) {
            SaContactB2LogUtil.secI(TAG, "Send File $fileType, Wait in Queue: ${fileSendingArray.size} ," +
                    "Adding : $filePath, FILE_SEND_ERROR:$hasFileSendingError")
            fileSendingArray[filePath] = filePath
            if (hasFileSendingError) {
                hasFileSendingError = false
                nextFileForSending()
            }
        } else {
            // The path is queued before sending so it stays the head until fileSentSuccess removes
            // it.
            fileSendingArray[filePath] = filePath
            if (hasConnection(nodeId)) {
                hasFileSendingError = false
                val isSendSuccess = fileSender.sendFile(filePath, fileType)
                if (!isSendSuccess) {
                    hasFileSendingError = true
                } else {
                    sentFilePath = filePath
                }
                validateDeletedFile(filePath)
                SaContactB2LogUtil.secI(TAG, "Sending file[$fileType] $filePath, $isSendSuccess")
            } else {
                hasFileSendingError = true
                SaContactB2LogUtil.secI(TAG, "No socket connection error")
            }
        }
        }
    }

    fun setFileSender(fileSender: FileSender) {
        this.fileSender = fileSender
    }

    @VisibleForTesting
    fun validateDeletedFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            SaContactB2LogUtil.secI(TAG, "validateDeletedFile file does not exists")
            hasFileSendingError = true
            if (!fileSendingArray.isEmpty()) {
                try {
                    fileSendingArray.remove(filePath)
                } catch (e: ArrayIndexOutOfBoundsException) {
                    SaContactB2LogUtil.secW(TAG, "validateDeletedFile exception:$e")
                }
            }
            SaContactB2LogUtil.secI(TAG, "validateDeletedFile deleted file")
        }
    }

    companion object {
        private const val TAG = "SaContactB2FileSendingInOrder"
    }
}
