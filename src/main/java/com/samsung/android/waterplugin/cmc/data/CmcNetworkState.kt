package com.samsung.android.waterplugin.cmc.data

/**
 * Enum of network state.
 */
enum class CmcNetworkState(private val state: Int) {

    /** network state is wifi and mobile. */
    NETWORK_STATE_WIFI_MOBILE(0),

    /**
     * State codes run 0 to 2 in declaration order, matching the ordinals.
     */
    NETWORK_STATE_WIFI(1),

    NETWORK_STATE_WIFI_ONLY(2)
}
