/*
 * Keeps quick-panel state in SharedPreferences. One common file holds the current device id, the
 * device-to-node and node-to-device mappings, and each device's OOBE flag, all stored under keys
 * made of a prefix plus an id. Each device also gets its own file, named QUICK_PANEL_PREFERENCE
 * plus its id, whose item_status key holds the item list as JSON. Reads never return null: a
 * missing value comes back as an empty string, an empty list or false, usually with an error log.
 * Writes go through apply(), so they take effect in memory at once and reach disk in the
 * background.
 */
package com.samsung.android.companionservice.quickpanel.managers

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.wear_companion.zt
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.quickpanel.utils.QPLog

class QuickPanelPreferenceManager(context: Context) {

    companion object {
        private const val TAG = "QuickPanelPreferenceManager"
        const val QUICK_PANEL_PREFERENCE_COMMON =
            "com.samsung.android.waterplugin.quickpanel_preference"
        const val QUICK_PANEL_PREFERENCE = "preference_quickpanel_"
        private const val QUICK_PANEL_NODE_FOR_DEVICE = "node_for_device_"
        private const val QUICK_PANEL_ITEM_STATUS = "item_status"
        private const val QUICK_PANEL_DEVICE_FOR_NODE = "device_for_node_"
        private const val QUICK_PANEL_OOBE_DONE_FOR_DEVICE = "oobe_done_for_device_"
        private const val QUICK_PANEL_CURRENT_DEVICE = "current_device"
    }

    private val mContext: Context
    /**
     * The common file. Only the per-device item status is stored outside it.
     */
    private val sharedPref: SharedPreferences

    init {
        QPLog.I(TAG, "init()", "start...")
        mContext = context
        // This literal equals QUICK_PANEL_PREFERENCE_COMMON.
        this.sharedPref = this.mContext.getSharedPreferences(
            "com.samsung.android.waterplugin.quickpanel_preference",
            Context.MODE_PRIVATE
        )
    }

    fun storeItemsStatus(deviceId: String, itemList: List<QuickPanelGlobalItem>) {
        QPLog.D(TAG, "storeItemsStatus()", "Items size: ${itemList.size} for device: $deviceId")
        // Gson writes the list as a JSON array, which is the form retrieveItemsList reads back.
        val json = Gson().toJson(itemList)
        val prefs = getSharedPreference("$QUICK_PANEL_PREFERENCE$deviceId")
        with(prefs.edit()) {
            putString(QUICK_PANEL_ITEM_STATUS, json)
            apply()
        }
    }

    /**
     * The string is stored exactly as given, so it must be a JSON array of items for
     * retrieveItemsList to parse it.
     */
    fun storeItemsStatus(deviceId: String, itemStatus: String) {
        QPLog.D(TAG, "storeItemsStatus()", "device: $deviceId")
        val prefs = getSharedPreference("$QUICK_PANEL_PREFERENCE$deviceId")
        with(prefs.edit()) {
            putString(QUICK_PANEL_ITEM_STATUS, itemStatus)
            apply()
        }
    }

    internal var currentDeviceId: String
        get() {
            // A missing key and a stored null both come back as an empty string.
            val id = sharedPref.getString(QUICK_PANEL_CURRENT_DEVICE, "")
            if (id.isNullOrEmpty()) {
                QPLog.E(TAG, "getCurrentDeviceId()", "device Id is not set or null or empty")
                return ""
            }
            return id
        }
        internal set(value) {
            QPLog.D(TAG, "setCurrentDeviceId()", "Update currently connected device Id: $value")
            zt.q(sharedPref, QUICK_PANEL_CURRENT_DEVICE, value)
        }

