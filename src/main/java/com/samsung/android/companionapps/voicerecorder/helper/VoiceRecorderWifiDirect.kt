/*
 * Drives a Wi-Fi Direct link from the phone to a watch and restores the phone's Wi-Fi settings
 * afterwards. setAppContext must come first, because nearly every method dereferences the stored
 * context with !!. initialWifiDirect obtains the P2P and Wi-Fi managers and the channel, records
 * the prior Wi-Fi state, and switches Wi-Fi on. Once that has run, the receiver can be registered,
 * and connectToWatch retries until one connect succeeds, which starts the file server.
 * stopWifiP2PConnection undoes it all: it removes the group, stops discovery, unregisters the
 * receiver, and restores scanning and Wi-Fi.
 */
package com.samsung.android.companionapps.voicerecorder.helper

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.samsung.android.companionapps.voicerecorder.receiver.VoiceRecorderWiFiDirectBroadcastReceiver
import com.samsung.android.companionapps.voicerecorder.service.VoiceRecorderFileTransferProcessService
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils

private const val TAG = "WifiDirect"

private const val SEM_WIFI_MANAGER_PACKAGE = "com.samsung.android.wifi.SemWifiManager"

private const val SET_ALLOW_WIFI_SCAN_METHOD = "setAllowWifiScan"

/**
 * Backing field for the companion's instance getter, which creates the object on first access.
 */
private var mInstance: VoiceRecorderWifiDirect? = null

/**
 * Wrapped WifiDirect API
 */
class VoiceRecorderWifiDirect {

    /**
     * Captured in initialWifiDirect before Wi-Fi is touched, so that stopWifiP2PConnection turns
     * Wi-Fi off again only if it was off to begin with.
     */
    private var mPreviousWifiEnable = false

    /**
     * Holds the last value passed to setAllowWifiScan, and stop uses it to decide whether scanning
     * must be re-allowed.
     */
    private var mIsAllowWifiScan = true

    private var mWifiDirectBroadcastReceiver: BroadcastReceiver? = null

    private var mAppContext: Context? = null

    private var mManager: WifiP2pManager? = null

    private var mChannel: WifiP2pManager.Channel? = null

    /**
     * Set from outside through setWifiP2PConnected; while it is false, initialWifiDirect forces
     * Wi-Fi on.
     */
    private var mIsWifiP2PConnected = false

    /**
     * Written by the connect callbacks and read by the retry loop, which stops once it is true.
     */
    private var mIsConnected = false

    private var mWifiManager: WifiManager? = null

    private fun isWifiP2PConnected(): Boolean {
        return mIsWifiP2PConnected
    }

    /**
     * Blocks the calling thread for up to 10 attempts with a 500 ms sleep after each, so roughly 5
     * seconds at most. The callbacks arrive asynchronously, so several connect requests may be
     * outstanding at the same time.
     */
    fun connectToWatch() {
        val wifiP2PConfig = WifiP2pConfig()
        // The value returned by getDeviceName is used directly as the peer's P2P address.
        val targetDeviceAddress = VoiceRecorderUtils.getInstance().getDeviceName()

        wifiP2PConfig.deviceAddress = targetDeviceAddress

        mIsConnected = false
        // Captured by every listener, so the success message and the file server start happen once
        // even if several attempts succeed.
        var serverStarted = false
        for (k in 0..9) {
            if (mIsConnected) {
                break
            }

            try {
                // Until initialWifiDirect has set the manager, each iteration only sleeps, and the
                // loop runs all 10 times.
                if (mManager != null) {
                    mManager!!.connect(mChannel, wifiP2PConfig, object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                            mIsConnected = true
                            if (serverStarted) {
                                return
                            }
                            serverStarted = true
                            VoiceRecorderSynchronizer.getInstance().sendMessage(
                                VoiceRecorderUtils.getInstance().appContext,
                                "/c_voicerecorder/connect_success")
                            VoiceRecorderFileServerAsyncTask(mManager!!, mChannel!!).execute()
                            Log.i(TAG, "connect success")
                        }

                        override fun onFailure(reason: Int) {
                            Log.i(TAG, "connect fail")
                            mIsConnected = false
                        }
                    })
                }
            } catch (e: Exception) {
                Log.e(TAG, "connect exception ", e)
            }

