/*
 * Forwards reset calls to the installed ResetProvider. It returns false or an empty string when no
 * provider is set or the provider returns null.
 */
package com.samsung.android.bixby.companion.di

object ResetDelegator {

    private var provider: ResetProvider? = null

    @JvmStatic
    fun setProvider(provider: ResetProvider) {
        this.provider = provider
    }

    @JvmStatic
    fun setResetResult(errorCode: String): Boolean {
        return provider?.setResetResult(errorCode) ?: false
    }

    fun getClientId(): String {
        return provider?.getClientId() ?: ""
    }

    fun getRedirectUrl(): String {
        return provider?.getRedirectUrl() ?: ""
    }
}
