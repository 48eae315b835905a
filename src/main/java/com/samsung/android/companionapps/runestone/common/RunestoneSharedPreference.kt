/*
 * Stores sync timestamps, permission flags, sensitive-data flags and per-node status values in one
 * private SharedPreferences file. getInstance lazily creates the instance. The instance holds no
 * fields, so each call reopens the file through the Context it is given. Per-node values use keys
 * from changePreferenceKey, which joins a base key and a node ID. Permission and sensitive-data
 * keys append the name directly to a prefix. Writes go through the androidx edit extension, which
 * applies changes asynchronously by default.
 */
package com.samsung.android.companionapps.runestone.common

import android.content.Context
import androidx.core.content.edit
import com.samsung.android.companionapps.runestone.common.utils.RunestoneStateUtils

/**
 * Singleton class for managing SharedPreferences related to Runestone sync and status.
 */
class RunestoneSharedPreference {
    
    companion object {
        /**
         * These strings are the stored keys, so editing any of them makes values written under the
         * old string unreachable.
         */
        private const val PREF_NAME = "runestone_sync_pref"
        private const val KEY_LAST_CONFIG_SYNC_TIME_ = "last_config_sync_time"
        private const val KEY_LAST_ANALYTICS_SYNC_TIME_ = "last_analytics_sync_time"
        /**
         * Used as a prefix: permission "camera" is stored under "mobile_permission_camera". The
         * same pattern applies to the sensitive-data prefix below.
         */
        private const val KEY_MOBILE_PERMISSION = "mobile_permission_"
        private const val KEY_MOBILE_SENSITIVE_DATA = "mobile_sensitive_data_"
        private const val KEY_WATCH_CONFIG_SERVICE_STATUS = "watch_config_service_status"

        // Keys with node ID
        private const val KEY_SEPARATOR = "@"

        /**
         * Combined with a node ID by changePreferenceKey, e.g. node "n1" gives
         * "last_synced_mobile_mcc@n1", so each node keeps its own value.
         */
        private const val KEY_LAST_SYNCED_MOBILE_MCC = "last_synced_mobile_mcc"
        private const val KEY_LAST_SYNCED_MOBILE_RUNESTONE_STATUS_CURRENT_STATUS = "last_synced_mobile_runestone_stauts_current_status"
        private const val KEY_LAST_SYNCED_MOBILE_RUNESTONE_STATUS_IS_DRUNESTONE_SUPPORTED = "last_synced_mobile_runestone_is_drunestone_supported"

        /**
         * Volatile lets the unsynchronized first read in getInstance see an instance fully
         * published by another thread.
         */
        @Volatile
        private var INSTANCE: RunestoneSharedPreference? = null

        fun getInstance(): RunestoneSharedPreference {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both saw null from creating separate instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RunestoneSharedPreference().also { INSTANCE = it }
            }
        }
    }

    /**
     * Plain concatenation: key "a" and node "n1" give "a@n1". An empty nodeId still yields a
     * distinct key ending in "@".
     */
    private fun changePreferenceKey(key: String, nodeId: String) : String {
        return key + KEY_SEPARATOR + nodeId
    }

    fun getLastConfigSyncTime(context: Context, defValue: Long): Long {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Returns defValue until setLastConfigSyncTime has stored a value.
        return prefs.getLong(KEY_LAST_CONFIG_SYNC_TIME_, defValue)
    }

    fun setLastConfigSyncTime(context: Context, timestamp: Long) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putLong(KEY_LAST_CONFIG_SYNC_TIME_, timestamp)
        }
    }

    fun getLastAnalyticsSyncTime(context: Context, defValue: Long): Long {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getLong(KEY_LAST_ANALYTICS_SYNC_TIME_, defValue)
    }

    fun setLastAnalyticsSyncTime(context: Context, timestamp: Long) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putLong(KEY_LAST_ANALYTICS_SYNC_TIME_, timestamp)
        }
    }

    // Permission Preferences
    fun setMobilePermission(context: Context, permission: String, granted: Boolean) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean(KEY_MOBILE_PERMISSION + permission, granted)
        }
    }

    fun getMobilePermission(context: Context, permission: String, defValue: Boolean): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_MOBILE_PERMISSION + permission, defValue)
    }

    // Sensitive Data Preferences
    fun setMobileSensitiveData(context: Context, sensitiveData: String, value: Boolean) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean(KEY_MOBILE_SENSITIVE_DATA + sensitiveData, value)
        }
    }

    fun getMobileSensitiveData(context: Context, sensitiveData: String, defValue: Boolean): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_MOBILE_SENSITIVE_DATA + sensitiveData, defValue)
    }

    // MCC (Mobile Country Code)
    fun setMobileMcc(context: Context, nodeId: String, value: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putString(changePreferenceKey(KEY_LAST_SYNCED_MOBILE_MCC, nodeId), value)
        }
    }

    /**
     * Nullable because SharedPreferences.getString is declared nullable. The default is returned
     * when nothing is stored for this node.
     */
    fun getMobileMcc(context: Context, nodeId: String, default: String): String? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString(changePreferenceKey(KEY_LAST_SYNCED_MOBILE_MCC, nodeId), default)
    }

    // RunestoneStatus
    fun setMobileRunestoneStatus(context: Context, nodeId: String, value: RunestoneStateUtils.RunestoneStatus) {
        // Both fields are written in the same edit block, so they are applied together under their
        // own node-scoped keys.
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putInt(changePreferenceKey(KEY_LAST_SYNCED_MOBILE_RUNESTONE_STATUS_CURRENT_STATUS, nodeId), value.currentState)
            putBoolean(changePreferenceKey(KEY_LAST_SYNCED_MOBILE_RUNESTONE_STATUS_IS_DRUNESTONE_SUPPORTED, nodeId), value.isDeviceRubinSupported)
        }
    }

    // Service Status Preferences
    fun getWatchConfigServiceStatus(context: Context, nodeId: String, defValue: Int): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Returns defValue when no status has been stored for this node ID.
        return prefs.getInt(changePreferenceKey(KEY_WATCH_CONFIG_SERVICE_STATUS, nodeId), defValue)
    }

    fun setWatchConfigServiceStatus(context: Context, nodeId: String, value: Int) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putInt(changePreferenceKey(KEY_WATCH_CONFIG_SERVICE_STATUS, nodeId), value)
        }
    }

    fun getMobileRunestoneCurrentStatus(context: Context, nodeId: String, defValue: Int): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Reads the currentState int written by setMobileRunestoneStatus for the same node.
        return prefs.getInt(changePreferenceKey(KEY_LAST_SYNCED_MOBILE_RUNESTONE_STATUS_CURRENT_STATUS, nodeId), defValue)
    }
}
