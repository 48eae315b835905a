/*
 * Keeps tile settings in private SharedPreferences files: a base file holding the last connected
 * node id, and one file per device or node id, named by appending an underscore and the id to the
 * base name. The node check writes the stored id only when it differs, and the reset methods clear
 * keys without deleting the files.
 */
package com.samsung.android.companionservice.tiles.datastore

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.util.TLSLog

class TilesSharedPrefUtil {
    private val TAG = "TilesSharedPrefUtil"

    enum class SharedPrefKeys(val value: String) {
         LAST_CONNECTED_NODE_ID("LAST_CONNECTED_NODE_ID")
    }

    private val STORE_FILE_NAME = "com.samsung.android.waterplugin.tile.SHARED_PREF_FILE"

    /**
     * Private, so the stored id is written only through setLastConnectedNodeIfRequired; apply()
     * commits asynchronously.
     */
    private fun setLastConnectedNodeId(context: Context, nodeId: String){
        getSharedPref(context).edit().run {
            putString(SharedPrefKeys.LAST_CONNECTED_NODE_ID.value, nodeId)
            apply()
        }
    }
    fun getLastConnectedNodeId(context: Context): String? {
        return getSharedPref(context).getString(SharedPrefKeys.LAST_CONNECTED_NODE_ID.value, null)
    }
    fun getSharedPref(context: Context): SharedPreferences{
        return context.getSharedPreferences(STORE_FILE_NAME, Context.MODE_PRIVATE)
    }
    /**
     * Device and node ids use the same naming scheme, so a device id equal to a node id opens the
     * same file.
     */
    fun getSharedPrefByDeviceId(deviceId: String, context: Context): SharedPreferences{
        return context.getSharedPreferences(STORE_FILE_NAME + "_" + deviceId, Context.MODE_PRIVATE)
    }
    fun getSharedPrefByNodeId(nodeId: String, context: Context): SharedPreferences{
        return context.getSharedPreferences(STORE_FILE_NAME + "_" + nodeId, Context.MODE_PRIVATE)
    }
    /**
     * Removes only the keys listed in TilesConstants.SharedPrefKeysByDeviceId; any other keys in
     * the file remain.
     */
    fun resetTilesPreferenceData(deviceId: String, context: Context ){
        TLSLog.i(TAG, "[resetTilesPreferenceData] delete shared preference for deviceId: [" + deviceId + "]")
        getSharedPrefByDeviceId(deviceId, context).edit().run {
            for (key in TilesConstants.SharedPrefKeysByDeviceId.values()) {
                remove(key.value)
                TLSLog.d(TAG, "[resetTilesPreferenceData] reset " + key.value)
            }
            apply()
        }
    }

    fun resetTilesPreferenceDataWithNodeId(nodeId: String, context: Context){
        TLSLog.i(TAG, "[resetTilesPreferenceDataWithNodeId] delete shared preference for nodeId: [" + nodeId + "]")
        val sharedPrefByNodeId = getSharedPrefByNodeId(nodeId, context)
        sharedPrefByNodeId.edit().run {
            // Unlike the device-id reset, this clears every key present in the node file when it
            // is read.
            for (key in sharedPrefByNodeId.all.keys) {
                remove(key)
                TLSLog.d(TAG, "[resetTilesPreferenceDataWithNodeId] reset $key")
            }
            apply()
        }
    }

    fun setLastConnectedNodeIfRequired(context: Context, nodeId: String): Boolean{
        val lastConnectedNodeId = getLastConnectedNodeId(context)
        // Returns true when the id changed, including the first call when nothing is stored yet:
        // stored null with "A" writes "A" and returns true, and a later "A" returns false.
        return if(nodeId != lastConnectedNodeId){
            TLSLog.i(
                TAG, "[setLastConnectedNodeIfRequired] " +
                    "lastConnected nodeId changed [" + lastConnectedNodeId + "] -> [" + nodeId + "]")
            setLastConnectedNodeId(context, nodeId)
            true
        }
        else {
            false
        }
    }
}
