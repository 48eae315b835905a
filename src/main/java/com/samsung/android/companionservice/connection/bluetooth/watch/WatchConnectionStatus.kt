/*
 * Holds mutable per-watch connection flags alongside the Watch they describe, starting with an
 * unknown network type, no listener and every flag false. All fields are public vars, so callers
 * set and read them directly.
 */
package com.samsung.android.companionservice.connection.bluetooth.watch

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener

class WatchConnectionStatus(var watch: Watch) {

    var networkConnectionType: NetworkConnectionType = NetworkConnectionType.UNKNOWN
    var networkConnTypeListener: NetworkConnectionTypeListener? = null
    var isResetRequested: Boolean = false
    var isAutoConnectionMode: Boolean = false
    var isWearingState: Boolean = false
    var isWatchSoftwareUpdateStart: Boolean = false
    var isGMSUpdating: Boolean = false
    var isAclConnected: Boolean = false

    /**
     * The log summary shows only the display name, peer id, connection state name and two of the
     * flags.
     */
    override fun toString(): String = "[" +
            "SDK:" + watch.displayName + ":" + watch.peerId + ":" + (watch.isConnected().a() as ConnectionState?)?.name + "] - " +
            "ACMode: " + isAutoConnectionMode + ", Wearing: " + isWearingState
}
