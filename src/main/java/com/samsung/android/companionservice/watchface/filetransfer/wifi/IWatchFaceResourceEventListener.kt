/*
 * Callback contract through which watch face resource transfer code reports results and asks for
 * work. Requests cover channel, data item, Bluetooth and Wi-Fi sends, setting the watch Wi-Fi
 * flag, restore requests and modified-resource exchange. Result callbacks carry an Int or Boolean
 * outcome per device.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import com.google.android.gms.wearable.DataMap as u
import java.util.ArrayList

interface IWatchFaceResourceEventListener {
    fun requestToSendOnChannel(fileName: String, packageName: String, className: String, channelPath: String?, deviceId: String?)
    fun notifyGalleryImageListAdded(favoriteId: Int, result: Int)
    /**
     * usingTimer defaults to true and favoriteId to null, so callers may omit both when asking the
     * watch to change its Wi-Fi flag.
     */
    fun requestWifiFlagToWatch(deviceId: String, status: Boolean, packageName: String, className: String, usingTimer: Boolean = true, favoriteId: Int? = null)
    fun requestSyncWatchFaceManagerResource(deviceId: String, type: String, packageName: String, className: String, favoriteId: Int)
    fun onGalleryResourceTransferCompleted(deviceId: String, result: Int)
    fun onAREmojiResourceTransferCompleted(deviceId: String, stickerId: String, connectionType: String, result: Int)
    fun sendResourceEventCallback(msgId: String, param: String)
    fun updateFileSendingStatusViaChannel(fileName: String, status: String)
    fun sendArEmojiStickerViaBT(fileName: String)
    fun sendRestoreResourceRequest(deviceId: String, type: String)
    fun onRestoreResourceTransferCompleted(deviceId: String, connectionType: String)
    fun requestGalleryImageOnChannel(packageName: String, className: String, favoriteId: Int, fileName: String, filePath: String, deviceId: String)
    fun requestGalleryImageOnDataItem(packageName: String, className: String, fileName: String, filePath: String, deviceId: String)
    /**
     * Sends a list of gallery images for one favorite over a channel, while
     * requestGalleryImageOnChannel sends a single named file.
     */
    fun requestGalleryImagesOnChannel(packageName: String, className: String, favoriteId: Int, deviceID: String, images: ArrayList<String>)
    /**
     * config is a nullable DataMap, so implementations must handle a missing configuration.
     */
    fun sendModifiedResourceResponse(config: u?, deviceId: String, type: String, key: String)
    fun requestModifiedResource(config: u?, deviceId: String, type: String, key: String)
    fun notifyOOBEResourceReceivedViaWIFI(deviceId: String, result: Boolean)
    fun requestGalleryResourceTransferViaWIFI(deviceId: String, packageName: String, className: String, favoriteId: Int, images: ArrayList<String>)
}