    /**
     * For example, deviceId "abc" opens the file "preference_quickpanel_abc". Android returns the
     * same instance for the same name within the process, so repeated calls share one cache.
     */
    fun getSharedPreference(name: String): SharedPreferences {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun resetQuickPanelInfo(deviceId: String) {
        QPLog.I(TAG, "resetQuickPanelInfo()", "Reset for deviceId: $deviceId")
        // The node id is read before editing so that the reverse entry can be checked. That entry
        // is removed only if it still points to this device. If node N was later mapped to device
        // B, resetting device A leaves N's entry for B in place.
        val nodeId = sharedPref.getString("$QUICK_PANEL_NODE_FOR_DEVICE$deviceId", "")
        with(sharedPref.edit()) {
            remove("$QUICK_PANEL_ITEM_STATUS$deviceId")
            remove("$QUICK_PANEL_NODE_FOR_DEVICE$deviceId")
            if (!nodeId.isNullOrEmpty() &&
                sharedPref.getString("$QUICK_PANEL_DEVICE_FOR_NODE$nodeId", "") == deviceId
            ) {
                remove("$QUICK_PANEL_DEVICE_FOR_NODE$nodeId")
            }
            remove("$QUICK_PANEL_OOBE_DONE_FOR_DEVICE$deviceId")
            apply()
        }
    }

    fun retrieveDeviceIdFrom(nodeId: String?): String {
        // A null or empty node id returns early, before any lookup.
        if (nodeId.isNullOrEmpty()) {
            QPLog.E(TAG, "retrieveDeviceIdFrom()", "nodeId is null or empty")
            return ""
        }
        val id = sharedPref.getString("$QUICK_PANEL_DEVICE_FOR_NODE$nodeId", "")
        if (id.isNullOrEmpty()) {
            QPLog.E(TAG, "retrieveDeviceIdFrom()", "device id is not set or null or empty")
            return ""
        }
        return id
    }

    fun retrieveItemsList(deviceId: String): List<QuickPanelGlobalItem> {
        val prefs = getSharedPreference("$QUICK_PANEL_PREFERENCE$deviceId")
        val json = prefs.getString(QUICK_PANEL_ITEM_STATUS, "")
        // If nothing has been stored yet, or an empty string was stored, the result is an empty
        // list and no parse is attempted.
        if (json.isNullOrEmpty()) {
            QPLog.LE(TAG, "retrieveItemsList()", "List is empty for device: $deviceId")
            return emptyList()
        }
        val aryItems = Gson().fromJson(json, Array<QuickPanelGlobalItem>::class.java)
        val list = aryItems.toList()
        QPLog.D(TAG, "retrieveItemsList()", "Item Status ($deviceId): size = ${list.size}")
        return list
    }

    fun retrieveNodeIdFrom(deviceId: String): String {
        val id = sharedPref.getString("$QUICK_PANEL_NODE_FOR_DEVICE$deviceId", "")
        if (id.isNullOrEmpty()) {
            QPLog.E(TAG, "retrieveNodeIdFrom()", "node id is not set or null or empty")
            return ""
        }
        return id
    }

    fun retrieveOOBEState(deviceId: String): Boolean {
        // A device whose OOBE flag was never stored reads as not done.
        val state = sharedPref.getBoolean("$QUICK_PANEL_OOBE_DONE_FOR_DEVICE$deviceId", false)
        QPLog.I(TAG, "retrieveOOBEState()", "device: $deviceId - $state")
        return state
    }

    fun storeDeviceNodeMap(deviceId: String, nodeId: String) {
        QPLog.I(TAG, "storeDeviceNodeMap()", "deviceId; $deviceId - node: $nodeId", nodeId)
        // Both directions go into one edit, so they are applied together. The current device is
        // then set in a separate write, so this call also marks the device as the one in use.
        with(sharedPref.edit()) {
            putString("$QUICK_PANEL_NODE_FOR_DEVICE$deviceId", nodeId)
            putString("$QUICK_PANEL_DEVICE_FOR_NODE$nodeId", deviceId)
            apply()
        }
        currentDeviceId = deviceId
    }

    fun storeOOBEState(deviceId: String, state: Boolean) {
        QPLog.LI(TAG, "storeOOBEState()", "deviceId; $deviceId - state: $state")
        with(sharedPref.edit()) {
            putBoolean("$QUICK_PANEL_OOBE_DONE_FOR_DEVICE$deviceId", state)
            apply()
        }
    }
}
