/*
 * Reads the last selected device id from the private "pref_last_selected_device_data" file and
 * lets callers watch that file for changes. The handle is opened eagerly at construction, so the
 * context must be usable then. Registered listeners are held weakly by Android and should be
 * unregistered with the same instance.
 */
package com.samsung.android.companionservice.cmc.preference

import android.content.Context
import android.content.SharedPreferences

class UserLastSelectedDevicePreference(context: Context) {

    companion object {
        private const val PREF_NAME_LAST_SELECTED_DEVICE_DATA = "pref_last_selected_device_data"
        private const val PREF_KEY_DEVICE_ID = "device_id"
    }

    private val sharedPreference =
        context.getSharedPreferences(PREF_NAME_LAST_SELECTED_DEVICE_DATA, Context.MODE_PRIVATE)

    fun getLastSelectedDeviceId(): String {
        // A missing key returns the "" default, and orEmpty also turns a stored null into "", so
        // callers never receive null.
        return sharedPreference.getString(PREF_KEY_DEVICE_ID, "").orEmpty()
    }

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreference.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreference.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
