/*
 * Asks the given device for its cloud resource version, using a message that carries only the
 * watchface_cloud_resource_version_req id and goes out through the shared CustomizeMessageSender
 * route.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class CloudResourceVersionRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) :
    CustomizeMessageSender(context, listener) {

    fun send(deviceId: String) {
        WFLog.d(TAG, "[OOBE]_", "send : $deviceId")
        // No watch face fields are added because the factory is called with the message id alone.
        send(deviceId, WatchFaceMsgDataMapFactory.create("watchface_cloud_resource_version_req").toByteArray())
    }

}
