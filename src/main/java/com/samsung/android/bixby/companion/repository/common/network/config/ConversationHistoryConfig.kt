/*
 * Builds the header set, server URL and token requirement for conversation-history requests.
 * Header values are read from the companion context and account delegator each time getHttpHeader
 * is called, so they follow the current login and settings. No headers are marked essential.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.SaDelegator
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostDelegator
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils

class ConversationHistoryConfig : NetConfig {
    override fun getEssentialHeaders(): Set<String> {
        return emptySet()
    }

    override fun getHttpHeader(): Map<String, String> {
        Logger.i(TAG, "getHttpHeader() at ConversationHistoryConfig")

        // x-is-bixby3 is "true" only when Bixby 3 is on and Bixby 2 endpoints are not in use. The
        // language falls back to en-US when empty. A null user id still yields the "ACME:" prefix
        // with nothing after it, and a null server URL becomes "".
        return mapOf(
                "x-bixby-service-id" to BixbyCompanionContext.getServiceId(),
                "x-device-id" to BixbyCompanionContext.getDeviceId(),
                "x-device-model-name" to BixbyCompanionContext.getModelNameForHttpHeader(),
                "x-device-os-type" to BixbyCompanionContext.getOsType(),
                "x-device-os-version" to BixbyCompanionContext.getOsVersion(),
                "x-device-type" to BixbyCompanionContext.getDeviceType(),
                "x-mcc" to NetUtils.mcc,
                "x-bixby-version" to BixbyCompanionContext.getVersionName(),
                "x-is-bixby3" to (BixbyCompanionContext.isBixby3() && !BixbyCompanionContext.isBixby2Endpoints).toString(),
                "x-country-code" to NetUtils.getCountryCode(),
                "x-bixby-language-code" to BixbyCompanionContext.getBixbyLanguage().ifEmpty { "en-US" }.toString(),
                "Authorization" to "Bearer ${SaDelegator.getAuthToken()}",
                "x-user-id" to "ACME:${SaDelegator.getUserId() ?: ""}",
                "x-ssp-server-url" to (SaDelegator.getApiServerUrl() ?: "")
        )
    }

    override fun getServerUrl(): String {
        // If the host lookup throws, url stays "" and the fixed fallback below is returned.
        var url = ""
        try {
            url = ServerApiBaseUrlHostDelegator.getConversationHistoryHost()
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
        Logger.d(TAG, "End point: ${NetUtils.serverFarmName} [V2] Conv. history Server Url = $url")
        // Unlike the marketplace configs, an empty host never leaves callers with an empty URL.
        return if (url.isEmpty()) "https://conversation-log.example" else url
    }

    override fun isSaTokenRequired(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "ConversationHistoryConfig"
    }
}
