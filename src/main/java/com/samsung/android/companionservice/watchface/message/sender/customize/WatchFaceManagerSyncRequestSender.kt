/*
 * Sends a watchface_customized_resource_sync_request for one favorite. It names the file returned
 * by WatchFaceSharedUtil.zip and a channel path ending in the favorite id, and adds the connection
 * type, package, class and device id.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WatchFaceManagerSyncRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null): CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, connectionType: String, packageName: String, className: String, favoriteId: Int) {
        val fileName = WatchFaceSharedUtil.zip("customized_resource")
        val dataMap = WatchFaceMsgDataMapFactory.create("watchface_customized_resource_sync_request",
            packageName, className, favoriteId, deviceId).apply {
                // Example: favoriteId 7 gives /w_module_watchface/channel/customized_resource/7,
                // so each favorite gets its own path.
                putString("channel_path", "/w_module_watchface/channel/customized_resource" + "/" + favoriteId)
                putString("type", connectionType)
                putString("fileName", fileName)
            }
        send(deviceId, dataMap.toByteArray())
    }
}
