/*
 * Requests the watch face order from a device. It builds a wcs extension JSON envelope with id
 * watchface_order, the value 0 and an empty JSONObject body. It then routes that envelope through
 * sendViaWcsExt, which supplies the context and message path.
 */
package com.samsung.android.companionservice.watchface.message.sender.favorite

import android.content.Context
import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler
import com.samsung.android.companionservice.watchface.message.buildWcsExtJson
import com.samsung.android.companionservice.watchface.util.WFLog
import org.json.JSONObject

class WatchFaceOrderRequestSender(responseHandler: ResponseWaitRetryHandler) :
    WcsExtMessageSender(responseHandler) {
    private val TAG = "WatchFaceOrderRequestSender"

    fun send(context: Context, deviceId: String) {
        WFLog.w(TAG, "send : $deviceId")
        val bytes =
            buildWcsExtJson("watchface_order", 0, JSONObject(), deviceId).toString().toByteArray()
        sendViaWcsExt(context, deviceId, RequestType("watchface_order", deviceId, bytes, this))
    }
}
