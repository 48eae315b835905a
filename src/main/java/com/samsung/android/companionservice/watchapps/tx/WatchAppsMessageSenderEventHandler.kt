/*
 * Gives WatchAppsMessageSender a listener with empty callbacks, so callers can pass only a retry
 * flag or override just the callback they need.
 */
package com.samsung.android.companionservice.watchapps.tx

open class WatchAppsMessageSenderEventHandler(willRetry: Boolean = false) : WatchAppsMessageSenderBaseEventHandler(willRetry) {
    private val TAG = WatchAppsMessageSenderBaseEventHandler::class.simpleName

    override fun onMessageSentSuccess() {
        // Override if needed
    }

    override fun onMessageSentFailed() {
        // Override if needed
    }

}
