/*
 * Keeps one OOBE-finished flag in a private shared-preferences file. Reading returns false until
 * setOOBEFinished has stored a value.
 */
package com.samsung.android.companionapps.calculator.util

import android.content.Context

class CalculatorPreferenceManager {

    companion object {
        private const val PREFERENCE_NAME = "calculator_preferences"
        private const val KEY_OOBE_FINISHED = "oobeFinished"

        fun isOOBEFinished(context: Context): Boolean {
            return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_OOBE_FINISHED, false)
        }

        fun setOOBEFinished(context: Context, oobeFinished: Boolean) {
            val editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit()
            editor.putBoolean(KEY_OOBE_FINISHED, oobeFinished)
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // an immediate read already sees the new flag.
            editor.apply()
        }

    }
}
