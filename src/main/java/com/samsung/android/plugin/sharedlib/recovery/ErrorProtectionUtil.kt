/*
 * Stores and reads one boolean, the error protection mode flag, in a preferences file opened with
 * MODE_MULTI_PROCESS. Both methods catch every exception; the reader then reports false.
 */
package com.samsung.android.plugin.sharedlib.recovery

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

object ErrorProtectionUtil {
    private const val TAG = "ErrorProtectionUtil"
    private const val ERROR_PROTECTION_PREF_NAME = "error_protection"
    private const val ERROR_PROTECTION_IS_MODE_ENABLE_KEY = "is_mode_enable"
    fun setErrorProtectionMode(context: Context, value: Boolean) {
        Log.d(TAG, "setErrorProtectionMode : $value")
        try {
            val prefs: SharedPreferences = context.getSharedPreferences(
                ERROR_PROTECTION_PREF_NAME, Context.MODE_MULTI_PROCESS
            ) ?: return
            // apply() writes to disk in the background, while reads in this process see the new
            // value at once.
            prefs.edit().putBoolean(ERROR_PROTECTION_IS_MODE_ENABLE_KEY, value)
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isErrorProtectionMode(context: Context): Boolean {
        try {
            val prefs: SharedPreferences = context.getSharedPreferences(
                ERROR_PROTECTION_PREF_NAME, Context.MODE_MULTI_PROCESS
            ) ?: return false
            // Returns false until a value has been stored.
            return prefs.getBoolean(ERROR_PROTECTION_IS_MODE_ENABLE_KEY, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
