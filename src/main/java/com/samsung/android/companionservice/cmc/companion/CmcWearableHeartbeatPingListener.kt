/*
 * Receives heartbeat pings as a Bundle holding the sender's nodeId and epochInSecond.
 */
package com.samsung.android.companionservice.cmc.companion

import android.os.Bundle

interface CmcWearableHeartbeatPingListener {
    fun onHeartbeatPingReceived(bundle: Bundle)
}
