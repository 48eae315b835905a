/*
 * Receives bug-report traffic from a paired watch through the Wearable data layer and turns it
 * into callbacks on one shared IWatchDumpListener. Messages on the internal bug-report path carry
 * a JSON msgId. The filename message sets WatchDumpManager.logFilePath and logFileName, and
 * onChannelOpened streams the channel's file into exactly that location. When the channel's input
 * side closes, onInputClosed checks the received file against the expected byte count and for zip
 * validity, then copies it to destinations chosen by the stored trigger point and dump type.
 * WatchDumpManager holds the state these callbacks share: context, nodeId, file path and name, and
 * runningBTChannel.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.messenger

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.aboutgalaxywearable.WatchDumpManager
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpType
import com.samsung.android.companionservice.aboutgalaxywearable.interfaces.IWatchDumpListener
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpPreferenceUtils
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpUtils
import org.json.JSONObject
import java.io.File

/**
 * The platform creates this listener service and calls its overrides. It has no instance fields,
 * so anything that must outlive one callback is kept in WatchDumpManager or in the companion.
 */
class WatchDumpMessageReceiver : WearableListenerService() {
    companion object {
        /** A received file's task result handed to its function (TaskResultDispatcher kind 0). */
        @JvmStatic
        fun invokeReceiveCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** The bug report file arrived over the channel (MultiTargetFunction kind 20). */
        @JvmStatic
        fun onReceiveFileSucceeded(result: Void?): Any {
            // Success only logs here. The size and zip checks on the received file run later, in
            // onInputClosed, once the channel input has closed.
            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "receiveFile() : addOnSuccessListener() called"
            )
            return Unit
        }

        private val TAG = "WatchDumpMessageReceiver"

        // bugReport Channel
        const val CHANNEL_BUG_REPORT_PATH = "/wcs_extension/bugreport/channel/sendfile"

        // bugReport (P2P)
        const val MSG_ID_BUG_REPORT_P2P = "bug_report_p2p"

        // File name
        const val MSG_ID_BUG_REPORT_FILE_NAME = "bug_report_filename"

        /**
         * Because it lives in the companion, one listener is shared by every instance of the
         * service and by the static receive callbacks. While it is null, every event below is only
         * logged. setWatchDumpListener replaces it and accepts only non-null values, so nothing
         * shown clears it.
         */
        private var watchDumpListener: IWatchDumpListener? = null

        fun setWatchDumpListener(watchDumpListener: IWatchDumpListener) {
            this.watchDumpListener = watchDumpListener
        }

