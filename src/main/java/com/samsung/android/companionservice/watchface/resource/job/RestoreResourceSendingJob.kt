/*
 * A job that has the resource event listener send a restore resource request to the given device
 * over "wifi". run returns without reporting any result or logging anything.
 */
package com.samsung.android.companionservice.watchface.resource.job

import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener

internal class RestoreResourceSendingJob(private val request: IWatchFaceResourceEventListener,
                                         private val deviceId: String) : AbstractWifiDirectDataJob() {
    companion object {
        const val TAG = "RestoreResourceSendingJob"
    }
    override val id: String
        get() = TAG

    override fun run() {
        request.sendRestoreResourceRequest(deviceId, "wifi")
    }
}
