/*
 * Handles the watch's reply after an emoji resource file transfer. Only a result of 1 with a
 * non-empty package name leads to a callback: the AR emoji package reports completion with the
 * cached sticker id, and the Bitmoji package sends a generic sync-done event. All other replies
 * are logged and dropped. run passes "wifi" as the transfer type. The class is open and
 * handleTransferResponse is public, so the handling can be reused with a different type string.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.manager.data.EmojiFileTransferStatusHelper
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceDataMapFavoriteExtension
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.util.WFLog

/**
 * get response from watch for watch face emoji resource file transfer
 */
@ExcludeJacocoCoverageGenerated
open class WifiTransferResponseWorker(private val request: IWatchFaceResourceEventListener,
                                 private val wifiDirectDataHelper: WifiDirectDataHelper,
                                 private val emojiFileTransferStatusHelper: EmojiFileTransferStatusHelper,
                                      msgId: String, context: Context, dataMap: DataMap
): AbstractResourceWorker(msgId, context, dataMap){

    private val TAG = "WifiTransferResponseWorker"

    fun handleTransferResponse(config: DataMap, deviceId: String, type: String) {
        val result = WatchFaceDataMapFavoriteExtension.getResult(config)
        val packageName = WatchFaceDataMapFavoriteExtension.getPackageName(config)
        WFLog.d(TAG, "handleTransferResponse() $result / $packageName")
        // A failed result produces no failure callback here, only the debug log above.
        if (result == 1 && packageName.isNotEmpty()) {
            if (packageName == "com.samsung.android.watch.watchface.aremoji") {
                val stickerId = WatchFaceTransportingCache.getStickerId()
                WFLog.d(TAG, "handleTransferResponse() AREmoji Data Sent $stickerId")
                // If the sticker id is empty, for example after ScreenShotResponseWorker has
                // cleared it, the completion callback is skipped.
                if (stickerId.isNotEmpty()) {
                    request.onAREmojiResourceTransferCompleted(deviceId, stickerId, type, result)
                }
            }
            else if (packageName == "com.samsung.android.watch.watchface.bitmoji") {
                WFLog.d(TAG, "handleTransferResponse() Bitmoji Data Sent")
                // Only fixed event strings are sent for Bitmoji, so the result and type values are
                // not passed along.
                request.sendResourceEventCallback("emoji_sync_done", "bitmoji_resource")
            }
        }
    }

    override fun run(deviceId: String) {
        // The "wifi" type reaches the listener only through the AR emoji completion callback.
        handleTransferResponse(dataMap, deviceId, "wifi")
    }
}
