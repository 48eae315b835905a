/*
 * Persists watch connection data in one private SharedPreferences file, resolving the application
 * context on every call through ContextHelper. Simple values are stored as plain strings, and maps
 * are stored as JSON object strings. Map updates are read-modify-write: the getter parses the JSON
 * into a fresh map, the caller changes it, and the matching update method serializes and commits
 * the whole map again. Writes use commit(), so each update blocks until the write finishes and
 * returns whether it succeeded.
 */
package com.samsung.android.companionservice.connection.bluetooth.util

import _COROUTINE.ContextHelper
import android.content.Context
import android.content.SharedPreferences
import com.google.android.libraries.wear.companion.watch.Watch
import org.json.JSONObject

object SharedPrefUtil {
    /**
     * Every key below lives in this one preferences file, so the key strings must stay distinct
     * from each other.
     */
    private const val CONNECTION_PREF_NAME = "connection_pref_name"

    private const val WIFI_P2P_MAC_ADDRESS_PREF_KEY = "wifi_p2p_mac_address_pref_key"

    private const val WATCH_PREF_KEY = "watch_pref_key"
    private const val ACTIVATION_WATCH_PREF_KEY = "activation_watch_pref_key"
    private const val AUTO_CONNECT_WATCH_PREF_KEY = "auto_connect_watch_pref_key"
    private const val CONNECTED_WATCH_BEFORE_UPDATE_PREF_KEY = "connected_watch_before_update_pref_key"
    private const val RECOVERED_TIME_PREF_KEY = "recovered_time_pref_key"
    private const val RECOVERED_ADDRESS_PREF_KEY = "recovered_address_pref_key"

    private const val GMS_PAIRED_WATCH_PREF_KEY = "gms_paired_watch_pref_key"
    private const val GMS_DATA_CLEARED_TIME_PREF_KEY = "gms_data_cleared_time_pref_key"

    private const val CLOUD_SYNC_PREF_KEY = "cloud_sync_pref_key"

    /**
     * Get the value of preference string.
     */
    private fun getPrefString(context: Context, key: String): String? {
        // Returns null both when no application context can be resolved and, on the next line,
        // when the key has never been written.
        val context = ContextHelper.getAppContext(context) ?: return null
        return context.getSharedPreferences(CONNECTION_PREF_NAME, Context.MODE_PRIVATE)?.getString(key, null)
    }

    private fun getPrefStringSet(context: Context, key: String): HashSet<String> {
        // The stored entries are copied into a new set, so the caller can change the result
        // without touching the instance held by SharedPreferences; an empty set covers a missing
        // context, missing preferences or an absent key.
        val resultSet: HashSet<String> = HashSet()
        val context = ContextHelper.getAppContext(context) ?: return resultSet
        val prefs = context.getSharedPreferences(CONNECTION_PREF_NAME, Context.MODE_PRIVATE) ?: return resultSet
        prefs.getStringSet(key, null)?.let {
            resultSet.addAll(it)
        }
        return resultSet
    }

    /**
     * Remove preference string and return the result.
     */
    private fun removePrefString(context: Context, key: String): Boolean {
        // Returns false when no context is available; otherwise it returns the result of commit(),
        // which is true when the removal was written even if the key did not exist.
        val context = ContextHelper.getAppContext(context) ?: return false
        context.getSharedPreferences(CONNECTION_PREF_NAME, Context.MODE_PRIVATE)?.run {
            return edit().apply {
                remove(key)
            }.commit()
        }
        return false
    }

    /**
     * Update preference string and return the result.
     */
    private fun updatePrefString(context: Context, key: String, stringValue: String?): Boolean {
        val context = ContextHelper.getAppContext(context) ?: return false
        context.getSharedPreferences(CONNECTION_PREF_NAME, Context.MODE_PRIVATE)?.run {
            return edit().apply {
                // The remove and put share one editor and are committed together; passing a null
                // stringValue leaves the key absent, which is how callers clear the activation and
                // recovery entries.
                remove(key)
                putString(key, stringValue)
            }.commit()
        }
        return false
    }

    /**
     * Update preference string set and return the result.
     */
    private fun updatePrefStringSet(context: Context, key: String, stringSet: HashSet<String>): Boolean {
        val context = ContextHelper.getAppContext(context) ?: return false
        context.getSharedPreferences(CONNECTION_PREF_NAME, Context.MODE_PRIVATE)?.run {
            return edit().apply {
                remove(key)
                putStringSet(key, stringSet)
            }.commit()
        }
        return false
    }

    fun getPairedWatches(context: Context): String {
        // Returns the raw string written by updatePairedWatches, or an empty string when none is
        // stored.
        return getPrefString(context, GMS_PAIRED_WATCH_PREF_KEY) ?: ""
    }

    fun getPrefActivationWatch(context: Context): String? {
        return getPrefString(context, ACTIVATION_WATCH_PREF_KEY)
    }

    fun getPrefAutoConnectWatch(context: Context): String? {
        return getPrefString(context, AUTO_CONNECT_WATCH_PREF_KEY)
    }

