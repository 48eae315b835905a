/*
 * Reads and writes search settings as strings and booleans in one private SharedPreferences file,
 * named by SEARCH_PREF_NAME, fetching it again from the context held by AppResourcesHolder on each
 * call. Writes go through apply(), which updates the in-memory copy at once and saves to disk in
 * the background, so a read right after a write in the same process already sees the new value.
 * Each call logs its id and value.
 */
package com.samsung.android.waterplugin.searchable.datamanager

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.searchable.model.SearchPreferenceIds
import com.samsung.android.waterplugin.searchable.utils.SearchLog

object SearchPreference {
    private const val TAG = "SearchPreference"
    private const val SEARCH_PREF_NAME = "search_preference"

    @JvmStatic
    fun getString(prefId: String): String {
        // A missing key yields an empty string, so callers cannot tell an absent value from a
        // stored empty one; the elvis guards the nullable platform return type of getString.
        val value = AppResourcesHolder.getContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).getString(prefId, "") ?: ""
        SearchLog.iw(TAG, "getString() prefId: $prefId value: $value")
        return value
    }

    @JvmStatic
    fun putString(prefValue: String, prefId: String) {
        SearchLog.iw(TAG, "putString() prefValue: $prefValue prefId: $prefId")
        val pref = AppResourcesHolder.getContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).edit()
        if (pref != null) {
            pref.putString(prefId , prefValue)
            pref.apply()
        }
    }

    @JvmStatic
    fun removePrefValue(prefId: String) {
        SearchLog.iw(TAG, "removePrefValue() prefId: $prefId")
        val pref = AppResourcesHolder.getContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).edit()
        if (pref != null) {
            // After removal, getString returns its empty default and getBoolean falls back to its
            // per-id default.
            pref.remove(prefId)
            pref.apply()
        }
    }

    fun getBoolean(prefId: String): Boolean {
        // Recent history defaults to enabled; every other flag defaults to disabled.
        val pref = if(prefId == SearchPreferenceIds.RECENT_HISTORY_ENABLED.id) {
            AppResourcesHolder.getContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).getBoolean(prefId, true)
        } else {
            AppResourcesHolder.getContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).getBoolean(prefId, false)
        }
        SearchLog.iw(TAG, "getBoolean() prefId: $prefId value: $pref")
        return pref
    }

    fun putBoolean(prefValue: Boolean, prefId: String) {
        SearchLog.iw(TAG, "putBoolean() prefValue: $prefValue prefId: $prefId")
        val pref = AppResourcesHolder.getContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).edit()
        if (pref != null) {
            pref.putBoolean(prefId , prefValue)
            pref.apply()
        }
    }
}
