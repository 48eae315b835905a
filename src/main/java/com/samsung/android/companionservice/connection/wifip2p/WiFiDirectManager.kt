/*
 * Drives a Wi-Fi Direct link from this device to the activated watch as a state machine held in
 * mCurrentState, moving from 0 through feature exchange (1), Wi-Fi enabling (2), a ready request
 * (3), peer discovery (4) and connecting (5) to connected (6) and disconnecting (7). Callers
 * register a WiFiDirectListener through requestConnect, and the flow resumes when
 * onWifiP2pFeatureExchange, onWifiP2pReady or the framework-facing on* methods are called. One
 * main-looper Handler carries both the step timeout, which ends in onNotify(-3), and the delayed
 * stop-discovery task. Every failure funnels into onNotify, which reports to all registered
 * callers and resets through initialize, while requestCount decides whether a disconnect may
 * really remove the group.
 */
package com.samsung.android.companionservice.connection.wifip2p

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.net.wifi.p2p.WifiP2pManager.ChannelListener
import android.os.Build
import android.os.Handler

import androidx.core.os.HandlerCompat

import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.wifip2p.constants.Constants
import com.samsung.android.companionservice.connection.wifip2p.utils.WiFiDirectUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * Implements ChannelListener only for the re-initialize done in onChannelDisconnected; the channel
 * built in init passes no listener.
 */
