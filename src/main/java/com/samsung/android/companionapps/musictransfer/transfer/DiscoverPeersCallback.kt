/*
 * Handles each WIFI_P2P_PEERS_CHANGED_ACTION broadcast while waiting for one specific peer. It
 * fetches the current peer list and passes it, with deviceMacAddress, to findWatchDevice. When a
 * device comes back, the callback unregisters itself from wifiP2pReceiver and resumes the
 * continuation with that device. When none comes back, it stays registered for the next broadcast.
 * Nothing here ends the wait without a match, so cancellation has to come from outside, for
 * example through DiscoverPeersCancellationHandler.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.annotation.SuppressLint
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.CancellableContinuation
import android.net.wifi.p2p.WifiP2pDevice
import kotlin.coroutines.resume

/**
 * Implements the (String, Intent) function type, so the instance itself can be added to
 * wifiP2pReceiver and later removed.
 */
class DiscoverPeersCallback(
    private val fileManager: WifiP2pFileManager,
    private val deviceMacAddress: String,
    private val continuation: CancellableContinuation<WifiP2pDevice?>,
) : (String, Intent) -> Unit {
    @SuppressLint("MissingPermission")
    override fun invoke(action: String, intent: Intent) {
        val logger = WifiP2pFileManager.logger
        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
            MessageLog.debug(
                logger.preLog,
                "WIFI_P2P_PEERS_CHANGED_ACTION: callback".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // The peer list is fetched asynchronously with requestPeers, so matching happens in
        // onPeersAvailable rather than directly in this method.
        fileManager.wifiP2pManager!!.requestPeers(fileManager.channel,
            object : WifiP2pManager.PeerListListener {
                override fun onPeersAvailable(peerList: WifiP2pDeviceList) {
                    val watchDevice = fileManager.findWatchDevice(deviceMacAddress, peerList)
                    if (watchDevice != null) {
                        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                            MessageLog.debug(
                                logger.preLog,
                                MessageLog.formatFlag(
                                    0,
                                    "WIFI_P2P_PEERS_CHANGED_ACTION: device is found : continuation.isActive - ",
                                    continuation.isActive
                                ),
                                logger.tagInfo
                            )
                        }
                        // The callback is removed before resuming so further peer broadcasts stop
                        // triggering lookups. this@DiscoverPeersCallback is the registered object,
                        // not the anonymous listener.
                        fileManager.wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, this@DiscoverPeersCallback)
                        // isActive skips the resume when the continuation is already cancelled or
                        // resumed, for example when two requestPeers replies both find the device.
                        if (continuation.isActive) {
                            continuation.resume(watchDevice)
                        }
                    } else {
                        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                            MessageLog.debug(
                                logger.preLog,
                                "WIFI_P2P_PEERS_CHANGED_ACTION: device is not found".toPrivacy().prependIndent(0),
                                logger.tagInfo
                            )
                        }
                    }
                }
            }
        )
    }
}
