/*
 * Receives the final outcome of each wait: success with its response, or failure with a reason and
 * an attempt count.
 */
package com.samsung.android.companionservice.watchface.message

interface ResponseWaitRetryListener {
	fun onResponseSuccessfullyReceived(originalRequest: RequestType, response: ResponseType)
	fun onResponseWaitFailed(originalRequest: RequestType, reason: String, totalAttempts: Int)
}
