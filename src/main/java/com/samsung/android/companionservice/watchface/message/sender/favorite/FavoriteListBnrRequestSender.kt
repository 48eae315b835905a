/*
 * Sends a favorite file request to a device. Each send call stores the context and message path on
 * the inherited request sender before issuing a RequestType whose id and msgId are both
 * watchface_favorite_file_request, with 120000 passed to sendRequest.
 */
package com.samsung.android.companionservice.watchface.message.sender.favorite

import android.content.Context
import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler
import com.samsung.android.companionservice.watchface.message.sender.RequestMessageSender
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.HashMap

/**
 * Requests the favorite watch face file from the watch
 */
class FavoriteListBnrRequestSender(responseHandler: ResponseWaitRetryHandler? = null) :
    RequestMessageSender(responseHandler) {
    private val TAG = "FavoriteListBnrRequestSender"
    fun send(context: Context, deviceId: String) {
        WFLog.d(TAG, "send: favoriteList : watchface_favorite_file_request")
        setContext(context)
        setMessagePath("/w_watchface_home/watchface/msg")
        val map: MutableMap<String, String> = HashMap()
        map["msgId"] = "watchface_favorite_file_request"
        // The payload is the HashMap's toString text, {msgId=watchface_favorite_file_request}, not
        // a JSON or DataMap encoding.
        val bytes: ByteArray = map.toString().toByteArray()
        sendRequest(RequestType("watchface_favorite_file_request", deviceId, bytes, this), 120000)
    }
}
