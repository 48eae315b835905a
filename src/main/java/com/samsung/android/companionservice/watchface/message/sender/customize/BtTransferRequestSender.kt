/*
 * Builds a watchface_bt_transfer_request message naming a watch face's package and class, adds the
 * file name and channel path, then passes the serialized map to the shared send in
 * CustomizeMessageSender.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

class BtTransferRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) : CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, fileName: String, packageName: String, className: String, channelPath: String) {
        // The factory gets no favorite id and an empty string in the device id slot; the real
        // device id is used only for routing.
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_bt_transfer_request",
            packageName, className, null, "").apply {
            putString("fileName", fileName)
            putString("channel_path", channelPath)
        }
        send(deviceId, dataMap.toByteArray())
    }
}
