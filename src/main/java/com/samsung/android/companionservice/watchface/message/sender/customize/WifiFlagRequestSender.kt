/*
 * Sends a watchface_wifi_flag_request carrying a boolean status for a watch face, optionally tied
 * to one favorite, through the shared CustomizeMessageSender route.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

class WifiFlagRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) : CustomizeMessageSender(context, listener) {
    /**
     * favoriteId defaults to null, and in that case the factory receives null for it, as the
     * non-favorite senders here pass.
     */
    fun send(deviceId: String, packageName: String, className: String, flag: Boolean, favoriteId: Int? = null) {
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_wifi_flag_request",
            packageName, className, favoriteId, deviceId).apply {
                putBoolean("status", flag)
            }
        send(deviceId, dataMap.toByteArray())
    }
}
