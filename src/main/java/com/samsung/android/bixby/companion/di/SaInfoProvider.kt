/*
 * Account and token source that the host implements for SaDelegator. The plain getters return at
 * once, while the async and request-token methods report through the listener given.
 */
package com.samsung.android.bixby.companion.di

import com.samsung.android.bixby.companion.utils.Consumer
import io.reactivex.Observable

interface SaInfoProvider {

    fun provideApiServerUrl(): String?
    fun provideAuthToken(): String?
    fun provideUserId(): String?
    fun provideHasAccount(): Boolean
    fun provideIsSaInfoExist(): Boolean
    fun provideIsSaInfoExistAsync(listener: Consumer<Boolean>)
    fun provideIsTokenValid(): Boolean
    fun provideNeedsChildrenPrivacyProtection(): Boolean
    fun provideRequestToken(listener: DelegatedSaTokenResultListener)
    /**
     * Nullable; SaDelegator replaces a null with an error Observable.
     */
    fun provideRequestTokenWithObservable(): Observable<String>?
}
