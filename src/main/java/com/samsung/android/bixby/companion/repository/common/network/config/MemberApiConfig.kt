/*
 * Adjusts the marketplace configuration for member API calls. It takes the parent's header map,
 * moves the access token into Authorization, adds the system country code, and uses a
 * member-specific MCC. It reports no essential headers. An empty member host is an error only for
 * accounts eligible for test and debug.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import androidx.annotation.VisibleForTesting
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostDelegator
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils

open class MemberApiConfig : MarketPlaceConfig() {

    override fun getEssentialHeaders(): Set<String> {
        return emptySet()
    }

    override fun getHttpHeader(): Map<String, String> {
        Logger.i(TAG, "getHttpHeader() at MemberApiConfig")
        // For example, x-ssp-access-token "Bearer abc" is removed and sent as Authorization
        // "Bearer abc". An empty value is dropped rather than moved.
        return super.getHttpHeader().toMutableMap().apply {
            // Moves the access token to the Authorization header
            remove("x-ssp-access-token")?.let {
                if (it.isNotEmpty()) {
                    put("Authorization", it)
                }
            }
            put("x-csc-iso", BixbyCompanionContext.getSystemCountryCode())
        }
    }

    override fun getMcc() = NetUtils.mccForMemberApi

    @VisibleForTesting
    override fun getServerUrl(): String {
        var url = ""
        // If the lookup throws, url stays "" and the check below decides whether that is fatal.
        try {
            url = ServerApiBaseUrlHostDelegator.getMemberServerHost()
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
        Logger.d(TAG, "getServerUrl Endpoint = $url")

        // For other users an empty URL is returned as is.
        if (url.isEmpty() && NetUtils.isEligibleAccountToTestAndDebug(BixbyCompanionContext.getUserType())) {
            throw RuntimeException("Member server host is unknown!")
        }

        return url
    }

    companion object {
        private const val TAG = "MemberApiConfig"
    }
}
