/*
 * Records status values in the shared-preferences file named by PLUGIN_SA_LOG_PREF. setStatus logs
 * the pair and opens AppPreferences on the process context. AppPreferences.put hands an editor to
 * putStatusValue, which picks a typed putter from the value's runtime type, and applies the edit
 * once putStatusValue returns.
 */
package com.samsung.android.plugin.sharedlib.settings.util.analytics

import android.content.SharedPreferences

import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT
import com.samsung.android.plugin.sharedlib.settings.log.log
import com.samsung.android.plugin.sharedlib.settings.util.log.simple.name.TAG
import com.samsung.android.plugin.sharedlib.settings.util.preference.AppPreferences

object SaLogger {
    fun setStatus(key: String, value: Any) {
        log.d(TAG, "setStatus() : $key = $value")
        AppPreferences(PROCESS_CONTEXT, PLUGIN_SA_LOG_PREF).put { putStatusValue(value, key, it) }
    }

    /** Writes one status value under its key; an unsupported value type throws before apply. */
    @JvmStatic
    fun putStatusValue(value: Any, key: String, editor: SharedPreferences.Editor): Any {
        // Each type is stored with its own putter, so a reader must use the matching getter; an
        // Int read with getLong fails.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException()
        }
        // The Unit result is discarded by the lambda in setStatus.
        return Unit
    }
}
