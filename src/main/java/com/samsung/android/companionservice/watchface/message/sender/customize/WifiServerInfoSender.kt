/*
 * Builds a Wearable DataMap describing a Wi-Fi server endpoint and passes its serialized bytes,
 * with the target device id, to the inherited send. The endpoint details are the role, the IP
 * address, a fixed port, the favorite id and an optional request key.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class WifiServerInfoSender (context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) : CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, role: String, ip: String, requestKey: String?, favoriteId: Int) {
        val dataMap = DataMap().apply {
            putString("msgId", "watchface_wifi_server_info")
            putString("role", role)
            putInt("port_number", 9011)
            putString("ip_address", ip)
            putInt("favoriteId", favoriteId)
            // The request entry is added only for a non-null, non-empty key, so null or "" leaves
            // it out of the map.
            if (requestKey != null && requestKey.isNotEmpty()) putString("request", requestKey)
        }
        WFLog.w(TAG, "send : role[$role]")
        send(deviceId, dataMap.toByteArray())
    }

}