        @JvmStatic
        fun onReceiveFileCompleted(it: Task<*>) {
            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "receiveFile() : addOnCompleteListener() called, isSuccessful : ${it.isSuccessful}"
            )
        }

        @JvmStatic
        fun onReceiveFileCanceled() {
            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "receiveFile() : addOnCanceledListener() called"
            )
        }

        @JvmStatic
        fun onReceiveFileFailed(e: Exception) {
            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "receiveFile() : addOnFailureListener() called, Error : ${e.message}"
            )
            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "receiveFile() : addOnFailureListener() called, stackTrace : $e"
            )

            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "receiveFile() : addOnFailureListener() called, " +
                        "Received file size : ${
                            WatchDumpUtils.getFileSize(
                                File(
                                    WatchDumpManager.logFilePath,
                                    WatchDumpManager.logFileName
                                )
                            )
                        }"
            )

            // Cleared so the channel stored in onChannelOpened no longer counts as the running
            // transfer.
            WatchDumpManager.runningBTChannel = null

            watchDumpListener?.onWatchDumpError(
                WatchDumpManager.nodeId,
                "Receive file task failed. Error : ${e.message}"
            )
        }
    }

    init {
        // Logs each time the platform constructs the service.
        WatchDumpLog.LI(
            TAG,
            "init{}",
            "Initializing $TAG Class"
        )
    }

    /**
     * Every incoming message first overwrites WatchDumpManager.nodeId with its sender, whatever
     * its path, so later listener calls report the node that sent the most recent message. Only
     * the internal bug-report path is parsed. Its payload is a JSON object whose msgId picks the
     * branch and whose data object holds the fields.
     */
    override fun onMessageReceived(msgEvent: MessageEvent) {
        WatchDumpLog.LI(
            TAG,
            "onMessageReceived()",
            "requestId : ${msgEvent.requestId}" + ", " +
                    "path : ${msgEvent.path}"
        )

        // Logs the full payload decoded as UTF-8.
        WatchDumpLog.LI(
            TAG,
            "onMessageReceived()",
            "data : ${String(msgEvent.data, Charsets.UTF_8)}"
        )

        WatchDumpLog.LI(
            TAG,
            "onMessageReceived()",
            "nodeId : " + msgEvent.sourceNodeId,
            msgEvent.sourceNodeId
        )

        // Store nodeId
        WatchDumpManager.nodeId = msgEvent.sourceNodeId

        when (msgEvent.path) {
            "/wcs_extension/internal/bugreport" -> {
                // This parse and the msgId lookup sit outside the per-branch try blocks. A payload
                // that is not JSON, or that has no msgId, therefore throws out of
                // onMessageReceived instead of only being logged.
                val receivedData = JSONObject(String(msgEvent.data))
                val receivedMsgId = receivedData.getString("msgId")
                WatchDumpLog.LI(
                    TAG,
                    "onMessageReceived()",
                    "msgId = $receivedMsgId"
                )

                // Each branch has its own try. A missing data object or required field only logs
                // the exception message and sends nothing to the listener.
                when (receivedMsgId) {
                    "bug_report_hostinfo" -> {
                        try {
                            val dataJson = receivedData.getJSONObject("data")
                            // Host-info replies are only logged. optString yields an empty string
                            // when res is missing.
                            val logMessage = dataJson.optString("res", "")

                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "response : $logMessage"
                            )

                        } catch (e: Exception) {
                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "WatchDumpMessageSender.MSG_ID_BUG_REPORT_HOST_INFO : ${e.message}"
                            )
                        }
                    }

                    "bug_report_trigger" -> {
                        try {
                            val dataJson = receivedData.getJSONObject("data")
                            // In the trigger reply a non-empty res wins over fail, so only
                            // onWatchDumpStarted runs when both are present. For example,
                            // {res:"ok", fail:"x"} starts the dump, {fail:"x"} reports the error,
                            // and {} only logs.
                            val response = dataJson.optString("res", "")
                            val error = dataJson.optString("fail", "")
                            if (!response.isNullOrEmpty()) {
                                // Response received
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "response : $response"
                                )
                                watchDumpListener?.onWatchDumpStarted(
                                    WatchDumpManager.nodeId,
                                    response
                                )
                            } else if (!error.isNullOrEmpty()) {
                                // error received
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "error : $error"
                                )
                                watchDumpListener?.onWatchDumpError(
                                    WatchDumpManager.nodeId,
                                    "Error received from watch. Error : $error"
                                )
                            } else {
                                // Both data are null or empty
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "response and error both are null or empty"
                                )
                            }
                        } catch (e: Exception) {
                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "WatchDumpMessageSender.MSG_ID_BUG_REPORT_TRIGGER : ${e.message}"
                            )
                        }
                    }

                    MSG_ID_BUG_REPORT_P2P -> {
                        try {
                            // P2P messages are only acted on for failures. A non-empty fail string
                            // goes to onSendingBugReportThroughP2pFailed; anything else is logged
                            // and ignored.
                            val error = receivedData.getJSONObject("data").optString("fail", "")
                            if (!error.isNullOrEmpty()) {
                                // error received
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "error : $error"
                                )
                                watchDumpListener?.onSendingBugReportThroughP2pFailed(
                                    WatchDumpManager.nodeId,
                                    error
                                )
                            } else {
                                // error is null or empty
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "error is null or empty"
                                )
                            }
                        } catch (e: Exception) {
                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "MSG_ID_BUG_REPORT_P2P : ${e.message}"
                            )
                        }
                    }

                    MSG_ID_BUG_REPORT_FILE_NAME -> {
                        try {
                            // The filename reply sets up the destination for the channel transfer.
                            // filename is required, because getString throws without it, while
                            // filesize is optional.
                            val dataJson = receivedData.getJSONObject("data")
                            val filename = dataJson.getString("filename")
                            val filesizeString = dataJson.optString("filesize", "")

                            // Initialize logFilePath
                            WatchDumpManager.logFilePath =
                                WatchDumpUtils.getGearLogDirectory(WatchDumpManager.context)

                            // logFilePath was just reset from the context, and the name is checked
                            // before it is stored. A name such as "../x.zip" resolves outside the
                            // log directory and is refused. The method then returns without a
                            // listener call, and logFileName keeps whatever value it had before.
                            if (!isWithinDirectory(WatchDumpManager.logFilePath, filename)) {
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "Invalid filename received from watch : $filename"
                                )
                                return
                            }
                            // Stored only after the directory check passes. onChannelOpened and
                            // onInputClosed both build the file from this name and logFilePath.
                            WatchDumpManager.logFileName = filename

                            // -1 when the watch sent no file size
                            val filesize = if (!filesizeString.isNullOrEmpty()) {
                                // An absent or empty filesize becomes -1. This value is only
                                // logged and passed to the listener. onInputClosed reads its
                                // expected size from WatchDumpPreferenceUtils instead, and skips
                                // the comparison when that value is -1.
                                WatchDumpUtils.toLong(filesizeString)
                            } else {
                                -1L
                            }

                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "Filename received from watch : $filename"
                            )

                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "File size received from watch : $filesize"
                            )

                            // The listener receives the raw name and the parsed size, which is -1
                            // when none was sent.
                            watchDumpListener?.onWatchDumpFileNameReceived(
                                WatchDumpManager.nodeId,
                                filename,
                                filesize
                            )
                        } catch (e: Exception) {
                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "MSG_ID_BUG_REPORT_FILE_NAME : ${e.message}"
                            )
                        }
                    }

                    "bug_report_channel" -> {
                        try {
                            val dataJson = receivedData.getJSONObject("data")
                            val response = dataJson.optString("res", "")
                            val error = dataJson.optString("fail", "")
                            // The channel reply uses the same precedence as the trigger reply. A
                            // non-empty res goes to onStartSendingBugReportThroughChannel;
                            // otherwise a non-empty fail goes to the failure callback with a
                            // prefixed message; otherwise it is only logged.
                            if (!response.isNullOrEmpty()) {
                                // response received
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "response : $response"
                                )
                                watchDumpListener?.onStartSendingBugReportThroughChannel(
                                    WatchDumpManager.nodeId,
                                    response
                                )
                            } else if (!error.isNullOrEmpty()) {
                                // error received
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "error : $error"
                                )
                                watchDumpListener?.onSendingBugReportThroughChannelFailed(
                                    WatchDumpManager.nodeId,
                                    "Error received from watch. Error : $error"
                                )
                            } else {
                                // No response and error received
                                WatchDumpLog.LI(
                                    TAG,
                                    "onMessageReceived()",
                                    "response and error both are null or empty"
                                )
                            }
                        } catch (e: Exception) {
                            WatchDumpLog.LI(
                                TAG,
                                "onMessageReceived()",
                                "WatchDumpMessageSender.MSG_ID_BUG_REPORT_CHANNEL : ${e.message}"
                            )
                        }
                    }

                    else -> {
                        // Unknown msgIds are logged and dropped. Messages on other paths match no
                        // branch of the outer when and get only the logging above.
                        WatchDumpLog.LI(
                            TAG,
                            "onMessageReceived()",
                            "msgId: $receivedMsgId"
                        )
                    }
                }
            }
        }
    }

    /**
     * Closing the whole channel only records it in runningBTChannel and logs. The received file is
     * handled in onInputClosed, not here.
     */
    override fun onChannelClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        // Set before the super call and before the path is checked, so the channel is recorded for
        // every path.
        WatchDumpManager.runningBTChannel = channel
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)

        WatchDumpLog.LI(
            TAG,
            "onChannelClosed()",
            "channel : $channel"
        )

        WatchDumpLog.LI(
            TAG,
            "onChannelClosed()",
            "CloseReason : [$closeReason], AppSpecificErrorCode : [$appSpecificErrorCode]"
        )

        // Both branches log the same text, so the bug-report path gets no extra handling on close.
        when (channel.path) {
            CHANNEL_BUG_REPORT_PATH -> {
                WatchDumpLog.LI(
                    TAG,
                    "onChannelClosed()",
                    "Channel Path : ${channel.path}"
                )
            }

            else -> {
                WatchDumpLog.LI(
                    TAG,
                    "onChannelClosed()",
                    "Channel Path : ${channel.path}"
                )
            }
        }
    }

    /**
     * For the bug-report path, receives the channel's stream straight into the file named by
     * logFilePath and logFileName. Those come from the latest accepted filename message. Other
     * paths are only logged.
     */
    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        WatchDumpLog.LI(
            TAG,
            "onChannelOpened()",
            "channel: $channel"
        )

        // Cleared before the context check, so an early return below leaves no channel marked as
        // running. It is set again only just before receiveFile.
        WatchDumpManager.runningBTChannel = null

        // Check if we have context
        if (!WatchDumpManager.isContextInitialized()) {
            WatchDumpLog.LI(
                TAG,
                "onChannelOpened()",
                "context is null, return"
            )
            // Without a context no ChannelClient can be obtained, so the channel is left
            // unhandled.
            return
        }

        when (channel.path) {
            CHANNEL_BUG_REPORT_PATH -> {
                WatchDumpLog.LI(
                    TAG,
                    "onChannelOpened()",
                    "Start to receive File"
                )

                // Reads the path and name stored by the most recent filename message that passed
                // the directory check.
                val file = WatchDumpUtils.getWatchDumpFile(
                    filePath = WatchDumpManager.logFilePath,
                    fileName = WatchDumpManager.logFileName
                )

                // receiveFile takes a Uri, so the file is wrapped as a file-scheme Uri.
                val uri = Uri.fromFile(file)

                WatchDumpLog.LI(
                    TAG,
                    "onChannelOpened()",
                    "File path : ${file.path}"
                )

                // Permissions are applied to the directory before writing. The file itself gets
                // them in onInputClosed after the transfer.
                WatchDumpUtils.setFilePermissions(File(WatchDumpManager.logFilePath))

                try {
                    // Recorded before the call so the channel counts as running while the transfer
                    // is in progress. The failure listener and the catch below both reset it to
                    // null.
                    WatchDumpManager.runningBTChannel = channel
                    // append is false, so an existing file with the same name is overwritten
                    // rather than extended. On success the returned Task runs the success and
                    // complete listeners; on failure, the failure and complete listeners; on
                    // cancellation, the canceled and complete listeners.
                    Wearable.getChannelClient(WatchDumpManager.context)
                        .receiveFile(channel, uri, false)
                        .addOnSuccessListener { onReceiveFileSucceeded(it) }.addOnCompleteListener { onReceiveFileCompleted(it) }
                        .addOnCanceledListener { onReceiveFileCanceled() }
                        .addOnFailureListener { e -> onReceiveFileFailed(e) }
                } catch (e: Exception) {
                    // Catches only exceptions thrown while starting the call. Errors during the
                    // transfer arrive through onReceiveFileFailed instead.
                    WatchDumpLog.LI(
                        TAG,
                        "onChannelOpened()",
                        "File receive operation failed, message : ${e.message}"
                    )
                    WatchDumpLog.LI(
                        TAG,
                        "onChannelOpened()",
                        "File receive operation failed, stackTrace : $e"
                    )
                    watchDumpListener?.onWatchDumpError(
                        WatchDumpManager.nodeId,
                        "Receive file task failed. Error : ${e.message}"
                    )

                    WatchDumpManager.runningBTChannel = null
                }
            }

            else -> {
                WatchDumpLog.LI(
                    TAG,
                    "onChannelOpened()",
                    "Channel Path: (${channel.path})"
                )
            }
        }
    }

    /**
     * On the bug-report channel, the input closing marks the end of the transfer. Close reasons 1
     * and 3 are reported as the errors their log lines name. Any other reason runs the size check,
     * zip check and copy steps.
     */
    override fun onInputClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        // As in onChannelClosed, the channel is recorded before super, whatever its path.
        WatchDumpManager.runningBTChannel = channel
        super.onInputClosed(channel, closeReason, appSpecificErrorCode)

        WatchDumpLog.LI(
            TAG,
            "onInputClosed()",
            "channel : $channel"
        )

        WatchDumpLog.LI(
            TAG,
            "onInputClosed()",
            "CloseReason : [$closeReason], AppSpecificErrorCode : [$appSpecificErrorCode]"
        )

        when (channel.path) {
            CHANNEL_BUG_REPORT_PATH -> {
                // Fetched from WatchDumpManager.context before any close-reason check. The later
                // isContextInitialized guards only decide whether close is called.
                val channelClient = Wearable.getChannelClient(WatchDumpManager.context)

                WatchDumpLog.LI(
                    TAG,
                    "onInputClosed()",
                    "Channel Path : $CHANNEL_BUG_REPORT_PATH"
                )
                // Both error branches close the channel when a context is set and then report the
                // error. No file checks run on these paths.
                if (closeReason == 1) {
                    WatchDumpLog.LI(
                        TAG,
                        "onInputClosed()",
                        "Error : Watch dump failed because watch disconnected"
                    )
                    if (WatchDumpManager.isContextInitialized()) {
                        channelClient.close(channel)
                    }

                    watchDumpListener?.onWatchDumpError(
                        WatchDumpManager.nodeId,
                        "Error : Watch dump failed because watch disconnected"
                    )
                } else if (closeReason == 3) {
                    WatchDumpLog.LI(
                        TAG,
                        "onInputClosed()",
                        "Error : Watch dump failed because user cancelled"
                    )

                    if (WatchDumpManager.isContextInitialized()) {
                        channelClient.close(channel)
                    }

                    watchDumpListener?.onWatchDumpError(
                        WatchDumpManager.nodeId,
                        "Error : Watch dump failed because user cancelled"
                    )
                } else {
                    // All four shared values must be set, because the file, the preferences and
                    // the listener calls depend on them. If any is missing, only a generic error
                    // is reported and this path never closes the channel.
                    if (WatchDumpManager.isContextInitialized()
                        && WatchDumpManager.isNodeIdInitialized()
                        && WatchDumpManager.isLogFileNameInitialized()
                        && WatchDumpManager.isLogFilePathInitialized()
                    ) {
                        val file = File(
                            WatchDumpManager.logFilePath,
                            WatchDumpManager.logFileName
                        )
                        // Size in the unit getFileSize returns, used only for the log line. The
                        // comparison below uses getFileSizeInByte.
                        val sizeInMB = WatchDumpUtils.getFileSize(file)
                        val sharedPreferenceUtils =
                            WatchDumpPreferenceUtils(
                                mContext = WatchDumpManager.context
                            )

                        // Initialized before any of the reads below.
                        sharedPreferenceUtils.initSharedPreference()

                        val watchDumpTriggerPoint = sharedPreferenceUtils.getTriggerPoint()
                        val watchDumpMode = sharedPreferenceUtils.getWatchDumpType()
                        val receivedLogSizeByte = WatchDumpUtils.getFileSizeInByte(file)
                        // The byte count stored in preferences is compared with the bytes that
                        // actually landed on disk. A stored value of -1 disables the comparison.
                        val expectedLogSizeByte =
                            sharedPreferenceUtils.getWatchDumpFileSizeFromWatch()

                        WatchDumpLog.LI(
                            TAG,
                            "onInputClosed()",
                            "nodeId : ${WatchDumpManager.nodeId}" +
                                    ", data : ${WatchDumpManager.logFileName}" +
                                    ", Received file size (MB) : $sizeInMB" +
                                    ", expectedSize : $expectedLogSizeByte" +
                                    ", receivedLogSizeByte : $receivedLogSizeByte",
                            WatchDumpManager.nodeId
                        )
                        // The channel is closed before validation, so it is released whether the
                        // checks below pass or fail.
                        channelClient.close(channel)

                        WatchDumpUtils.setFilePermissions(file)

                        // For example, expected 1048576 and received 1048000 reports a mismatch
                        // and stops here. An expected value of -1 goes straight to the zip check,
                        // whatever arrived.
                        if (expectedLogSizeByte != -1L) {
                            // Check that file size matches
                            if (expectedLogSizeByte != receivedLogSizeByte) {
                                WatchDumpLog.LI(
                                    TAG,
                                    "onInputClosed()",
                                    "File size mismatch"
                                )

                                watchDumpListener?.onWatchDumpError(
                                    WatchDumpManager.nodeId,
                                    "Error : File size mismatch"
                                )
                                return
                            }
                        }

                        // A file that passes the size check but does not open as a zip is still
                        // rejected, and none of the copy steps below run.
                        if (!WatchDumpUtils.isValidZipFile(file)) {
                            WatchDumpLog.LI(
                                TAG,
                                "onInputClosed()",
                                "File is not valid"
                            )

                            watchDumpListener?.onWatchDumpError(
                                WatchDumpManager.nodeId,
                                "Error : File is not valid"
                            )
                            return
                        }

                        // Routing by trigger point and dump type. Four branches need both values
                        // to match; the HiddenMenu branch needs only the trigger point.
                        // IssueTracker with the main dump copies only to the internal gear log
                        // directory, not to Downloads. A pair that matches no branch is only
                        // logged.
                        if (watchDumpTriggerPoint == WatchDumpTriggerPoint.IssueTracker.value
                            && watchDumpMode == WatchDumpType.MainWatchDump.value
                        ) {
                            // The copy result decides the outcome. True reports completion with
                            // the internal gear log directory as the path; false reports an error.
                            val isCopied = WatchDumpUtils.copyLogToInternalGearLogDirectory(
                                context = WatchDumpManager.context,
                                fileName = WatchDumpManager.logFileName
                            )

                            if (isCopied) {
                                printInternalLogStatus()

                                watchDumpListener?.onWatchDumpCompletedThroughChannel(
                                    WatchDumpManager.nodeId,
                                    WatchDumpManager.logFileName,
                                    filePath = WatchDumpUtils.internalGearLogDirectory
                                )
                            } else {
                                WatchDumpLog.LI(
                                    TAG,
                                    "onInputClosed()",
                                    "File did not copied to internal gear log directory"
                                )

                                watchDumpListener?.onWatchDumpError(
                                    WatchDumpManager.nodeId,
                                    "Error : File did not copied to internal gear log directory"
                                )
                            }
                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.SamsungMembers.value
                            && watchDumpMode == WatchDumpType.MainWatchDump.value
                        ) {
                            // This branch and the next copy to Downloads before the internal copy.
                            // The Downloads result is not checked, so only the internal copy's
                            // success decides between completion and error.
                            WatchDumpUtils.copyFileToDownloads(
                                context = WatchDumpManager.context,
                                sourceFile = file
                            )

                            val isCopied = WatchDumpUtils.copyLogToInternalGearLogDirectory(
                                context = WatchDumpManager.context,
                                fileName = WatchDumpManager.logFileName
                            )

                            if (isCopied) {
                                printInternalLogStatus()

                                watchDumpListener?.onWatchDumpCompletedThroughChannel(
                                    WatchDumpManager.nodeId,
                                    WatchDumpManager.logFileName,
                                    filePath = WatchDumpUtils.internalGearLogDirectory
                                )
                            } else {
                                WatchDumpLog.LI(
                                    TAG,
                                    "onInputClosed()",
                                    "File did not copied to internal gear log directory"
                                )

                                watchDumpListener?.onWatchDumpError(
                                    WatchDumpManager.nodeId,
                                    "Error : File did not copied to internal gear log directory"
                                )
                            }
                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.IssueTracker.value
                            && watchDumpMode == WatchDumpType.ExtraWatchDump.value
                        ) {
                            WatchDumpUtils.copyFileToDownloads(
                                context = WatchDumpManager.context,
                                sourceFile = file
                            )

                            val isCopied = WatchDumpUtils.copyLogToInternalGearLogDirectory(
                                context = WatchDumpManager.context,
                                fileName = WatchDumpManager.logFileName
                            )

                            if (isCopied) {
                                printInternalLogStatus()

                                watchDumpListener?.onWatchDumpCompletedThroughChannel(
                                    WatchDumpManager.nodeId,
                                    WatchDumpManager.logFileName,
                                    filePath = WatchDumpUtils.internalGearLogDirectory
                                )
                            } else {
                                WatchDumpLog.LI(
                                    TAG,
                                    "onInputClosed()",
                                    "File did not copied to internal gear log directory"
                                )

                                watchDumpListener?.onWatchDumpError(
                                    WatchDumpManager.nodeId,
                                    "Error : File did not copied to internal gear log directory"
                                )
                            }
                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.SamsungMembers.value
                            && watchDumpMode == WatchDumpType.ExtraWatchDump.value
                        ) {
                            // This branch and the HiddenMenu one copy only to Downloads. They
                            // report completion with logFilePath, the directory the file was
                            // received into, without checking the Downloads copy.
                            WatchDumpUtils.copyFileToDownloads(
                                context = WatchDumpManager.context,
                                sourceFile = file
                            )

                            WatchDumpLog.LI(
                                TAG,
                                "onInputClosed()",
                                "File is valid"
                            )

                            watchDumpListener?.onWatchDumpCompletedThroughChannel(
                                WatchDumpManager.nodeId,
                                WatchDumpManager.logFileName,
                                WatchDumpManager.logFilePath
                            )
                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.HiddenMenu.value) {
                            WatchDumpUtils.copyFileToDownloads(
                                context = WatchDumpManager.context,
                                sourceFile = file
                            )

                            WatchDumpLog.LI(
                                TAG,
                                "onInputClosed()",
                                "File is valid"
                            )

                            watchDumpListener?.onWatchDumpCompletedThroughChannel(
                                WatchDumpManager.nodeId,
                                WatchDumpManager.logFileName,
                                WatchDumpManager.logFilePath
                            )
                        } else {
                            // No listener call is made here, so neither completion nor error is
                            // reported for this transfer.
                            WatchDumpLog.LI(
                                TAG,
                                "onInputClosed()",
                                "watchDumpTriggerPoint : $watchDumpTriggerPoint" +
                                        ", Watch dump file was not copied to destination directory"
                            )
                        }
                    } else {
                        watchDumpListener?.onWatchDumpError(
                            WatchDumpManager.nodeId,
                            "Error : Watch dump failed because variables are lost"
                        )
                    }
                }
            }

            else -> {
                // Input closing on any other path is only logged.
                WatchDumpLog.LI(
                    TAG,
                    "onInputClosed()",
                    "Channel Path : ${channel.path}"
                )
            }
        }
    }

    /**
     * Resolves both paths canonically, which collapses ".." segments and follows symbolic links,
     * and requires the target to sit strictly under the base. With base /logs: "dump.zip" gives
     * /logs/dump.zip and passes; "../dump.zip" gives /dump.zip and fails; "." gives /logs itself,
     * which lacks the trailing separator and fails. The appended separator also stops /logs2/x
     * from matching /logs. canonicalFile can throw IOException, which the caller's try turns into
     * a log line.
     */
    private fun isWithinDirectory(directory: String, fileName: String): Boolean {
        val base = File(directory).canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Logs the internal copy's location and size under the onInputClosed tag. It is called only
     * from that method, after a successful internal copy.
     */
    private fun printInternalLogStatus() {
        WatchDumpLog.LI(
            TAG,
            "onInputClosed()",
            "File copied to internal gear log directory" +
                    ", logFilePath : ${WatchDumpUtils.internalGearLogDirectory}"
        )

        WatchDumpLog.LI(
            TAG,
            "onInputClosed()",
            "Copied file size : ${
                WatchDumpUtils.getFileSize(
                    File(
                        WatchDumpUtils.internalGearLogDirectory,
                        WatchDumpManager.logFileName
                    )
                )
            }" +
                    ", File is valid"
        )
    }
}
