/*
 * Stores one keyed setting as a string in a SharedPreferences file named per deviceId, which is
 * settings_preference_null when deviceId is null. get() picks the conversion from the runtime type
 * of key.type: a strict Boolean, an Int, or the raw string, and any of these may be null. The
 * preferences are fetched again from PROCESS_CONTEXT on every access, and each read and write is
 * logged.
 */
package com.samsung.android.plugin.sharedlib.settings.preference

import android.content.Context.MODE_MULTI_PROCESS
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT

class SettingsPreference<T>(
    private val key: PreferenceKey<T>,
    private val deviceId: String? = null
) {
    companion object {
        private const val SETTINGS_PREF_NAME = "settings_preference"
        private const val TAG = "Heart_SettingsPreference"
    }

    fun get(): T {
        var result: Any? = null
        when (key.type) {
            is Boolean -> result = try {
                // Only the exact texts true and false parse; a missing value or TRUE gives null.
                string?.toBooleanStrictOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            is Int -> result = try {
                string?.toIntOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            else -> result = string
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun put(value: String?) {
        Log.i("$TAG", "put(\"${key.name}\") : $value")
        editor.putString(key.name, value).apply()
    }

    fun put(value: Int?) {
        // A null Int or Boolean is stored as the text null, which get() turns back into null for
        // those types.
        put(value.toString())
    }

    fun put(value: Boolean?) {
        put(value.toString())
    }

    private val string: String?
        get() {
            val result = sharedPreferences.getString(key.name, null)
            Log.i("$TAG", "get(\"${key.name}\") : $result")
            return result
        }
    val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    val sharedPreferences: SharedPreferences
        get() = PROCESS_CONTEXT.getSharedPreferences("${SETTINGS_PREF_NAME}_$deviceId", MODE_PRIVATE or MODE_MULTI_PROCESS)
}
