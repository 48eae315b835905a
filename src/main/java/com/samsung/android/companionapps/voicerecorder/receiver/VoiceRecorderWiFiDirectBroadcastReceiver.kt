/*
 * Manages a Wi-Fi Direct link from system P2P broadcasts. A peers-changed broadcast asks the
 * manager for the peer list. The listener then connects to the first peer whose name equals this
 * device's name, and on success starts VoiceRecorderFileServerAsyncTask with the same manager and
 * channel. The isConnected flag blocks further connect attempts once one succeeds. It is cleared
 * when P2P stops being enabled or a connection broadcast reports no connection. The detailed
 * connection state is also pushed to the VoiceRecorderWifiDirect singleton.
 */
package com.samsung.android.companionapps.voicerecorder.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderFileServerAsyncTask
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderWifiDirect
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils

class VoiceRecorderWiFiDirectBroadcastReceiver : BroadcastReceiver {

    val mTAG: String = "WiFiDirectBroadcastReceiver"

    var mManager: WifiP2pManager? = null
    var mChannel: WifiP2pManager.Channel? = null
    /**
     * Set only by a successful connect callback. Cleared by the state and connection broadcasts.
     */
    var isConnected = false

    /**
     * With this constructor mManager and mChannel stay null, so the safe calls make peer requests
     * and connects do nothing.
     */
    constructor() {
    }

    constructor(manager: WifiP2pManager?, channel: WifiP2pManager.Channel?) : this() {
        mManager = manager
        mChannel = channel
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent!!.action
        Log.i(mTAG, "onReceive $action")
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION == action) {
            // Reset the connection flag when Wi-Fi P2P is not enabled
            val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)

            // Any state other than enabled clears the flag. This includes a missing extra, which
            // reads as -1.
            if (state != WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                isConnected = false
            }

        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION == action) {
            // The peer list arrives asynchronously in mPeerListListener, not in this call.
            mManager?.requestPeers(mChannel, mPeerListListener)
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION == action) {
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)

            // This reports true only for a detailed state of exactly CONNECTED, and false when the
            // extra is absent.
            VoiceRecorderWifiDirect.instance.setWifiP2PConnected(networkInfo?.detailedState == NetworkInfo.DetailedState.CONNECTED)
            if (networkInfo!!.isConnected) {
                Log.i(mTAG, "connected")
            } else {
                isConnected = false
                Log.i(mTAG, "disconnect")
            }

        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION == action) {
        }
    }

    // Connects to the first peer whose name matches this device's name
    @SuppressLint("MissingPermission")
    private val mPeerListListener = WifiP2pManager.PeerListListener { peerList: WifiP2pDeviceList ->
        Log.i(mTAG, "isConnected $isConnected")
        // Once a connect has succeeded, later peer changes are ignored until a broadcast resets
        // the flag.
        if (isConnected) {
            return@PeerListListener
        }
        val peers = ArrayList<WifiP2pDevice>()
        peers.addAll(peerList.deviceList)
        Log.i(mTAG, "peerList size ${peers.size}")
        // An empty list skips the name lookup and makes no connect attempt.
        if (peers.size.toInt() > 0) {
            val deviceName = VoiceRecorderUtils.getInstance().getDeviceName()
            for (device in peers) {
                // Names must match exactly. For example, if this device is named "Galaxy S" and
                // the peers are "Galaxy S" and "Galaxy S2", only the first is used.
                if (device.deviceName.equals(deviceName)) {
                    val config = WifiP2pConfig().apply {
                        deviceAddress = device.deviceAddress
                    }
                    try {
                        mManager?.connect(mChannel, config, object :
                            WifiP2pManager.ActionListener {
                            override fun onSuccess() {
                                // The flag stays false while the connect is pending, so it becomes
                                // true only here.
                                isConnected = true
                                // The task uses the same manager and channel the connect was made
                                // on.
                                VoiceRecorderFileServerAsyncTask(
                                    mManager!!,
                                    mChannel!!
                                ).execute()
                                Log.i(mTAG, "connect success")
                            }

                            override fun onFailure(reason: Int) {
                                Log.i(mTAG, "connect fail")
                            }
                        })
                    } catch (e:java.lang.Exception) {
                        Log.i(mTAG, "connect exception $e")
                    }
                    // Stops after the first matching peer, whether or not connect threw, so later
                    // matches are never tried.
                    break
                }
            }
        }
    }
}
