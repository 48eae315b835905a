/*
 * Base sender for messages on the /wcs_extension/sysui/watchface path. Subclasses build a
 * RequestType and call sendViaWcsExt, which sets the context and path before handing the request
 * to sendRequest.
 */
package com.samsung.android.companionservice.watchface.message.sender.favorite

import android.content.Context
import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler
import com.samsung.android.companionservice.watchface.message.sender.RequestMessageSender
import com.samsung.android.companionservice.watchface.util.WFLog

open class WcsExtMessageSender: RequestMessageSender {
    private val TAG = "WcsExtMessageSender"
    constructor(responseHandler: ResponseWaitRetryHandler) : super(responseHandler)
    fun sendViaWcsExt(context: Context, deviceId: String, message: RequestType) {
        WFLog.w(TAG, "sendViaWcsExt : $deviceId")
        setContext(context)
        setMessagePath("/wcs_extension/sysui/watchface")
        // No timeout argument is passed here, unlike the favorite file request.
        sendRequest(message)
    }
}
