/*
 * Forwards the watch's confirmation that a gallery image was added to the status listener's
 * onGalleryImageAddComplete, with the file name and favorite id from the message.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener

class GalleryImageAddResponseWorker(
    private val listener: WatchfaceTransportStatusListener,
    msgId: String,
    context: Context,
    dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    override fun run(deviceId: String) {
        val fileName = dataMap.getString("fileName")
        // A missing favoriteId is passed on as -1, and a missing fileName throws at the assertion
        // before the listener is called.
        val favoriteId = dataMap.getInt("favoriteId", -1)
        if (listener != null) {
            listener.onGalleryImageAddComplete(favoriteId, fileName!!)
        }
    }

    companion object {
        private val TAG: String = GalleryImageAddResponseWorker::class.java.simpleName
    }
}
