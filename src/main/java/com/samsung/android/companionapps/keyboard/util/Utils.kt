/*
 * Reads per-device setup flags from one private SharedPreferences file, where each key is a fixed
 * prefix followed by a Bluetooth address. Setup completion and watch connection are kept under
 * separate prefixes, so one address can have either flag without the other.
 */
package com.samsung.android.companionapps.keyboard.util

import android.companion.CompanionDeviceManager
import android.content.Context
import android.os.Build

object Utils {

    const val SETUPWIZARD_PREF_NAME = "setupwizard_pref_name"
    const val SETUPWIZARD_PREF_COMPLETE_KEY_PREFIX = "setupwizard_complete_"
    const val SETUPWIZARD_PREF_WATCH_CONNECTION_COMPLETE_KEY_PREFIX = "setupwizard_watch_connection_complete_"

    fun isSetupWizardCompleted(context: Context, btAddress: String): Boolean {
        return context.getSharedPreferences(SETUPWIZARD_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(SETUPWIZARD_PREF_COMPLETE_KEY_PREFIX + btAddress, false)
    }

    /**
     * Only key names are checked, not their stored values, so any key starting with the completion
     * prefix counts, whatever address follows it.
     */
    fun isAnyFinishedOOBENode(context: Context): Boolean {
        val preferences = context.getSharedPreferences(SETUPWIZARD_PREF_NAME, Context.MODE_PRIVATE).all
        return preferences.keys.isNotEmpty() && preferences.keys
            .any { key -> key.startsWith(SETUPWIZARD_PREF_COMPLETE_KEY_PREFIX) }
    }

    fun isWatchConnectionCompleted(context: Context, btAddress: String): Boolean {
        return context.getSharedPreferences(SETUPWIZARD_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(SETUPWIZARD_PREF_WATCH_CONNECTION_COMPLETE_KEY_PREFIX + btAddress, false)
    }

    private fun hasCompanionDevice(context: Context, btAddress: String?): Boolean {
        // At API level P or lower, no association list is read and the result is always true.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val systemService = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            // Matches the address by exact string equality against each associated device; a null
            // address never matches.
            systemService.associations.any { association: String? ->
                btAddress != null && btAddress == association
            }
        } else true
    }
}
