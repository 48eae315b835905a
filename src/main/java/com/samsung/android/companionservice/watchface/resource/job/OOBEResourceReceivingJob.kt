/*
 * A job that has the OOBE request object ask the given device for its resources, always naming
 * "wifi" as the connection type. run itself reports no result back.
 */
package com.samsung.android.companionservice.watchface.resource.job

import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceEventRequest
import com.samsung.android.companionservice.watchface.util.WFLog

internal class OOBEResourceReceivingJob(private val request: OOBEResourceEventRequest, private val deviceId: String) : AbstractWifiDirectDataJob() {
    companion object {
        const val TAG = "OOBEResourceReceivingJob"
    }

    override val id: String
        get() = TAG

    override fun run() {
        WFLog.d(TAG,"run ${deviceId}, wifi")
        request.sendResourceRequest(deviceId, "wifi")
    }
}
