package com.samsung.android.companionservice.utils

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.companionservice.HMApplication

/**
 * What the watch's wear services told the phone: the node that last sent its feature spec, and
 * each feature's version by node.
 */
class WearServiceSharedPrefUtil(context: Context = HMApplication.getAppContext()) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** The node that last sent its feature spec; null before any. */
    val lastConnectedNodeId: String?
        get() = preferences.getString(KEY_LAST_CONNECTED_NODE_ID, null)

    fun setLastConnectedNodeIfRequired(nodeId: String) {
        if (lastConnectedNodeId != nodeId) {
            preferences.edit().putString(KEY_LAST_CONNECTED_NODE_ID, nodeId).apply()
        }
    }

    fun setFeatureDataToSharedPrefByNodeId(nodeId: String, featureName: String, version: Int) {
        preferences.edit().putInt(featureKey(nodeId, featureName), version).apply()
    }

    private fun featureKey(nodeId: String, featureName: String) = "${nodeId}_$featureName"

    companion object {
        private const val PREF_NAME = "wear_service_pref"
        private const val KEY_LAST_CONNECTED_NODE_ID = "last_connected_node_id"
    }
}
