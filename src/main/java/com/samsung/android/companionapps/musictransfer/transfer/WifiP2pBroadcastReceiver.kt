/*
 * Routes the four Wi-Fi P2P broadcasts named in intentFilter to callbacks registered for each
 * action. onReceive picks a handler by the intent's action. Each handler logs at debug level and
 * then calls every callback registered for that action, passing the action string and the original
 * intent. The connection handler also updates isWifiP2pConnected before its callbacks run, so they
 * can read the new value. Callback lists are copy-on-write, so adding or removing a callback
 * during dispatch does not disturb the loop already running.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pManager

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.isDebuggable
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class WifiP2pBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Holds the same four actions that createListenerMap gives keys to. A new action must go
         * into both, or add will reject it.
         */
        val intentFilter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        }

        // The lazy fields' first values under the names FileManagerSupplier and GlobalInfoSupplier
        // call them by.
        @JvmStatic
        fun createLogger(receiver: WifiP2pBroadcastReceiver): Logger = MessageLog.createLogger("FT").apply {
            preLog = receiver.simpleTag()
        }

        /**
         * Builds one empty list per action. add and remove only look keys up and never create
         * them, so this key set is fixed for the receiver's lifetime.
         */
        @JvmStatic
        fun createListenerMap(): HashMap<String, CopyOnWriteArrayList<(action: String, intent: Intent) -> Unit>> =
            HashMap<String, CopyOnWriteArrayList<(action: String, intent: Intent) -> Unit>>().apply {
                put(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION, CopyOnWriteArrayList())
                put(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, CopyOnWriteArrayList())
                put(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION, CopyOnWriteArrayList())
                put(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, CopyOnWriteArrayList())
            }
    }

    /**
     * Built on first use, so no logger exists until the first broadcast is handled.
     */
    private val logger: Logger
        by lazy { createLogger(this) }
    private val listener
        by lazy { createListenerMap() }

    /**
     * Stays false until the first connection-changed broadcast arrives. Only
     * handleP2pConnectionChangedAction writes it.
     */
    var isWifiP2pConnected: Boolean = false
        private set

    /**
     * An action without a key throws in debuggable builds and is silently ignored otherwise.
     * Adding the same callback twice stores it twice, so it is then called twice per broadcast.
     */
    fun add(action: String, callback: ((action: String, intent: Intent) -> Unit)) {
        val callbackList = listener[action]
        if (isDebuggable() && callbackList == null)
            throw RuntimeException("Invalid action $action")

        if (callbackList != null)
            callbackList.add(callback)
    }

    /**
     * Drops one matching entry by equality. Lambdas compare by identity, so the caller must pass
     * the same function object it gave to add.
     */
    fun remove(action: String, callback: ((action: String, intent: Intent) -> Unit)) {
        val callbackList = listener[action]
        if (isDebuggable() && callbackList == null)
            throw RuntimeException("Invalid action $action")

        if (callbackList != null)
            callbackList.remove(callback)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An action outside the four falls through, and nothing is logged or called.
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION ->
                handleP2pConnectionChangedAction(intent)
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION ->
                handleP2pThisDeviceChangedAction(intent)
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION ->
                handleP2pPeersChangedAction(intent)
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION ->
                handleP2pStateChangedAction(intent)
        }
    }

    private fun handleP2pConnectionChangedAction(intent: Intent) {
        val networkInfo = intent
            .getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
        // A missing extra gives false. Any detailed state other than CONNECTED, such as
        // CONNECTING, also gives false.
        isWifiP2pConnected = networkInfo != null &&
                networkInfo.detailedState == NetworkInfo.DetailedState.CONNECTED

        val forceLog = logger.forceLog
        // Logs when any of three conditions holds: the DEV flag is set, the log level is 3 or
        // lower, or forceLog is on.
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logDebug(
                logger.preLog,
                "WIFI_P2P_CONNECTION_CHANGED_ACTION : isWifiP2pConnected[$isWifiP2pConnected]".toPrivacy().prependIndent(0),
                tagInfo
            )
        }

        // Runs after the flag update above, so each callback sees the flag for this broadcast. If
        // the key were missing, the safe call would skip dispatch.
        listener.get(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            ?.forEach { callback ->
                callback(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, intent)
            }
    }

    private fun handleP2pThisDeviceChangedAction(intent: Intent) {
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logDebug(
                logger.preLog,
                "WIFI_P2P_THIS_DEVICE_CHANGED_ACTION".toPrivacy().prependIndent(0),
                tagInfo
            )
        }

        listener.get(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            ?.forEach { callback ->
                callback(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION, intent)
            }
    }

    private fun handleP2pPeersChangedAction(intent: Intent) {
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logDebug(
                logger.preLog,
                "WIFI_P2P_PEERS_CHANGED_ACTION".toPrivacy().prependIndent(0),
                tagInfo
            )
        }

        listener.get(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            ?.forEach { callback ->
                callback(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, intent)
            }
    }

    private fun handleP2pStateChangedAction(intent: Intent) {
        // Gives -1 when the extra is absent. The value is only logged here; callbacks get the
        // whole intent and read the state themselves.
        val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)

        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logDebug(
                logger.preLog,
                "WIFI_P2P_STATE_CHANGED_ACTION: EXTRA_WIFI_STATE state[$state] ".toPrivacy().prependIndent(0),
                tagInfo
            )
        }

        // Callbacks run in the order they were added, and each one gets the state-changed action
        // string.
        listener.get(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            ?.forEach { callback ->
                callback(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION, intent)
            }
    }
}
