/*
 * When editing stops for a watch face, cancels its Wi-Fi Direct resource job: photo watch faces
 * map to the gallery job and the AR emoji watch face to the AR emoji job. If that job is the
 * current one, the messenger's Wi-Fi Direct helper is cleared first, then the launcher finishes
 * the job and launches the next. Otherwise the job is only removed from the queue, and the running
 * job is left alone.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger
import com.samsung.android.companionservice.watchface.resource.job.WifiDirectDataJobLauncher
import com.samsung.android.companionservice.watchface.util.isWatchFaceUsingPhoto
import com.samsung.android.companionservice.watchface.util.WFLog

class WifiDirectDataStrategy(private val jobLauncher: WifiDirectDataJobLauncher,
                             private val resourceMessenger: WatchFaceResourceMessenger
) {
    private val TAG = "WifiDirectDataStrategy"

    private fun isSendingJobForEdit(watchfaceId: String): Boolean =
        watchfaceId.isWatchFaceUsingPhoto() || watchfaceId == "com.samsung.android.watch.watchface.aremoji"

    /**
     * Any other id maps to an empty string, which clearOnStopEdit never uses because
     * isSendingJobForEdit already filters those ids out.
     */
    private fun String.toJobId(): String = if (isWatchFaceUsingPhoto()) "GalleryResourceTransferJob"
    else if (this == "com.samsung.android.watch.watchface.aremoji") {
        "AREmojiResourceTransferJob"
    } else ""

    fun clearOnStopEdit(packageName: String) {
        WFLog.d(TAG, "clearOnStopEdit $packageName")
        if (isSendingJobForEdit(packageName)) {
            val jobId = packageName.toJobId()

            if (jobLauncher.isCurrentJob(jobId)) {
                // Clears the helper before finishing the job, so the next launched job does not
                // start while the old transfer state is still held.
                resourceMessenger.clearWifiDirectDataHelper()
                jobLauncher.finishThenLaunchNext(jobId)
            } else { // remove job in queue
                jobLauncher.removeJobInQueue(jobId)
            }
        }
    }
}
