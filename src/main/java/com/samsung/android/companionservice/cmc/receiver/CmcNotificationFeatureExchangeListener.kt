package com.samsung.android.companionservice.cmc.receiver

/**
 * Listener for notification feature exchange.
 */
interface CmcNotificationFeatureExchangeListener {
    /**
     * Called when notification feature is exchanged with remote device.
     *
     * @param nodeId remote device node id
     */
    fun onNotificationFeatureExchanged(nodeId: String)
}
