/*
 * Base for REST handlers that share the singleton Volley queue, a WatchAppsStoreUtils instance and
 * the device id. getGalaxyStoreHostUrl reports the global Galaxy Store host straight to its
 * callback, on the caller's thread.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common

import android.content.Context
import com.android.volley.RequestQueue

open class WatchAppsBaseRestHandler(val context: Context, val deviceId: String) {
    private val TAG = "WatchAppsBaseRestHandler"
    val requestQueue: RequestQueue?
    val watchAppsStoreUtils = WatchAppsStoreUtils()

    // SharedPrefs keys for the China VAS URL
    private val SHARED_PREF_KEY_CHINA_VAS_URL = "SHARED_PREF_KEY_CHINA_VAS_URL"
    private val SHARED_PREF_KEY_LAST_CHINA_VAS_URL_GET_TIMESTAMP =
        "SHARED_PREF_KEY_LAST_CHINA_VAS_URL_GET_TIMESTAMP"

    init {
        val instance = VolleyController.getInstance(context)
        // Stays null if the controller or its queue is null, so subclasses must null-check before
        // adding requests.
        requestQueue = instance?.requestQueue
    }

    /**
     * Passes the Galaxy Store base URL to [callBack]
     */
    fun getGalaxyStoreHostUrl(callBack: (hostURL: String) -> Unit) {
        callBack.invoke(WatchAppsStoreConstants.GalaxyStoreBaseURL.GLOBAL.value)
    }

    companion object {
        /**
         * 60*60*24*1000*7 = 604,800,000 ms (seven days). It is computed in Int, which still fits
         * below Int.MAX_VALUE, and matches SEVEN_DAYS_IN_MILLISECONDS.
         */
        val chinaUrlCheckInterval: Long = 60 * 60 * 24 * 1000 * 7
    }
}
