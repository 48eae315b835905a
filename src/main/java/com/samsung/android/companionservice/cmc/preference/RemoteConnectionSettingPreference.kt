package com.samsung.android.companionservice.cmc.preference

import _COROUTINE.a_2
import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2

/**
 * Exposes only change-listener registration for the private "connection_pref_name" preference file
 * and offers no reads or writes of its own. The file handle is resolved once in init and may be
 * null, in which case both methods quietly do nothing. Android keeps these listeners only weakly,
 * so callers must hold a strong reference and unregister the same instance.
 */
class RemoteConnectionSettingPreference(context: Context) {

    companion object {
        private const val CONNECTION_PREF_NAME = "connection_pref_name"
    }

    /**
     * Null when the context lookup in init yields null, which is why every call below goes through
     * a safe call.
     */
    private val sharedPreference: SharedPreferences?

    init {
        @Suppress("UNUSED_VARIABLE")
        val deviceType = DeviceInfo2.DEVICE_MANUFACTURER
        sharedPreference = a_2.r(context)?.getSharedPreferences(CONNECTION_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreference?.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreference?.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
