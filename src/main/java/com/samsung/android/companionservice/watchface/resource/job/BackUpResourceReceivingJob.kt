/*
 * Prepares to receive backed-up watch face files and picks the transport to report. run checks the
 * cache helper for a positive count of backed-up files, records the key and, for a wifi
 * connection, sets up a Wi-Fi Direct receiver. Whatever happens, the chosen type ("wifi", "bt" or
 * "none") is passed to the listener together with the original DataMap, device id and key.
 */
package com.samsung.android.companionservice.watchface.resource.job

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.manager.data.WatchFaceFileDataCacheHelper
import com.samsung.android.companionservice.watchface.util.WFLog

internal class BackUpResourceReceivingJob(
    private val wifiDirectDataHelper: WifiDirectDataHelper,
    private val watchFaceFileDataCacheHelper: WatchFaceFileDataCacheHelper,
    private val deviceId: String,
    private val connectionType: String,
    private val key: String,
    private val dataMap: DataMap,
    private val jobProcessorListener: JobProcessorListener
) : AbstractWifiDirectDataJob() {
    companion object {
        const val TAG = "BackUpResourceReceivingJob"
    }

    interface JobProcessorListener {
        fun onJobProcessed(
            config: DataMap,
            deviceId: String,
            connectionType: String,
            key: String
        )
    }

    override val id: String
        get() = TAG

    override fun run() {
        LogHelper.logConcat("run ",deviceId,", ",connectionType,TAG)
        var connType = connectionType
        // With zero backed-up files nothing is prepared and the type becomes "none".
        if (watchFaceFileDataCacheHelper.getBackupReceivedFileNumber() > 0) {
            watchFaceFileDataCacheHelper.setBackupReceiveFilePath(
                "backup_reqeusted_key", key
            )
            // For example, "wifi" stays "wifi" only if setData succeeds, and any other connection
            // type such as "bt" is reported as "bt".
            if ("wifi" == connectionType) {
                wifiDirectDataHelper.createReceiver("backup_resource")
                // If setData rejects the data, the receiver created just above is cleared before
                // falling back to bt, so no receiver is left behind.
                if (wifiDirectDataHelper.setData(deviceId, key, "gallery_images")) {
                    wifiDirectDataHelper.connectWifiDirect()
                    WFLog.d(TAG, "run() type set as Wifi, and connect wifi ")
                } else {
                    WFLog.e(TAG, "run() connect wifi failed with data")
                    wifiDirectDataHelper.clearReceiver()
                    WFLog.d(TAG, "run() type set as bt ")
                    connType = "bt"
                }
            } else {
                WFLog.d(TAG, "run() type set as bt ")
                connType = "bt"
            }
        } else {
            connType = "none"
        }
        // The listener is called once on every path, including the "none" case.
        jobProcessorListener.onJobProcessed(dataMap, deviceId, connType, key)
    }
}
