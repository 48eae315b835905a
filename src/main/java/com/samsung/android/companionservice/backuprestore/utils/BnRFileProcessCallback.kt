package com.samsung.android.companionservice.backuprestore.utils

/**
 * Callback notified when a file processing response has been received
 */
interface BnRFileProcessCallback {
    /**
     * Carries no payload; it only signals that a response arrived.
     */
    fun onReceivedResponse()
}
