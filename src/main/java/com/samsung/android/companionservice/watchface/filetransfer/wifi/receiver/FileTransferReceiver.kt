/*
 * Runs a one-shot TCP server on a background coroutine that accepts one sender and reads a name, a
 * length and the file bytes into the device's watch face folder. If the copy succeeds it replies
 * "done". The outcome always goes to IFileTransferReceivingListener.onFileReceiveComplete with a
 * reason code. run() starts the work, interrupt() cancels the job and closeSocket() closes both
 * sockets; the server socket is created once per instance.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver

import android.content.Context
import com.samsung.android.companionservice.watchface.coroutine.status
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceWifiDirectUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FileTransferReceiver (
    private val context: Context,
    private val listener: IFileTransferReceivingListener,
    private val port: Int,
    private val deviceID: String,
    private val process: String)
    : CoroutineScopeOwner {
    override val ownScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val serverSocket: ServerSocket = ServerSocket()

    private var ownJob: Job? = null
    private var client: Socket? = null
    fun getStatus(): String {
        // Gives "Null" when run() has not started a job or the job reports no status.
        return ownJob?.let { it.status() ?: "Null" } ?: "Null"
    }

    /**
     * Turns the name sent by the peer into the local file name, falling back to the process name
     * when the name is null, empty or cannot be parsed.
     */
    private fun setResourceFileName(fName: String?): String? {
        var fileName = fName
        if (fileName.isNullOrEmpty()) {
            fileName = process
        } else {
            WFLog.d(TAG,"received FileName : $fileName")
            try {
                when {
                    // Keeps what follows the first slash, e.g. "dir/face.zip" gives "face.zip",
                    // since 4 < 11; it falls back to the text after the last slash only when the
                    // first slash is at or next to the end.
                    fileName.contains("/") -> fileName = if (fileName.indexOf("/") + 1 < fileName.lastIndex) {
                        fileName.substring(fileName.indexOf("/") + 1, fileName.lastIndex + 1)
                    } else {
                        fileName.substringAfterLast("/")
                    }
                }
                if (!fileName.contains(".zip")) {
                    WatchFaceSharedUtil.zip(fileName)
                }
            } catch (e: Exception) {
                // Any exception while parsing the name replaces it with the process name.
                fileName = process
                WFLog.e(TAG, "Error during substring, fix to prefix file name")
            }
        }
        return fileName
    }

    /**
     * Cancelling the job does not close the sockets; closeSocket() does that separately.
     */
    fun interrupt() {
        val job = ownJob
        WFLog.d(TAG, "interrupt ${job?.isActive}")
        job?.cancel()
        ownJob = null
    }

    /**
     * Because serverSocket is a val, a closed instance cannot be bound again, so a later run() on
     * it fails at bind with a SocketException.
     */
    fun closeSocket() {
        WFLog.d(TAG, "closeSocket ${serverSocket.isClosed}, ${client?.isClosed} ")
        client?.close()
        client = null
        serverSocket.close()
    }

    companion object {
        val TAG = "FileTransferReceiver"
    }

    fun run() {
        ownJob = inBackground {
            WFLog.w(TAG, "FileReceiving :  start")
            var ret = false
            var filePath = ""

            try {
                WFLog.w(TAG, "FileReceiving :  serverSocket is created")
                // Address reuse has to be set before bind() to take effect, so a port left over
                // from an earlier closed socket can be bound again.
                serverSocket.reuseAddress = true
                serverSocket.bind(InetSocketAddress(port))

                // create folder for receiving files
                val destFolder = File(WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID))
                WFLog.i(TAG, "FileReceiving : file will save this folder = ${destFolder.path}")

                if (!destFolder.exists()) {
                    destFolder.mkdirs()
                }
                // This call blocks until a sender connects; closing serverSocket from another
                // thread ends it with a SocketException, reported as reason 2.
                val client: Socket? = serverSocket.accept()
                if (client != null) {
                    this@FileTransferReceiver.client = client
                    // A sender that sends nothing for 10 seconds makes reads throw
                    // SocketTimeoutException, reported as reason 1.
                    client.soTimeout = 10000
                    WFLog.d(TAG, "FileReceiving : client accepted${client.inetAddress}")

                    val dis = DataInputStream(client.getInputStream())
                    // The wire order is a UTF name, then a long length, then the raw bytes; the
                    // length is only logged.
                    var fileName: String? = dis.readUTF()
                    val len = dis.readLong()
                    fileName = setResourceFileName(fileName)
                    filePath = "${destFolder.path}${File.separator}$fileName"
                    val f = File(filePath)
                    // Comparing canonical paths rejects names that resolve outside destFolder,
                    // such as "../x.zip"; the SecurityException is reported as reason 4.
                    if (!f.canonicalPath.startsWith(destFolder.canonicalPath + File.separator)) {
                        throw SecurityException("FileReceiving : file path is outside of ${destFolder.path}")
                    }
                    f.createNewFile()
                    WFLog.d(TAG, "FileReceiving name : $filePath, size = $len / file = ${f.path}")

                    // Only the copy result decides success; the "done" reply tells the sender the
                    // file arrived.
                    val isCopied = WatchFaceWifiDirectUtil.streamCopy(dis, FileOutputStream(f))


                    if (isCopied) {
                        WFLog.w(TAG, "File Receiving Success!!, send done")
                        val dos = DataOutputStream(client.getOutputStream())
                        dos.writeUTF("done")
                        ret = true
                    } else {
                        WFLog.w(TAG, "File Receiving error!! return failed")
                    }
                }
                // The full file path goes in the fileName slot and the folder in filePath; ret is
                // still false here if the copy failed.
                listener.onFileReceiveComplete(ret, 0, filePath, WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID))
            } catch (exception: SocketException) {
                WFLog.e(TAG, "FileReceiving : SocketException - $exception")
                listener.onFileReceiveComplete(false, 2)
            } catch (exception: SocketTimeoutException) {
                WFLog.e(TAG, "FileReceiving : SocketTimeoutException - $exception")
                listener.onFileReceiveComplete(false, 1)
            } catch (exception: InterruptedException) {
                WFLog.e(TAG, "FileReceiving : InterruptedException - $exception")
                listener.onFileReceiveComplete(false, 3)
            } catch (e: Exception) {
                WFLog.e(TAG, "FileReceiving : Exception - ${e.message}")
                listener.onFileReceiveComplete(false, 4)
            }
        }
    }
}
