/*
 * Sends a watchface_resource_restore_request that uses restore_resource as both package and class.
 * It also gives the fixed channel path /w_module_watchface/channel/restore_resource, the file name
 * restore_resource.zip and the caller's connection type.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class RestoreRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null): CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, connectionType: String) {
        WFLog.d(TAG, "send - $connectionType")
        // No favorite id and an empty device id slot are passed to the factory; the deviceId
        // argument is used only for routing in send.
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_resource_restore_request", "restore_resource",
            "restore_resource", null, "").apply {
            putString("channel_path", "/w_module_watchface/channel/restore_resource")
            putString("type", connectionType)
            putString("fileName", "restore_resource.zip")
        }
        send(deviceId, dataMap.toByteArray())
    }
}
