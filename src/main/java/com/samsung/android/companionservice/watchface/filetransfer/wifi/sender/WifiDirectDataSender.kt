/*
 * Drives one file push to the watch over Wi-Fi Direct and leaves the payload and the reporting to
 * subclasses. When the P2P link connects, wiFiDirectListener asks the event listener for server
 * info, using this device's ID and the link IP. The reply reaches handleWifiPeerReady, which calls
 * start with the watch server IP. start then builds a FileTransferSender for the subclass's target
 * name, package and zip path. Errors from any of these steps go to handleFileSendingError. The
 * private isFinished flag is set only by onFinish and makes later connects and starts do nothing,
 * so a finished sender cannot be restarted.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import android.content.Context
import android.os.IBinder
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.isAvailableIp
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

abstract class WifiDirectDataSender internal constructor(val context: Context) {
    /**
     * Holds the sender from the last successful start; close shuts its socket and sets it back to
     * null.
     */
    var fileSender: FileTransferSender? = null
    private var isFinished = false

    abstract fun handleFileSendingError()
    abstract fun setWifiDataEventListener(listener: IWifiDataSenderEventListener)
    abstract fun getWifiDataEventListener(): IWifiDataSenderEventListener?

    abstract fun getClassName(): String
    abstract fun getFileTransferSendingListener(): IFileTransferSendingListener
    abstract fun getResourceZipFilePath(): String
    abstract fun getTargetFileName(): String
    abstract fun getPackageName(): String
    /**
     * The getter builds a new listener object on every access, so each caller gets its own
     * instance bound to this sender.
     */
    open val wiFiDirectListener: WiFiDirectListener
        get() = object : WiFiDirectListener {
            override fun onWifiP2pConnected(ipAddress: String) {
                WFLog.w(TAG, "onWifiP2pConnected(): $isFinished")
                // After onFinish, a late connect is ignored, so no new server-info request goes
                // out.
                if (!isFinished) {
                    handleOnWifiP2pConnected()
                    val deviceID: String? = WatchFaceSharedUtil.getDeviceID(context)
                    // A null device ID skips the request without reporting any error.
                    deviceID?.let { requestWifiServerInfo(it, ipAddress) }
                }
            }

            override fun onWifiP2pDisconnected() {
                WFLog.w(TAG, "onWifiP2pDisconnected")
            }

            override fun onWifiP2pError(reason: Int) {
                WFLog.e(TAG, "onWifiP2pError$reason")
                // Error code -8 does not end the transfer
                if (reason == -8) {
                    return
                }
                handleFileSendingError()
            }

            override fun asBinder(): IBinder? {
                return null
            }
        }

    open fun handleOnWifiP2pConnected() {}
    fun requestWifiServerInfo(deviceId: String, ip: String) {
        // An IP that fails isAvailableIp ends the whole transfer through the subclass's error
        // path.
        if (!ip.isAvailableIp()) {
            WFLog.e(TAG, "requestWifiServerInfo() : is Invalid Ip Address : $ip")
            handleFileSendingError()
            return
        }
        WFLog.d(TAG, "requestWifiServerInfo() ")
        getWifiDataEventListener()?.requestServerInfo(deviceId, ip)
    }

    fun handleWifiPeerReady(config: DataMap) {
        WFLog.d(TAG, "handleWifiPeerReady(): $config")
        // A missing result key reads as 0 and lands in the failure branch, which only logs. A
        // result of 1 without ip_address also starts nothing.
        if (config.getInt("result", 0)
            == 1
        ) {
            val ipAddress: String? = config.getString("ip_address")
            if (ipAddress != null) {
                start(ipAddress)
            }
        } else {
            WFLog.e(TAG, "handleWifiPeerReady ${config.getString("reason")}")
        }
    }

    open fun isStartAvailable(): Boolean {
        return true
    }

    fun start(watchServerIP: String) {
        WFLog.w(TAG, "start() IP :$watchServerIP, $isFinished")
        if (isFinished) {
            return
        }
        // An empty IP, or a false from isStartAvailable, drops the Wi-Fi Direct link without
        // calling handleFileSendingError, so no failure reaches the listener from here.
        if (watchServerIP.isNotEmpty() && isStartAvailable()) {
            try {
                fileSender = FileTransferSender(watchServerIP, listener = getFileTransferSendingListener())
                    .sendFile(getTargetFileName(), getPackageName(), getResourceZipFilePath())
            } catch (e: Exception) {
                WFLog.e(TAG, "start() : Exception occurred $e")
                handleFileSendingError()
            }
        } else {
            disconnectWifiDirect()
        }
    }

    fun close() {
        WFLog.d(TAG, "close() : sender is $fileSender")
        fileSender?.closeSocket()
        fileSender = null
    }

    open fun handleFileTransferConnectionFailed() {
        WFLog.e(TAG, "handleFileTransferConnectionFailed")
        handleFileSendingError()
    }

    open fun onFinish() {
        isFinished = true
        close()
    }

    /**
     * Adds a separator only when one is missing: "/data/wf" and "/data/wf/" with "a.zip" both give
     * "/data/wf/a.zip" on Android, where File.separator is "/".
     */
    fun getPath(path: String, fileName: String): String {
        val separator: String = File.separator
        return path + (if (path.endsWith(separator)) "" else separator) + fileName
    }

    open fun disconnectWifiDirect() {
        getWifiDataEventListener()?.onDisConnectWifiDirect()
    }
}
