/*
 * Sends a watchface_gallery_image_add_request that embeds a whole image file. The file is read
 * into memory, and its bytes go into the data field beside the file name, along with the watch
 * face package, class and device id but no favorite id.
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

class GalleryImageAddRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null): CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, packageName: String, className: String, fileName: String, filePath: String) {
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_gallery_image_add_request",
            packageName, className, null, deviceId)
        try {
            val byte = SharedFileUtils.getBytesFromFile(File(filePath))
            // Only non-null bytes lead to a send; a null read sends nothing and leaves the
            // listener uncalled.
            byte?.let {
                WFLog.e(TAG, "[CUS]_", "send ${it.getOrNull(0)} ${it.getOrNull(1)} ${it.getOrNull(2)}")
                dataMap.putString("fileName", fileName)
                dataMap.putByteArray("data", it)
                send(deviceId, dataMap.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            WFLog.e(TAG, "[CUS]_", "Unable to get byte from $filePath exception message ${e.message}")
        }
    }
}
