/*
 * Points marketplace-header requests at the marketplace host. A failed host lookup is logged, and
 * an empty URL is returned with no fallback.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import androidx.annotation.VisibleForTesting
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostDelegator
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils

class MetaDataConfig : MarketPlaceConfig() {
    @VisibleForTesting
    override fun getServerUrl(): String {
        // Stays "" if the lookup throws.
        var url = ""
        try {
            url = ServerApiBaseUrlHostDelegator.getMarketplaceHost()
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
        Logger.d(TAG, "End point: ${NetUtils.serverFarmName} [V2] Meta Server Url = $url")
        return url
    }

    companion object {
        private const val TAG = "MetaDataConfig"
    }
}
