package com.samsung.android.plugin.sharedlib.settings.util.analytics

import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT
import com.samsung.android.plugin.sharedlib.settings.log.log
import com.samsung.android.plugin.sharedlib.settings.util.log.simple.name.TAG
import com.samsung.android.plugin.sharedlib.settings.util.preference.AppPreferences

object SaLogger {
    fun setStatus(key: String, value: Any) {
        log.d(TAG, "setStatus() : $key = $value")
        // Values go to PLUGIN_SA_LOG_PREF in the process context, one entry per key; a later call
        // overwrites it.
        AppPreferences(PROCESS_CONTEXT, PLUGIN_SA_LOG_PREF).put {
            // An unsupported value type throws before apply, so nothing is written for this call.
            when (value) {
                is String -> it.putString(key, value)
                is Boolean -> it.putBoolean(key, value)
                is Int -> it.putInt(key, value)
                is Long -> it.putLong(key, value)
                is Float -> it.putFloat(key, value)
                else -> throw IllegalArgumentException()
            }
        }
    }
}
