/*
 * Reads per-watch setup-completion flags from a private SharedPreferences file, one boolean per
 * Bluetooth address under a fixed key prefix.
 */
package com.samsung.android.companionapps.cameracontroller.preference

import android.content.Context
import android.content.SharedPreferences

class SetupWizardCompletePreference (context: Context) {
    private val mSharedPreference: SharedPreferences = context.getSharedPreferences(
        PREF_NAME_SETUPWIZARD,
        Context.MODE_PRIVATE
    )

    fun isCompleted(btAddress: String): Boolean {
        // An address never recorded returns false.
        return mSharedPreference.getBoolean(PREF_PREFIX_SETUPWIZARD_COMPLETE + btAddress, false)
    }

    companion object {
        private const val PREF_NAME_SETUPWIZARD = "setupwizard_pref_name"
        private const val PREF_PREFIX_SETUPWIZARD_COMPLETE = "setupwizard_complete_"
    }
}
