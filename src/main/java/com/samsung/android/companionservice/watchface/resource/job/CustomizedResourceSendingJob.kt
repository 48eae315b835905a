/*
 * Sends a watch face manager sync request for one package, class and favorite id to a device, and
 * hands the send result straight to the listener. The listener is called from the sender's
 * callback, so it may fire after run has returned.
 */
package com.samsung.android.companionservice.watchface.resource.job

import android.content.Context
import com.samsung.android.companionservice.watchface.message.sender.customize.WatchFaceManagerSyncRequestSender
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.getTAG

internal class CustomizedResourceSendingJob(
    private val context: Context,
    private val type: String,
    private val packageName: String,
    private val className: String,
    private val favoriteId: Int,
    private val deviceId: String,
    private val jobProcessorListener: JobProcessorListener
) : AbstractWifiDirectDataJob() {
    companion object {
        const val TAG = "CustomizedResourceSendingJob"
    }

    interface JobProcessorListener {
        fun onJobProcessed(result: Boolean)
    }

    override val id: String
        get() = getTAG(this)

    override fun run() {
        WatchFaceManagerSyncRequestSender(context, object : WatchFaceMessageSender.OnSentListener {
            override fun onResult(result: Boolean) {
                jobProcessorListener.onJobProcessed(result)
            }
        }).send(deviceId, type, packageName, className, favoriteId)
    }
}
