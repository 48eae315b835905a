/*
 * Receives backup data for one device and key over Wi-Fi Direct. setData() has to store the device
 * ID, key and process first. When the P2P link connects, the listener calls the inherited start()
 * and then sends the server info. Received files, failed receives and most P2P errors reach
 * BackupDataReceiveListener.onReceive together with the stored key.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver

import android.content.Context
import android.os.IBinder
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWifiDataEventListener
import com.samsung.android.companionservice.watchface.util.WFLog

class WifiDirectBackupDataReceiver(
    context: Context,
    eventListener: IWifiDataEventListener,
    val receiveListener: BackupDataReceiveListener
): WifiDirectDataReceiver(context, eventListener) {

    private var requestedKey = ""
    private var backupDeviceId = ""
    private var currentProcess = ""

    override fun getWiFiDirectListener(): WiFiDirectListener {
        return object: WiFiDirectListener {
            override fun asBinder(): IBinder? = null

            override fun onWifiP2pConnected(ipAddress: String) {
                WFLog.d(TAG, "onWifiP2pConnected(): send Server Info")
                // Uses the values stored by setData(); without that call both arguments are empty
                // strings.
                if (start(backupDeviceId, currentProcess)) {
                    WFLog.w(TAG, "onWifiP2pConnected(): FileTransferServer created, send Server Info")
                    requestWifiServerInfo(backupDeviceId, ipAddress)
                } else {
                    WFLog.e(TAG, "onWifiP2pConnected(): FileTransfer Server does not created")
                }
            }

            override fun onWifiP2pDisconnected() {
                WFLog.w(TAG, "onWifiP2pDisconnected")
            }

            override fun onWifiP2pError(reason: Int) {
                WFLog.e(TAG, "onWifiP2pError $reason")
                // Errors with reason -8 are only logged; any other reason is reported as a failed
                // receive.
                if (reason != -8)
                    notifyFailedReceive(backupDeviceId, reason)
            }
        }
    }

    override fun getFileReceiveListener() = object: IFileTransferReceivingListener {
        override fun onFileProgress(rate: Int) { }
        override fun onFileReceiveComplete(result: Boolean, reason: Int, fileName: String, filePath: String) {
            // The socket is closed before the result is passed on; fileName here carries the full
            // received path and the key is the one stored by setData().
            closeSocket()
            receiveListener.onReceive(backupDeviceId, result, reason, fileName, requestedKey)
        }
    }

    override fun notifyFailedReceive(deviceID: String, reason: Int) {
        // With no file, the requested key fills both the file name and key slots.
        receiveListener.onReceive(deviceID, false, reason, requestedKey, requestedKey)
    }

    override fun onFinish() {
        WFLog.d(TAG, "onFinish")
        super.onFinish()
    }
    companion object {
        private const val TAG = "WifiDirectBackupDataReceiver"
    }

    fun setData(deviceID: String, key: String, process: String): Boolean {
        WFLog.d(TAG, "setData $deviceID, $key, $process")
        // Rejects input if any argument is empty and keeps the previously stored values unchanged.
        if (deviceID.isEmpty() || key.isEmpty() || process.isEmpty()) {
            return false
        }
        requestedKey = key
        backupDeviceId = deviceID
        currentProcess = process
        WFLog.d(TAG, "setData currentProcess $process")
        return true
    }

    interface BackupDataReceiveListener {
        fun onReceive(deviceId: String, result: Boolean, reason: Int = 0, fileName: String, key: String)
    }
}
