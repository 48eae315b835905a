/*
 * Listens for the result of a discoverPeers request and can end a wait on a continuation that
 * yields a WifiP2pDevice or null.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DiscoverPeersActionListener(
    private val continuation: CancellableContinuation<WifiP2pDevice?>,
): WifiP2pManager.ActionListener {
    /**
     * A rejected discovery request resumes the continuation with null, so the caller sees that no
     * device was found.
     */
    override fun onFailure(reason: Int) {
        val logger = WifiP2pFileManager.logger
        MessageLog.error(
            logger.preLog,
            "discoverPeers: onFailure".toPrivacy().prependIndent(0),
            logger.tagInfo
        )
        continuation.resume(null)
    }

    /**
     * Success only means the scan request was accepted. The continuation is not resumed here, so
     * the result has to come from handling the peers-changed broadcast.
     */
    override fun onSuccess() {
        val logger = WifiP2pFileManager.logger
        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "discoverPeers: onSuccess -> WIFI_P2P_PEERS_CHANGED_ACTION".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
    }
}
