/*
 * Turns Wi-Fi Direct system broadcasts and screen on/off broadcasts into calls on
 * WiFiDirectManager. onReceive picks a handler by intent action. The state-changed and
 * this-device-changed handlers may ask WifiP2pManager for this device's info, and the asynchronous
 * answer reaches the manager through updateWifiP2pDevice. Connection changes either request
 * connection info, which comes back through this class as ConnectionInfoListener, or report a
 * disconnect. isReadP2pMacAddress is the only state kept between broadcasts.
 */
package com.samsung.android.companionservice.connection.wifip2p

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build

import androidx.annotation.RequiresApi

import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.utils.CommonUtils

private const val TAG = "WiFiDirectReceiver"

class WiFiDirectBroadcastReceiver(
    private val manager: WiFiDirectManager,
    private val wifiP2pManager: WifiP2pManager?,
    private val wifiP2pChannel: WifiP2pManager.Channel?
) : BroadcastReceiver(), WifiP2pManager.ConnectionInfoListener {

    /**
     * Set when a device-info request is issued, not when its answer arrives, and never reset here.
     * It only blocks later requests when the CommonUtils device check also passes.
     */
    private var isReadP2pMacAddress = false

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> handleWifiP2pThisDeviceChangedAction(intent)
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> handleWifiP2pStateChangedAction(intent)
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> handleWifiP2pConnectionChangedAction(intent)
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> handleWifiP2pPeersChangedAction()
            Intent.ACTION_SCREEN_OFF -> handleActionScreenOffOn(false)
            Intent.ACTION_SCREEN_ON -> handleActionScreenOffOn(true)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnectionInfoAvailable(info: WifiP2pInfo?) {
        manager.onConnectionInfoAvailable(info)
    }

    @SuppressLint("MissingPermission")
    private fun requestDeviceInfo() {
        // On devices that fail the CommonUtils check, every enable or this-device broadcast
        // repeats the request even after the flag is set.
        if (isReadP2pMacAddress && CommonUtils.isSamsungDevice()) {
            CMLog.d2(TAG, "requestDeviceInfo() : p2p mac address is already read")
            return
        }

        // requestDeviceInfo exists only from API 29, so on older versions nothing is requested and
        // the flag stays false. The !! throws if a manager is present but the channel is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifiP2pManager?.requestDeviceInfo(wifiP2pChannel!!, getDeviceInfoListener())
            isReadP2pMacAddress = true
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getDeviceInfoListener(): WifiP2pManager.DeviceInfoListener {
        // Each answer, null included, goes to updateWifiP2pDevice, which drops nulls after
        // logging.
        return WifiP2pManager.DeviceInfoListener { updateWifiP2pDevice(it) }
    }

    private fun updateWifiP2pDevice(wifiP2pDevice: WifiP2pDevice?) {
        if (wifiP2pDevice == null) {
            CMLog.e(TAG, "updateWifiP2pDevice() : wifiP2pDevice is null")
            return
        }
        CMLog.i(TAG, "updateWifiP2pDevice() : Update device info = ${wifiP2pDevice.deviceAddress}")
        manager.updateWifiP2pDevice(wifiP2pDevice)
    }

    private fun handleWifiP2pThisDeviceChangedAction(intent: Intent) {
        val wifiP2pDevice = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
        if (wifiP2pDevice == null) {
            CMLog.e(TAG, "handleWifiP2pThisDeviceChangedAction() : wifiP2pDevice is null")
            return
        }
        CMLog.i(TAG, "handleWifiP2pThisDeviceChangedAction() : This device changed, device = ${wifiP2pDevice.deviceAddress}")
        // Up to API 32 the broadcast's device is not forwarded, and device info is requested
        // instead. From API 33 it goes straight to the manager. For example, API 31 calls
        // requestDeviceInfo and API 34 calls updateWifiP2pDevice.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            requestDeviceInfo()
        } else {
            updateWifiP2pDevice(wifiP2pDevice)
        }
    }

    private fun handleWifiP2pStateChangedAction(intent: Intent) {
        // A missing extra yields -1, which is not ENABLED, so it is handled as disabled.
        val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
        if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
            manager.setIsWifiP2pEnabled(true)
            requestDeviceInfo()
            CMLog.i(TAG, "handleWifiP2pStateChangedAction() : enabled / isReadP2pMacAddress - $isReadP2pMacAddress")
        } else {
            manager.setIsWifiP2pEnabled(false)
            CMLog.i(TAG, "handleWifiP2pStateChangedAction() : disabled")
        }
    }

    private fun handleWifiP2pConnectionChangedAction(intent: Intent) {
        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
        if (networkInfo == null) {
            CMLog.w(TAG, "handleWifiP2pConnectionChangedAction() : networkInfo is null")
            return
        }

        // From API 33 a CONNECTING state ends here. Up to API 32 it falls through, and because
        // isConnected is false while connecting, manager.onWifiP2pDisconnected is called.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && networkInfo.detailedState == NetworkInfo.DetailedState.CONNECTING) {
            CMLog.w(TAG, "handleWifiP2pConnectionChangedAction() : CONNECTING state ignore")
            return
        }

        if (networkInfo.isConnected) {
            CMLog.i(TAG, "handleWifiP2pConnectionChangedAction() : connected with the other device")
            // The framework answers through onConnectionInfoAvailable on this same object.
            wifiP2pManager?.requestConnectionInfo(wifiP2pChannel, this)
        } else {
            CMLog.i(TAG, "handleWifiP2pConnectionChangedAction() : disconnected")
            manager.onWifiP2pDisconnected()
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleWifiP2pPeersChangedAction() {
        CMLog.i(TAG, "handleWifiP2pPeersChangedAction() : P2P peers changed")
        // Each peers-changed broadcast starts a fresh request, and the whole device list is handed
        // to the manager unfiltered.
        wifiP2pManager?.requestPeers(wifiP2pChannel, object : WifiP2pManager.PeerListListener {
            override fun onPeersAvailable(peers: WifiP2pDeviceList) {
                manager.onPeersAvailable(peers)
            }
        })
    }

    /**
     * ACTION_SCREEN_ON and ACTION_SCREEN_OFF both arrive here, told apart only by the flag.
     */
    private fun handleActionScreenOffOn(isScreenOn: Boolean) {
        manager.updateScreenState(isScreenOn)
    }
}
