/*
 * Stores and reads one boolean, whether OOBE has finished, in the private WCCompanionPref shared
 * preferences.
 */
package com.samsung.android.companionapps.worldclock.helper

import android.content.Context

class WCPrefManager {

    companion object {
        private const val PREFERENCE_NAME = "WCCompanionPref"
        private const val KEY_OOBE_FINISHED = "oobeFinished"

        fun setOOBEFinished(context: Context, oobeFinished: Boolean) {
            val preference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor.putBoolean(KEY_OOBE_FINISHED, oobeFinished)
            // apply writes to disk in the background, but isOOBEFinished sees the new value right
            // away.
            editor.apply()
        }

        fun isOOBEFinished(context: Context): Boolean {
            val preference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            // Reports false until setOOBEFinished has stored a value.
            return preference.getBoolean(KEY_OOBE_FINISHED, false)
        }
    }
}
