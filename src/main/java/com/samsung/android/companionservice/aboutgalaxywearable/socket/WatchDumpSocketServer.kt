/*
 * Receives one watch dump archive over a TCP socket and files it for its requester. The server
 * thread accepts a single client on the given ServerSocket and streams its bytes into the gear log
 * directory. It records the transfer phase in preferences and through the listener, then checks
 * size and zip validity. Depending on trigger point and dump type, valid files are copied to
 * Downloads, to the internal gear log directory, or to both. Each reported outcome goes through
 * onWatchDumpCompletedThroughWifiP2p with a reason code: 0 success, 1 size mismatch, 2 invalid
 * zip, 3 internal copy failed, 4 stream copy failed, 5 socket error, 6 other error.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.socket

import android.content.Context

import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpPhase
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpType
import com.samsung.android.companionservice.aboutgalaxywearable.interfaces.IWatchDumpListener
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpPreferenceUtils
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpUtils

import java.io.File
import java.io.FileOutputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException

/**
 * Call start() so that accept() blocks this thread rather than the caller's. run() closes the
 * ServerSocket after success, after failure and in both exception handlers. A
 * watchDumpFileSizeFromWatchInByte of -1 skips the size check.
 */
class WatchDumpSocketServer(
    val context: Context,
    val listener: IWatchDumpListener?,
    private val watchDumpTriggerPoint: Int,
    private val watchDumpType: Int,
    private val watchDumpFileSizeFromWatchInByte: Long,
    private val logFileName: String,
    private val serverSocket: ServerSocket
) : Thread() {

    private val TAG = "WatchDumpSocketServer"
    /**
     * Directory the file is received into; it is fixed at construction and reused for the size,
     * zip and copy steps.
     */
    private var logFilePath = WatchDumpUtils.getGearLogDirectory(context)
    /**
     * Written by the server thread in run() and read by stopFileTransfer() on a caller's thread,
     * so it is volatile to make the change visible across threads.
     */
    @Volatile
    private var isFileTransferOngoing = false

    /**
     * Handles exactly one connection; the thread ends after this single transfer.
     */
    override fun run() {
        var socket: Socket? = null

        try {
            // Blocks until the watch connects; closing serverSocket while this is waiting makes it
            // throw SocketException, which is reported as reason 5.
            socket = serverSocket.accept()

            WatchDumpLog.LI(TAG, "run()", "Connected with client")

            val watchDumpFile = WatchDumpUtils.getWatchDumpFile(logFilePath, logFileName)
            // createNewFile returns false if the file already exists; that case is only logged,
            // because the FileOutputStream below truncates and rewrites the file either way.
            if (watchDumpFile.createNewFile()) {
                WatchDumpLog.LI(TAG, "run()", "File created")
            } else {
                WatchDumpLog.LI(TAG, "run()", "File not created")
            }

            // initSharedPreference runs before the type read and phase write below on this
            // instance.
            val watchDumpPreferenceUtils = WatchDumpPreferenceUtils(context)
            watchDumpPreferenceUtils.initSharedPreference()

            val inputStream = socket.getInputStream()
                // Applies permissions to the receiving directory before any bytes arrive; the file
                // itself gets them again after the copy.
                WatchDumpUtils.setFilePermissions(File(logFilePath))

            // The phase comes from the dump type stored in preferences, not from the constructor's
            // watchDumpType: General or Main maps to phase 2, Extra to phase 4. The same value is
            // both stored and sent to the listener.
            if(watchDumpPreferenceUtils.getWatchDumpType() == WatchDumpType.GeneralWatchDump.value || watchDumpPreferenceUtils.getWatchDumpType() == WatchDumpType.MainWatchDump.value) {
                watchDumpPreferenceUtils.setWatchDumpPhase(WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_WIFI_P2P.value)
                listener?.onWatchDumpPhaseChange(WatchDumpPhase.TRANSFERRING_MAIN_LOGS_VIA_WIFI_P2P.value)
            } else {
                watchDumpPreferenceUtils.setWatchDumpPhase(WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_WIFI_P2P.value)
                listener?.onWatchDumpPhaseChange(WatchDumpPhase.TRANSFERRING_EXTRA_LOGS_VIA_WIFI_P2P.value)
            }

            // Set only after the phase is published, so a stopFileTransfer call before this point
            // just logs that no transfer is ongoing.
            isFileTransferOngoing = true
            WatchDumpLog.LI(TAG, "run()", "isFileTransferOngoing = true")

            // Copies the whole socket stream into the file; a false result is reported as reason
            // 4.
            if (WatchDumpUtils.copyInputStreamToFile(inputStream, FileOutputStream(watchDumpFile))) {
                WatchDumpLog.LI(
                    TAG,
                    "run()",
                    "File received properly : ${watchDumpFile.absolutePath}"
                )

                WatchDumpLog.LI(
                    TAG,
                    "run()",
                    "Received file size : ${WatchDumpUtils.getFileSize(
                        File(logFilePath, logFileName)
                    )}"
                )

                // Only one connection is taken, so the listening socket is closed as soon as the
                // bytes are in, before validation.
                serverSocket.close()

                WatchDumpUtils.setFilePermissions(File(logFilePath, logFileName))

                // The size is read back from the file on disk, so it reflects what was actually
                // written.
                val receivedFileSizeInByte = WatchDumpUtils.getFileSizeInByte(
                    File(logFilePath, logFileName)
                )

                WatchDumpLog.LI(
                    TAG,
                    "run()",
                    "watchDumpFileSizeFromWatchInByte : $watchDumpFileSizeFromWatchInByte, receivedFileSizeInByte : $receivedFileSizeInByte"
                )

                // Example: the watch reports 5000 bytes but 4096 arrive, giving reason 1; with -1,
                // any size goes on to the zip check.
                if (watchDumpFileSizeFromWatchInByte != -1L && watchDumpFileSizeFromWatchInByte != receivedFileSizeInByte) {
                    WatchDumpLog.LI(TAG, "run()", "File size mismatch")

                    listener?.onWatchDumpCompletedThroughWifiP2p(
                        false,
                        1,
                        logFileName,
                        ""
                    )
                } else {
                    // Only a file that passed the size check and opens as a zip is routed below;
                    // otherwise the result is reason 2.
                    if (!WatchDumpUtils.isValidZipFile(File(logFilePath, logFileName))) {
                        WatchDumpLog.LI(TAG, "run()", "File is not valid")

                        listener?.onWatchDumpCompletedThroughWifiP2p(
                            false,
                            2,
                            logFileName,
                            ""
                        )
                    } else {

                        // Routing by trigger point and type: IssueTracker+Main copies to the
                        // internal gear log directory only; SamsungMembers+Main and
                        // IssueTracker+Extra copy to Downloads and internal; SamsungMembers+Extra
                        // and HiddenMenu copy to Downloads only. Success with an internal copy
                        // reports internalGearLogDirectory as the path, otherwise logFilePath.
                        if (watchDumpTriggerPoint == WatchDumpTriggerPoint.IssueTracker.value && watchDumpType == WatchDumpType.MainWatchDump.value) {

                            // A failed internal copy reports reason 3 with an empty path.
                            if (WatchDumpUtils.copyLogToInternalGearLogDirectory(
                                    context,
                                    logFileName
                                )
                            ) {
                                WatchDumpLog.LI(
                                    TAG,
                                    "run()",
                                    "File copied to internal gear log directory, logFilePath : ${WatchDumpUtils.internalGearLogDirectory}"
                                )

                                WatchDumpLog.LI(
                                    TAG,
                                    "run()",
                                    "Copied file size : ${WatchDumpUtils.getFileSize(
                                        File(
                                            WatchDumpUtils.internalGearLogDirectory,
                                            logFileName
                                        )
                                    )}"
                                )

                                WatchDumpLog.LI(TAG, "run()", "File is valid")

                                listener?.onWatchDumpCompletedThroughWifiP2p(
                                    true,
                                    0,
                                    logFileName,
                                    WatchDumpUtils.internalGearLogDirectory
                                )

                            } else {
                                WatchDumpLog.LI(
                                    TAG,
                                    "run()",
                                    "File did not copied to internal gear log directory"
                                )

                                listener?.onWatchDumpCompletedThroughWifiP2p(
                                    false,
                                    3,
                                    logFileName,
                                    ""
                                )
                            }
                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.SamsungMembers.value && watchDumpType == WatchDumpType.MainWatchDump.value) {

                                // The Downloads copy result is not checked; only the internal copy
                                // decides between success and reason 3.
                                WatchDumpUtils.copyFileToDownloads(context, File(logFilePath, logFileName))

                                if (WatchDumpUtils.copyLogToInternalGearLogDirectory(
                                        context,
                                        logFileName
                                    )
                                ) {
                                    WatchDumpLog.LI(
                                        TAG,
                                        "run()",
                                        "File copied to internal gear log directory, logFilePath : ${WatchDumpUtils.internalGearLogDirectory}"
                                    )

                                    WatchDumpLog.LI(
                                        TAG,
                                        "run()",
                                        "Copied file size : ${WatchDumpUtils.getFileSize(
                                            File(
                                                WatchDumpUtils.internalGearLogDirectory,
                                                logFileName
                                            )
                                        )}"
                                    )

                                    WatchDumpLog.LI(TAG, "run()", "File is valid")

                                    listener?.onWatchDumpCompletedThroughWifiP2p(
                                        true,
                                        0,
                                        logFileName,
                                        WatchDumpUtils.internalGearLogDirectory
                                    )

                                } else {
                                    WatchDumpLog.LI(
                                        TAG,
                                        "run()",
                                        "File did not copied to internal gear log directory"
                                    )

                                    listener?.onWatchDumpCompletedThroughWifiP2p(
                                        false,
                                        3,
                                        logFileName,
                                        ""
                                    )
                                }

                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.IssueTracker.value && watchDumpType == WatchDumpType.ExtraWatchDump.value) {

                            // Same steps as SamsungMembers+Main: a copy to Downloads, then the
                            // internal copy.
                            WatchDumpUtils.copyFileToDownloads(context, File(logFilePath, logFileName))

                            if (WatchDumpUtils.copyLogToInternalGearLogDirectory(
                                    context,
                                    logFileName
                                )
                            ) {
                                WatchDumpLog.LI(
                                    TAG,
                                    "run()",
                                    "File copied to internal gear log directory, logFilePath : ${WatchDumpUtils.internalGearLogDirectory}"
                                )

                                WatchDumpLog.LI(
                                    TAG,
                                    "run()",
                                    "Copied file size : ${WatchDumpUtils.getFileSize(
                                        File(
                                            WatchDumpUtils.internalGearLogDirectory,
                                            logFileName
                                        )
                                    )}"
                                )

                                WatchDumpLog.LI(TAG, "run()", "File is valid")

                                listener?.onWatchDumpCompletedThroughWifiP2p(
                                    true,
                                    0,
                                    logFileName,
                                    WatchDumpUtils.internalGearLogDirectory
                                )

                            } else {
                                WatchDumpLog.LI(
                                    TAG,
                                    "run()",
                                    "File did not copied to internal gear log directory"
                                )

                                listener?.onWatchDumpCompletedThroughWifiP2p(
                                    false,
                                    3,
                                    logFileName,
                                    ""
                                )
                            }
                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.SamsungMembers.value && watchDumpType == WatchDumpType.ExtraWatchDump.value) {

                            // No internal copy is made here, so the path reported is logFilePath.
                            WatchDumpUtils.copyFileToDownloads(context, File(logFilePath, logFileName))

                            WatchDumpLog.LI(TAG, "run()", "File is valid")

                            listener?.onWatchDumpCompletedThroughWifiP2p(
                                true,
                                0,
                                logFileName,
                                logFilePath
                            )

                        } else if (watchDumpTriggerPoint == WatchDumpTriggerPoint.HiddenMenu.value) {

                            // Matched on trigger point alone, so a dump of any type from
                            // HiddenMenu lands here.
                            WatchDumpUtils.copyFileToDownloads(context, File(logFilePath, logFileName))

                            WatchDumpLog.LI(TAG, "run()", "File is valid")

                            listener?.onWatchDumpCompletedThroughWifiP2p(
                                true,
                                0,
                                logFileName,
                                logFilePath
                            )

                        } else {

                            // Reached for General dumps from IssueTracker or SamsungMembers, or
                            // for an unknown trigger point; only log lines are written and the
                            // listener gets no completion call.
                            WatchDumpLog.LI(
                                TAG,
                                "run()",
                                "watchDumpTriggerPoint: $watchDumpTriggerPoint"
                            )
                            WatchDumpLog.LI(
                                TAG,
                                "run()",
                                "Watch dump file was not copied to destination directory"
                            )

                        }
                    }
                }
            } else {
                WatchDumpLog.LI(
                    TAG,
                    "run()",
                    "File not received properly: ${watchDumpFile.absolutePath}"
                )

                // Reason 4: the stream copy returned false, and the socket is closed after the
                // listener is told.
                listener?.onWatchDumpCompletedThroughWifiP2p(
                    false,
                    4,
                    logFileName,
                    ""
                )

                serverSocket.close()
            }

        } catch (e: SocketException) {
            // Reason 5. runCatching keeps a failing close from skipping the listener call.
            WatchDumpLog.LI(TAG, "run()", "SocketException : $e")

            runCatching { serverSocket.close() }

            listener?.onWatchDumpCompletedThroughWifiP2p(
                false,
                5,
                logFileName,
                ""
            )

        } catch (e: Exception) {
            // Reason 6 covers any other failure, including file creation or stream errors.
            WatchDumpLog.LI(TAG, "run()", "Exception : $e")

            runCatching { serverSocket.close() }

            listener?.onWatchDumpCompletedThroughWifiP2p(
                false,
                6,
                logFileName,
                ""
            )
        }

        // Reached after success or any caught exception, so stopFileTransfer no longer treats a
        // transfer as ongoing.
        isFileTransferOngoing = false
        WatchDumpLog.LI(TAG, "run()", "isFileTransferOngoing = false")

        // Null if accept() threw, in which case there is no client socket to close.
        socket?.close()
    }

    /**
     * Requests a stop only while run() is between setting and clearing isFileTransferOngoing.
     */
    fun stopFileTransfer(){
        if(isFileTransferOngoing) {
            WatchDumpLog.LI(TAG, "stopFileTransfer()", "Stopping")
            // Sets a flag shared through WatchDumpUtils rather than closing the socket; this class
            // never resets it.
            WatchDumpUtils.shouldStopTransfer = true
        } else {
            WatchDumpLog.LI(TAG, "stopFileTransfer()", "Transfer not ongoing")
        }
    }
}
