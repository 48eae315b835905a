package com.samsung.android.companionapps.contacts.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting

/**
 * Preferences to save skipped contacts
 */
object SaSkippedContactsUtil {
    private const val SKIPPED_CONTACTS_PREFERENCE = "skipped_contacts_preference_"
    private const val PROFILE_DATA = "profile_data"
    private const val SEC_TAG_LIST = "sec_tag_id_list"
    private const val LOGS_ID_LIST = "logs_id_list"
    private const val LAST_UPDATED_TIME = "lastUpdatedTime"
    private const val LAST_UPDATED_TIME_CALL_LOGS = "lastUpdatedTimeCallLogs"
    private const val DEVICE_NAME = "device_name"
    private const val FEATURE_LIST_HASH = "feature_list_hash"
    private const val ALL_LOG_HASH = "all_log_hash"
    private const val CACHE_DB_RESET_FLAG = "cache_database_reset_flag"
    private const val LAST_UPDATED_TIME_IN_CONTACT_DB = "lastUpdatedTime_contacts_db"
    private const val SYNC_LOG_ENABLED = "sync_log_enabled"

    // SharedPreference Cache
    private val prefMap = mutableMapOf< String, SharedPreferences>()
    /**
     * Caches one SharedPreferences per nodeId, backed by the file
     * "skipped_contacts_preference_<nodeId>". The empty id "" holds values shared by all nodes:
     * the cache reset flag and the contact-db update time.
     */
    private fun getPref(nodeId: String): SharedPreferences {
        return prefMap.getOrPut(nodeId) {
            ApplicationUtil.getAppContext().getSharedPreferences("$SKIPPED_CONTACTS_PREFERENCE$nodeId", Context.MODE_PRIVATE)
        }
    }

    /**
     * Drops only the cached instances; values already stored stay in their files.
     */
    @VisibleForTesting
    fun clearPref() {
        prefMap.clear()
    }

    /**
     * Set Profile Data
     * @param data
     */
    fun setProfileData(nodeId: String, data: String) {
        // apply() updates the in-memory values at once and writes to disk asynchronously; every
        // setter here behaves this way.
        with(getPref(nodeId).edit()) {
            putString(PROFILE_DATA, data)
            apply()
        }
    }

    /**
     * Get Profile Data
     * @return profile data
     */
    fun getProfileData(nodeId: String): String {
        return getPref(nodeId).getString(PROFILE_DATA, "")!!
    }

    /**
     * Set Sec tag id list
     * @param secTagIdList
     */
    fun setSecTagIdList(nodeId: String, secTagIdList: Set<String>) {
        val editor = getPref(nodeId).edit()
        editor.putStringSet(SEC_TAG_LIST, secTagIdList)
        editor.apply()
    }

    /**
     * Get Sec tag id list
     * @return skipped sec tag id list
     */
    fun getSecTagIdList(nodeId: String): Set<String> {
        val pref = getPref(nodeId)
        // The result is copied because the set returned by getStringSet must not be modified. An
        // unset key gives an empty set.
        return pref.getStringSet(SEC_TAG_LIST, null)?.toMutableSet() ?: LinkedHashSet()
    }

    /**
     * Set Log id list
     * @param logIdList
     */
    fun setLogIdList(nodeId: String, logIdList: Set<String>) {
        val editor = getPref(nodeId).edit()
        editor.putStringSet(LOGS_ID_LIST, logIdList)
        editor.apply()
    }

    /**
     * Get Log id list
     * @return skipped log id list
     */
    fun getLogIdList(nodeId: String): Set<String> {
        val pref = getPref(nodeId)
        return pref.getStringSet(LOGS_ID_LIST, null)?.toMutableSet() ?: LinkedHashSet()
    }

    /**
     * Get Last Update Time
     * @return last update time
     */
    fun getLastUpdatedTime(nodeId: String): Long {
        val res = getPref(nodeId).getLong(LAST_UPDATED_TIME, 0L)
        return res
    }

