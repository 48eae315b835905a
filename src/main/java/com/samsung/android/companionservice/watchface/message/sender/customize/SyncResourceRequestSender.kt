/*
 * Sends favorite ids grouped by class name in a watchface_sync_resource_request. Each class name
 * becomes its own integer-array key, and classNameList lists those keys.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class SyncResourceRequestSender(context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) :
    CustomizeMessageSender(context, listener) {
    fun send(deviceId: String, favoriteHash: HashMap<String, ArrayList<Int>>) {
        WFLog.w(TAG, "[CUS]_", "SyncResourceRequestSender send :: $favoriteHash")
        val dataMap = DataMap().apply {
            putString("msgId", "watchface_sync_resource_request")
            // An empty map sends only msgId, with no classNameList at all.
            if (favoriteHash.isNotEmpty()) {
                val list = ArrayList<String>()
                // Example: {A=[1,2], B=[3]} stores A→[1,2], B→[3] and classNameList [A,B], in
                // HashMap iteration order; a key whose value is null is left out of both.
                favoriteHash.keys.forEach { key ->
                    favoriteHash[key]?.let {
                        list.add(key)
                        putIntegerArrayList(key, it)
                    }
                }
                putStringArrayList("classNameList", list)
            }
        }
        send(deviceId, dataMap.toByteArray())
    }
}
