/*
 * Returns the installed SaProfileProvider's name, or an empty string when no provider is set or
 * the provider returns null.
 */
package com.samsung.android.bixby.companion.di

object SaProfileDelegator {

    private var provider: SaProfileProvider? = null

    @JvmStatic
    fun getName(): String {
        return provider?.provideName() ?: ""
    }

    @JvmStatic
    fun setProvider(provider: SaProfileProvider) {
        this.provider = provider
    }
}