public class WiFiDirectManager(private val mContext: Context) :
    ChannelListener {
    /**
     * Registered listeners keyed by caller name, one entry per name; when this map is empty,
     * onNotify only resets.
     */
    private val mCaller: ConcurrentHashMap<String, WiFiDirectListener> = ConcurrentHashMap()
    /**
     * Bluetooth addresses of the watches requested in this session; handlePeerList looks up each
     * one's stored P2P MAC, and initialize clears the set.
     */
    private val mRequestedAddress: HashSet<String> = HashSet()
    private var mLocalWifiP2pDevice: WifiP2pDevice? = null
    private var mRemoteWifiP2pDevice: WifiP2pDevice? = null
    /**
     * Current step: 0 idle, 1 awaiting feature exchange, 2 awaiting Wi-Fi on, 3 awaiting watch
     * ready, 4 discovering, 5 connecting, 6 connected, 7 disconnecting, as the methods below set
     * it.
     */
    private var mCurrentState = 0
    private var mMessenger: WiFiDirectMessenger? = null
    private var mIsWifiP2pEnabled = false
    private var mRetryChannel = false
    /**
     * False only after connect() switched Wi-Fi on; restoreWiFi then switches it off again and
     * sets this back to true.
     */
    private var mPreviousWifiState: Boolean = true
    /**
     * Wi-Fi state sampled in requestConnect; disableWifi leaves Wi-Fi on if it was already on at
     * that time.
     */
    private var mWifiState: Boolean = false
    private var mScreenState: Boolean = true
    /**
     * Users of the current P2P group, raised by wifiP2pConnect and by groups formed with no
     * callers, lowered on disconnect, never below 0.
     */
    private var requestCount = 0
    /**
     * Feature-exchange retry counter for onWifiP2pReady, reset to DEFAULT_RETRY_COUNT by
     * initialize.
     */
    private var retryCount = DEFAULT_RETRY_COUNT
    private var mReceiver: WiFiDirectBroadcastReceiver? = null

    /**
     * Set only when this device became group owner in state 5; connect() in state 6 reuses its
     * owner address for later callers.
     */
    private var mWifiP2pInfo: WifiP2pInfo? = null

    private val mIntentFilter = IntentFilter()

    /**
     * Holds both the timeout and the stop-discovery task; cancelTimer removes everything posted to
     * it.
     */
    private val mInnerHandler: Handler = HandlerCompat.createAsync(mContext.mainLooper)
    /**
     * Lateinit because both runnables capture this and are built in init.
     */
    private lateinit var stopDiscoveryRunnable: Runnable
    private lateinit var timeoutRunnable: Runnable

    /**
     * Unregisters the receiver once; a second call finds mReceiver null and does nothing, and an
     * unregister failure is only logged.
     */
    public fun onDestroy() {
        try {
            mReceiver?.let {
                mContext.unregisterReceiver(it)
                mReceiver = null
            }
        } catch (ex: Exception) {
            LogHelper.logException("onDestroy() : ", ex, CMLog, TAG)
        }
    }

    /**
     * Passes false so the state is unchanged; in state 0 the watch's reply then only cancels
     * timers in doNextStep.
     */
    public fun onWatchNodeConnected(displayName: String, isConnected: Boolean) {
        if (isConnected) {
            CMLog.i(TAG, "onWatchNodeConnected() : $displayName connected! Request feature.")
            requestFeatureExchange(false)
        }
    }

    /**
     * Removes the stored P2P MAC so the next request must exchange features again, removes the
     * group only when connected with no users left, then reports -10 to every caller and resets.
     */
    public fun onWatchDisconnected(deviceId: String) {
        CMLog.i(TAG, "onWatchDisconnected() : $deviceId disconnected! remove sharedPref -> " + SharedPrefUtil.removePrefWifiP2pAddressMap(mContext, deviceId) + "}")
        sendFeatureExchangeChangedAction(false)
        if (isOkayToDisconnect()) {
            wifiP2pDisconnect()
        }
        onNotify(-10)
    }

    /**
     * Only one deadline is live: cancelling first keeps the latest one, and it also drops any
     * queued stop-discovery task.
     */
    private fun setConnectionTimer(time: Long) {
        cancelTimer()
        CMLog.i(TAG, "setConnectionTimer() : time = $time")
        mInnerHandler.postDelayed(timeoutRunnable, time)
    }

    /**
     * From state 0 it arms a 40 s deadline and sends the ready request, or, with P2P off, switches
     * Wi-Fi on and waits in state 2 for setIsWifiP2pEnabled(true). In state 6 it hands the
     * existing owner address to the callers. Any other state means an attempt is already running,
     * which is reported as -6.
     */
    private fun connect() {
        when (mCurrentState) {
            0 -> {
                setConnectionTimer(40000L)
                if (!mIsWifiP2pEnabled) {
                    if (SharedCommonUtils.isSamsungDevice()) {
                        CMLog.i(TAG, "connect() : WiFi is disabled. WiFi enable and try again")
                        // mIsWifiP2pEnabled is false here, so this records that Wi-Fi is switched
                        // on by this class and must be turned off again by restoreWiFi.
                        mPreviousWifiState = mIsWifiP2pEnabled
                        setWifiP2pState(2)
                        enableWifi()
                    } else {
                        CMLog.w(TAG, "connect() : non-samsung can not turn on wifi")
                        onNotify(-9)
                    }
                } else {
                    sendWifiP2pReady()
                }
            }

            6 -> {
                if (mWifiP2pInfo != null) {
                    CMLog.i(TAG, "connect() : WFD already connected. It should callback immediately")
                    val goIp = mWifiP2pInfo?.groupOwnerAddress?.hostAddress
                    // Every registered caller is called, so callers that were already connected
                    // receive onWifiP2pConnected again.
                    callbackWifiP2pConnected(goIp)
                } else {
                    CMLog.i(TAG, "connect() : Must not here. WFD is busy now = $mCurrentState")
                    onNotify(-6)
                }
            }
            else -> {
                CMLog.i(TAG, "connect() : Must not here. WFD is busy now = $mCurrentState")
                onNotify(-6)
            }
        }
    }

    /**
     * Reply to the ready request, accepted only in state 3. Success starts discovery. Reason -4
     * re-runs the feature exchange while retryCount ≤ 3: retryCount starts at 1, so failures one,
     * two and three retry, and the fourth, with retryCount 4, ends in onNotify(-2).
     */
    public fun onWifiP2pReady(result: Int, reason: Int) {
        if (mCurrentState != 3) {
            CMLog.w(TAG, "onWifiP2pReady() : unexpected state - current state : ${Constants.Fun.getStateString(mCurrentState)}")
            return
        }

        // Each reply renews the 40 s deadline for the next step, including a retried exchange.
        setConnectionTimer(40000L)

        if (result == 0) {
            CMLog.i(TAG, "onWifiP2pReady() : watch ready. do discoverPeers")
            discoverPeers()
        } else {
            CMLog.w(TAG, "onWifiP2pReady() : watch not ready. reason is ${Constants.Fun.getReasonString(reason)}")

            if (reason == -4 && retryCount <= MAX_RETRY_COUNT) {
                CMLog.w(TAG, "onWifiP2pReady() : try again feature exchange - $retryCount")
                // Moves to state 1, so the next exchange reply runs connect() again from state 0.
                requestFeatureExchange(true)
                retryCount++
            } else {
                onNotify(-2)
            }
        }
    }

    /**
     * Peer-list changes that arrive outside discovery (state 4) are ignored.
     */
    public fun onPeersAvailable(peers: WifiP2pDeviceList?) {
        if (mCurrentState != 4) {
            CMLog.w(TAG, "onPeersAvailable() : don't need to check peer list")
            return
        }

        CMLog.i(TAG, "onPeersAvailable() : success")
        handlePeerList(peers)
    }

    /**
     * Completes state 5 only when a group has formed with this device as owner. With callers
     * waiting, it moves to state 6, replaces the 30 s connect deadline with a 10-minute one and
     * reports the owner IP. With no callers, the group is counted as an outside user instead.
     */
    public fun onConnectionInfoAvailable(info: WifiP2pInfo?) {
        if (info == null) {
            CMLog.e(TAG, "onConnectionInfoAvailable() : WifiP2pInfo is null")
            return
        }

        val groupOwnerAddress = info.groupOwnerAddress
        if (groupOwnerAddress == null) {
            CMLog.e(TAG, "onConnectionInfoAvailable() : groupOwnerAddress is null")
            return
        }

        if (mCurrentState != 5) {
            CMLog.w(TAG, "onConnectionInfoAvailable() : invalid state")
            return
        }

        if (info.groupFormed && info.isGroupOwner) {
            val goIp = groupOwnerAddress.hostAddress
            CMLog.i(TAG, "[WFD] wifi p2p connected! GO IP address = $goIp")

            mWifiP2pInfo = info
            cancelTimer()
            if (mCaller.isNotEmpty() && mCurrentState == 5) {
                setConnectionTimer(600000L)
                setWifiP2pState(6)
                callbackWifiP2pConnected(goIp)
            } else {
                CMLog.i(TAG, "onConnectionInfoAvailable() : It was connected by the outside")
                increaseRequestCount()
            }
        } else if (info.groupFormed) {
            CMLog.w(TAG, "onConnectionInfoAvailable() : I am not a group owner")
        }
    }

    /**
     * A missing address becomes error -11 for each caller instead of a connected callback.
     */
    private fun callbackWifiP2pConnected(goIpAddress: String?) {
        for (caller in mCaller.keys) {
            if (goIpAddress == null) {
                mCaller[caller]?.onWifiP2pError(-11)
                continue
            }

            mCaller[caller]?.onWifiP2pConnected(goIpAddress)
        }
    }

    /**
     * Tells the named caller it is disconnected before anything else, even if the group stays up.
     * With two or more callers it only unregisters this one. In state 6 it lowers requestCount:
     * for example, one connect plus one outside group gives 2, and dropping to 1 keeps the link
     * and restarts the 10-minute timer. Dropping to 0 moves to state 7, tells the watch, removes
     * the group and allows 20 s for this to finish.
     */
    public fun disconnect(caller: String) {
        mCaller[caller]?.onWifiP2pDisconnected()

        if (mCaller.size >= 2) {
            CMLog.i(TAG, "disconnect() : multi-connected state. It will be disconnected in a while")
            mCaller.remove(caller)
            return
        }

        when (mCurrentState) {
            0 -> {
                CMLog.i(TAG, "disconnect() : wifi p2p was already disconnected")
                return
            }

            6 -> {
                if (mCaller.containsKey(caller)) {
                    decreaseRequestCount()
                    val reqCount = getRequestCount()
                    if (reqCount > 0) {
                        CMLog.i(TAG, "disconnect() : should not disconnect. It is being used other module such as fota or 3rdParty")
                        mCaller.remove(caller)
                        setConnectionTimer(600000L)
                        return
                    }else{
                        CMLog.i(TAG, "disconnect() : request wifi p2p disconnection")
                        setConnectionTimer(20000L)
                        setWifiP2pState(7)
                        sendMessage("wifi_p2p_disconnect", 1, JSONObject())
                        wifiP2pDisconnect()
                    }
                } else {
                    CMLog.i(TAG, "disconnect() : wifi p2p invalid state")
                    return
                }
            }

            else -> {
                CMLog.i(TAG, "disconnect() : wifi p2p invalid state")
                return
            }
        }
    }

    /**
     * On failure or exception everything is reset through initialize; on success the reset is left
     * to onWifiP2pDisconnected or the timeout.
     */
    private fun wifiP2pDisconnect() {
        try {
            mWifiP2pManager.removeGroup(mWifiP2pChannel, object : ActionListener {
                override fun onSuccess() {
                    CMLog.i(TAG, "wifiP2pDisconnect() : Success")
                }

                override fun onFailure(reason: Int) {
                    CMLog.e(TAG, "wifiP2pDisconnect() : Failed. Reason = $reason")
                    initialize()
                }
            })
        } catch (ex: Exception) {
            CMLog.e(TAG, "wifiP2pDisconnect() : Exception = $ex")
            initialize()
        }

    }

    /**
     * Result -1 fails every caller. Otherwise the watch's P2P MAC is stored under its Bluetooth
     * address, where requestConnect and handlePeerList look it up, a package-local broadcast
     * announces the exchange, and the flow resumes from the current state.
     */
    public fun onWifiP2pFeatureExchange(btAddress: String?, macAddress: String, result: Int) {
        if (result == -1) {
            onNotify(-1)
            return
        }

        if (btAddress == null) {
            CMLog.e(TAG, "onWifiP2pFeatureExchange() : deviceId is null")
            return
        }

        val addressMap = HashMap<String, String>()
        addressMap[btAddress] = macAddress
        SharedPrefUtil.updatePrefWifiP2pAddressMap(mContext, addressMap)
        CMLog.i(TAG, "onWifiP2pFeatureExchange() : $btAddress [ $macAddress ] updated!")
        sendFeatureExchangeChangedAction(true)
        doNextStep()
    }

    /**
     * Advances after an awaited event. State 0 only cancels timers, 1 restarts connect() from 0, 2
     * sends the ready request now that Wi-Fi is on, and 4 connects to the peer that was found. Any
     * other state logs and stays put.
     */
    private fun doNextStep() {
        CMLog.i(TAG, "doNextStep() : ${Constants.Fun.getStateString(mCurrentState)}")
        when (mCurrentState) {
            0 -> {
                cancelTimer()
            }

            1 -> {
                setWifiP2pState(0)
                connect()
            }

            2 -> {
                sendWifiP2pReady()
            }

            4 -> {
                // The deadline is set before the stop-discovery task is posted because
                // setConnectionTimer cancels everything on the handler; the other order would drop
                // that task.
                setConnectionTimer(30000L)
                mInnerHandler.postDelayed(stopDiscoveryRunnable, 100)
                wifiP2pConnect()
                // State 5 is the state that onConnectionInfoAvailable waits for.
                setWifiP2pState(5)
            }

            else -> {
                CMLog.w(TAG, "doNextStep() : do not entered!")
            }
        }
    }

    /**
     * Enters state 3 so that onWifiP2pReady accepts the watch's reply, which must arrive within 40
     * s.
     */
    private fun sendWifiP2pReady() {
        setConnectionTimer(40000L)
        setWifiP2pState(3)
        sendMessage("wifi_p2p_connect_ready", 1, JSONObject())
    }

    /**
     * Sends this device's own P2P MAC to the watch. isWaiting puts the flow in state 1 so the
     * reply continues the connection; false only refreshes the stored address.
     */
    private fun requestFeatureExchange(isWaiting: Boolean) {
        if (isWaiting) setWifiP2pState(1)

        val request = JSONObject().apply {
            put("address", WiFiDirectUtils.getLocalWifiP2pMacAddress(mContext, mLocalWifiP2pDevice))
        }
        sendMessage("wifi_p2p_feature", 2, request)
    }

    /**
     * Matches discovered peers by device address against the stored MAC of each requested watch. A
     * null or empty list stops discovery and fails with -4. A watch with no stored MAC never
     * matches, and if a non-empty list has no match nothing happens until the step deadline fires.
     */
    private fun handlePeerList(peerList: WifiP2pDeviceList?) {
        val peers: MutableList<WifiP2pDevice> = mutableListOf()
        peerList?.let { peers.addAll(it.deviceList) }

        if (peers.size == 0) {
            CMLog.i(TAG, "handlePeerList() : No devices found")
            runStopDiscovery()
            onNotify(-4)
            return
        }

        val prefAddressMap = SharedPrefUtil.getPrefWifiP2pAddressMap(mContext)
        for (deviceId in mRequestedAddress) {
            val findMacAddress = prefAddressMap[deviceId]
            CMLog.i(TAG, "handlePeerList() : should find $deviceId [ $findMacAddress ]")

            for (wfdDevice in peers) {
                CMLog.i(TAG, "handlePeerList() : check peer device = ${wfdDevice.deviceName}")

                if (findMacAddress != null && findMacAddress == wfdDevice.deviceAddress) {
                    CMLog.i(TAG, "handlePeerList() : found peer device!")
                    mRemoteWifiP2pDevice = wfdDevice
                    // Each match calls doNextStep, but only the first one, in state 4, connects;
                    // later matches reach the default branch.
                    doNextStep()
                }
            }
        }
    }

    /**
     * Counts one more user as soon as the request is made, whether or not the framework accepts
     * it; a failure is only logged and left to the deadline.
     */
    public fun wifiP2pConnect() {
        val config = getWifiP2pConfig()

        mWifiP2pManager.connect(mWifiP2pChannel, config, object : ActionListener {
            override fun onSuccess() {
                CMLog.i(TAG, "connect() : success")
            }

            override fun onFailure(reason: Int) {
                CMLog.e(TAG, "connect() : fail = $reason")
            }
        })
        increaseRequestCount()
    }

    private fun sendFeatureExchangeChangedAction(featureExchangeState: Boolean) {
        // Limited to this app's package; the extra is true after a stored exchange and false after
        // the watch disconnects.
        val intent = Intent("com.samsung.android.companionservice.connection.WIFI_P2P_FEATURE_EXCHANGE_CHANGED").apply {
            `package` = mContext.applicationContext.packageName
            putExtra("featureExchangeState", featureExchangeState)
        }

        mContext.applicationContext.sendBroadcast(intent)
        CMLog.i(TAG, "sendFeatureExchangeChangedAction() : isState = $featureExchangeState")
    }

    /**
     * Push-button WPS with groupOwnerIntent 15, the highest value, so that this device tends to
     * become group owner as onConnectionInfoAvailable requires.
     */
    private fun getWifiP2pConfig(): WifiP2pConfig {
        return WifiP2pConfig().apply {
            deviceAddress = mRemoteWifiP2pDevice?.deviceAddress
            wps.setup = WpsInfo.PBC
            groupOwnerIntent = 15
        }
    }

    /**
     * Needs P2P enabled, otherwise fails with -5. State 4 is set before discovery starts so that
     * onPeersAvailable accepts the result; discovery on the social channels is used when the
     * platform supports it.
     */
    public fun discoverPeers() {
        if (!mIsWifiP2pEnabled) {
            CMLog.e(TAG, "discoverPeers() : WiFi P2P is not enabled")
            onNotify(-5)
            return
        }

        setWifiP2pState(4)
        if (isChannelDiscoverySupported()) {
            mWifiP2pManager.discoverPeersOnSocialChannels(
                mWifiP2pChannel,
                discoveryListener
            )
        } else {
            mWifiP2pManager.discoverPeers(
                mWifiP2pChannel,
                discoveryListener
            )
        }
    }

    /**
     * The support query exists only from API 33 (TIRAMISU); older releases use full discovery.
     */
    private fun isChannelDiscoverySupported(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mWifiP2pManager.isChannelConstrainedDiscoverySupported
        } else false
    }

    /**
     * Returns a new listener on each read; it only logs, so a discovery that fails to start
     * surfaces through the deadline.
     */
    private val discoveryListener: ActionListener
        get() = object : ActionListener {
            override fun onSuccess() {
                CMLog.i(TAG, "discoverPeers() : Discovery Initiated")
            }

            override fun onFailure(reasonCode: Int) {
                CMLog.e(TAG, "discoverPeers() : Discovery Failed : $reasonCode")
            }
        }

    private fun setWifiP2pState(state: Int) {
        CMLog.i(TAG, "setWifiP2pState() : ${Constants.Fun.getStateString(state)}")
        mCurrentState = state
    }

    /**
     * If no WifiManager is available, this does nothing and logs nothing.
     */
    private fun setWifiEnabled(enabled: Boolean) {
        val wifiManager =
            mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

        wifiManager?.let {
            CMLog.i(TAG, "setWifiEnabled() : $enabled")
            it.setWifiEnabled(enabled)
        }
    }

    /**
     * Reports false when no WifiManager is available.
     */
    private fun getWifiState(): Boolean {
        val wifiManager =
            mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val isWifiEnabled = wifiManager?.isWifiEnabled ?: false
        CMLog.i(TAG, "getWifiState() : $isWifiEnabled")
        return isWifiEnabled
    }

    /**
     * An exception from the Wi-Fi switch ends the attempt with -5 and a reset.
     */
    private fun enableWifi() {
        try {
            CMLog.i(TAG, "[WFD] enableWifi()")
            setWifiEnabled(true)
        } catch (ex: Exception) {
            LogHelper.logException("enableWifi() : Exception - ", ex, CMLog, TAG)
            onNotify(-5)
        }
    }

    /**
     * Posts a stop-discovery first, then turns Wi-Fi off only if it was off when the connection
     * was requested.
     */
    private fun disableWifi() {
        CMLog.i(TAG, "[WFD] disableWifi()")
        mInnerHandler.post(stopDiscoveryRunnable)

        if (!mWifiState) {
            setWifiEnabled(false)
        }
    }

    /**
     * Central failure path. Listeners are copied before initialize clears mCaller and are called
     * after the reset, so a listener that reacts by calling requestDisconnect or requestConnect
     * sees state 0 and an empty map. With no callers it only resets.
     */
    public fun onNotify(reason: Int) {
        if (mCaller.isEmpty()) {
            initialize()
            return
        }

        CMLog.w(TAG, "onNotify() : ${Constants.Fun.getErrorString(reason)}, last state is ${Constants.Fun.getStateString(mCurrentState)}")

        val callbacks: MutableList<WiFiDirectListener?> = ArrayList()
        for (key in mCaller.keys) {
            callbacks.add(mCaller[key])
        }

        initialize()

        for (caller in callbacks) {
            caller?.onWifiP2pError(reason)
        }
    }

    /**
     * In state 7 the disconnect this class requested is complete, so everything resets; in any
     * other state it counts as one user leaving.
     */
    public fun onWifiP2pDisconnected() {
        if (mCurrentState == 7) {
            CMLog.i(TAG, "onWifiP2pDisconnected() : disconnected")
            initialize()
        } else {
            decreaseRequestCount()
        }
    }

    /**
     * A repeated name gets -8 with no state change, and no activated watch gets -11. Caller and
     * address are stored before the availability check so that onNotify(-9) reaches this callback.
     * Without a stored P2P MAC the flow waits in state 1 for the feature exchange for up to 40 s;
     * otherwise Wi-Fi state is sampled for disableWifi and connect() runs.
     */
    public fun requestConnect(caller: String, callback: WiFiDirectListener) {
        CMLog.i(TAG, "requestConnect() : caller = $caller")

        if (mCaller.containsKey(caller)) {
            CMLog.w(TAG, "requestConnect() : it was already requested")
            callback.onWifiP2pError(-8)
            return
        }

        val btAddress = WatchData.getActivatedDevice(mContext)
        if (btAddress == null) {
            CMLog.w(TAG, "requestConnect() : btAddress is null")
            callback.onWifiP2pError(-11)
            return
        }
        mRequestedAddress.add(btAddress)
        mCaller[caller] = callback

        if (!WiFiDirectUtils.isAvailableUsingWiFiDirect(mContext, btAddress, mScreenState)) {
            CMLog.e(TAG, "requestConnect() : WiFi Direct can not use now")
            onNotify(-9)
            return
        }

        val prefAddressMap = SharedPrefUtil.getPrefWifiP2pAddressMap(mContext)
        if (!prefAddressMap.containsKey(btAddress)) {
            CMLog.i(TAG, "requestConnect() : $btAddress no feature exchange")
            setConnectionTimer(40000L)
            requestFeatureExchange(true)
            return
        }

        mWifiState = getWifiState()
        connect()
    }

    /**
     * Starts a connection under the caller name "dump" with a listener that only logs results.
     */
    public fun requestTestConnect() {
        CMLog.i(TAG, "[Test] requestTestConnect() : start connect!")
        // Test listener under the name "dump". On error it asks to disconnect unless a disconnect
        // is already under way or the error is a duplicate request (-8) for a link still in use.
        val dumpClass: WiFiDirectListener = object : WiFiDirectListener.Stub() {
            override fun onWifiP2pConnected(ipAddress: String) {
                CMLog.i(TAG, "[TestListener] onWifiP2pConnected() : ipAddress = $ipAddress")
            }

            override fun onWifiP2pDisconnected() {
                CMLog.i(TAG, "[TestListener] onWifiP2pDisconnected()")
            }

            override fun onWifiP2pError(reason: Int) {
                CMLog.i(TAG, "[TestListener] onWifiP2pError() : reason = $reason")
                if (mCurrentState != 7 && reason != -8) {
                    requestDisconnect("dump")
                }
            }
        }

        requestConnect("dump", dumpClass)
    }

    /**
     * Public entry point that delegates to disconnect.
     */
    public fun requestDisconnect(caller: String) {
        CMLog.i(TAG, "requestDisconnect() : caller = $caller")
        disconnect(caller)
    }

    /**
     * A null token removes every task on the handler, both the timeout and the stop-discovery
     * task.
     */
    private fun cancelTimer() {
        CMLog.i(TAG, "cancelTimer()")
        mInnerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns to state 0 with no callers, addresses or group info, retryCount back at 1 and all
     * handler tasks cancelled, then undoes any Wi-Fi enable done by connect().
     */
    private fun initialize() {
        CMLog.i(TAG, "initialize()")
        requestCount = 0
        mRequestedAddress.clear()
        mCaller.clear()
        mWifiP2pInfo = null
        retryCount = DEFAULT_RETRY_COUNT
        cancelTimer()
        setWifiP2pState(0)
        restoreWiFi()
    }

    /**
     * The flag is set back to true before disableWifi runs, so each enable is undone only once.
     */
    private fun restoreWiFi() {
        CMLog.i(TAG, "restoreWiFi() : previous wifi state = $mPreviousWifiState")

        if (!mPreviousWifiState) {
            mPreviousWifiState = true
            disableWifi()
        }
    }

    public fun increaseRequestCount() {
        requestCount++
        CMLog.i(TAG, "increaseRequestCount() : $requestCount")
    }

    /**
     * Clamped at 0, so extra disconnect events cannot make the count negative.
     */
    public fun decreaseRequestCount() {
        requestCount--
        if (requestCount < 0) requestCount = 0
        CMLog.i(TAG, "decreaseRequestCount() : $requestCount")
    }

    public fun getRequestCount(): Int {
        CMLog.i(TAG, "getRequestCount() : $requestCount")
        return requestCount
    }

    /**
     * True from requestConnect until initialize or a multi-caller disconnect removes the name.
     */
    public fun isWifiDirectRequested(caller: String): Boolean {
        CMLog.i(TAG, "isWifiDirectRequested() : $caller [ ${mCaller.containsKey(caller)} ]")
        return mCaller.containsKey(caller)
    }

    public fun updateScreenState(screenState: Boolean) {
        mScreenState = screenState
    }

    /**
     * Local device that requestFeatureExchange uses to find this device's P2P MAC.
     */
    public fun updateWifiP2pDevice(wifiP2pDevice: WifiP2pDevice?) {
        mLocalWifiP2pDevice = wifiP2pDevice
    }

    /**
     * Wraps data in an envelope with msgId and msgType; nothing is sent while mMessenger is null.
     */
    public fun sendMessage(msgId: String, msgType: Int, data: JSONObject) {
        val jsonObject = JSONObject().apply {
            put("msgId", msgId)
            put("msgType", msgType)
            put("data", data)
        }

        mMessenger?.sendMessage(jsonObject)
    }

    /**
     * Allows removing the group only in state 6 with no users left; if users remain, it restarts
     * the 10-minute timer so the link stays up.
     */
    private fun isOkayToDisconnect(): Boolean {
        if (mCurrentState != 6) {
            CMLog.w(TAG, "isOkayToDisconnect() : wifi p2p is not connected")
            return false
        }

        val reqCount = getRequestCount()

        if (reqCount > 0) {
            CMLog.w(TAG, "isOkayToDisconnect() : should not disconnect. It is being used other module such as FOTA or 3rdParty")
            setConnectionTimer(600000L)
            return false
        }

        return true
    }

    /**
     * Turning P2P on while waiting in state 2 resumes the flow. Turning it off fails every caller
     * with -7; the reset inside onNotify runs restoreWiFi with the old flag first, and the flag is
     * then set to true so later resets do not switch Wi-Fi off again.
     */
    public fun setIsWifiP2pEnabled(isEnabled: Boolean) {
        CMLog.i(TAG, "setIsWifiP2pEnabled() : $isEnabled")
        mIsWifiP2pEnabled = isEnabled

        if (isEnabled) {
            if (mCurrentState == 2) {
                doNextStep()
            }
        } else {
            onNotify(-7)
            mPreviousWifiState = true
        }
    }

    /**
     * Delegates client setup to the messenger created in init.
     */
    public fun setupClient() {
        mMessenger?.setupClient(mContext)
    }

    /**
     * Re-initializes the framework channel once, with this object as listener; later losses only
     * log, because mRetryChannel stays true.
     */
    override fun onChannelDisconnected() {
        if (!mRetryChannel) {
            CMLog.i(TAG, "onChannelDisconnected() : Channel lost. Trying again")
            mRetryChannel = true
            mWifiP2pManager.initialize(mContext, mContext.mainLooper, this)
        } else {
            CMLog.i(TAG, "onChannelDisconnected() : Channel is probably lost premanently. Try Disable/Re-Enable P2P.")
        }
    }

    companion object {
        private const val TAG = "WiFiDirectManager"
        /**
         * Start value for retryCount; together with MAX_RETRY_COUNT 3, it allows three
         * feature-exchange retries.
         */
        private const val DEFAULT_RETRY_COUNT = 1
        private const val MAX_RETRY_COUNT = 3

        private var instance: WiFiDirectManager? = null

        /**
         * These live in the companion, so all instances share them and each constructor overwrites
         * them in init.
         */
        private lateinit var mWifiP2pManager: WifiP2pManager
        private lateinit var mWifiP2pChannel: Channel

        /**
         * Creates the instance on the first call and keeps that first context; contexts passed
         * later are ignored.
         */
        public fun getInstance(context: Context): WiFiDirectManager =
            instance ?: WiFiDirectManager(context).also { instance = it }

        /**
         * Static so that the stop-discovery runnable and handlePeerList can both call it; a
         * failure is only logged.
         */
        private fun runStopDiscovery() {
            mWifiP2pManager.stopPeerDiscovery(mWifiP2pChannel, object : ActionListener {
                override fun onSuccess() {
                    CMLog.i(TAG, "stopPeerDiscovery() : Success")
                }

                override fun onFailure(reasonCode: Int) {
                    CMLog.e(TAG, "stopDiscovery() : Failed : $reasonCode")
                }
            })
        }

        /**
         * Target of the timeout runnable: reports -3 to every caller and resets.
         */
        @JvmStatic
        fun notifyTimeout(wifiDirectManager: WiFiDirectManager) {
            wifiDirectManager.onNotify(-3)
        }
    }

    /**
     * Creates the runnables and messenger before anything can post to the handler, takes the P2P
     * manager and channel, then registers the receiver for P2P state, peer, connection,
     * this-device and screen on/off events.
     */
    init {
        CMLog.i(TAG, "init()")

        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON)


        stopDiscoveryRunnable = Runnable { runStopDiscovery() }
        timeoutRunnable = Runnable { notifyTimeout(this) }
        mMessenger = WiFiDirectMessenger(this)

        mWifiP2pManager = mContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        mWifiP2pChannel = mWifiP2pManager.initialize(mContext, mContext.mainLooper, null)
        mReceiver = WiFiDirectBroadcastReceiver(this, mWifiP2pManager, mWifiP2pChannel)
        mContext.registerReceiver(mReceiver, mIntentFilter)
    }
}
