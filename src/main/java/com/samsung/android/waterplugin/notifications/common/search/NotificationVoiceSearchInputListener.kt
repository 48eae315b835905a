package com.samsung.android.waterplugin.notifications.common.search

/**
 * Receives recognized text from NotificationVoiceSearchInputObserver. The text may be null.
 */
interface NotificationVoiceSearchInputListener {
    /**
     * Invoked when a voice input for search is received.
     *
     * @param result   The recognized voice search text.
     */
    fun onVoiceInputReceived(result: String?)
}
