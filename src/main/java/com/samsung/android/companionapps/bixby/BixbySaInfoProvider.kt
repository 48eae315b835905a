/*
 * Supplies Samsung account data to the Bixby companion library from WearBixbyClientInfo and
 * BixbyPreferenceSource instead of querying an account itself. The checks for existing info, an
 * existing account and token validity return true without inspecting anything. The user ID, token
 * and API server URL are read from the client info on each call, and the children-privacy flag
 * follows the stored minor-user preference.
 */
package com.samsung.android.companionapps.bixby

import com.samsung.android.bixby.companion.di.DelegatedSaTokenResultListener
import com.samsung.android.bixby.companion.di.SaInfoProvider
import com.samsung.android.bixby.companion.utils.Consumer
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class BixbySaInfoProvider(
    private val clientInfo: WearBixbyClientInfo,
    private val preference: BixbyPreferenceSource
) : SaInfoProvider {

    override fun provideIsSaInfoExist() = true

    override fun provideHasAccount() = true

    override fun provideNeedsChildrenPrivacyProtection() = preference.isMinorUser

    override fun provideIsTokenValid() = true

    override fun provideUserId() = clientInfo.userId

    /**
     * Removes every case-sensitive occurrence of "Bearer ", so "Bearer abc" yields "abc". The
     * observable path below emits the token with the prefix still in place.
     */
    override fun provideAuthToken() = clientInfo.accessToken.replace("Bearer ", "", false)

    override fun provideApiServerUrl() = clientInfo.apiServerUrl

    override fun provideIsSaInfoExistAsync(listener: Consumer<Boolean>) {
        listener.accept(provideIsSaInfoExist())
    }

    override fun provideRequestToken(listener: DelegatedSaTokenResultListener) {
    }

    override fun provideRequestTokenWithObservable(): Observable<String> {
        return Observable.create { subscribeSaInfo(this, it) }
    }

    companion object {
        /** The token request's subscription (CallbackDispatcher): the emitter gets the token. */
        @JvmStatic
        fun subscribeSaInfo(provider: BixbySaInfoProvider, emitter: ObservableEmitter<String>) {
            emitter.onNext(provider.clientInfo.accessToken)
        }
    }
}
