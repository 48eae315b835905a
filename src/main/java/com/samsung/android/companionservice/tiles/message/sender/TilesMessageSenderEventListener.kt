/*
 * Callbacks a caller may pass to the sender to learn a send's outcome.
 */
package com.samsung.android.companionservice.tiles.message.sender

interface TilesMessageSenderEventListener {
    fun onMessageSentSuccess()
    fun onMessageSentFailed()
}
