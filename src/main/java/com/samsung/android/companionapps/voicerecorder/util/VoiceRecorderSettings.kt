/*
 * Reads and writes voice recorder settings in one private SharedPreferences file. Strings and
 * booleans are stored as their own types. Int and Long values are written as decimal strings and
 * parsed on read, so a key must be read with the getter that matches how it was written.
 */
package com.samsung.android.companionapps.voicerecorder.util

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.companionapps.CompanionAppsApplication

public class VoiceRecorderSettings {
    companion object {
        /**
         * This is resolved once, when the companion is first used.
         * CompanionAppsApplication.mApplication must already be set by then, or the !! throws and
         * the class cannot initialize.
         */
        private val mContext: Context = CompanionAppsApplication.mApplication!!.getApplicationContext()
        private const val KEY_PREFERENCES =
            "com.samsung.android.waterplugin.voicerecorder_preferences"
        private const val KEY_STT_POLICY = "voicerecorder_stt_policy"
        public const val KEY_OOBE_FINISHED: String = "oobe_finished"
        public const val KEY_TRANSFER: String = "data_transfer_key"
        public const val KEY_AUTO_TRANSFER: String = "voicerecorder_auto_transfer"
        public const val KEY_VRW_VERSION_CODE: String = "vrw_version_code"
        public const val KEY_DEVICE_NAME: String = "vrw_device_name"
        public const val KEY_STORAGE_PERMISSION_DENIED_COUNT: String =
            "storage_permission_denied_count"

        public fun setSettings(key: String, value: String) {
            // apply() makes the value visible in memory at once
            // and writes it to disk asynchronously.
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString(key, value)
            editor.apply()
        }

        public fun setSettings(key: String, value: Int) {
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            // The value is stored as text, so 42 becomes "42", which getSettings(key, Int) turns
            // back into 42.
            editor.putString(key, value.toString())
            editor.apply()
        }

        public fun setSettings(key: String, value: Long) {
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString(key, value.toString())
            editor.apply()
        }

        public fun setSettings(key: String, value: Boolean) {
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        public fun getSettings(key: String, initValue: String): String {
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            return preferences.getString(key, initValue)!!
        }

        public fun getBooleanSettings(key: String, initValue: Boolean): Boolean {
            var initValue = initValue
            // When the STT policy key is unset, it falls back to false whatever default the caller
            // passed; a stored value still takes priority.
            if (KEY_STT_POLICY == key) initValue = false
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            return preferences.getBoolean(key, initValue)
        }

        public fun getSettings(key: String, initValue: Int): Int {
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            // A missing key yields the default as text, so 0 becomes "0" and is parsed back to 0.
            // A stored string that is not a whole number makes toInt throw NumberFormatException.
            return preferences.getString(key, initValue.toString())!!.toInt()
        }

        public fun getSettings(key: String, initValue: Long): Long {
            val preferences = mContext.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
            // Works the same as the Int form but parses to Long, so values written by the Long
            // setter read back correctly.
            return preferences.getString(key, initValue.toString())!!.toLong()
        }
    }
}