    fun getPrefCloudSyncMap(context: Context): HashMap<String, Boolean> {
        val cloudSyncMap = hashMapOf<String, Boolean>()
        try {
            // The stored value is a JSON object keyed by device id; when nothing is stored, the
            // empty map returns at once without parsing.
            val cloudSyncJson = JSONObject(getPrefString(context, CLOUD_SYNC_PREF_KEY) ?: return cloudSyncMap)
            cloudSyncJson.keys().forEach { key ->
                cloudSyncMap[key] = cloudSyncJson.get(key) as Boolean
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return cloudSyncMap
    }

    fun getPrefConnectedWatchBeforePluginUpdateString(context: Context): String? {
        return getPrefString(context, CONNECTED_WATCH_BEFORE_UPDATE_PREF_KEY)
    }

    fun getPrefGMSDataClearedTime(context: Context): String? {
        return getPrefString(context, GMS_DATA_CLEARED_TIME_PREF_KEY)
    }

    fun getPrefLastRecoveredAddress(context: Context): String? {
        return getPrefString(context, RECOVERED_ADDRESS_PREF_KEY)
    }

    fun getPrefLastRecoveredTime(context: Context): String? {
        return getPrefString(context, RECOVERED_TIME_PREF_KEY)
    }

    /**
     * Only the JSON keys are read back, which are the map keys given to updatePrefWatches; the
     * stored values are ignored.
     */
    fun getPrefWatches(context: Context): ArrayList<String> {
        val watchAddressList = arrayListOf<String>()
        try {
            val watchesJson = JSONObject(getPrefString(context, WATCH_PREF_KEY) ?: return watchAddressList)
            watchesJson.keys().forEach { key ->
                watchAddressList.add(key)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return watchAddressList
    }

    fun getPrefWifiP2pAddressMap(context: Context): HashMap<String, String> {
        val wifiP2pAddressMap = hashMapOf<String, String>()
        try {
            // Any parse or cast failure is swallowed, so callers cannot tell an empty stored map
            // from a corrupt one.
            val wifiP2pAddressJson = JSONObject(getPrefString(context, WIFI_P2P_MAC_ADDRESS_PREF_KEY) ?: return wifiP2pAddressMap)
            wifiP2pAddressJson.keys().forEach { key ->
                wifiP2pAddressMap[key] = wifiP2pAddressJson.get(key) as String
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return wifiP2pAddressMap
    }

    fun removePrefCloudSync(context: Context, deviceId: String) {
        // The map is rewritten even when deviceId was absent; the write's Boolean result is
        // discarded.
        getPrefCloudSyncMap(context).apply {
            remove(deviceId)
            updatePrefCloudSyncMap(context, this)
        }
    }

    fun removePrefConnectedWatchBeforePluginUpdateString(context: Context) {
        removePrefString(context, CONNECTED_WATCH_BEFORE_UPDATE_PREF_KEY)
    }

    /**
     * Unlike removePrefCloudSync, this returns the Boolean from the rewrite through let.
     */
    fun removePrefWifiP2pAddressMap(context: Context, deviceId: String) =
        getPrefWifiP2pAddressMap(context).let {
            it.remove(deviceId)
            updatePrefWifiP2pAddressMap(context, it)
        }

    fun updatePairedWatches(context: Context, pairedWatches: List<String>): Boolean {
        // Stored as the list's toString form, so listOf("X", "Y") becomes "[X, Y]"; no reader in
        // this file parses it back into a list.
        return updatePrefString(context, GMS_PAIRED_WATCH_PREF_KEY, pairedWatches.toString())
    }

    fun updatePrefActivationWatch(context: Context, activationWatchAddress: String?): Boolean {
        return updatePrefString(context, ACTIVATION_WATCH_PREF_KEY, activationWatchAddress)
    }

    fun updatePrefAutoConnectWatch(context: Context, autoConnectAddress: String?): Boolean {
        return updatePrefString(context, AUTO_CONNECT_WATCH_PREF_KEY, autoConnectAddress)
    }

    fun updatePrefCloudSyncMap(context: Context, cloudSyncMap: HashMap<String, Boolean>): Boolean {
        // JSONObject wraps the map, so a map of "id1" to true is stored as {"id1":true}, which
        // getPrefCloudSyncMap reads back.
        return updatePrefString(context, CLOUD_SYNC_PREF_KEY, JSONObject(cloudSyncMap).toString())
    }

    fun updatePrefConnectedWatchBeforePluginUpdateString(context: Context, connectedWatchAddress: String): Boolean {
        return updatePrefString(context, CONNECTED_WATCH_BEFORE_UPDATE_PREF_KEY, connectedWatchAddress)
    }

    fun updatePrefGMSDataClearedTime(context: Context, clearedTime: String): Boolean {
        return updatePrefString(context, GMS_DATA_CLEARED_TIME_PREF_KEY, clearedTime)
    }

    fun updatePrefRecoveredAddress(context: Context, recoveredAddress: String?): Boolean {
        return updatePrefString(context, RECOVERED_ADDRESS_PREF_KEY, recoveredAddress)
    }

    fun updatePrefRecoveredTime(context: Context, autoConnectAddress: String?): Boolean {
        return updatePrefString(context, RECOVERED_TIME_PREF_KEY, autoConnectAddress)
    }

    fun updatePrefWatches(context: Context, watchesMap: HashMap<String, Watch>): Boolean {
        // Each Watch value is wrapped by JSONObject, but getPrefWatches reads back only the keys.
        return updatePrefString(context, WATCH_PREF_KEY, JSONObject(watchesMap).toString())
    }

    fun updatePrefWifiP2pAddressMap(context: Context, wifiP2pAddressMap: HashMap<String, String>): Boolean {
        return updatePrefString(context, WIFI_P2P_MAC_ADDRESS_PREF_KEY, JSONObject(wifiP2pAddressMap).toString())
    }
}
