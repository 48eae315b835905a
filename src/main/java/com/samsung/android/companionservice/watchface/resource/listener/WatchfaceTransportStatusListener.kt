/*
 * Declares callbacks that report watch face transfers: AR emoji sending progress and status,
 * arrival of a customize preview image, custom data sync results, gallery image add and delete,
 * resource file receipt, character emoji completion and favorite order updates.
 */
package com.samsung.android.companionservice.watchface.resource.listener

interface WatchfaceTransportStatusListener {

    fun onAREmojiSendingProgressUpdate(progress: Int)

    fun handleEmojiSendingStatus(stickerId: String, status: String)

    fun onCustomizePreviewImageReceived(deviceID: String)

    fun onCustomDataSyncDone(favoriteId: Int, status: Int)

    fun onGalleryImageListAdded(favoriteId: Int, result: Int)

    fun onGalleryImageAddComplete(favoriteId: Int, fileName: String)

    fun onGalleryImageDeleteComplete(favoriteId: Int, fileName: String)

    /**
     * Add and delete requests are keyed by package name, class name and file name, while their
     * completion callbacks are keyed by favoriteId.
     */
    fun onGalleryImageAddRequest(packageName:String, className:String, fileName: String)

    fun onGalleryImageDeleteRequest(packageName:String, className: String, fileName: String)

    fun onResourceFileReceived(packageName: String, className: String)

    fun onRequestSendingCharacterEmojiComplete(packageName: String)

    fun updateOrderTypeFromFavoriteBnrList(deviceId: String, updated:Boolean)
}
