/*
 * Wraps one private SharedPreferences file with typed getters and setters and helpers for removing
 * keys, and subclasses can build key naming on top. Every write goes through an editor and
 * apply(), so the in-memory value changes at once while the disk write happens asynchronously.
 */
package com.samsung.android.companionapps.musicsettings.pref

import android.content.Context
import android.content.SharedPreferences

open class MusicSettingsPref(private val context: Context) {

    fun getPref(): SharedPreferences = prefDelegate

    /**
     * Opened lazily on first use, so constructing the class does not touch the file; every method
     * shares this one instance.
     */
    private val prefDelegate: SharedPreferences by lazy {
        context.getSharedPreferences("music_settings_prefs", Context.MODE_PRIVATE)
    }

    // --- Getters ---
    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        prefDelegate.getBoolean(key, defValue)

    fun getContext(): Context {
        return context
    }

    fun getFloat(key: String, defValue: Float = 0.0f): Float =
        prefDelegate.getFloat(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int =
        prefDelegate.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0): Long =
        prefDelegate.getLong(key, defValue)

    fun getString(key: String, defValue: String? = null): String? =
        prefDelegate.getString(key, defValue)

    // --- Setters ---
    fun setBoolean(key: String, value: Boolean) {
        prefDelegate.edit().putBoolean(key, value).apply()
    }

    fun setFloat(key: String, value: Float) {
        getPref().edit().putFloat(key, value).apply()
    }

    fun setInt(key: String, value: Int) {
        getPref().edit().putInt(key, value).apply()
    }

    fun setLong(key: String, value: Long) {
        getPref().edit().putLong(key, value).apply()
    }

    fun setString(key: String, value: String?) {
        // A null value is stored as an empty string, so after this call the key exists and
        // getString no longer returns its default.
        getPref().edit().putString(key, value ?: "").apply()
    }

    // --- Utility ---
    fun contains(key: String?): Boolean {
        return prefDelegate.contains(key)
    }

    fun removeKey(key: String) {
        getPref().edit().remove(key).apply()
    }

    fun removeKey(keys: List<String>) {
        // All removals go into one editor and are applied together in a single write.
        getPref().edit().apply {
            keys.forEach { remove(it) }
        }.apply()
    }

    fun clear() {
        getPref().edit().clear().apply()
    }
}
