/*
 * Sends a watchface_gallery_image_list_add_request carrying a favorite's whole image list as the
 * imageList string array, plus the package, class, favorite id and device id.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

class GalleryImageListAddRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) : CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, packageName: String, className: String, favoriteId: Int, imageList: ArrayList<String>) {
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_gallery_image_list_add_request",
            packageName, className, favoriteId, deviceId).apply {
            // The list is stored as given; an empty list still produces a send with an empty
            // imageList.
            putStringArrayList("imageList", imageList)
        }
        send(deviceId, dataMap.toByteArray())
    }
}
