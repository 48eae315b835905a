/*
 * Takes the result of a Wi-Fi P2P stopPeerDiscovery request and only logs it through the shared
 * WifiP2pFileManager logger.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.net.wifi.p2p.WifiP2pManager

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

class StopPeerDiscoveryActionListener : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        val logger = WifiP2pFileManager.logger
        // Success is logged only when DEV is set, the log level is 3 or lower, or logging is
        // forced.
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.debug(logger.preLog, "stopPeerDiscovery: onSuccess".toPrivacy().prependIndent(0), logger.tagInfo)
        }
    }

    override fun onFailure(reason: Int) {
        val logger = WifiP2pFileManager.logger
        // Failures are logged every time, with the framework's reason code passed to
        // formatMessage.
        MessageLog.error(logger.preLog, MessageLog.formatMessage(reason, 0, "stopPeerDiscovery: onFailure "), logger.tagInfo)
    }
}
