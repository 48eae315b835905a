/*
 * Typed read and write helpers for preferences, stored either in a local SharedPreferences file
 * or, through CompanionServiceClient, on the Ce side. The local setter picks the editor method by
 * the runtime type of the value. The getters and the Ce setter pick by the reified type argument T
 * instead, so the two rules can choose differently for the same call.
 */
package com.samsung.android.waterplugin.maininfo.util

import android.content.Context

import com.samsung.android.waterplugin.CompanionServiceClient

object MainPrefUtils {

    /**
     * Public because a public inline function may only reference public members.
     */
    val TAG = MainPrefUtils.javaClass.simpleName

    inline fun <reified T> setPreferenceValue(context: Context, prefFileName: String, key: String, value: T) {
        HomeLog.d(TAG, "setPreferenceInt prefFileName = $prefFileName, key = $key, value=$value")
        val prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        prefs.edit().apply {
            // Int, Boolean, Long, Float and Set each map to their own put call. Any other value
            // goes through as? String, so a non-String value such as a Double is passed as null.
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Set<*> -> putStringSet(key, value as? Set<String>)
                else -> putString(key, value as? String).let {}
            }
            apply()
        }
    }

    inline fun <reified T> getPreferenceValue(context: Context, prefName: String?, key: String?): T {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).let { pref ->
            when (T::class) {
                Int::class -> pref.getInt(key, 0) as T
                Boolean::class -> pref.getBoolean(key, false) as T
                Long::class -> pref.getLong(key, 0L) as T
                Float::class -> pref.getFloat(key, 0f) as T
                else -> {
                    HomeLog.d(TAG, "getPreferenceValue pref String: $key")
                    pref.getString(key, "") as T
                }
            }
        }
    }

    inline fun <reified T> setPreferenceValueToCe(prefFileName: String, key: String, value: T) {
        HomeLog.d(TAG, "setPreferenceValueToCe prefFileName = $prefFileName, key = $key, value=$value")
        CompanionServiceClient.instance.run {
            // Float has no branch here, so it falls into the String case, where as? String passes
            // null.
            when (T::class) {
                Int::class -> setPreferenceIntToCe(prefFileName, key, value as Int)
                Boolean::class -> setPreferenceBooleanToCe(prefFileName, key, value as Boolean)
                Long::class -> setPreferenceLongToCe(prefFileName, key, value as Long)
                else -> setPreferenceStringToCe(prefFileName, key, value as? String)
            }
        }
    }

    inline fun <reified T> getPreferenceValueFromCe(prefName: String?, key: String?): T {
        return CompanionServiceClient.instance.run {
            when (T::class) {
                Int::class -> getPreferenceIntFromCe(prefName, key) as T
                Boolean::class -> getPreferenceBooleanFromCe(prefName, key) as T
                Long::class -> getPreferenceLongFromCe(prefName, key) as T
                else -> getPreferenceStringFromCe(prefName, key) as T
            }
        }
    }

    /**
     * For deviceID "W1" and keyName "count", this returns "W1_count".
     */
    fun privatePreferenceKeyName(deviceID: String, keyName: String) : String {
        return "${deviceID}_$keyName"
    }

    fun clearPreference(context: Context, prefName: String?) {
        val prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        // Removes every key in the file. apply() commits the change in memory at once and to disk
        // later.
        prefs?.edit()?.let {
            HomeLog.d(TAG,"clearPreference()")
            it.clear()
            it.apply()
        } ?: HomeLog.d(TAG, "clearPreferenceFromCe :${prefName}is null")
    }
}
