/*
 * Wraps another NetConfig and forwards every value to it, reading it again on each call. The only
 * change is that x-is-bixby3 is forced to "false" in a copied header map.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

/**
 * A decorator for the config to add legacy values
 */
class LegacyConfigDecorator(private val netConfig: NetConfig) : NetConfig {
    override fun getEssentialHeaders(): Set<String> {
        return netConfig.essentialHeaders
    }


    override fun getHttpHeader(): Map<String, String> {
        // toMutableMap copies the map, so the wrapped config's headers are left unchanged. The put
        // overwrites any x-is-bixby3 value the wrapped config set.
        return netConfig.httpHeader.toMutableMap().apply {
            put("x-is-bixby3", "false")
        }
    }

    override fun getServerUrl(): String {
        return netConfig.serverUrl
    }

    override fun isSaTokenRequired(): Boolean {
        return netConfig.isSaTokenRequired
    }
}
