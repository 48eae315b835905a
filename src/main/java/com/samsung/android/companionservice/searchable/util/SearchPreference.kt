/*
 * Stores and reads one string, the searchable version, in the private shared preferences file
 * search_db_pref under the key searchable_version. Both methods go through a_2.r(context) and do
 * nothing when it gives null.
 */
package com.samsung.android.companionservice.searchable.util

import android.content.Context
import _COROUTINE.a_2

object SearchPreference {
    private const val TAG = "SearchPreference"
    private const val SEARCH_PREFERENCE = "search_db_pref"
    private const val PREF_KEY_VERSION = "searchable_version"

    fun saveVersionInformation(
        context: Context,
        version: String
    ) {
        SearchLog.iw(TAG, "saveVersionInformation() $version")
        a_2.r(context)?.let {
            it.getSharedPreferences(SEARCH_PREFERENCE, Context.MODE_PRIVATE)?.apply {
                edit().apply {
                    putString(PREF_KEY_VERSION, version)
                    apply()
                }.apply()
            }
        }
    }

    /**
     * Returns "" both when no version is stored and when a_2.r(context) gives null, so an empty
     * result does not tell the two cases apart.
     */
    fun getVersionInformation(context: Context): String {
        SearchLog.i(TAG, "getVersionInformation() -> enter")
        var version: String? = ""
        a_2.r(context)?.let {
            it.getSharedPreferences(SEARCH_PREFERENCE, Context.MODE_PRIVATE)?.apply {
                version = getString(PREF_KEY_VERSION, "")
            }
        }
        SearchLog.iw(TAG, "getVersionInformation() version: $version")
        return version.toString()
    }
}
