/*
 * Sends a watchface_gallery_image_add_channel_request for a favorite after first reading the image
 * file from disk. The message carries the package, class, favorite id, device id and file name,
 * and it is sent only if the read returns bytes.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import java.io.File
import java.io.IOException

class GalleryImageAddChannelRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) : CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, packageName: String, className: String, favoriteId: Int, fileName: String, filePath: String) {
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_gallery_image_add_channel_request",
            packageName, className, favoriteId, deviceId)
        try {
            val byte = SharedFileUtils.getBytesFromFile(File(filePath))
            // A null result from getBytesFromFile sends nothing and does not notify the listener.
            byte?.let {
                WFLog.e(TAG, "[CUS]_", "send ${it.getOrNull(0)} ${it.getOrNull(1)} ${it.getOrNull(2)}")
                dataMap.putString("fileName", fileName)
                send(deviceId, dataMap.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            WFLog.e(TAG, "[CUS]_", "Unable to get byte from $filePath exception message ${e.message}")
        }
    }
}
