/*
 * Typed getters and setters over one private SharedPreferences file. Each put uses apply, so the
 * new value is readable at once in memory while the disk write finishes in the background.
 */
package com.samsung.wearable.cloudhelper.privacynotice.util

import android.content.Context
import com.samsung.wearable.cloudhelper.CloudContext

internal object Preferences {
    const val KEY_ETAG = "etag"
    const val KEY_TIMESTAMP = "timestamp"
    private const val PREFERENCE = "wpn_preference"

    /**
     * Opened once, on first access to this object, so CloudContext must already hold a context by
     * then.
     */
    private val preferences = CloudContext.get().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
    
    fun getString(key: String, def: String?): String? {
        return preferences.getString(key, def)
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return preferences.getBoolean(key, def)
    }

    fun getLong(key: String, def: Long): Long {
        return preferences.getLong(key, def)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit()?.putBoolean(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        preferences.edit()?.putLong(key, value)?.apply()
    }

    fun putString(key: String, value: String?) {
        preferences.edit()?.putString(key, value)?.apply()
    }
}
