/*
 * Manages one FileTransferReceiver at a time for receiving data over Wi-Fi Direct, and leaves
 * failure reporting, the receive callbacks and the Wi-Fi Direct listener to subclasses. start
 * replaces any existing receiver with a new one built around the subclass's receive listener and
 * runs it, while closeSocket and onFinish tear it down. requestWifiServerInfo either forwards a
 * device id and address to the shared event listener or reports a failure through
 * notifyFailedReceive.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver

import android.content.Context
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWifiDataEventListener
import com.samsung.android.companionservice.watchface.util.WFLog
import java.io.IOException

abstract class WifiDirectDataReceiver(val context: Context, val listener: IWifiDataEventListener) {

    private var fileReceiver: FileTransferReceiver? = null

    /**
     * Returns true only when the receiver was built and run without throwing; on any exception the
     * partly set up receiver is torn down, so fileReceiver ends up null.
     */
    open fun start(deviceID: String, processName: String): Boolean {
        var ret = false
        try {
            // Closing first means a repeated start never leaves an earlier receiver running beside
            // the new one.
            closeSocket()
            fileReceiver = createFileTransferReceiver(deviceID, processName)
            WFLog.d(TAG, "start() " + fileReceiver?.getStatus())
            fileReceiver?.run()
            ret = true
            WFLog.d(TAG, "start() : Server is ready.")
        } catch (e: Exception) {
            WFLog.e(TAG, " start() : $e")
            closeSocket()
        }
        return ret
    }

    open fun requestWifiServerInfo(deviceId: String, ip: String) {
        // Empty addresses and any address contained in WatchFaceConstant.INVALID_IP are reported
        // as a failed receive and are not forwarded.
        if (ip.isEmpty() || WatchFaceConstant.INVALID_IP.contains(ip)) {
            WFLog.e(TAG, "requestWifiServerInfo() : is Invalid Ip Address : $ip")
            notifyFailedReceive(deviceId, 6)
        } else {
            listener.requestServerInfo(deviceId, ip)
        }
    }

    @Throws(IOException::class)
    private fun createFileTransferReceiver(deviceID: String, process: String): FileTransferReceiver {
        return FileTransferReceiver(context, getFileReceiveListener(), 9011, deviceID, process)
    }

    /**
     * With no receiver, each ?. call is skipped, so this can run again after teardown; clearing
     * the field marks that nothing is running.
     */
    open fun closeSocket() {
        WFLog.w(TAG, "closeSocket() : receiver is Alive " + fileReceiver?.getStatus())
        fileReceiver?.closeSocket()
        fileReceiver?.interrupt()
        fileReceiver = null
    }

    open fun onFinish() {
        WFLog.d(TAG, " onFinish")
        closeSocket()
    }

    abstract fun notifyFailedReceive(deviceID: String, reason: Int)

    abstract fun getFileReceiveListener(): IFileTransferReceivingListener

    abstract fun getWiFiDirectListener(): WiFiDirectListener

    companion object {
        private val TAG = WifiDirectDataReceiver::class.java.simpleName
    }
}
