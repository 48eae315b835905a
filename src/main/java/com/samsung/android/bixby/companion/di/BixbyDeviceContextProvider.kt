/*
 * Describes the device, locale and service facts a host app must supply. Most getters are nullable
 * strings, so callers must cope with a missing value. Only the MNC, the SIM MCC and the boolean
 * flags are non-null.
 */
package com.samsung.android.bixby.companion.di

interface BixbyDeviceContextProvider {

    fun provideAgreedCountryCode(): String?
    fun provideAgreedMcc(): String?
    fun provideBixbyLanguage(): String?
    fun provideCanDeviceType(): String?
    fun provideDeviceId(): String?
    fun provideDeviceSubType(): String?
    fun provideDeviceType(): String?
    fun provideFallbackMcc(): String?
    fun provideIsBixby2Endpoints(): Boolean
    fun provideIsBixby3(): Boolean
    /**
     * Unlike most getters here, this and provideSimMcc return non-null, so an implementation must
     * give some string even when the value is unknown.
     */
    fun provideMnc(): String
    fun provideModelName(): String?
    fun provideModelNameForHttpHeader(): String?
    fun provideOsApiLevel(): String?
    fun provideOsType(): String?
    fun provideOsVersion(): String?
    fun provideRetailMode(): Boolean
    fun provideSalesCode(): String?
    fun provideServiceId(): String?
    fun provideSimMcc(): String
    fun provideSystemCountryCode(): String?
    fun provideSystemLocaleAsString(): String?
    fun provideUserType(): String?
    fun provideVersionName(): String?
    fun provideVstDevice(): Boolean {
        return false
    }
}
