/*
 * Receives the feature set a watch reports, which MessageParser passes on together with the
 * sending node's id.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import com.samsung.android.companionservice.notificationbridge.datalayer.define.FeatureExchangeData

interface MessageWatchCallback {
    fun onFeatureExchanged(nodeId: String, features: FeatureExchangeData)
}
