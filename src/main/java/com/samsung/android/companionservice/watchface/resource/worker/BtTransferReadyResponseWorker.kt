/*
 * Handles the watch's answer to a request to move a file over Bluetooth. When the watch reports it
 * is ready, the file named in the message goes to the listener's requestToSendOnChannel for the
 * given device; otherwise only an error is logged.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.util.WFLog

class BtTransferReadyResponseWorker(
    private val request: IWatchFaceResourceEventListener, msgId: String, context: Context,
    dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    private fun handleTransferViaBtReadyResponse(dataMap: DataMap, deviceId: String) {
        val result = dataMap.getInt("result", 0)
        LogHelper.logWithValue(result, "handleTransferViaBtReadyResponse()", TAG)
        // Only result 1 counts as ready; a missing result defaults to 0 and takes the error
        // branch.
        if (result == 1) {
            if (request != null) {
                val fileName = dataMap.getString("fileName")
                val packageName = dataMap.getString("packageName")
                val className = dataMap.getString("className")
                // All three names must be present, or the non-null assertions throw
                // NullPointerException inside the worker's coroutine; the fourth argument is
                // always an empty string.
                request.requestToSendOnChannel(
                    fileName!!,
                    packageName!!,
                    className!!,
                    "",
                    deviceId
                )
            }
        } else {
            WFLog.e(
                TAG,
                "handleTransferViaBtReadyResponse:: Watch returns BT transfer is not available"
            )
        }
    }

    public override fun run(deviceId: String) {
        handleTransferViaBtReadyResponse(dataMap, deviceId)
    }

    companion object {
        private val TAG: String = BtTransferReadyResponseWorker::class.java.simpleName
    }
}
