/*
 * Base for configs that share one set of marketplace headers, differing mainly in server host.
 * Subclasses must supply getServerUrl, may swap the MCC through getMcc, and may rework the header
 * map from super, as MemberApiConfig does. An account token is always required unless a subclass
 * says otherwise.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import androidx.annotation.VisibleForTesting
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.SaDelegator
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils

abstract class MarketPlaceConfig : NetConfig {
    override fun getEssentialHeaders(): Set<String> {
        // These two names must match keys set in getHttpHeader below.
        return setOf("x-bixby-service-id", "x-ssp-userid")
    }

    /**
     * Overridden by MemberApiConfig#getHttpHeader.
     */
    override fun getHttpHeader(): Map<String, String> {
        Logger.d(TAG, "getHttpHeader")

        // A new map is built on each call, so x-request-track-id carries the current time in
        // milliseconds and differs between requests. A null user id or server URL becomes "". The
        // MCC goes through getMcc so a subclass can change only that value.
        return mapOf("Content-Type" to "application/json; charset=utf-8",
                "x-csc" to BixbyCompanionContext.getSalesCode(),
                "x-deviceid" to BixbyCompanionContext.getDeviceId(),
                "x-device-model-name" to BixbyCompanionContext.getModelNameForHttpHeader(),
                "x-device-os-type" to BixbyCompanionContext.getOsType(),
                "x-device-os-version" to BixbyCompanionContext.getOsVersion(),
                "x-bixby-version" to BixbyCompanionContext.getVersionName(),
                "x-is-bixby3" to (BixbyCompanionContext.isBixby3() && !BixbyCompanionContext.isBixby2Endpoints).toString(),
                "x-bixby-service-id" to BixbyCompanionContext.getServiceId(),
                "x-device-type" to BixbyCompanionContext.getDeviceType(),
                "x-device-subtype" to BixbyCompanionContext.getDeviceSubType(),
                "x-mnc" to BixbyCompanionContext.getMnc(),
                "x-mcc" to getMcc(),
                "x-country-code" to NetUtils.getCountryCode(),
                "x-ssp-access-token" to "Bearer ${SaDelegator.getAuthToken()}",
                "x-ssp-userid" to (SaDelegator.getUserId() ?: ""),
                "x-ssp-server-url" to (SaDelegator.getApiServerUrl() ?: ""),
                "x-device-language-code" to BixbyCompanionContext.getSystemLocaleAsString(),
                "x-bixby-language-code" to BixbyCompanionContext.getBixbyLanguage().ifEmpty { "en-US" }.toString(),
                "x-request-track-id" to System.currentTimeMillis().toString(),
                "x-user-type" to BixbyCompanionContext.getUserType(),
                "x-is-child" to SaDelegator.needsChildrenPrivacyProtection().toString())
    }


    /**
     * Overridden by MemberApiConfig to use its own MCC source.
     */
    open fun getMcc() = NetUtils.mcc

    @VisibleForTesting
    abstract override fun getServerUrl(): String

    override fun isSaTokenRequired(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "MarketPlaceConfig"
    }
}
