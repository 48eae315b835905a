/*
 * Cancellation handler that unregisters a DiscoverPeersCallback, so the callback stops reacting to
 * peer-list broadcasts once the waiting coroutine is cancelled.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.net.wifi.p2p.WifiP2pManager
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

/**
 * Keeps the same callback instance that was added to wifiP2pReceiver, because that instance is
 * what gets removed.
 */
class DiscoverPeersCancellationHandler(
    private val fileManager: WifiP2pFileManager,
    private val callback: DiscoverPeersCallback,
) : (Throwable?) -> Unit {
    /**
     * cause is not examined, so the callback is removed whatever the reason for cancellation.
     */
    override fun invoke(cause: Throwable?) {
        val logger = WifiP2pFileManager.logger
        MessageLog.error(
            logger.preLog,
            "discoverPeers : continuation.invokeOnCancellation -> remove callback".toPrivacy().prependIndent(0),
            logger.tagInfo
        )
        fileManager.wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, callback)
    }

}
