/*
 * Connects to a Wi-Fi P2P peer and suspends until a connection-change broadcast settles the
 * outcome or a 16-second timer expires. A callback is registered on wifiP2pReceiver for
 * WIFI_P2P_CONNECTION_CHANGED_ACTION before WifiP2pManager.connect is called. onSuccess arms the
 * timer, and onFailure unregisters the callback and returns false. A connected broadcast leads to
 * requestConnectionInfo, and its groupFormed flag becomes the result. Every exit path unregisters
 * the callback.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.annotation.SuppressLint
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Returns true only when the connection-info reply reports groupFormed. A rejected connect
 * request, a state change that is neither connecting nor connected, and the 16000 ms timeout all
 * return false. wifiP2pManager must be non-null when this is called.
 */
suspend fun WifiP2pFileManager.connect(
    device: WifiP2pDevice
): Boolean = suspendCoroutine { continuation ->

    val config = WifiP2pConfig()
    config.deviceAddress = device.deviceAddress
    // Uses push-button WPS setup, so no PIN is exchanged.
    config.wps.setup = WpsInfo.PBC
    // 15 is the highest group-owner intent value and asks for this device to become the owner of
    // the formed group.
    config.groupOwnerIntent = 15

    // This callback can run for several broadcasts. Only the first state other than CONNECTING
    // ends the wait.
    val callback = object : (String, Intent) -> Unit {
        override fun invoke(action: String, intent: Intent) {
            val logger = WifiP2pFileManager.logger
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.debug(
                    logger.preLog,
                    "WIFI_P2P_CONNECTION_CHANGED_ACTION: callback".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }

            val networkInfo: NetworkInfo? = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO)

            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.debug(
                    logger.preLog,
                    "onConnectionInfoAvailable: detailedState = ${networkInfo!!.detailedState}".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }

            // CONNECTING is an intermediate state, so the callback stays registered and returns
            // without resuming.
            if (networkInfo!!.detailedState == NetworkInfo.DetailedState.CONNECTING) {
                if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                    MessageLog.debug(
                        logger.preLog,
                        "onConnectionInfoAvailable: connecting state".toPrivacy().prependIndent(0),
                        logger.tagInfo
                    )
                }
            } else if (networkInfo.isConnected) {
                // The callback is unregistered before the asynchronous info request, so later
                // connection broadcasts cannot reach it again.
                wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, this)
                wifiP2pManager!!.requestConnectionInfo(channel, object : WifiP2pManager.ConnectionInfoListener {
                    @SuppressLint("MissingPermission")
                    override fun onConnectionInfoAvailable(info: WifiP2pInfo) {
                        if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                            MessageLog.debug(
                                logger.preLog,
                                "onConnectionInfoAvailable: $info".toPrivacy().prependIndent(0),
                                logger.tagInfo
                            )
                        }

                        // Stops the pending timeout runnable so it cannot also unregister the
                        // callback and resume with false after this reply.
                        cancelTimer()

                        // A connected network without a formed group still counts as a failed
                        // connection.
                        if (info.groupFormed) {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }
                })
            } else {
                // Any other state, such as disconnected or failed, ends the attempt at once.
                wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, this)
                MessageLog.error(
                    logger.preLog,
                    "onConnectionInfoAvailable: not connected, remove timeout".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
                cancelTimer()
                continuation.resume(false)
            }
        }
    }

    // setTimer starts this runnable only after connect is accepted. It fires when no state other
    // than CONNECTING arrives within 16000 ms.
    val timeoutRunnable = object : Runnable {
        override fun run() {
            val logger = WifiP2pFileManager.logger
            MessageLog.error(
                logger.preLog,
                "connect Timeout 16000 ms".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
            wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback)
            continuation.resume(false)
        }
    }

    // The callback is registered before connect is called, so a state broadcast that arrives right
    // after the request is not missed.
    wifiP2pReceiver.add(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback)

    wifiP2pManager!!.connect(channel, config, object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            val logger = WifiP2pFileManager.logger
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                MessageLog.debug(
                    logger.preLog,
                    "connect: onSuccess -> WIFI_P2P_CONNECTION_CHANGED_ACTION".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
            // The timeout starts only after the request is accepted. A rejected request therefore
            // never leaves a timer pending.
            setTimer(16000L, timeoutRunnable)
        }

        override fun onFailure(reason: Int) {
            val logger = WifiP2pFileManager.logger
            MessageLog.error(
                logger.preLog,
                "connect: onFailure".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
            // The request was rejected, so no timer was started; the callback is removed before the
            // continuation is resumed.
            wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback)
            continuation.resume(false)
        }
    })
}
