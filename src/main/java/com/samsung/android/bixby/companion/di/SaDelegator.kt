/*
 * Static facade over the single SaInfoProvider stored by setProvider, so library code can query
 * account and token state without knowing the host. With no provider, the string getters return
 * null and the boolean checks return false. The listener-based calls then do nothing and never
 * call back.
 */
package com.samsung.android.bixby.companion.di

import com.samsung.android.bixby.companion.utils.Consumer
import io.reactivex.Observable

object SaDelegator {

    private var provider: SaInfoProvider? = null

    @JvmStatic
    fun getApiServerUrl(): String? {
        return provider?.provideApiServerUrl()
    }

    @JvmStatic
    fun getAuthToken(): String? {
        return provider?.provideAuthToken()
    }

    @JvmStatic
    fun getUserId(): String? {
        return provider?.provideUserId()
    }

    @JvmStatic
    fun hasAccount(): Boolean {
        return provider?.provideHasAccount() ?: false
    }

    @JvmStatic
    fun isSaInfoExist(): Boolean {
        return provider?.provideIsSaInfoExist() ?: false
    }

    @JvmStatic
    fun isSaInfoExistAsync(listener: Consumer<Boolean>) {
        // Without a provider the listener is never invoked, so a caller waiting on it gets no
        // answer; requestToken behaves the same way.
        return provider?.provideIsSaInfoExistAsync(listener) ?: Unit
    }

    @JvmStatic
    fun isTokenValid(): Boolean {
        // A missing provider also yields false here, which looks the same as an invalid token.
        return provider?.provideIsTokenValid() ?: false
    }

    @JvmStatic
    fun needsChildrenPrivacyProtection(): Boolean {
        return provider?.provideNeedsChildrenPrivacyProtection() ?: false
    }

    @JvmStatic
    fun requestToken(listener: DelegatedSaTokenResultListener) {
        return provider?.provideRequestToken(listener) ?: Unit
    }

    @JvmStatic
    fun requestTokenWithObservable(): Observable<String> {
        // This falls back to an error Observable both when no provider is set and when the
        // provider returns null. Subscribers therefore get onError rather than a null stream.
        return provider?.provideRequestTokenWithObservable()
            ?: Observable.error(IllegalStateException("requestToken fail"))
    }

    @JvmStatic
    fun setProvider(provider: SaInfoProvider) {
        this.provider = provider
    }
}
