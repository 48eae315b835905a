/*
 * Asks a device for its available watch faces by sending a version 1 JSON sync request of type
 * available_watchface, as UTF-8 bytes on the sync path, through the retrying sender.
 */
package com.samsung.android.companionservice.watchface.message.sender

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionservice.watchface.manager.data.SyncRequestData

class AvailableWatchFaceRequestSender(private val mContext: Context) : RetryAbleMessageSender() {
    companion object {
        const val TYPE = "available_watchface"

        const val DATA_LINK_AVAILABLE_WATCHFACE_MESSAGE_PATH = "/wearservices/sync/available_watchface"
        private const val DATA_SYNC_VERSION = 1
    }

    fun send(deviceId: String) {
        // Context and path are set on the inherited sender before each send.
        setContext(mContext)
        setMessagePath(DATA_LINK_AVAILABLE_WATCHFACE_MESSAGE_PATH)
        val gson = Gson()
        val request = gson.toJson(SyncRequestData(DATA_SYNC_VERSION, TYPE))
        sendRetryAble(deviceId, request.toByteArray(Charsets.UTF_8))
    }
}
