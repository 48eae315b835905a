/*
 * Turns a JSON string into a WatchAppPermissionResponse with a new Gson on each call. Null input
 * returns null before parsing, and any parsing exception is logged, printed and also mapped to
 * null, so callers cannot tell bad JSON from missing data.
 */
package com.samsung.android.companionservice.watchapps.utils

import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchapps.WatchAppPermissionResponse
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog

object WatchAppPermissionParser {
    private val TAG: String = "WatchAppPermissionParser"

    fun parse(jsonStringData: String?): WatchAppPermissionResponse? {
        LogHelper.logWrapped("[parse] jsonStringData: [", jsonStringData, "]", WALog, TAG)
        if (jsonStringData == null) {
            return null
        }

        return try {
            val gson = Gson()
            gson.fromJson(jsonStringData, WatchAppPermissionResponse::class.java) as WatchAppPermissionResponse?
        } catch (e: Exception) {
            LogHelper.logWrapped("[parse] exception: [", e.message, "]", WALog, TAG)
            e.printStackTrace()
            null
        }
    }
}
