/*
 * After a restore resource request is confirmed sent, chooses how the restore data travels. A
 * Wi-Fi type with Wi-Fi Direct usable on this device asks the watch to raise its Wi-Fi flag for
 * "restore_resource". Otherwise the data is sent over a channel. A failed send does nothing.
 */
package com.samsung.android.companionservice.watchface.resource

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.channel.sender.ChannelRestoreDataSender
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WatchFaceWifiDirectUtil
import com.samsung.android.companionservice.watchface.util.isWIFIType

class SendRestoreResourceRequestListener(
    private val type: String,
    private val messenger: WatchFaceResourceMessenger,
    private val deviceId: String
) : WatchFaceMessageSender.OnSentListener {

    override fun onResult(result: Boolean) {
        if (result) {
            // Both conditions must hold. A Wi-Fi type on a device that cannot use Wi-Fi Direct
            // falls through to the channel sender below.
            if (type.isWIFIType() && WatchFaceWifiDirectUtil.checkCanUseWifiD(messenger.context)) {
                messenger.requestWifiFlagToWatch(
                    deviceId,
                    true,
                    "restore_resource",
                    "restore_resource",
                    true
                )
            } else {
                val sent = ChannelRestoreDataSender().send(
                    context = messenger.context, deviceId = deviceId
                )
                // The channel send result is only logged, and nothing here retries a false result.
                LogHelper.logBoolean("ChannelRestoreDataSender : sent = ", TAG, sent)
            }
        }
    }
}
