/*
 * Sends one file to a peer over TCP and reports whether it arrived. sendFile runs run inside
 * inBackground and passes its result to the listener's onFileSendingCompleted. Each attempt opens
 * a fresh socket held in the socket field, writes the package name, file name and size, copies the
 * file bytes, half-closes the output and waits for a reply. closeSocket runs in finally after
 * every attempt, so each socket is closed before the next one is opened.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceWifiDirectUtil
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FileTransferSender(private val peerIp: String, private val peerPort: Int = 9011, private val listener: IFileTransferSendingListener) : CoroutineScopeOwner {
    private var socket: Socket? = null
    /**
     * Read timeout in milliseconds, applied only while waiting for the peer's reply; connect is
     * called without one.
     */
    private val timeout = 5000

    private val Socket.dataInputStream get() = DataInputStream(getInputStream())
    private val Socket.dataOutputStream get() = DataOutputStream(getOutputStream())
    private val String.fileInputStream get() = FileInputStream(this)
    private val socketAddress: SocketAddress get() = InetSocketAddress(peerIp, peerPort)

    private fun run(packageName: String, filePath: String, fileName: String): Boolean {
        // tryCount drops by one just before the header is written and by one more in the catch. An
        // attempt failing after connect therefore uses two counts and one failing at connect uses
        // one, so two failures after connect or four at connect end the loop. A copy returning
        // false uses one count, and a complete copy sets it to 0.
        var tryCount = 4
        var isSent = false
        WFLog.d(getTAG(this), "run::filePath = $filePath")
        do {
            try {
                WFLog.d(getTAG(this), "run:: new socket")
                // Called at the start of every attempt, so each retry reports it again.
                listener.startSendingFile()
                socket = Socket()
                socket?.apply {
                    WFLog.d(getTAG(this), "run:: socket Created, connect to Peer")
                    connect(socketAddress)
                    dataOutputStream.use { output ->
                        WFLog.d(getTAG(this), "run:: start DataOutputStream. " + fileName)
                        tryCount -= 1
                        output.writeUTF(packageName)
                        output.writeUTF(fileName)
                        filePath.fileInputStream.use { input ->
                            output.writeLong(input.available().toLong())
                            WFLog.d(getTAG(this), "run:: filename[$fileName] size [${input.available()}]"
                                    + " \nsend::run:: filePath[$filePath]")
                            // takeIf turns a false copy result into null, so isSent becomes false
                            // and the loop may retry with the remaining count.
                            isSent = WatchFaceWifiDirectUtil.streamCopy(input, output).takeIf { it }?.let { copied ->
                                WFLog.d(getTAG(copied), "run:: streamCopy Clear.")
                                // Half-closing the output tells the peer the bytes have ended
                                // while the input side stays open for its reply.
                                shutdownOutput()
                                // The file went out completely, so no further attempt is made
                                tryCount = 0
                                dataInputStream.use { reply ->
                                    soTimeout = timeout
                                    try {
                                        // A "done" reply returns true and a read failure, such as
                                        // no reply within timeout, returns false; both leave the
                                        // loop at once while finally still closes the socket.
                                        if (reply.readUTF() == "done") {
                                            WFLog.w(getTAG(copied), "File Sending Success!!, Receive Done")
                                            return true
                                        }
                                    } catch (e: Exception) {
                                        WFLog.w(getTAG(copied), "File Sending Failed!!, $e")
                                        return false
                                    }
                                }
                                copied
                            } ?: false
                        }
                        WFLog.d(getTAG(this), "run:: streamCopy clear")
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
                WFLog.e(getTAG(this), "run:: exception " + e.message)
                tryCount -= 1
            } finally {
                WFLog.e(getTAG(this), "attempt to reconnect. tryCount [$tryCount]")
                closeSocket()
            }
        } while (tryCount > 0)
        return isSent
    }

    fun closeSocket() {
        WFLog.d(getTAG(this), "closeSocket socket is $socket")
        socket?.apply {
            WFLog.d(getTAG(this), "closeSocket isConnected : $isConnected")
            close()
        }
        socket = null
    }

    override val ownScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * apply makes this return the sender itself rather than the transfer result, which goes to the
     * listener.
     */
    fun sendFile(fileName: String, packageName: String, fullPath: String) = apply {
        WFLog.w(getTAG(this), "Data Send Start $fileName")
        this@FileTransferSender.inBackground {
            listener.onFileSendingCompleted(run(packageName, fullPath, fileName), fileName)
            WFLog.d(getTAG(this), "sendFile finished ")
        }
        WFLog.d(getTAG(this), "sendFile started ")
    }
}
