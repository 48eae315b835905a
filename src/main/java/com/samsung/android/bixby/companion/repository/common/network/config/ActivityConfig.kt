/*
 * Reuses the marketplace headers and token rule but points requests at the activity host. If the
 * host lookup throws, the error is logged and the URL is empty.
 */
package com.samsung.android.bixby.companion.repository.common.network.config

import androidx.annotation.VisibleForTesting
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostDelegator

open class ActivityConfig : MarketPlaceConfig() {
    @VisibleForTesting
    override fun getServerUrl(): String {
        // Stays "" if the lookup throws. No fallback URL is substituted here.
        var url = ""
        try {
            url = ServerApiBaseUrlHostDelegator.getAssiHomeHost()
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
        Logger.d(TAG, "[V2] Activity Server Url = $url")
        return url
    }

    companion object {
        private const val TAG = "ActivityConfig"
    }
}
