/*
 * Runs the response handling inherited from WifiTransferResponseWorker for a Bluetooth transfer:
 * run forwards the message and device id to handleTransferResponse with the label "bt", so changes
 * to that inherited method affect this worker too.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.manager.data.EmojiFileTransferStatusHelper

class BtTransferResponseWorker(
    request: IWatchFaceResourceEventListener,
    wifiDirectDataHelper: WifiDirectDataHelper,
    emojiFileTransferStatusHelper: EmojiFileTransferStatusHelper,
    msgId: String, context: Context, dataMap: DataMap
) : WifiTransferResponseWorker(
    request,
    wifiDirectDataHelper,
    emojiFileTransferStatusHelper,
    msgId,
    context,
    dataMap
) {
    public override fun run(deviceId: String) {
        // Constructor arguments pass through unchanged, so the "bt" label is what sets this call
        // apart.
        handleTransferResponse(dataMap, deviceId, "bt")
    }

    companion object {
        private val TAG: String = BtTransferResponseWorker::class.java.simpleName
    }
}
