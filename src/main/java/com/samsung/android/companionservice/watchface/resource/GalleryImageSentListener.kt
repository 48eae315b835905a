/*
 * Reacts to the result of a gallery image request. On success it sends the file at filePath to the
 * device over a channel whose path ends in the file name, with a supported image extension
 * removed. On failure it does nothing.
 */
package com.samsung.android.companionservice.watchface.resource

import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.isAndroidSupportingImageFormat

class GalleryImageSentListener(
    private val fileName: String,
    private val messenger: WatchFaceResourceMessenger,
    private val filePath: String,
    private val deviceId: String
) : WatchFaceMessageSender.OnSentListener {

    override fun onResult(result: Boolean) {
        if (result) {
            // This local copy shadows the constructor property so the extension can be cut off
            // without changing the property. For example, if "photo.jpg" is a supported format,
            // the channel path ends in "photo".
            var fileName = fileName

            WFLog.e(TAG, "[CUS]_", "requestGalleryImageOnChannel --- $fileName")
            // Image files are sent without their extension
            if (fileName.isAndroidSupportingImageFormat()) fileName = fileName.substring(
                0,
                fileName.lastIndexOf('.')
            )

            WFLog.e(TAG, "[CUS]_", "requestGalleryImageOnChannel +++ $fileName")
            // A new sender is created for each result and is given the messenger's context before
            // the send.
            WatchFaceChannelSender().apply { setContext(messenger.context) }
                .sendDataOnChannel(
                    filePath, deviceId, "/w_module_watchface/channel/$fileName"
                )
        }
    }
}
