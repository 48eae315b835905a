/*
 * Removes the stored downloadable watch face list for one device. Each device has its own
 * preferences file, named by appending the device id to a fixed prefix.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context

object CustomizedResourceSyncSharedPrefHelper {
    private const val DOWNLOADABLE_WATCHFACE_PREF = "watchfaceManager_app_downloadable_list_pref_"
    private const val DOWNLOADABLE_WATCHFACE_LIST_KEY = "watchfaceManager_app_downloadable_list_key"

    fun clearDownloadableWatchFaces(context: Context, deviceId: String) {
        context.getSharedPreferences(DOWNLOADABLE_WATCHFACE_PREF + deviceId, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).edit()
            .remove(DOWNLOADABLE_WATCHFACE_LIST_KEY).apply()
    }
}