            SystemClock.sleep(500L)
        }

    }

    /**
     * Turns off the whole Wi-Fi radio, which also takes P2P down.
     */
    fun disableWifiP2p() {
        Log.i(TAG, "disable WifiP2p")
        if (mWifiManager != null) {
            mWifiManager!!.isWifiEnabled = false
        }
    }


    fun discoverPeers() {
        // Without location permission, discovery is skipped silently.
        if (!VoiceRecorderUtils.getInstance().checkLocationPermission(mAppContext!!)) {
            return
        }

        mManager!!.discoverPeers(mChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                Log.i(TAG, "discoverPeers onSuccess")
            }

            override fun onFailure(reasonCode: Int) {
                Log.i(TAG, "discoverPeers onFailure")
            }
        })
    }

    val allowWifiScanState: Boolean
        get() {
            return mIsAllowWifiScan
        }

    val wifiP2pStateBeforeSync: Boolean
        get() {
            return mPreviousWifiEnable
        }

    fun initialWifiDirect() {

        // Needs setAppContext to have run first, otherwise the !! throws.
        mManager = mAppContext!!.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        mWifiManager = mAppContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Invoked when the channel is disconnected.
        mChannel = mManager!!.initialize(mAppContext, Looper.getMainLooper(), WifiP2pManager.ChannelListener {
            Log.i(TAG, "onChannelDisconnected")
        })

        // Read before any change, so the value reflects the user's own setting.
        mPreviousWifiEnable = if (mWifiManager != null) {
            mWifiManager!!.isWifiEnabled
        } else {
            false
        }

        // Scanning is suppressed only when Wi-Fi was off before the sync started; stop re-allows
        // it later.
        if (!mPreviousWifiEnable) {
            setAllowWifiScan(false)
        }

        if (!isWifiP2PConnected()) {
            mWifiManager!!.isWifiEnabled = true
            Log.i(TAG, "initialWifiDirect: enable wifip2p")
        }
    }

    /**
     * Sleeps 300 ms on the calling thread after disabling Wi-Fi. Wi-Fi is re-enabled here only
     * when isTOsUp is true. The service start is always posted, whichever branch was taken.
     */
    fun reTryP2PConnect() {

        // disable Wifi p2p and enable again.
        if (mManager != null && mChannel != null) {

            disableWifiP2p()
            Thread.sleep(300L)
            if (allowWifiScanState) {
                setAllowWifiScan(false)
            }
            if (VoiceRecorderUtils.getInstance().isTOsUp()) {
                mWifiManager?.isWifiEnabled = true
                Log.i(TAG, " reTryP2PConnect: enable wifi T OS")
            }
            val handler = Handler(Looper.getMainLooper())
            // Start the file transfer service after a short delay.
            handler.postDelayed({ startFileTransferService(this) }, 1000L)
        }
    }

    // register BroadcastReceiver
    fun registerBroadcastReceiverForWifiDirect() {

        // Returns early if a receiver already exists, so repeated calls never register a second
        // receiver.
        if (mWifiDirectBroadcastReceiver != null) {
            return
        }

        // The receiver gets the same manager and channel, so initialWifiDirect must have run
        // first.
        mWifiDirectBroadcastReceiver = VoiceRecorderWiFiDirectBroadcastReceiver(mManager!!, mChannel!!)
        val intentFilter = IntentFilter()

        // Indicates a change in the Wi-Fi P2P status.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)

        // Indicates a change in the list of available peers.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)

        // Indicates the state of Wi-Fi P2P connectivity has changed.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)

        // Indicates this device's details have changed.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)

        mAppContext!!.registerReceiver(mWifiDirectBroadcastReceiver, intentFilter)

    }

    /**
     * Calls the vendor method through reflection. The flag is updated before the call, so it keeps
     * the requested value even when the call throws and the exception is only logged.
     */
    fun setAllowWifiScan(isAllow: Boolean) {
        try {
            mIsAllowWifiScan = isAllow
            val semWifiManagerClass = Class.forName(SEM_WIFI_MANAGER_PACKAGE)
            val semWifiManager = semWifiManagerClass.cast(mAppContext!!.getSystemService("sem_wifi"))

            // Execute SemWifiManager.setAllowWifiScan(boolean) function
            val method = semWifiManagerClass.getMethod(SET_ALLOW_WIFI_SCAN_METHOD, Boolean::class.javaPrimitiveType)
            method.invoke(semWifiManager, isAllow)
            Log.d(TAG, "invoke setAllowWifiScan value = $isAllow")
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "invoke setAllowWifiScan exception ", e)
        } catch (e: Exception) {
            Log.e(TAG, "exception ", e)
        }
    }

    fun setAppContext(context: Context) {
        mAppContext = context
    }

    fun setWifiP2PConnected(isWifiP2PConnected: Boolean) {
        mIsWifiP2PConnected = isWifiP2PConnected
    }

    fun stopWifiP2PConnection() {
        if (mManager != null && mChannel != null) {
            // Both removeGroup and stopPeerDiscovery are fire-and-forget calls with null
            // listeners.
            mManager!!.removeGroup(mChannel, null)

            if (mManager != null) {
                mManager!!.stopPeerDiscovery(mChannel, null)
            }

            unRegisterBroadcastReceiverForWifiDirect()

            // Undoes the scan suppression applied by initialWifiDirect or reTryP2PConnect.
            if (!allowWifiScanState) {
                setAllowWifiScan(true)
            }
            // Wi-Fi is switched off only if it was off before initialWifiDirect enabled it.
            if (!wifiP2pStateBeforeSync) {
                disableWifiP2p()
            }
        }
    }

    /**
     * Clearing the field allows a later registration and keeps a second unregister from running.
     */
    fun unRegisterBroadcastReceiverForWifiDirect() {
        if (mWifiDirectBroadcastReceiver != null) {
            mAppContext!!.unregisterReceiver(mWifiDirectBroadcastReceiver)
            mWifiDirectBroadcastReceiver = null
        }
    }

    companion object {
        /** The delayed start of the file transfer service (also the Java runnable dispatcher's kind 20). */
        @JvmStatic
        fun startFileTransferService(wifiDirect: VoiceRecorderWifiDirect) {
            // Starts the service as a foreground service; this depends on the stored context, so
            // setAppContext must have been called.
            wifiDirect.mAppContext!!.startForegroundService(
                Intent(wifiDirect.mAppContext, VoiceRecorderFileTransferProcessService::class.java))
        }

        val instance: VoiceRecorderWifiDirect
            get() {
                if (mInstance == null) {
                    mInstance = VoiceRecorderWifiDirect()
                }
                return mInstance!!
            }
    }

    init {
        Log.i(TAG, "WifiDirect creator !!")
    }
}
