/*
 * Returns the installed OdtProvider's state, or null when no provider has been set.
 */
package com.samsung.android.bixby.companion.di

object OdtDelegator {

    private var provider: OdtProvider? = null

    @JvmStatic
    fun getOdtState(): OdtState? {
        return provider?.getOdtState()
    }

    @JvmStatic
    fun setProvider(provider: OdtProvider) {
        this.provider = provider
    }
}
