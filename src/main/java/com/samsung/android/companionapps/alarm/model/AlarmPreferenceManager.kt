/*
 * Stores and reads the OOBE-finished flag in the private preference file "AlarmCompanionPref".
 */
package com.samsung.android.companionapps.alarm.model

import android.content.Context
import android.content.SharedPreferences

class AlarmPreferenceManager {
    companion object {
        private const val PREFERENCE_NAME = "AlarmCompanionPref"
        private const val KEY_OOBE_FINISHED = "oobeFinished"
        /**
         * Returns false when the flag has never been written.
         */
        fun isOOBEFinished(context: Context): Boolean {
            val pref: SharedPreferences = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            return pref.getBoolean(KEY_OOBE_FINISHED, false)
        }

        fun setOOBEFinished(context: Context, finishStatus: Boolean) {
            val pref: SharedPreferences = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            val editor = pref.edit()
            editor.putBoolean(KEY_OOBE_FINISHED, finishStatus)
            // apply writes to disk asynchronously, but a read made right after it in the same
            // process already sees the new value.
            editor.apply()
        }
    }
}
