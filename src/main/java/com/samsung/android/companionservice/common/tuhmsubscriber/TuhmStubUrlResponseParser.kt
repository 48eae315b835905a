/*
 * Reads the three URL keys from a JSON reply string into a TuhmStubUrlResponse.
 */
package com.samsung.android.companionservice.common.tuhmsubscriber

import org.json.JSONObject

class TuhmStubUrlResponseParser {

    private val JSON_KEY_STUB_URL = "stub_url"
    private val JSON_KEY_GALAXY_STORE_URL = "galaxy_store_url"
    private val JSON_KEY_DIR_SERVER_URL = "dir_server_url"

    private var stubUrl: String? = null
    private var galaxyStoreUrl: String? = null
    private var dirServerUrl: String? = null

    /**
     * getString throws on a missing key or malformed JSON. The exception is only printed, and the
     * response is built from whatever was already set, so the later fields stay null. The values
     * live in instance fields, so reusing one parser could carry values over from an earlier call.
     */
    fun parseResponseUrl(result: String): TuhmStubUrlResponse {
        try {
            val jsonObject = JSONObject(result)
            stubUrl = jsonObject.getString(JSON_KEY_STUB_URL)
            galaxyStoreUrl = jsonObject.getString(JSON_KEY_GALAXY_STORE_URL)
            dirServerUrl = jsonObject.getString(JSON_KEY_DIR_SERVER_URL)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return TuhmStubUrlResponse(stubUrl, galaxyStoreUrl, dirServerUrl)
    }
}
