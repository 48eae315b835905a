/*
 * Persists the OOBE-finished flag in a private SharedPreferences file so that it survives process
 * restarts; reads default to false until the setter has stored a value.
 */
package com.samsung.android.companionapps.incallui

import android.content.Context

import com.samsung.android.companionapps.incallui.util.InCallUiLogger

object InCallUiCompanionPrefManager {
    private const val TAG = "InCallUiCompanionPrefManager"
    private const val PREFERENCE_NAME = "InCallUiCompanionPref"
    private const val KEY_OOBE_FINISHED = "oobeFinished"

    fun isOOBEFinished(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val value = prefs.getBoolean(KEY_OOBE_FINISHED, false)
        InCallUiLogger.i(TAG, "isOOBEFinished - value: $value")
        return value
    }

    fun setOOBEFinished(context: Context, value: Boolean) {
        // apply writes to disk asynchronously, but it updates the in-memory preferences at once,
        // so a following isOOBEFinished in the same process sees the new value.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_OOBE_FINISHED, value)
            .apply()
        InCallUiLogger.d(TAG, "setOOBEFinished - value: $value")
    }
}