    /**
     * Get Last Updated Time Call Logs
     * @return last update time call logs
     */
    fun getLastUpdatedTimeCallLogs(nodeId: String): Long {
        // -1 means never stored and differs from a stored 0. resetLogs removes the key, so it
        // reads -1 again afterwards.
        val res = getPref(nodeId).getLong(LAST_UPDATED_TIME_CALL_LOGS, -1L)
        return res
    }

    /**
     * Reset contacts db preference
     */
    fun resetContacts(nodeId: String) {
        // Records nodeId as this node's device name, then zeroes the contact-db time in the shared
        // file, which affects every node.
        with(getPref(nodeId).edit()) {
            putString(DEVICE_NAME, nodeId)
            apply()
        }
        setLastUpdatedTimeInContactDb(0)
    }

    /**
     * Reset call log db preference
     */
    fun resetLogs(nodeId: String) {
        val pref = getPref(nodeId)
        with(pref.edit()) {
            remove(LOGS_ID_LIST)
            remove(LAST_UPDATED_TIME_CALL_LOGS)
            apply()
        }

    }

    fun getDeviceName(nodeId: String): String {
        // Returns "-999" until resetContacts has run for this node.
        return getPref(nodeId).getString(DEVICE_NAME, "-999")!!
    }

    /**
     * Set Feature List Hash
     * @param hash
     */
    fun setFeatureListHash(nodeId: String, hash: Int) {
        with(getPref(nodeId).edit()) {
            putInt(FEATURE_LIST_HASH, hash)
            apply()
        }
    }

    /**
     * Get Feature List Hash
     * @return feature list hash (integer)
     */
    fun getFeatureListHash(nodeId: String): Int {
        return getPref(nodeId).getInt(FEATURE_LIST_HASH, 0)
    }

    /**
     * Set to reset table value
     * @param flag
     */
    fun setCacheDBResetFlag(flag: Boolean) {
        with(getPref("").edit()) {
            putBoolean(CACHE_DB_RESET_FLAG, flag)
            apply()
        }
    }

    /**
     * Get to reset table value
     * @return to reset table
     */
    fun getCacheDBResetFlag(): Boolean {
        // Reads true until a value has been stored, so a reset is reported as needed until false
        // is written.
        return getPref("").getBoolean(CACHE_DB_RESET_FLAG, true)
    }

    /**
     * Set All Log Json Hash
     *
     * @param hash
     */
    fun setAllLogJsonHash(nodeId: String, hash: Int) {
        with(getPref(nodeId).edit()) {
            putInt(ALL_LOG_HASH, hash)
            apply()
        }
    }

    /**
     * Get All Log Json Hash
     *
     * @return all log json hash (integer)
     */
    fun getAllLogJsonHash(nodeId: String): Int {
        return getPref(nodeId).getInt(ALL_LOG_HASH, 0)
    }

    /**
     * Reset to sync Log Enabled value
     *
     * @return unit
     */
    fun resetSyncLogEnabled(nodeId: String) {
        // After removal, getSyncLogEnabled reads the default true again.
        with(getPref(nodeId).edit()) {
            remove(SYNC_LOG_ENABLED)
            apply()
        }
    }

    /**
     * Set to sync Log Enabled value
     *
     * @param enabled
     * @return unit
     */
    fun setSyncLogEnabled(nodeId: String, enabled: Boolean) {
        with(getPref(nodeId).edit()) {
            putBoolean(SYNC_LOG_ENABLED, enabled)
            apply()
        }
    }

    /**
     * Get to sync Log Enabled
     *
     * @return get enabled or not
     */
    fun getSyncLogEnabled(nodeId: String): Boolean {
        return getPref(nodeId).getBoolean(SYNC_LOG_ENABLED, true)
    }

    /**
     * Stored in the shared file rather than per node, so one value serves all nodes.
     */
    fun setLastUpdatedTimeInContactDb(lastUpdatedTime: Long) {
        with(getPref("").edit()) {
            putLong(LAST_UPDATED_TIME_IN_CONTACT_DB, lastUpdatedTime)
            apply()
        }
    }

    fun getLastUpdateTimeInContactDb(): Long {
        return getPref("").getLong(LAST_UPDATED_TIME_IN_CONTACT_DB, 0L)
    }
}
