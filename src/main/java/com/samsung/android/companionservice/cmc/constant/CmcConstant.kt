/*
 * Holds string keys shared by the companion-watch code (a wearable path prefix, capability names,
 * a global settings key and a broadcast action). It also adds an extension that turns a watch
 * ConnectionState into the ConnectionStatus type from the aidl connection package.
 */
package com.samsung.android.companionservice.cmc.constant

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

object CmcConstant {

    /* Wearable Service Path Prefix */
    internal const val WEARABLE_SERVICE_PATH_PREFIX = "/w_cmc"

    /* Wearable Service Capability */
    internal const val WEARABLE_SERVICE_CAPABILITY_CMC_WATCH = "w_cmc_watch"
    internal const val WEARABLE_SERVICE_CAPABILITY_CMC_WATCH_LEGACY = "w_cmc_watch_legacy"
    internal const val WEARABLE_SERVICE_CAPABILITY_CMC_SUPPORTS_LTE = "w_cmc_supports_lte"

    /* Settings Global key */
    internal const val GLOBAL_SETTINGS_COMPANION_STATUS = "gw_cmc_companion_watch"

    /* Intent filter */
    internal const val ACTION_WEARABLE_WEARING_STATE_CHANGED =
        "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"

    /**
     * Only BLUETOOTH and CLOUD keep their isConnected() value and their matching type; any other
     * state becomes a disconnected status of type NONE, whatever it reports.
     */
    fun ConnectionState.convert(): ConnectionStatus = when {
        this == ConnectionState.BLUETOOTH -> ConnectionStatus(
            this.isConnected(),
            ConnectionType.BLUETOOTH
        )

        this == ConnectionState.CLOUD -> ConnectionStatus(
            this.isConnected(),
            ConnectionType.CLOUD
        )

        else -> ConnectionStatus(false, ConnectionType.NONE)
    }
}
