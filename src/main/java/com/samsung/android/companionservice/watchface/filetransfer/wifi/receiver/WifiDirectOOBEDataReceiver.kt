/*
 * Receives a single zipped resource over Wi-Fi Direct for one device and reports the outcome, with
 * a stored version map, to an OOBEDataReceiveListener. setData must first store the device id and
 * versions. When P2P connects, the Wi-Fi Direct listener starts the receiving server and passes
 * the server address on through requestWifiServerInfo. Completion reaches the listener through
 * onFileReceiveComplete, and failure through notifyFailedReceive. The device id, last IP address
 * and version map are state that these callbacks share, and onFinish clears the versions before
 * the socket is torn down.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver

import android.content.Context
import android.os.IBinder
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWifiDataEventListener
import com.samsung.android.companionservice.watchface.util.WFLog

class WifiDirectOOBEDataReceiver(
    context: Context,
    eventListener: IWifiDataEventListener,
    val receiveListener: OOBEDataReceiveListener
) : WifiDirectDataReceiver(context, eventListener) {

    private var deviceId: String = ""
    private var ipAddress: String = ""
    private val mVersionList = HashMap<String, Int>()

    /**
     * Rejects an empty device id or an empty version map and leaves the stored state untouched.
     * Otherwise it replaces the previous versions entirely: setting {a=1} after {b=2} leaves only
     * a.
     */
    fun setData(deviceId: String, versionList: Map<String, Int>): Boolean {
        return if (versionList.isNotEmpty() && deviceId.isNotEmpty()) {
            this.deviceId = deviceId
            mVersionList.clear()
            mVersionList.putAll(versionList)
            true
        } else {
            false
        }
    }

    override fun onFinish() {
        WFLog.d(TAG, "onFinish")
        mVersionList.clear()
        super.onFinish()
    }

    override fun getWiFiDirectListener(): WiFiDirectListener {
        return object : WiFiDirectListener {
            override fun asBinder(): IBinder? {
                return null
            }

            override fun onWifiP2pConnected(serverIpAddress: String) {
                WFLog.w(TAG, " onWifiP2pConnected")
                // The address is stored so that the error path below can restart the server
                // without a new connection event.
                ipAddress = serverIpAddress
                startServer(serverIpAddress)
            }

            override fun onWifiP2pDisconnected() {
                WFLog.w(TAG, "onWifiP2pDisconnected")
            }

            override fun onWifiP2pError(errorCode: Int) {
                WFLog.e(TAG, "onWifiP2pError $errorCode, $ipAddress")
                // Error -8 retries the server with the last known address
                if (errorCode == -8) {
                    startServer(ipAddress)
                } else {
                    notifyFailedReceive(deviceId, errorCode)
                }
            }
        }
    }

    override fun getFileReceiveListener(): IFileTransferReceivingListener {
        return object : IFileTransferReceivingListener {

            override fun onFileProgress(progress: Int) {
                LogHelper.logValue(progress, "onFileProgress : ", TAG)
            }

            override fun onFileReceiveComplete(
                result: Boolean,
                errorCode: Int,
                fileName: String,
                filePath: String
            ) {
                // The socket is closed before reporting, so the listener is called with the
                // receiver already torn down.
                closeSocket()
                WFLog.w(
                    TAG,
                    "onFileReceiveComplete - result : $result, reason : $errorCode, fileName : $fileName, filePath : $filePath"
                )
                // toMap hands over a new map, so a later setData or onFinish clearing mVersionList
                // does not change what the listener received.
                receiveListener.onReceive(deviceId, result, errorCode, fileName, mVersionList.toMap())
            }

        }
    }

    override fun notifyFailedReceive(deviceID: String, reason: Int) {
        // Failures are reported with an empty file name and no versions, whatever setData stored.
        receiveListener.onReceive(deviceID, false, reason, "", emptyMap())
    }

    private fun startServer(ipAddress: String) {
        // start and requestWifiServerInfo both use the stored deviceId, so without a prior
        // successful setData they receive an empty id.
        if (start(deviceId, "watchface_Full_Resource.zip")) {
            WFLog.w(TAG, "startServer(): FileTransferServer created, send Server Info")
            requestWifiServerInfo(deviceId, ipAddress)
        } else {
            WFLog.w(TAG, "startServer(): FileTransfer Server does not created, Disconnect WIFI P2P")
        }
    }

    interface OOBEDataReceiveListener {
        fun onReceive(
            deviceId: String,
            result: Boolean,
            reason: Int = 0,
            fileName: String,
            versionMap: Map<String, Int>
        )
    }

    companion object {
        private val TAG = WifiDirectOOBEDataReceiver::class.java.simpleName
    }
}
