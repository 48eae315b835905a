/*
 * Passes the watch's confirmation of a gallery image delete to the status listener as
 * onGalleryImageDeleteComplete. The favorite id is -1 when absent, and the file name must be
 * present or the assertion throws.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener

class GalleryImageDeleteResponseWorker(
    private val listener: WatchfaceTransportStatusListener,
    msgId: String, context: Context, dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    override fun run(deviceId: String) {
        val fileName = dataMap.getString("fileName")
        val favoriteId = dataMap.getInt("favoriteId", -1)
        listener.onGalleryImageDeleteComplete(favoriteId, fileName!!)
    }

    companion object {
        private val TAG: String = "GalleryImageAddResponseWorker"
    }
}
