package com.samsung.android.companionservice.cmc.receiver

/**
 * Listener for UHM app registry change.
 */
interface CmcUhmRegistryListener {
    /**
     * Called when UHM app registry has changed.
     */
    fun onUhmAppRegistryChanged()
}
