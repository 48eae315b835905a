/*
 * Supplies the network settings for the quick command server: its host URL, a flag saying an
 * account token is needed, and the HTTP headers to send. getServerUrl asks
 * ServerApiBaseUrlHostDelegator for the host; if that lookup throws, it logs the error and returns
 * an empty string. getHttpHeader builds a fresh map on every call from device context,
 * NetUtils.mcc and SaDelegator. Because of this, token and device values reflect state at call
 * time rather than being cached. No header is declared essential.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import androidx.annotation.VisibleForTesting
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.SaDelegator
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostDelegator
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils

class QuickCommandConfig : NetConfig {
    override fun getServerUrl(): String {
        // Any exception from the host lookup is caught here rather than propagated, so callers get
        // "" instead of a crash and must cope with an empty URL.
        val baseServerUrl: String = try {
            ServerApiBaseUrlHostDelegator.getQuickCommandServerHost()
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
            ""
        }
        Logger.d(TAG, "[V1] Quick Cmd Server Url = $baseServerUrl")
        return baseServerUrl
    }

    override fun isSaTokenRequired(): Boolean {
        return true
    }

    @VisibleForTesting
    override fun getHttpHeader(): Map<String, String> {
        Logger.i(TAG, "getRequestHeaders()")

        // LinkedHashMap keeps insertion order, so anything iterating these headers sees them in
        // the order written below.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["x-deviceid"] = BixbyCompanionContext.getDeviceId()
        headers["x-device-os-type"] = BixbyCompanionContext.getOsType()
        headers["x-device-os-version"] = BixbyCompanionContext.getOsVersion()
        headers["x-device-api-level"] = BixbyCompanionContext.getOsApiLevel()
        headers["x-device-type"] = BixbyCompanionContext.getDeviceType()
        headers["x-device-subtype"] = BixbyCompanionContext.getDeviceSubType()
        headers["x-bixby-service-id"] = BixbyCompanionContext.getServiceId()
        headers["x-device-model-name"] = BixbyCompanionContext.getModelNameForHttpHeader()
        headers["x-csc"] = BixbyCompanionContext.getSalesCode()
        headers["x-mcc"] = NetUtils.mcc
        headers["x-mnc"] = BixbyCompanionContext.getMnc()
        headers["x-bixby-type"] = "BixbyAgent"
        headers["x-bixby-version"] = BixbyCompanionContext.getVersionName()
        // This is true only when Bixby 3 is on and the Bixby 2 endpoints flag is off. For example,
        // isBixby3 true with isBixby2Endpoints true sends "false".
        headers["x-is-bixby3"] =
            (BixbyCompanionContext.isBixby3() && !BixbyCompanionContext.isBixby2Endpoints).toString()
        headers["x-csc-iso"] = BixbyCompanionContext.getSystemCountryCode()
        // The token is fetched anew for each header build, so a refreshed token appears on the
        // next call without rebuilding this config.
        headers["Authorization"] = "Bearer " + SaDelegator.getAuthToken()
        val apiServerUrl = SaDelegator.getApiServerUrl()
        // A null API server URL becomes an empty string because the map holds only non-null String
        // values.
        headers["x-ssp-server-url"] = if (apiServerUrl == null) "" else apiServerUrl
        headers["x-is-child"] =
            SaDelegator.needsChildrenPrivacyProtection().toString()

        return headers
    }

    /**
     * An empty set means no header is marked essential for this server.
     */
    override fun getEssentialHeaders(): Set<String> {
        return emptySet()
    }

    companion object {
        private const val TAG = "QuickCommandConfig"
    }
}
