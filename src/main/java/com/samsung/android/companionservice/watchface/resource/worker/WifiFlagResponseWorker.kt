/*
 * Reads the watch's reply to a Wi-Fi flag request and passes it to the matching
 * WifiDirectDataHelper step. The reply's status and result together pick one of four outcomes. The
 * flag response timer is cancelled only when result equals 1.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.util.WFLog

/**
 * handle wifi flag response from watch
 */
class WifiFlagResponseWorker(private val wifiDirectDataHelper: WifiDirectDataHelper, msgId: String, context: Context, dataMap: DataMap): AbstractResourceWorker(msgId, context, dataMap) {

    private val TAG = "WifiFlagResponseWorker"

    private fun handleWifiFlagFromWatch(dataMap: DataMap, deviceID: String) {
        WFLog.d(TAG, "handleWifiFlagFromWatch()")
        // A missing status or result falls back to false and 0, so an empty DataMap reaches the
        // branch that does nothing. A missing package or class name becomes an empty string.
        val isWifiOn = dataMap.getBoolean("status", false)
        val result = dataMap.getInt("result", 0)
        val packageName = dataMap.getString("packageName") ?: ""
        val watchfaceClassName = dataMap.getString("className") ?: ""
        WFLog.w(TAG, "handleWifiFlagFromWatch() Watch Wifi Status : $isWifiOn result : $result, packageName : $packageName")
        // If status is true and result is 1, the true-flag handling continues. If status is true
        // and result is anything else, the connection is reported as failed and the timer is not
        // cancelled here.
        if (isWifiOn) {
            if (result == 1) {
                wifiDirectDataHelper.cancelFlagResponseTimer()
                wifiDirectDataHelper.handleWifiFlagTrueResponseInTimeout(deviceID, packageName, watchfaceClassName)
            }
            else {
                WFLog.e(TAG, "handleWifiFlagFromWatch() : Fail to set Wifi Flag on Watch")
                wifiDirectDataHelper.handleFileTransferConnectionFailed(deviceID)
            }
        } else {
            WFLog.d(TAG, "handleWifiFlagFromWatch() : flag false")
            // If status is false and result is not 1, nothing is done, so the pending timer is
            // left running.
            if (result == 1) {
                wifiDirectDataHelper.cancelFlagResponseTimer()
                wifiDirectDataHelper.handleWifiFlagFalseResponseInTimeout(deviceID, packageName, watchfaceClassName)
            }
        }
    }

    override fun run(deviceId: String) {
        handleWifiFlagFromWatch(dataMap ,deviceId)
    }
}
