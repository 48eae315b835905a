/*
 * Holds a listener's send callbacks and the retry allowance that WatchAppsMessageSender checks
 * after each failed send.
 */
package com.samsung.android.companionservice.watchapps.tx

abstract class WatchAppsMessageSenderBaseEventHandler(private val willRetry: Boolean = false) {

    abstract fun onMessageSentSuccess()
    abstract fun onMessageSentFailed()

    private val DEFAULT_RETRY_COUNT = 2
    private var retryCounter: Int = DEFAULT_RETRY_COUNT

    fun willRetryOnFailure(): Boolean {
        // Each true uses up one of the two retries this object has for its whole lifetime.
        return if(willRetry && retryCounter > 0) {
            retryCounter -= 1
            true
        } else false
    }
}
