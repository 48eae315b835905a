/*
 * Tracks requests that are waiting for a response, each keyed by requestIdentifier, and resends a
 * request when its timeout passes with no response. startWaitingForResponse stores the request and
 * starts a timer coroutine. onResponseReceived reports success to the listener and clears the
 * request's state. A timeout either resends through the request's sender and restarts the timer
 * after the send succeeds, or reports failure once the retry limit is passed. All four maps share
 * one key and are cleared together by cleanupRequestState.
 */
package com.samsung.android.companionservice.watchface.message

import com.samsung.android.companionservice.watchface.message.sender.RequestMessageSender
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * maxResponseRetries counts resends after the first send. With the default of 2, a request is sent
 * up to three times before failure is reported with attempt 3.
 */
class ResponseWaitRetryHandler(
    scope: CoroutineScope,
    private val requestIdentifier: (request: RequestType) -> String = { req -> extractRequestId(req) },
    private val maxResponseRetries: Int = 2,
    private val listener: ResponseWaitRetryListener,
    override val ownScope: CoroutineScope = scope,
) : CoroutineScopeOwner {
    // One timer job per key. Having a key here is what counts as waiting.
    private val pendingResponses = mutableMapOf<String, Job>()
    private val originalRequests = mutableMapOf<String, RequestType>()
    // Number of resends done so far. cancelWaitingForResponse reports this plus one as the total
    // sends.
    private val retryAttempts = mutableMapOf<String, Int>()
    // Timeout for the key, read each time a timer starts, including after retries.
    // DEFAULT_RESPONSE_TIMEOUT is used when it is absent.
    private val retryAttemptTimeOut = mutableMapOf<String, Long?>()
    private val TAG = "ResponseWaitRetryHandler"

    // Reports failure before clearing, because clearing zeroes the request's payload. Only cleanup
    // calls this.
    private fun cancelWaitingForResponse(requestId: String, reason: String) {
        if (pendingResponses.containsKey(requestId)) {
            WFLog.d(TAG, "ResponseWaitRetryHandler: Cancelling response wait for request ID: $requestId, Reason: $reason")
            originalRequests[requestId]?.let { origReq ->
                val attempts = (retryAttempts[requestId] ?: 0) + 1
                listener.onResponseWaitFailed(origReq, reason, attempts)
            }
            cleanupRequestState(requestId)
        }
    }

    // Cancels the timer and zeroes the stored payload. Any listener call that needs the request
    // must come before this.
    private fun cleanupRequestState(requestId: String) {
        pendingResponses.remove(requestId)?.cancel()
        originalRequests.remove(requestId)?.clear()
        retryAttempts.remove(requestId)
        retryAttemptTimeOut.remove(requestId)
    }

    // attempt is the number of sends made so far: 1 at the first timeout, 2 after one resend.
    private fun handleResponseTimeout(requestId: String, attempt: Int) {
        val originalReq = originalRequests[requestId]
        // With no stored request there is nothing to report, so the remaining entries are dropped
        // without calling the listener.
        if (originalReq == null) {
            WFLog.e(TAG, "ResponseWaitRetryHandler: Error - Original request not found for ID: $requestId during timeout.")
            pendingResponses.remove(requestId)?.cancel()
            retryAttempts.remove(requestId)
            retryAttemptTimeOut.remove(requestId)
            return
        }

        // With the default of 2, attempts 1 and 2 resend and attempt 3 fails.
        if (attempt <= maxResponseRetries) {
            retryAttempts[requestId] = attempt
            WFLog.d(TAG, "ResponseWaitRetryHandler: Retrying request for ID: $requestId (Attempt ${attempt + 1})")
            // The send result arrives through a callback, and onResponseResult restarts the timer
            // only if the send succeeded.
            originalReq.sender?.sendRequest(originalReq) { isSent ->
                onResponseResult(this, originalReq, requestId, attempt, isSent)
            } ?: kotlin.run {
                listener.onResponseWaitFailed(originalReq, "sender is null", attempt + 1)
                cleanupRequestState(requestId)
            }

        } else {
            WFLog.e(TAG, "ResponseWaitRetryHandler: Max response retries reached for request ID: $requestId")
            listener.onResponseWaitFailed(originalReq, "Max response retries reached", attempt)
            cleanupRequestState(requestId)
        }
    }

    private fun initiateResponseWaitCycle(requestForThisCycle: RequestType?, requestId: String, attempt: Int){
        // Cancelling the previous timer keeps at most one timer per key.
        pendingResponses[requestId]?.cancel()

        pendingResponses[requestId] = inBackground {
            val requestTimoutVal = retryAttemptTimeOut[requestId] ?: RequestMessageSender.DEFAULT_RESPONSE_TIMEOUT
            delay(requestTimoutVal)
            // A timer that fires after its request was cleared or answered does nothing.
            if (isActive && originalRequests.containsKey(requestId)) {
                WFLog.d(TAG, "ResponseWaitRetryHandler: Timeout waiting for response for request ID: $requestId (Attempt ${attempt + 1})")
                // The next attempt number is passed on, so each timeout adds one: 0 becomes 1,
                // then 2, then 3.
                handleResponseTimeout(requestId, attempt+1)
            }
        }
    }

    fun cleanup() {
        WFLog.d(TAG, "ResponseWaitRetryHandler: Cleaning up all pending response waits.")
        // The keys are copied to a list because each cancel removes entries from the map during
        // the loop.
        val requestIdsToCancel = pendingResponses.keys.toList()
        requestIdsToCancel.forEach { requestId ->
            cancelWaitingForResponse(requestId, "Handler cleanup")
        }
    }

    fun isWaitingForResponse(request: RequestType): Boolean {
        // Checks the key produced by requestIdentifier, not the request object itself.
        return pendingResponses.containsKey(requestIdentifier(request))
    }

    fun onResponseReceived(requestId: String, response: ResponseType) {
        // requestId must be in the same form that requestIdentifier produced. Unknown or already
        // finished ids are only logged.
        if (pendingResponses.containsKey(requestId)) {
            val originalReq = originalRequests[requestId]
            if (originalReq != null) {
                WFLog.d(TAG, "ResponseWaitRetryHandler: Response received for request ID: $requestId")
                listener.onResponseSuccessfullyReceived(originalReq, response)
                cleanupRequestState(requestId)
            } else {
                WFLog.d(TAG, "ResponseWaitRetryHandler: Error - Original request not found for ID: $requestId on response received.")
                cleanupRequestState(requestId)
            }
        } else {
            WFLog.d(TAG, "ResponseWaitRetryHandler: Received response for unknown or already completed/failed request ID: $requestId")
        }
    }

    fun startWaitingForResponse(request: RequestType, timeoutMillis: Long = RequestMessageSender.DEFAULT_RESPONSE_TIMEOUT) {
        val requestId = requestIdentifier(request)
        // A second start for a key already waiting is ignored, and its timeout is not stored.
        if (pendingResponses.containsKey(requestId)) {
            WFLog.d(TAG, "ResponseWaitRetryHandler: Already waiting for response for request ID: $requestId. Ignoring new wait request.")
            return
        }
        originalRequests[requestId] = request
        retryAttempts[requestId] = 0
        retryAttemptTimeOut[requestId] = timeoutMillis
        WFLog.d(TAG, "ResponseWaitRetryHandler: Started waiting for response for request ID: $requestId (Attempt 1)")
        // Attempt 0 is the first send, which the caller has already made.
        initiateResponseWaitCycle(request,requestId = requestId, 0)
    }

    companion object {
        /** The default request id: the request's own. */
        fun extractRequestId(req: RequestType): String = req.id

        /** The resend of a timed-out request finished: a new wait starts, or the wait fails. */
        @JvmStatic
        fun onResponseResult(handler: ResponseWaitRetryHandler, originalReq: RequestType, requestId: String, attempt: Int, isSent: Boolean): Any {
            // with(handler) gives this companion function access to the handler's private maps and
            // methods.
            with(handler) {
                WFLog.e(TAG, "ResponseWaitRetryHandler: sent :: $isSent)")
                // attempt is passed on unchanged, so the next timeout calls handleResponseTimeout
                // with attempt + 1.
                if (isSent) initiateResponseWaitCycle(originalReq, requestId, attempt)
                else {
                    listener.onResponseWaitFailed(originalReq, "Request failed during retry", attempt + 1)
                    cleanupRequestState(requestId)
                }
            }
            return Unit
        }
    }
}
