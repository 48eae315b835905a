/*
 * Runs a one-shot Wi-Fi Direct file server off the main thread: it accepts one client on a server
 * socket, reads a batch of files from it and then tears down the peer-to-peer session. The stream
 * is read in a fixed order: a file count, that many names, that many sizes, then the raw bytes of
 * each file back to back. Each file is written to a dot-prefixed temp file, renamed into place
 * once its announced size has arrived, handed to VoiceRecorderScanner and reported as completed.
 * Any read or write failure stops the batch and resets the notification and transfer flag through
 * handleTransferFailure; onPostExecute reads that flag to decide whether to announce completion.
 */
package com.samsung.android.companionapps.voicerecorder.helper

import android.net.wifi.p2p.WifiP2pManager
import android.os.AsyncTask
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderNotificationController
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import kotlin.math.min

class VoiceRecorderFileServerAsyncTask
/**
 * @param mManager WifiP2pManager system service
 * @param mChannel Wifi p2p channel
 */
        (private val mManager: WifiP2pManager, private val mChannel: WifiP2pManager.Channel) : AsyncTask<Void, Void, Void>() {
    private val mTAG = "FileServerAsyncTask"
    // Sum of every announced file size in the batch, used as the denominator of the overall
    // progress percentage.
    private var mTotalFileSizeTransfer: Long = 0
    // Bytes written so far across all files of the batch, never reset between files, so progress
    // climbs from 0 to 100 over the whole batch rather than per file.
    private var mTotalSizeTransferred: Long = 0

    // Accepts a single connection and processes it synchronously; use closes the server socket
    // once receive returns, so later clients are refused. A bind or accept failure is only
    // printed, and null is returned either way so onPostExecute still runs.
    override fun doInBackground(vararg params: Void): Void? {
        try {
            // ServerSocket is java.io.Closable
            ServerSocket(8888).use { serverSocket ->
                /**
                 * Wait for client connections. This call blocks until a
                 * connection is accepted from a client
                 */
                val client = serverSocket.accept()
                Log.i(mTAG, "accept")
                /**
                 * If this code is reached, a client has connected and transferred data
                 */
                receive(client)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    // Runs on the main thread after doInBackground whether the batch succeeded or failed: it
    // removes the group, stops discovery, unregisters the receiver and restores the scan and P2P
    // states recorded before syncing.
    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        mManager.removeGroup(mChannel, null)
        mManager.stopPeerDiscovery(mChannel, null)
        VoiceRecorderWifiDirect.instance.unRegisterBroadcastReceiverForWifiDirect()
        if (!VoiceRecorderWifiDirect.instance.allowWifiScanState) {
            VoiceRecorderWifiDirect.instance.setAllowWifiScan(true)
        }
        if (!VoiceRecorderWifiDirect.instance.wifiP2pStateBeforeSync) {
            // If WifiP2P was OFF before Synchronization - disable it
            VoiceRecorderWifiDirect.instance.disableWifiP2p()
        }
        // receive sets transferState true on entry and only handleTransferFailure clears it, so
        // this block sends the all-files-completed message and final notification after a
        // successful batch and is skipped after a failure, whose cleanup already ran.
        if (VoiceRecorderSynchronizer.instance.transferState) {
            VoiceRecorderSynchronizer.instance.transferState = false
            VoiceRecorderSynchronizer.instance.transferViaWifi = false
            // The completed count is read before being reset so the final status notification can
            // show it.
            val fileCnt = VoiceRecorderNotificationController.getInstance().getCompletedFileCnt()
            VoiceRecorderNotificationController.getInstance().setCompletedFileCnt(0)
            VoiceRecorderNotificationController.getInstance().onCanceled()
            VoiceRecorderNotificationController.getInstance().initStatusTransferNotification()
            VoiceRecorderNotificationController.getInstance().showStatusTransfer(fileCnt, false)
            VoiceRecorderSynchronizer.instance.sendMessage(VoiceRecorderUtils.getInstance().appContext, "/c_voicerecorder/receive_all_file_completed")
        }
    }

    // Helper method to notify UI/logic about the failure and cleanup
    private fun handleTransferFailure() {
        Log.e(mTAG, "Transfer failed. Performing cleanup.")
        // Clearing transferState makes onPostExecute skip its success path; transferViaWifi is
        // left as it is and the status shows zero files.
        VoiceRecorderSynchronizer.instance.transferState = false
        VoiceRecorderNotificationController.getInstance().setCompletedFileCnt(0)
        VoiceRecorderNotificationController.getInstance().onCanceled()
        VoiceRecorderNotificationController.getInstance().initStatusTransferNotification()
        VoiceRecorderNotificationController.getInstance().showStatusTransfer(0, false)
    }

    /**
     * This method allows to receive files
     * @param socket socket from the client
     */
    fun receive(socket: Socket) {
        var dis: DataInputStream? = null // Declare dis here for use in finally
        try {
            // Set before any read so onPostExecute treats the batch as successful unless a failure
            // path clears it.
            VoiceRecorderSynchronizer.instance.transferState = true
            Log.i(mTAG, "using wifi P2P to transfer")
            // The format relies on DataInputStream's big-endian int and long and its
            // length-prefixed modified UTF-8 strings, so the sender must write those encodings in
            // this order.
            dis = DataInputStream(BufferedInputStream(socket.getInputStream()))
            // number of files to be received
            val fileNum: Int
            try {
                fileNum = dis.readInt() // Read an int representing the number of files.
            } catch (e: EOFException) {
                Log.e(mTAG, "EOFException while reading number of files. Stream ended prematurely.", e)
                handleTransferFailure()
                return
            } catch (ioe: IOException) {
                Log.e(mTAG, "IOException while reading number of files.", ioe)
                handleTransferFailure()
                return
            }
            Log.i(mTAG, "Number of Files to be received: $fileNum")
            // A count of zero passes this check: the loops below do nothing and the batch counts
            // as successful.
            if (fileNum < 0) {
                Log.e(mTAG, "Invalid number of files: $fileNum")
                handleTransferFailure()
                return
            }
            // Lists grow as entries actually arrive on the stream
            val fileList: MutableList<File> = ArrayList()
            var fileEachSize: MutableList<Long> = ArrayList()
            var filename: String?

            // Receive file names
            for (i in 0 until fileNum) {
                try {
                    filename = dis.readUTF() // Read the filename
                } catch (e: EOFException) {
                    Log.e(mTAG, "EOFException while reading file name for file index $i. Stream ended prematurely.", e)
                    handleTransferFailure()
                    return
                } catch (ioe: IOException) {
                    Log.e(mTAG, "IOException while reading file name for file index $i.", ioe)
                    handleTransferFailure()
                    return
                }
                // Only the last path component (file.name) is used later, so any directories in
                // the sent name are dropped when building the target path.
                val file = File(filename)
                fileList.add(file)
                Log.i(mTAG, "Receiving file name: " + file.name)
            }

            // Receive file sizes
            for (j in 0 until fileNum) {
                var fileSize: Long
                try {
                    fileSize = dis.readLong() // Read long representing file size
                } catch (e: EOFException) {
                    Log.e(mTAG, "EOFException while reading file size for file index $j (" + fileList[j].name + "). Stream ended prematurely.", e)
                    handleTransferFailure()
                    return
                } catch (ioe: IOException) {
                    Log.e(mTAG, "IOException while reading file size for file index $j (" + fileList[j].name + ").", ioe)
                    handleTransferFailure()
                    return
                }
                fileEachSize.add(fileSize)
                // Sizes are summed before any content is read so progress is measured against the
                // full batch, e.g. sizes 1000 and 3000 give 4000.
                mTotalFileSizeTransfer += fileEachSize[j]
            }
            val buffer = ByteArray(4092)
            var bytesRead: Int
            for (i in fileList.indices) {
                var fileUpdate: File? = null // Declare fileUpdate here
                try {
                    Log.i(mTAG, "Receiving file: " + fileList[i].name)
                    // A dot-prefixed name in the same directory keeps a partly received file apart
                    // from finished ones until the rename below.
                    fileUpdate = File(VoiceRecorderUtils.getInstance().parentPath + "." + fileList[i].name)
                    FileOutputStream(fileUpdate).use { fos ->
                        var totalInputStreamRead = fileEachSize[i]
                        VoiceRecorderUtils.getInstance().setFileName(fileList[i].name)

                        // Read file content
                        bytesRead = dis.read(buffer, 0, min(4092L, totalInputStreamRead).toInt())
                        while (totalInputStreamRead > 0 && bytesRead != -1) { // Check bytesRead for -1
                            mTotalSizeTransferred += bytesRead.toLong()
                            // Percentage of the whole batch, e.g. 1000 of 4000 bytes written gives
                            // 25.
                            val currentTransferProgress = mTotalSizeTransferred * 100 / mTotalFileSizeTransfer
                            VoiceRecorderNotificationController.getInstance().onProgressing(currentTransferProgress.toInt())
                            fos.write(buffer, 0, bytesRead)
                            fos.flush()
                            totalInputStreamRead -= bytesRead.toLong()
                            bytesRead = dis.read(buffer, 0, min(4092L, totalInputStreamRead).toInt())
                        }

                        // A nonzero remainder means read returned -1, ending the stream before
                        // this file's announced size arrived.
                        val fileSizeLeftOver = totalInputStreamRead
                        Log.i(mTAG, "receive: fileSize = $fileSizeLeftOver for " + fileList[i].name)

                        // Check if transfer was complete
                        val finalFilePath: String
                        if (fileSizeLeftOver == 0L) { // Compare with Long
                            finalFilePath = VoiceRecorderUtils.getInstance().parentPath + fileList[i].name
                        } else {
                            Log.e(mTAG, "File content transfer incomplete for " + fileList[i].name + ". Remaining bytes: " + fileSizeLeftOver)
                            throw IOException("File content transfer incomplete") // Throw to go to general catch for file
                        }

                        // The rename runs only after the size check; if it fails, the catch below
                        // deletes the temp file.
                        if (!fileUpdate!!.renameTo(File(finalFilePath))) {
                            Log.e(mTAG, "Failed to rename temp file for " + fileList[i].name)
                            throw IOException("Failed to rename temp file") // Throw to go to general catch for file
                        }

                        // A new scanner per file, since each VoiceRecorderScanner scans one path
                        // and then disconnects.
                        val scanner = VoiceRecorderScanner(VoiceRecorderUtils.getInstance().appContext)
                        scanner.startScan(finalFilePath)
                        Log.i(mTAG, "Receive file: " + fileList[i].name + " success")
                        VoiceRecorderNotificationController.getInstance().setCompletedFileCnt(1)
                        VoiceRecorderSynchronizer.instance.sendMessage(
                                VoiceRecorderUtils.getInstance().appContext,
                                "/c_voicerecorder/receive_file_completed"
                        )
                    }
                    // Move to the next file in the loop
                } catch (fileError: IOException) {
                    // Any per-file failure, including the size and rename errors thrown above,
                    // aborts the remaining files; files renamed in earlier iterations are kept.
                    Log.e(mTAG, "IOException while receiving file content for " + fileList[i].name + ".", fileError)
                    // Delete the incomplete temporary file; fileUpdate stays null if it was never created
                    if (fileUpdate != null) {
                        if (fileUpdate.exists() && fileUpdate.delete()) {
                            Log.i(mTAG, "Successfully deleted temp file: " + fileUpdate.name)
                        } else {
                            Log.w(mTAG, "Failed to delete temp file: " + fileUpdate.name)
                        }
                    }
                    handleTransferFailure()
                    return // Stop processing further files
                }
            }
        } catch (ioe: IOException) { // Catch IOExceptions from setup or file processing logic not caught above
            // Reached by failures outside the per-file handlers, such as opening the socket's
            // input stream.
            Log.e(mTAG, "General IOException during file transfer.", ioe)
            handleTransferFailure()
            // The finally block will ensure dis is closed.
        } finally {
            // Ensure the input stream is closed
            try {
                dis?.close()
            } catch (e: IOException) {
                Log.e(mTAG, "Error closing DataInputStream.", e)
            }
            // Close the client socket as well
            try {
                socket.close()
            } catch (e: IOException) {
                Log.e(mTAG, "Error closing Socket.", e)
            }
        }
    }
}
