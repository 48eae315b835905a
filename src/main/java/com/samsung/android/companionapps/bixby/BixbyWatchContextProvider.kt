/*
 * Answers the Bixby companion's device-context queries for a watch by reading fields from a
 * WearBixbyClientInfo, and takes the LLM flag from BixbyPreferenceSource. Several getters fall
 * back to a second field or a fixed value when the first is null, and a few return constants
 * whatever the input. Two providers count as equal when their client info is equal, so the
 * preference source plays no part in equality or hashing.
 */
package com.samsung.android.companionapps.bixby

import com.samsung.android.bixby.companion.di.BixbyDeviceContextProvider
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource

internal class BixbyWatchContextProvider(
    private val clientInfo: WearBixbyClientInfo,
    private val preference: BixbyPreferenceSource,
) : BixbyDeviceContextProvider {

    override fun provideAgreedMcc(): String? {
        return clientInfo.mcc
    }

    override fun provideFallbackMcc(): String? {
        // A null fallback MCC reuses the agreed MCC, so this returns null only when both fields
        // are null.
        return clientInfo.fallbackMcc ?: clientInfo.mcc
    }

    override fun provideMnc(): String {
        // Never null: a missing MNC becomes an empty string.
        return clientInfo.mnc.orEmpty()
    }

    override fun provideSimMcc(): String {
        // A missing SIM MCC falls back to the agreed MCC; with neither it is empty.
        return (clientInfo.simMcc ?: clientInfo.mcc).orEmpty()
    }

    override fun provideCanDeviceType(): String? {
        // Fixed value; no client field affects it.
        return "bixby-watch"
    }

    override fun provideDeviceId(): String? {
        return clientInfo.deviceId
    }

    override fun provideModelName(): String? {
        return clientInfo.deviceModelName
    }

    override fun provideModelNameForHttpHeader(): String? {
        return clientInfo.deviceModelName
    }

    override fun provideDeviceSubType(): String? {
        // A missing subtype is replaced by the device type, e.g. subtype null and type "watch"
        // gives "watch"; the result is null only when both are null.
        return clientInfo.deviceSubType ?: clientInfo.deviceType
    }

    override fun provideDeviceType(): String? {
        return clientInfo.deviceType
    }

    override fun provideOsType(): String? {
        return clientInfo.deviceOsType
    }

    override fun provideOsVersion(): String? {
        return clientInfo.deviceOsVersion
    }

    override fun provideOsApiLevel(): String? {
        // An absent API level is reported as "30" rather than null.
        return clientInfo.deviceOsApiLevel ?: "30"
    }

    override fun provideVersionName(): String? {
        return clientInfo.bixbyVersion
    }

    override fun provideBixbyLanguage(): String? {
        return clientInfo.bixbyLanguageCode
    }

    override fun provideIsBixby3(): Boolean {
        // Read from the preference on every call, so a changed preference shows up without
        // rebuilding this provider.
        return preference.isLlmBased
    }

    override fun provideIsBixby2Endpoints(): Boolean {
        return false
    }

    override fun provideUserType(): String? {
        return clientInfo.userType
    }

    override fun provideSystemCountryCode(): String? {
        return clientInfo.cc
    }

    override fun provideServiceId(): String? {
        return clientInfo.serviceId
    }

    override fun provideAgreedCountryCode(): String? {
        return clientInfo.cc
    }

    override fun provideSalesCode(): String? {
        return clientInfo.csc
    }

    override fun provideSystemLocaleAsString(): String? {
        return clientInfo.deviceLanguageCode
    }

    override fun provideRetailMode(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is BixbyWatchContextProvider) &&
            other.clientInfo == this.clientInfo
    }

    override fun hashCode(): Int {
        return clientInfo.hashCode()
    }
}
