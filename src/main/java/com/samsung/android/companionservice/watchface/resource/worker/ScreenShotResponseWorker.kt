/*
 * Handles the watch's reply to a screenshot request. For the two listed watch face packages, and
 * only if Wi-Fi Direct was requested for "watchface", it first clears the cached sticker id and
 * disconnects Wi-Fi Direct. It then notifies the status listener in every case.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener

/**
 * receive response message of screenshot image
 */
class ScreenShotResponseWorker(
    private val wifiDirectDataHelper: WifiDirectDataHelper,
    private val listener: WatchfaceTransportStatusListener,
    msgId: String, context: Context, dataMap: DataMap):AbstractResourceWorker(msgId, context, dataMap) {

    private val TAG = "ScreenShotResponseWorker"

     override fun run(deviceId: String) {
         val packageName: String? = dataMap.getString("packageName")
        // A missing packageName is null and fails both comparisons, so the teardown is skipped but
        // the listener still fires.
        if ((packageName == "com.samsung.android.watch.watchface.aremoji" || packageName == "com.samsung.android.watch.watchface.myphoto")
            && ConnectionCompanionLinker.isWifiDirectRequested("watchface")) {
            // This clears the same shared sticker id that WifiTransferResponseWorker reads before
            // it reports an AR emoji transfer as completed.
            if(WatchFaceTransportingCache.getStickerId().isNotEmpty()){
                WatchFaceTransportingCache.setStickerId("")
            }
            wifiDirectDataHelper.disconnectWifiDirect()
        }
        // This runs whether or not the teardown above happened.
        listener.onCustomizePreviewImageReceived(deviceId)
    }
}
