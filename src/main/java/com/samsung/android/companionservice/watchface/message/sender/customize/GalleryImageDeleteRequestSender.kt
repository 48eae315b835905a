/*
 * Asks the device to delete one gallery image, identified by file name, from a favorite; the
 * watchface_gallery_image_del_request also names the package, class, favorite id and device id.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

class GalleryImageDeleteRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) : CustomizeMessageSender(context, listener) {
    /**
     * No file is read here, so only the name is sent.
     */
    fun send(deviceId: String, packageName: String, className: String, favoriteId: Int, fileName: String) {
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_gallery_image_del_request",
            packageName, className, favoriteId, deviceId).apply {
            putString("fileName", fileName)
        }
        send(deviceId, dataMap.toByteArray())
    }
}
