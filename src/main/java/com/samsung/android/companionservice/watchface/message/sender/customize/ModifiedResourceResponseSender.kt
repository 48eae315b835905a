/*
 * Replies to the device with a config map built by the caller, stamped with the
 * watchface_modified_resource_list_send_response id and the connection type. When there is no
 * config, it reports failure to the listener instead.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class ModifiedResourceResponseSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) :
    CustomizeMessageSender(context, listener) {

    fun send(deviceId: String, connectionType: String, config: DataMap?) {
        WFLog.d(TAG, "[OOBE]_", "send : $deviceId, $connectionType")
        // The caller's DataMap is written to in place. The elvis branch runs only for a null
        // config, because run otherwise yields Unit.
        config?.run {
            putString("msgId", "watchface_modified_resource_list_send_response")
            putString("type", connectionType)
            send(deviceId, this.toByteArray())
        } ?: listener?.onResult(false)
    }
}
