package com.samsung.android.plugin.sharedlib.settings.util

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.plugin.sharedlib.settings.util.preference.AppPreferences

private const val PREF_NAME = "runOnlyOnceOnApp"
private const val PREF_KEY = "run"


/**
 * Runs logic only once on installed app.
 * Return null if logic not run.
 */
@Synchronized
fun <R> runOnlyOnceOnApp(context: Context, key: String, logic: () -> R): R? {
    val preferences = AppPreferences(context, PREF_NAME)
    if (!preferences.getBoolean(key, false)) {
        val result = logic()
        // The flag is set only after logic returns, so if logic throws it runs again on the next
        // call.
        preferences.put { editor -> editor.putBoolean(key, true) }
        return result
    }

    return null
}

/** Marks the logic as run. */
fun markRunOnlyOnce(editor: SharedPreferences.Editor): SharedPreferences.Editor = editor.putBoolean(PREF_KEY, true)
