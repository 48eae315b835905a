/*
 * Requests a watch face's resources from the device with a watchface_resource_request. The request
 * also reports the version that WatchFaceResourceUtil.getResourceVersion returns for that device,
 * package and class.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

class ResourceRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) :
    CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, packageName: String, className: String) {
        val dataMap = WatchFaceMsgDataMapFactory.create(
            "watchface_resource_request",
            packageName,
            className,
            null,
            deviceId
        )
        // The version is looked up on every call rather than kept, so each request uses whatever
        // getResourceVersion returns at that moment.
        dataMap
            .putInt("resourceVersion", WatchFaceResourceUtil.getResourceVersion(context, deviceId, packageName, className))
        send(deviceId, dataMap.toByteArray())
    }
}
