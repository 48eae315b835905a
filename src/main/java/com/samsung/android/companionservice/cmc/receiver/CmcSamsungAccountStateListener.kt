package com.samsung.android.companionservice.cmc.receiver

/**
 * Listener for Samsung account state changed.
 */
interface CmcSamsungAccountStateListener {
    /**
     * Called when Samsung account signed in.
     */
    fun onSamsungAccountSignedIn()

    /**
     * Called when Samsung account signed out.
     */
    fun onSamsungAccountSignedOut()
}
