/*
 * Receives Wear OS data-layer messages from a connected watch and routes them by message path.
 * Config messages are parsed with Gson into a ConfigDataModel and handed to
 * RunestoneSyncManager.onWatchStatusReceived together with the sending node id. Analytics and
 * context messages are JSON objects whose fields are repacked into a Bundle and forwarded through
 * sendDataToMobileRunestone. Messages on any other path are dropped, and any exception thrown
 * while handling a message is caught and only printed.
 */
package com.samsung.android.companionapps.runestone.receiver

import android.os.Bundle
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.Gson
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.model.ConfigDataModel
import org.json.JSONObject

class RunestoneSyncService : WearableListenerService() {
    /**
     * Capability changes are only logged and trigger no sync.
     */
    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        RSLog.i(TAG, "onCapabilityChanged")
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        RSLog.i(TAG, "onMessageReceived")
        val sourceNodeId = messageEvent.sourceNodeId
        val requestId = messageEvent.requestId
        RSLog.d(
            TAG, "onMessageReceived : sourceNodeId = " + sourceNodeId
                    + " , requestId = " + requestId
        )
        try {
            RSLog.i(TAG, "onMessageReceived : path = " + messageEvent.path)
            RSLog.d(TAG, "onMessageReceived : data = " + String(messageEvent.data))
            // Only the analytics and context branches leave the when, so sourceType is always
            // non-null once the JSON handling below runs.
            var sourceType: String? = null
            when (messageEvent.path) {
                "/w_runestone/analytics" -> {
                    sourceType = "analytics"
                }

                "/w_runestone/context" -> {
                    sourceType = "context"
                }

                "/w_runestone/config" -> {
                    val gson = Gson()
                    // Kotlin's String(ByteArray) decodes the payload as UTF-8. An empty payload
                    // makes Gson return null, so the assertion below throws and the outer catch
                    // swallows the message.
                    val configDataModel = gson.fromJson(
                        String(
                            messageEvent.data
                        ), ConfigDataModel::class.java
                    )
                    val sourceId = messageEvent.sourceNodeId
                    RunestoneSyncManager.getInstance(applicationContext)
                        .onWatchStatusReceived(
                            sourceId, configDataModel!!
                        )
                    // Config messages end here and never reach the JSON/Bundle path.
                    return
                }

                else -> {
                    return
                }
            }
            // Example: {"device_id":"w1","timestamp":1700,"data":[{"k":1}]} on the analytics path
            // gives a Bundle with path=analytics, device_id=w1, timestamp=1700 and
            // data="[{"k":1}]". A missing device_id becomes "" and a missing timestamp becomes 0.
            val jsonObject = JSONObject(String(messageEvent.data))
            val deviceId = jsonObject.optString("device_id", "")
            val timestamp = jsonObject.optLong("timestamp", 0L)
            val dataArray = jsonObject.optJSONArray("data")
            // A missing data key, or one that is not a JSON array, means nothing is forwarded.
            if (dataArray != null) {
                val bundle = Bundle()
                bundle.putString(
                    "path",
                    sourceType
                )
                bundle.putString(
                    "device_id",
                    deviceId
                )
                bundle.putLong(
                    "timestamp",
                    timestamp
                )
                bundle.putString(
                    "data",
                    dataArray.toString()
                )
                RunestoneSyncManager.getInstance(applicationContext)
                    .sendDataToMobileRunestone(bundle)
            } else {
                RSLog.e(TAG, "data is null")
            }
        } catch (e: Exception) {
            // A malformed JSON body throws JSONException and lands here, so that message is lost.
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "RunestoneSyncService"
    }
}
