/*
 * Sends request messages and, through an optional ResponseWaitRetryHandler, waits for their
 * responses. sendRequest skips a request that the handler is already waiting on. handleSendResult
 * starts the wait only after a successful send. With no handler, nothing is waited for and nothing
 * is skipped.
 */
package com.samsung.android.companionservice.watchface.message.sender

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler
import com.samsung.android.companionservice.watchface.util.WFLog

open class RequestMessageSender(
    private val responseHandler: ResponseWaitRetryHandler? = null
) : RetryAbleMessageSender() {

    companion object {
        private val TAG = "RequestMessageSender"

        /**
         * The wait time passed on when sendRequest is called without a timeout.
         */
        val DEFAULT_RESPONSE_TIMEOUT = 3000L

        /** The send finished: only a sent request waits for its response. */
        @JvmStatic
        fun handleSendResult(sender: RequestMessageSender, request: RequestType, timeout: Long, result: Boolean): Any {
            LogHelper.logBoolean("sendRequest result :: ", TAG, result)
            if (result) {
                sender.responseHandler?.startWaitingForResponse(request, timeout)
            } else {
                WFLog.d(TAG, "Request failed, not waiting for response.")
            }
            return Unit
        }
    }

    fun sendRequest(request: RequestType, timeout: Long = DEFAULT_RESPONSE_TIMEOUT) {
        WFLog.d(TAG, "sendRequest $request")
        // Only a true answer skips sending; a null handler yields null, so the request is sent.
        if (responseHandler?.isWaitingForResponse(request) == true) {
            WFLog.d(TAG, "already waiting for response... skip sending request message.")
            return
        }

        sendRequest(request) { result -> handleSendResult(this, request, timeout, result) }
    }
}
