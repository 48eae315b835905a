/*
 * Chooses the transport for customized watch face manager data once the sending job finishes.
 * Success leads to a Wi-Fi flag request for "customized_resource" that carries the favorite id.
 * Failure leads to sending the data for that favorite id over a channel. The type is only logged.
 */
package com.samsung.android.companionservice.watchface.resource

import com.samsung.android.companionservice.watchface.resource.job.CustomizedResourceSendingJob
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class SyncWatchFaceManagerResultListener(
    private val type: String,
    private val messenger: WatchFaceResourceMessenger,
    private val deviceId: String,
    private val favoriteId: Int
) : CustomizedResourceSendingJob.JobProcessorListener {

    override fun onJobProcessed(isSuccess: Boolean) {
        WFLog.d(TAG, "requestSyncWatchFaceManagerResource - onJobProcessed $isSuccess, $type")
        if (isSuccess) {
            messenger.requestWifiFlagToWatch(
                deviceId,
                true,
                "customized_resource",
                "customized_resource",
                true,
                favoriteId
            )
        } else {
            // A failed job falls back to the channel, so the data for favoriteId is still sent.
            messenger.sendChannelWatchFaceManagerData(
                messenger.context,
                deviceId,
                favoriteId
            )
        }
    }
}
