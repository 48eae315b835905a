/*
 * Records the connection type in the history dump, then asks the device for its OOBE resources
 * with a watchface_oobe_resource_request message.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class OOBEResourceRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) :
    CustomizeMessageSender(context, listener) {

    fun send(deviceId: String, connectionType: String) {
        WFLog.d(TAG, "[OOBE]_", "send : $deviceId, $connectionType")
        // The history entry is written before the message is built, so it is recorded whatever the
        // send outcome.
        WatchFaceDataManager.setHistoryDump("watchface_history_pref", "Watchface_dump_req_history", connectionType)

        // A bare DataMap is built here instead of going through the factory, so the message holds
        // only msgId and type.
        val dataMap = DataMap()
        dataMap.putString("msgId", "watchface_oobe_resource_request")
        dataMap.putString("type", connectionType)

        send(deviceId, dataMap.toByteArray())
    }

}
