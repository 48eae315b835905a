/*
 * Reports the end of a gallery image list transfer: the watch's result and favorite id are logged,
 * then the result goes to the resource listener for the device and to the status listener for the
 * favorite id.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.util.WFLog

class GalleryImageListAddResponseWorker(
    private val listener: WatchfaceTransportStatusListener,
    private val request: IWatchFaceResourceEventListener,
    msgId: String, context: Context, dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    public override fun run(deviceId: String) {
        val result = dataMap.getInt("result", 0)
        val favoriteId = dataMap.getInt("favoriteId", -1)
        WFLog.w(
            TAG,
            " run : Id : " + favoriteId + " / result : " + result
        )
        // The request listener is told first and the status listener second; both get the raw
        // result, 0 when the key is missing.
        request.onGalleryResourceTransferCompleted(deviceId, result)
        listener.onGalleryImageListAdded(favoriteId, result)
    }

    companion object {
        private val TAG: String = GalleryImageListAddResponseWorker::class.java.simpleName
    }
}
