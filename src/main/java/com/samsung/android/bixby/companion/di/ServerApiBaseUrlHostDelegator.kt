/*
 * Returns backend host names from the installed ServerApiBaseUrlHostProvider. It fails fast when
 * none is set rather than falling back to a default. Replacing an existing provider with a
 * different one calls ConfigurationChangeManager.handleEndpointChanged so dependent state can
 * react.
 */
package com.samsung.android.bixby.companion.di

import com.samsung.android.bixby.companion.repository.ConfigurationChangeManager

object ServerApiBaseUrlHostDelegator {

    private const val TAG = "ServerApiBaseUrlHostDelegator"

    private var provider: ServerApiBaseUrlHostProvider? = null

    /**
     * checkNotNull throws IllegalStateException with this message, so any getter called before
     * setProvider fails.
     */
    private val providerChecked: ServerApiBaseUrlHostProvider
        get() = checkNotNull(provider) {
            "ServerApiBaseUrlHostProvider is missing! Call BixbyCompanionContext.setServerApiBaseUrlHostProvider()!"
        }

    fun getAssiHomeHost(): String {
        return providerChecked.provideAssiHomeHost()
    }

    fun getConversationHistoryHost(): String {
        return providerChecked.provideConversationHistoryHost()
    }

    fun getMarketplaceHost(): String {
        return providerChecked.provideMarketplaceHost()
    }

    fun getMemberServerHost(): String {
        return providerChecked.provideMemberServerHost()
    }

    fun getQuickCommandServerHost(): String {
        return providerChecked.provideQuickCommandServerHost()
    }

    fun setProvider(provider: ServerApiBaseUrlHostProvider) {
        val previous = this.provider
        // Compared with equals. Null then A makes no call, A then A makes no call, and A then B
        // triggers handling.
        val hasProviderChanged = (previous != null) && (previous != provider)
        // The new provider is stored before notifying, so handleEndpointChanged sees the new hosts
        // if it reads them through this object.
        this.provider = provider

        if (hasProviderChanged) {
            Logger.i(TAG, "Previous provider exists. Request to handle endpoint change!")
            ConfigurationChangeManager.handleEndpointChanged()
        }
    }
}
