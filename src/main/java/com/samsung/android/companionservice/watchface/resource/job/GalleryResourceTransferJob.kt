/*
 * Wraps a block supplied by the caller as a Wi-Fi Direct data job with a fixed id. run logs and
 * then invokes the block on the thread that calls run.
 */
package com.samsung.android.companionservice.watchface.resource.job

import com.samsung.android.companionservice.watchface.util.WFLog

class GalleryResourceTransferJob(private val block: () -> Unit) : AbstractWifiDirectDataJob() {
    companion object {
        const val TAG = "GalleryResourceTransferJob"
    }

    override val id: String
        get() = TAG

    override fun run() {
        WFLog.d(TAG, "run")
        this.block.invoke()
    }
}
