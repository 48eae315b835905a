/*
 * Bridges the companion SDK's paired-watch list and per-watch connection states to this app's
 * listeners, broadcasts, connection DB and cloud-sync manager, keeping one shared record per
 * Bluetooth address. The SDK observer feeds onPairedWatchesResult, which attaches a
 * ConnectionObserver to each new watch. Each state change then passes through onChangedFromSDK,
 * which filters unknown peers, inactive watches and cloud handshakes before reaching
 * notifyConnectionStateChanged. That method drops repeats by checking notifiedMap and hands
 * callbacks and the broadcast to a worker thread, while ACL, FOTA and cloud-messenger events
 * correct the same record through their own entry points. initialize must run first, since later
 * steps rely on the context, worker handler and cloud-sync manager it sets up.
 */
package com.samsung.android.companionservice.connection.sdkwrapper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.DeadObjectException
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fasterxml.jackson.databind.annotation.n_2
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.connection.bluetooth.datalayer.ConnectionMessenger
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.cloud.CloudSyncManager
import com.samsung.android.companionservice.connection.database.ConnectionDbManager
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.process.ProcessObserverManager
import com.samsung.android.companionservice.linker.CmcCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.recovery.ErrorProtectionUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton, so all maps and counters below are process-wide and shared by every caller, keyed by
 * the watch's Bluetooth address.
 */
object ConnectionWrapper {
    val TAG : String = ConnectionWrapper::class.java.simpleName
    /**
     * handleNotifyConnected fetches UUIDs only when the ACL-connected counter equals this value
     * exactly, so on the third ACL connect since the last BLUETOOTH notification.
     */
    private const val MAX_ACL_CONNECTED_COUNT = 3
    /**
     * 1000 * 60 * 5 = 300000 ms, the delay between SDK initialization retries in recoverySDK.
     */
    private const val RETRY_SDK_RECOVERY_TIME = 1000 * 60 * 5
    /**
     * recoverySDK keeps retrying while initSDKCount is at most this value. The count reaches 11 on
     * the eleventh firing, and the twelfth firing, about 60 minutes after initialize, requests
     * recovery instead.
     */
    private const val INIT_SDK_MAX_COUNT = 10
    /**
     * Event code logged when a pending phone-switch request is replayed on reconnect.
     */
    private const val EVENT_PHONE_SWITCH_BUT_DISCONNECTED_AFTER_REQUEST = "SWITCH012"

    /**
     * Set by initialize; later code dereferences it with !!, so those paths need initialize to
     * have run.
     */
    private var context : Context? = null
    private lateinit var lifeCycle : LifecycleOwner
    private var observerManager : ProcessObserverManager? = null

    /**
     * Watches known from the SDK's paired list, written by addNewPairedWatch and removed by
     * removePairedWatch or cleared wholesale.
     */
    private val pairedWatches = HashMap<String, Watch>()

    /** The paired watches by BT address, as the setup screens and backups look them up. */
    val pairedWatch: Map<String, Watch>
        get() = pairedWatches
    /**
     * onChangedFromSDK drops any state event whose peerId does not match the entry stored here for
     * that address.
     */
    private val pairedNodes = HashMap<String, String>() // key = bt address, value = peerId
    /**
     * Callbacks are only added, never removed, within this object, and the same callback
     * registered twice is called twice.
     */
    private val connectionCallbacks = ArrayList<PluginConnectionCallback>()
    /**
     * Set true by setManualDisconnectDevice and reset to false when an ACL connect follows a
     * DISCONNECTED notification. A true value stops the cloud-alive check in
     * isNeedToCheckCloudConnected.
     */
    private val isDisconnectManually = HashMap<String, Boolean>()
    /**
     * Incremented per ACL connect in checkMaxAclConnectedCount and reset to 0 whenever a BLUETOOTH
     * state is processed by notifyConnectionStateChanged.
     */
    private var aclConnectionCount = 0
    private var cloudSyncManager : CloudSyncManager? = null

    /**
     * Last state actually delivered to listeners per address. It is used to drop duplicates and to
     * choose corrections in the ACL handlers, and it is emptied per address by removePairedWatch.
     */
    val notifiedMap = HashMap<String, ConnectionState>() // ap-connection-state
    /**
     * Becomes true once, on the first paired-watch list from the SDK, and stops the recoverySDK
     * retry loop.
     */
    var isSDKInitialized = false
        private set
    /**
     * Number of recoverySDK retries so far. A non-zero value at the first SDK callback triggers
     * the recovery request in firstCallbackFromSDK.
     */
    private var initSDKCount = 0
    /**
     * Handler on the worker thread started by initWorkerThread. If that thread could not start,
     * this stays null and every ?.post on it does nothing.
     */
    private var workerHandler : Handler? = null
    var isSDKCloudSyncEnabled = true
        private set

    /** sdk callback **/
    class ConnectionObserver(val target : Watch) : Observer<ConnectionState> {
        /**
         * One observer per watch, attached in addNewPairedWatch; each value is routed through
         * onChangedFromSDK for filtering.
         */
        override fun onChanged(value : ConnectionState) {
            onChangedFromSDK(target, value)
        }
    }

    /**
     * Returns a copy of the current addresses, so later map changes do not affect the returned
     * list.
     */
    fun getPairedWatches() : List<String> = pairedWatches.keys.toList()

    /**
     * Unlike getPairedWatches, this returns the live map itself, not a copy.
     */
    fun getPairedWatch() = pairedWatches
    /**
     * Reports the last state delivered to listeners, not a fresh query; it is null for addresses
     * never notified or since removed.
     */
    fun getConnectionState(btAddress: String?) : ConnectionState? {
        return notifiedMap[btAddress]
    }

    fun registerCallback(className: String, callback: PluginConnectionCallback) {
        CMLog.i(TAG, "registerCallback", "from " + className)
        registerCallback(callback)
    }

    fun registerCallback(callback: PluginConnectionCallback) {
        connectionCallbacks.add(callback)
    }

    /**
     * Order matters: the context is stored first because recoverySDK and firstCallbackFromSDK
     * dereference it, and the worker thread starts before recoverySDK posts its delayed retry to
     * it.
     */
    fun initialize(lifeCycle: LifecycleOwner, context: Context) {
        CMLog.m(TAG, "[SDK] initialize")
        ConnectionWrapper.context = context
        ConnectionWrapper.lifeCycle = lifeCycle

        initWorkerThread()
        registerConnectionObserverToSDK()
        recoverySDK()

        // The messenger callback feeds cloud-alive, watch-side sync and network-type events back
        // into this object.
        cloudSyncManager = CloudSyncManager.getInstance(HMApplication.getAppContext())
        cloudSyncManager?.registerCallback(messengerCallback)

        observerManager = ProcessObserverManager(context)

        ConnectionUtil.requestChangePluginEnableCapability(true)
    }

    /**
     * Returns null when no device is activated or the activated address has no Watch in WatchData.
     */
    private fun getActivatedWatch() : Watch? {
        val deviceId = WatchData.getActivatedDevice(HMApplication.getAppContext())
        if (deviceId == null) {
            CMLog.e(TAG, "getActivatedWatch() : deviceId is null")
            return null
        }

        val watch = WatchData.getWatch(deviceId)
        if (watch == null) {
            CMLog.e(TAG, "getActivatedWatch() : watch is null - $deviceId")
            return null
        }

        return watch
    }

    fun setManualDisconnectDevice(btAddress : String) {
        isDisconnectManually[btAddress] = true
    }

    fun isManualDisconnectDevice(btAddress : String) : Boolean {
        return isDisconnectManually[btAddress] ?: false
    }

    /**
     * Clears only pairedWatches; pairedNodes and notifiedMap keep their entries, so
     * onChangedFromSDK still accepts events from those peers.
     */
    fun clearPairedWatch() {
        CMLog.i(TAG, "[GMS] clearPairedWatch() : It should be only called after GMS data cleared")
        pairedWatches.clear()
    }

    /**
     * Result is true only when both clearing steps finish without an exception. The DB row and the
     * local removal happen either way, and a null address reaches the !! below and throws after
     * the DB row has been written.
     */
    fun removeBond(btAddress : String?, reason: String) : Boolean {
        CMLog.m(TAG, "[Unpair] removeBond()", btAddress + " - " + reason)
        var result: Boolean
        try{
            // clearGMSData looks the watch up in pairedWatches, so it has to run before
            // removePairedWatch drops that entry.
            clearGMSData(btAddress)
            clearBTSettingData(btAddress)
            result = true
        } catch (e : Exception) {
            CMLog.e(TAG, "removeBond() : Exception = $e")
            result = false
        }

        ConnectionDbManager.insertConnectionDb(btAddress, "unpair", reason)

        WatchData.removeWatch(HMApplication.getAppContext(), btAddress!!)
        removePairedWatch(btAddress)
        return result
    }

    /**
     * For addresses in WatchData, this first applies side effects such as the phone-switch replay,
     * the DB update and per-state bookkeeping. It then delivers the state only if it differs from
     * notifiedMap, and the callbacks and broadcast run later on the worker thread.
     */
    fun notifyConnectionStateChanged(watch: Watch, status: ConnectionState) {
        val btAddress = watch.macAddress.get()
        if (WatchData.isContainsWatch(btAddress)) {
            // On any connected state, the GMS-updating flag is reset unless WatchData reports the
            // GMS update as already received from the watch.
            if (status.isConnected() && !WatchData.isGMSUpdatedFromWatch()) {
                WatchData.updateGMSUpdatingState(btAddress, false)
            }

            runCatching {
                if (status.isConnected()) {
                    // A phone-switch request saved in preferences is replayed once on reconnect,
                    // and the key is removed on success or on failure so it cannot fire again.
                    if(isPreStatusPhoneSwitchingEnabled(btAddress)) {
                        CMLog.i(TAG, "notifyConnectionStateChanged", "pre-status phone switching is enabled, change watch to transfer mode")
                        SAnalyticsLogUtil.insertSALog("OOB000", EVENT_PHONE_SWITCH_BUT_DISCONNECTED_AFTER_REQUEST,
                            "EVENT_PHONE_SWITCH_BUT_DISCONNECTED_AFTER_REQUEST", true)
                        WRCompanionServiceInterface.phoneSwitchingEnable(btAddress)
                        clearPreStatusPhoneSwitchingEnabled(btAddress)
                    }
                }
            }.onFailure { e ->
                CMLog.i(TAG, "notifyConnectionStateChanged", "some error happens " + e.message)
                clearPreStatusPhoneSwitchingEnabled(btAddress)
            }

            // Passes 1 when the watch is not in setup-wizard kids mode and 0 when it is.
            val isSetupWizardMode = if (!SetupWizardCompanionLinker.isSetupWizardKidsMode(btAddress)) 1 else 0
            val resultCode = ConnectionUtil.updateDBConnectionStatus(btAddress, status, isSetupWizardMode)
            // A result of -10 schedules refreshGWConnectionDB on the main handler after 1000 ms.
            if (resultCode == -10) {
                innerHandler.postDelayed(retryGWConnectionDBRunnable, 1000L)
            }

            when(status) {
                ConnectionState.DISCONNECTED -> {
                    // A DISCONNECTED for an address that was never notified returns here, so
                    // nothing is stored or delivered and the watch stays absent from notifiedMap.
                    if (notifiedMap[btAddress] == null) {
                        CMLog.e(TAG, "notifyConnectionStateChanged", "ignore")
                        return
                    }
                    WatchData.updateWearingState(btAddress, false)
                }
                ConnectionState.CLOUD -> {
                    // no-op
                }
                ConnectionState.BLUETOOTH -> {
                    // A Bluetooth connection restarts the ACL counting used by
                    // checkMaxAclConnectedCount.
                    aclConnectionCount = 0
                    observerManager?.updateGMSProcessId()
                    WatchData.updateGMSUpdatingState(btAddress, false)
                }
            }
        }

        // Duplicate suppression: for example, BLUETOOTH followed by BLUETOOTH logs a warning and
        // notifies nothing, while BLUETOOTH followed by CLOUD updates the map and posts both
        // deliveries.
        if (status != notifiedMap[btAddress]) {
            CMLog.m(TAG, "[APPS] notifyConnectionStateChanged", notifiedMap[btAddress].toString() + " -> " + status)
            notifiedMap[btAddress] = status
            workerHandler?.post {
                notifyCallback(watch, status)
                sendBroadcastConnectionStateChanged(watch, status)
            }
        } else {
            CMLog.w(TAG, "notifyConnectionStateChanged", "duplicated event : $status")
        }
    }

    /**
     * Same as notifyConnectionStateChanged, but any exception is logged instead of reaching the
     * ACL handlers that call it.
     */
    fun notifyConnectionStateChangedWithCorrection(watch: Watch, status: ConnectionState) {
        CMLog.m(TAG, "notifyConnectionStateChangedWithCorrection", status.toString())
        try {
            notifyConnectionStateChanged(watch, status)
        } catch (e : Exception) {
            CMLog.e(TAG, "notifyConnectionStateChangedWithCorrection", e.toString())
        }
    }

    fun notifyConnectionStateChangedFromCloudMessage(watch: Watch, status: ConnectionState) {
        CMLog.m(TAG, "notifyConnectionStateChangedFromCloudMessage", status.toString())
        try {
            // The notification runs later on the main thread, and the try around it covers only
            // the launch call itself.
            CoroutineScope(Dispatchers.Main).launch {
                notifyConnectionStateChanged(watch, status)
            }
        } catch (e : Exception) {
            CMLog.e(TAG, "notifyConnectionStateChangedFromCloudMessage", e.toString())
        }
    }

    /**
     * Returns null when initialize has not yet created the cloud-sync manager.
     */
    fun isCloudSyncSettingEnabled(context : Context, address : String) : Boolean? {
        return cloudSyncManager?.isCloudSyncSettingEnabled(context, address)
    }

    /**
     * Only the exact strings "connected" and "disconnected" are handled; any other value, or an
     * address with no Watch in WatchData, does nothing.
     */
    @SuppressLint("MissingPermission")
    fun notifyACLStateChanged(btAddress: String, aclState: String) {
        val watch = WatchData.getWatch(btAddress)
        if (watch == null) {
            CMLog.e(TAG, "notifyACLStateChanged() : watch is never been connected")
            return
        }

        if(aclState == "connected") {
            handleNotifyConnected(btAddress, watch)
        } else if (aclState == "disconnected") {
            handleNotifyDisconnected(btAddress, watch)
        }
    }

    /**
     * A FOTA-driven disconnect goes through the same correction as an ACL disconnect.
     */
    fun notifyDisconnectedFromFOTA(btAddress: String) {
        val watch = WatchData.getWatch(btAddress)
        if (watch == null) {
            CMLog.e(TAG, "notifyDisconnectedFromFOTA() : watch is never been connected")
            return
        }

        handleNotifyDisconnected(btAddress, watch)
    }

    private val messengerCallback = object : ConnectionMessenger.CloudMessengerCallback {
        // Cloud-alive is turned into a CLOUD notification unless the watch already reports
        // BLUETOOTH or no state is available.
        override fun onCloudSyncAlive(btAddress : String) {
            val watch = WatchData.getWatch(btAddress)
            if (watch == null) {
                CMLog.e(TAG, "onCloudSyncAlive", " watch is null - $btAddress")
                return
            }

            CMLog.m(TAG, "[CLOUD] onCloudSyncAlive", watch.peerId + ":" + btAddress)
            // Starts the network-type refresh in the background; it does not wait for it before
            // the state check below.
            setNetworkConnectionType(watch)

            val connectionState = watch.isConnected().a()
            if (connectionState == null) {
                CMLog.w(TAG, "onCloudSyncAlive", "connectionState is null")
                return
            }

            when (connectionState) {
                ConnectionState.BLUETOOTH -> {
                    CMLog.w(TAG, "onCloudSyncAlive", "watch already connected via BLUETOOTH")
                    return
                }
                else -> { // don't check for cloud,disconnect state,
                    handleRealCloudConnected(btAddress, watch)
                }
            }
        }

        // Applies a cloud-sync toggle from the activated watch in three steps: notify listeners,
        // save the setting per address and answer the watch. An exception in any step skips the
        // steps after it.
        override fun onCloudSyncFromWatch(sync: Boolean) {
            val watch = getActivatedWatch()
            CMLog.m(TAG, "[WATCH] onCloudSyncFromWatch() : " + sync)
            if (watch != null) {
                try {
                    notifyToCompanion(watch, sync)
                    updateSharedPref(watch.macAddress.get(), sync)
                    responseToWatch(watch.macAddress.get(), sync)
                } catch (e : Exception) {
                    CMLog.w(TAG, "onCloudSyncFromWatch", "Exception - $e")
                }
            }
        }

        override fun onCloudNetworkTypeChanged(btAddress: String, networkConnType: NetworkConnectionType) {
            ConnectionWrapper.onCloudNetworkTypeChanged(btAddress, networkConnType)
        }
    }

    /**
     * Stores the type in WatchData first, so it is kept even when no listener is registered. A
     * listener failure, including a dead remote object, is logged and not rethrown.
     */
    fun onCloudNetworkTypeChanged(btAddress: String, networkConnType: NetworkConnectionType) {
        WatchData.setNetworkConnectionType(btAddress, networkConnType)
        val networkConnTypeListener = WatchData.getNetworkConnectionTypeListener(btAddress)
        if (networkConnTypeListener == null) {
            CMLog.w(TAG, "onCloudNetworkTypeChanged() : networkConnTypeListener is null")
            return
        }

        CMLog.w(TAG, "onCloudNetworkTypeChanged() : " + btAddress + " notify " + networkConnType.name)
        try{
            networkConnTypeListener.onChanged(btAddress, networkConnType.name)
        }catch (e: DeadObjectException){
            CMLog.e(TAG, "onCloudNetworkTypeChanged:DeadObjectException ")
            e.printStackTrace()
        }catch (e: Exception){
            CMLog.e(TAG, "onCloudNetworkTypeChanged:Exception ")
            e.printStackTrace()
        }
    }

    /**
     * Corrects a missed reconnect. When the last delivered state was DISCONNECTED but the watch
     * now reports BLUETOOTH, BLUETOOTH is delivered again and the manual-disconnect flag is
     * cleared.
     */
    private fun handleNotifyConnected(btAddress: String, watch: Watch) {
        checkMaxAclConnectedCount(btAddress)

        CMLog.i(TAG, "handleNotifyConnected", "deviceStatusMap - ${notifiedMap[btAddress]}")

        if (notifiedMap[btAddress] == ConnectionState.DISCONNECTED) {
            isDisconnectManually[btAddress] = false
            if (watch.isConnected().a() == ConnectionState.BLUETOOTH) {
                CMLog.i(TAG, "handleNotifyConnected", "SDK-Connected. Calibration-Disconnected. so update again")
                notifyConnectionStateChangedWithCorrection(watch, ConnectionState.BLUETOOTH)
            }
        }
    }

    /**
     * Corrects a missed disconnect. It forces DISCONNECTED only when the watch still reports a
     * connected state, the last delivered state was BLUETOOTH and WatchData no longer marks the
     * ACL as connected. A CLOUD state is left alone.
     */
    private fun handleNotifyDisconnected(btAddress: String, watch: Watch) {
        if (watch.isConnected().a()?.isConnected() == true) {
            CMLog.i(TAG, "handleNotifyDisconnected()", "It should callback right away")
            if (notifiedMap[btAddress] == ConnectionState.BLUETOOTH) {
                val isAclConnectedWatch = WatchData.isAclConnectedWatch(btAddress)
                if (isAclConnectedWatch) {
                    CMLog.i(TAG, "handleNotifyDisconnected()", "ignore - corner case : ACL disconnected/connected occurred in a short time")
                } else {
                    notifyConnectionStateChangedWithCorrection(watch, ConnectionState.DISCONNECTED)
                }
            } else {
                CMLog.i(TAG, "handleNotifyDisconnected()", "ignore - maybe CLOUD connected case")
            }
        }

        // call unpairWatch() after watch reset.
        checkPluginResetScenario(btAddress)
    }

    @SuppressLint("MissingPermission")
    private fun handleRealCloudConnected(btAddress : String, watch: Watch) {
        // If the cloud-sync manager is not set, this gate is skipped and CLOUD is delivered.
        if (cloudSyncManager != null && !cloudSyncManager!!.isOkToCloudConnected(btAddress)) {
            CMLog.w(TAG, "handleRealCloudConnected", "it can not notify a remote connection")
            return
        }
        CMLog.i(TAG, "handleRealCloudConnected",
            "watch real CLOUD connected using " + WatchData.getNetworkConnectionType(btAddress).name)
        CoroutineScope(Dispatchers.Main).launch {
            notifyConnectionStateChanged(watch, ConnectionState.CLOUD)
        }
    }

    /**
     * Only types named WIFI or LTE are passed through; any other type from the SDK is reported as
     * UNKNOWN. The try covers launching the coroutine, not the work inside it, which runs on the
     * default dispatcher.
     */
    private fun setNetworkConnectionType(watch: Watch) {
        try{
            val btAddress = watch.macAddress.get()
            CoroutineScope(Dispatchers.Default).launch {
                val networkConnectionType = watch.networkConnectionType
                val networkConnectionTypeFromSDK = networkConnectionType.c()
                CMLog.i(TAG, "setNetworkConnectionType() : " + btAddress + " - " + networkConnectionTypeFromSDK.name + " from SDK")

                val networkConnType = NetworkConnectionType.UNKNOWN
                if (networkConnectionTypeFromSDK.name == "WIFI" || networkConnectionTypeFromSDK.name == "LTE") {
                    onCloudNetworkTypeChanged(btAddress, networkConnectionTypeFromSDK)
                } else {
                    onCloudNetworkTypeChanged(btAddress, networkConnType)
                }
            }
        }catch (e: Exception){
            CMLog.e(TAG, "setNetworkConnectionType()", e.toString())
        }
    }

    /**
     * The when is exhaustive over ConnectionState, so a new constant in that enum would stop this
     * from compiling until it is mapped.
     */
    private fun changeConnectionType(connectionState: ConnectionState) : ConnectionType {
        return when(connectionState) {
            ConnectionState.BLUETOOTH -> ConnectionType.BLUETOOTH
            ConnectionState.CLOUD -> ConnectionType.CLOUD
            ConnectionState.DISCONNECTED -> ConnectionType.NONE
        }
    }

    /**
     * Adds watches that are new or whose peerId changed at a known address; watches missing from
     * the list are not removed. A watch whose address is stored with a different peerId passes
     * isAlreadyAdded and gets a second observer. An empty list clears pairedWatches but not
     * pairedNodes or notifiedMap.
     */
    private fun initializeObserveData(watches: List<Watch>) {
        CMLog.m(TAG, "[SDK] initializeObserveData", "watches : ".plus(watches.size))
        if(watches.isEmpty()) {
            CMLog.e(TAG, "initializeObserveData() : watches is empty. pairedWatches clear too.")
            pairedWatches.clear()
        }

        for(watch in watches) {
            try {
                if (isAlreadyAdded(watch)) {
                    CMLog.e(TAG, "initializeObserveData", "already added -" + watch.peerId)
                    continue
                }
                addNewPairedWatch(watch)
            } catch (e: Exception) {
                CMLog.e(TAG, "initializeObserveData", e.toString())
            }
        }

        try {
            CMLog.w(TAG, "initializeObserveData", pairedWatches.keys.toList().toString())
            sendBroadcastSDKWearableDeviceUpdated()
        }catch (e: Exception){
            CMLog.e(TAG, "initializeObserveData", "update for BLR data error")
            CMLog.e(TAG, "initializeObserveData", e.toString())
        }

        // Only the first list after startup runs the one-time restore, and later lists just update
        // the maps.
        if (!isSDKInitialized) {
            firstCallbackFromSDK()
        }
    }

    /**
     * Restores auto-connect, activation, recovered-address and plugin-update state from
     * preferences once the SDK has delivered data. If recoverySDK had to retry at least once
     * before this point, doRecoveryWithHistoryWrite is still requested.
     */
    private fun firstCallbackFromSDK() {
        CMLog.m(TAG, "[SDK] firstCallbackFromSDK", ">>>enter<<<")
        isSDKInitialized = true
        setSDKCloudSyncEnabled(true)
        CMLog.m(TAG, "[SDK] onChangedFromSDK", "first observer callback")
        setAutoConnectWatchFromSharedPref()
        setActivationWatchFromSharedPref()
        setRecoveredAddressFromSharedPref()
        checkPluginUpdateScenario()

        if(initSDKCount > 0) {
            CMLog.e(TAG, "process is recovered but that is not recover correctly.")
            RecoveryUtil.doRecoveryWithHistoryWrite(context!!)
        }
        CmcCompanionLinker.firstCallbackFromSDK()
    }

    /**
     * Filters and routes an SDK state. BLUETOOTH continues only for the active watch, CLOUD is
     * fully handled by onChangedCloudFromSDK, and DISCONNECTED stops here when it completes a
     * pending recovered-address reconnect. Every other event is notified normally unless error
     * protection mode is on.
     */
    private fun onChangedFromSDK(watch: Watch, status: ConnectionState) {
        CMLog.m(TAG, "[SDK] onChangedFromSDK", watch.peerId + ":" + watch.displayName + ":" + status)
        val btAddress = watch.macAddress.get()

        if(pairedNodes.get(btAddress) != watch.peerId) { // For non-node.
            CMLog.m(TAG,"[SDK] onChangedFromSDK", "this is unexpected device!!!")
            return
        }

        // WatchData gets the newest Watch object before any later step reads it.
        WatchData.updateWatch(btAddress, watch)

        when(status) {
            ConnectionState.BLUETOOTH -> {
                if (!onChangedBluetoothFromSDK(btAddress))
                    return
            }
            ConnectionState.CLOUD -> {
                onChangedCloudFromSDK(watch)
                return
            }
            ConnectionState.DISCONNECTED -> {
                if (onChangedDisconnectedFromSDK(watch))
                    return
            }
        }
        cloudSyncManager?.stopIsCloudAlive()
        // In error protection mode, the state is recorded without notifying listeners, and a
        // connected watch is told to disconnect.
        if (ErrorProtectionUtil.isErrorProtectionMode(context!!)) {
            notifiedMap[btAddress] = status
            if (status.isConnected()) {
                CMLog.m(TAG, "[SDK] onChangedFromSDK", "process was died - ErrorProtectionMode!!")
                ConnectionCompanionLinker.disconnect(btAddress, 0)
            }
            return
        }

        notifyConnectionStateChanged(watch, status)
    }

    /**
     * Returns false to stop onChangedFromSDK. For a watch that is not active, it also posts a
     * disableConnection request to the worker thread.
     */
    private fun onChangedBluetoothFromSDK(btAddress : String) : Boolean {
        ConnectionUtil.requestChangePluginEnableCapability(true)
        if(!WatchData.isActiveWatch(btAddress)) {
            CMLog.m(TAG, "onChangedBluetoothFromSDK", "isActiveWatch - false : $btAddress")
            workerHandler?.post { ConnectionCompanionLinker.disableConnection(btAddress) }
            return false
        }

        val device = ConnectionUtil.getBluetoothDevice(btAddress) ?: return false

        try {
            val uuids = device.uuids
            // If the cached UUIDs lack the data-layer UUID, an SDP fetch is started. A failure
            // there is logged and does not block the rest.
            if (!ConnectionUtil.haveDataLayerUUID(uuids)) {
                device.fetchUuidsWithSdp()
                CMLog.m(TAG, "onChangedBluetoothFromSDK", "onChangedFromSDK for uuid update")
            }
        }catch (e : Exception) {
            CMLog.e(TAG, "onChangedBluetoothFromSDK() : $e")
        }

        // Clear gms update set information during pairing
        WatchData.updateGMSUpdatingState(btAddress, false)
        //setAutoConnectWatch
        WatchData.updateAutoConnectionMode(btAddress, true)
        SharedPrefUtil.updatePrefAutoConnectWatch(HMApplication.getAppContext(), btAddress)
        return true
    }

    /**
     * Returns true only when the disconnecting watch is the stored recovered address. In that case
     * it clears the stored address, delivers DISCONNECTED and reconnects if the watch is still
     * paired.
     */
    private fun onChangedDisconnectedFromSDK(watch: Watch) : Boolean {
        try {
            val recoveredAddress = WatchData.getRecoveredAddress(HMApplication.getAppContext())
            val btAddress = watch.macAddress.get()
            if (!TextUtils.isEmpty(recoveredAddress) && recoveredAddress == btAddress) {
                WatchData.setRecoveredAddress(HMApplication.getAppContext(), "") // init recoveredAddress
                cloudSyncManager?.stopIsCloudAlive()
                notifyConnectionStateChanged(watch, ConnectionState.DISCONNECTED) // for handshake
                CMLog.w(TAG, "onChangedDisconnectedFromSDK", "have waiting requested device $recoveredAddress")
                if (recoveredAddress != null) {
                    if (pairedWatches.containsKey(recoveredAddress)) { // if a target address is exist when [DISCONNECTED] scenario
                        CMLog.m(TAG, "[SDK] onChangedDisconnectedFromSDK", "matched device is exist - connect")
                        ConnectionCompanionLinker.connect(recoveredAddress)
                    }
                }
                return true
            }
        } catch (e: Exception) {
            CMLog.e(TAG, "onChangedDisconnectedFromSDK", e.toString())
            e.printStackTrace()
        }
        return false
    }

    /**
     * DISCONNECTED is delivered before any CLOUD, so listeners see that step first. CLOUD itself
     * arrives only later, through the cloud-alive check and handleRealCloudConnected.
     */
    private fun onChangedCloudFromSDK(watch: Watch) {
        CMLog.i(TAG, "onChangedCloudFromSDK", "CLOUD - notify DISCONNECTED first")
        notifyConnectionStateChanged(watch, ConnectionState.DISCONNECTED) // for handshake

        val btAddress = watch.macAddress.get()
        if(isNeedToCheckCloudConnected(btAddress)) {
            CMLog.w(TAG, "onChangedCloudFromSDK", "must check cloud alive status")
            cloudSyncManager?.checkCloudConnectedReally(watch)
        }
    }

    // This scenario filters 4 cases, and restricted the cloud connected state
    private fun isNeedToCheckCloudConnected(btAddress : String) : Boolean {
        // All four must hold: active watch, auto-connection mode, no manual disconnect, and cloud
        // sync enabled. The last check is skipped when the cloud-sync manager is null.
        if(!WatchData.isActiveWatch(btAddress)) {
            CMLog.w(TAG, "onChangedCloudFromSDK", "isActiveWatch - false")
            return false
        }

        if(!WatchData.isAutoConnectionMode(btAddress)) {
            CMLog.w(TAG, "onChangedCloudFromSDK", "isAutoConnectionMode - false")
            return false
        }

        if(isManualDisconnectDevice(btAddress)) {
            CMLog.w(TAG, "onChangedCloudFromSDK", "disconnected manually")
            return false
        }

        if (cloudSyncManager != null) {
            if(!cloudSyncManager!!.isCloudSyncSettingEnabled(HMApplication.getAppContext(), btAddress)) {
                CMLog.w(TAG, "onChangedCloudFromSDK", "isCloudSyncEnabled - false")
                return false
            }
        }
        return true
    }

    private fun registerConnectionObserverToSDK() {
        // The request time is recorded before observing, for RecoveryUtil to use.
        RecoveryUtil.setRequestedInitializeTime()
        CompanionSdk.getApiProvider().watchApi.pairedWatches.e().observeForever { result -> onPairedWatchesResult(result) }
    }

    /** A new list of paired watches from the SDK; a failed result carries no watch list. */
    @JvmStatic
    fun onPairedWatchesResult(result: com.google.android.libraries.wear.common.result.a_2): Any {
        val value = result.a
        // A value of type b is treated as no list, so initializeObserveData is not called for it.
        val watches = (if (value is com.google.android.libraries.wear.common.result.b) null else value) as List<Watch>?
        if (watches != null) {
            initializeObserveData(watches)
        }
        return Unit
    }

    private fun addNewPairedWatch(watch: Watch) {
        val btAddress: String = watch.macAddress.get()
        pairedWatches[btAddress] = watch
        WatchData.updateWatch(btAddress, watch)

        // pairedNodes is written before the observer is attached, so the current state delivered
        // during observeForever passes the peerId check in onChangedFromSDK.
        pairedNodes[btAddress] = watch.peerId
        watch.isConnected().e().observeForever(ConnectionObserver(watch))
        CMLog.m(TAG, "addNewPairedWatch", "added - " + watch.peerId)
    }

    /**
     * Clearing notifiedMap means a later DISCONNECTED for this address is dropped until another
     * state has been delivered.
     */
    private fun removePairedWatch(btAddress: String) {
        CMLog.d(TAG, "removePairedWatch", btAddress)
        pairedWatches.remove(btAddress)
        pairedNodes.remove(btAddress)
        notifiedMap.remove(btAddress)
    }

    private fun responseToWatch(deviceId: String, sync: Boolean) {
        cloudSyncManager?.responseSetCloudSync(deviceId, sync)
    }

    /**
     * Does nothing while the last delivered state is BLUETOOTH; otherwise sync true delivers CLOUD
     * and false delivers DISCONNECTED.
     */
    private fun notifyToCompanion(watch: Watch, sync: Boolean) {
        val currentState = getConnectionState(watch.macAddress.get())
        CMLog.i(TAG, "notifyToCompanion() : current state - $currentState")
        if (currentState != ConnectionState.BLUETOOTH) {
            CMLog.i(TAG, "notifyToCompanion() : notify to APPS")
            val state = if (sync) ConnectionState.CLOUD else ConnectionState.DISCONNECTED
            CoroutineScope(Dispatchers.Main).launch {
                notifyConnectionStateChanged(watch, state)
            }
        }
    }

    private fun retryGWConnectionDB() {
        // Several -10 results can queue several retries. The first one to run removes the rest, so
        // one refresh is done.
        innerHandler.removeCallbacks(retryGWConnectionDBRunnable)
        CMLog.i(TAG, "retryGWConnectionDB()")
        refreshGWConnectionDB()
    }

    /**
     * Rewrites the DB row for the activated device with its last delivered state, without checking
     * the result, so no further retry is scheduled. It does nothing if either value is missing.
     */
    fun refreshGWConnectionDB() {
        val activeDeviceId = WatchData.getActivatedDevice(HMApplication.getAppContext())
        if (activeDeviceId == null) {
            CMLog.e(TAG, "refreshGWConnectionDB() : activeDeviceId is null")
            return
        }

        val connectionState = notifiedMap[activeDeviceId]
        if (connectionState == null) {
            CMLog.e(TAG, "refreshGWConnectionDB() : connectionState is null")
            return
        }

        CMLog.i(TAG, "refreshGWConnectionDB() : $activeDeviceId - $connectionState")
        ConnectionUtil.updateDBConnectionStatus(activeDeviceId, connectionState)
    }

    /**
     * These two are initialized when the object loads, so they exist before any method can post to
     * innerHandler.
     */
    private val retryGWConnectionDBRunnable = Runnable { retryGWConnectionDB() }

    private val innerHandler = Handler(Looper.getMainLooper())

    /**
     * The key is the fixed prefix followed by the address, one flag per watch, and it is false
     * when absent.
     */
    private fun isPreStatusPhoneSwitchingEnabled(btAddress: String) : Boolean {
        var result = false
        val prefs = HMApplication.getAppContext().getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
        if (prefs != null) {
            val key = "setupwizard_prestatus_phone_switching" + btAddress
            result = prefs.getBoolean(key, false)
            CMLog.w(TAG, "isPreStatusPhoneSwitchingEnabled", "has key ? : " + prefs.contains(key) + " will return : " + result)
        }
        return result
    }

    private fun clearPreStatusPhoneSwitchingEnabled(btAddress: String) {
        val prefs = HMApplication.getAppContext().getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
        if (prefs != null) {
            val editor = prefs.edit()
            if (editor != null) {
                CMLog.i(TAG, "clearPresetPhoneSwitchingEnabled() : pre-status phone switching will be cleared")
                val key = "setupwizard_prestatus_phone_switching" + btAddress
                editor.remove(key)
                editor.apply()
            }
        }
    }

    private fun initWorkerThread() {
        CMLog.i(TAG, "initWorkerThread")
        try {
            val workerThread = HandlerThread("THR:ConnectionWrapper")
            workerThread.start()
            workerHandler = Handler(workerThread.looper)
        } catch(e : Exception) {
            CMLog.e(TAG, "initWorkerThread", e)
            e.printStackTrace()
        }
    }

    /**
     * Iterates a clone so a registration made during delivery does not change the list being
     * looped over. The try wraps the whole loop, so a throwing callback skips the callbacks after
     * it.
     */
    private fun notifyCallback(watch : Watch, status : ConnectionState) {
        val copy = connectionCallbacks.clone() as ArrayList<PluginConnectionCallback>
        try {
            for (callback in copy) {
                callback.onConnectionChanged(watch, status)
            }
        } catch (e : Exception) {
            CMLog.e(TAG, "notifyCallback", e)
            e.printStackTrace()
        }
    }

    private fun sendBroadcastConnectionStateChanged(watch : Watch, status : ConnectionState) {
        CMLog.enter(TAG, "sendBroadcastConnectionStateChanged")

        // The intent is limited to this app's own package and carries the address, peer id and a
        // ConnectionStatus built from the state.
        val intent = Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        intent.setPackage(HMApplication.getAppContext().packageName)
        intent.putExtra("device_address", watch.macAddress.get())
        intent.putExtra("nodeId", watch.peerId)
        val connectionType = ConnectionStatus(status.isConnected(), changeConnectionType(status))
        intent.putExtra("connection_status", connectionType)
        HMApplication.getAppContext().sendBroadcast(intent)
        // Every non-connected state also tells ConnectionUtil about the disconnect for this
        // address.
        if(!status.isConnected()) {
            ConnectionUtil.notifyDisconnectedForGW(watch.macAddress.get())
        }
    }

    private fun sendBroadcastSDKWearableDeviceUpdated() {
        CMLog.enter(TAG, "sendBroadcastConnectionStateChanged")

        val intent = Intent("com.samsung.android.wearable.action.ACTION_SDK_WEARABLE_DEVICE_UPDATED")
        intent.setPackage("com.samsung.android.heartplugin")
        intent.setPackage("com.samsung.android.heartplugin")
        HMApplication.getAppContext().sendBroadcast(intent)
    }

    /**
     * After a watch reset, the bond is removed first and then the reset flag is cleared, so it
     * runs once per reset.
     */
    fun checkPluginResetScenario(btAddress: String) {
        if(WatchData.isResetWatch(btAddress)) {
            CMLog.i(TAG, "checkPluginResetScenario() : call unpairWatch after watch reset!")

            removeBond(btAddress, "PLUGIN_RESET_SCENARIO")
            WatchData.updateResetWatch(btAddress, false)
        }
    }

    @SuppressLint("MissingPermission")
    private fun clearBTSettingData(btAddress: String?) {
        val bluetoothDevice = ConnectionUtil.getBluetoothDevice(btAddress)
        // Acts only on a device that still has a bond.
        if(bluetoothDevice != null && bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE) {
            n_2.g().k(bluetoothDevice)
            CMLog.d(TAG, "clearBTSettingData() : it should be called after unpairWatch()")
        } else {
            CMLog.e(TAG, "clearBTSettingData() : " + btAddress + " is already BOND_NONE");
        }
    }

    /**
     * Disables the connection, unpairs through the SDK and then delivers DISCONNECTED while the
     * watch is still in pairedWatches. The DISCONNECTED is dropped if that address was never
     * notified.
     */
    private fun clearGMSData(btAddress: String?) {
        if (pairedWatches.containsKey(btAddress)) {
            val watch = pairedWatches[btAddress]
            if (watch != null) {
                watch.disableConnection()
                CompanionSdk.getApiProvider().watchApi.unpairWatch(watch, false, false)

                CMLog.i(TAG,"clearGMSData","notify DISCONNECTED absolutely.")
                notifyConnectionStateChanged(watch, ConnectionState.DISCONNECTED)
            }
        } else {
            CMLog.e(TAG, "clearGMSData() : " + btAddress + " non contains key in pairedWatch");
        }
    }

    /**
     * Keeps the local flag and the SDK setting equal, and is set to true on the first SDK
     * callback.
     */
    fun setSDKCloudSyncEnabled(enabled: Boolean) {
        CMLog.i(TAG, "setSDKCloudSyncEnabled() : $enabled")
        isSDKCloudSyncEnabled = enabled
        CompanionSdk.getApiProvider().cloudSyncApi.setCloudSyncEnabled(enabled)
    }

    private fun refreshPairedWatchesBySDK() {
        CMLog.i(TAG, "refreshPairedWatchesBySDK()")
        CompanionSdk.getApiProvider().watchApi.refreshPairedWatches()
    }

    private fun recoverySDK() {
        CMLog.i(TAG, "recoverySDK")
        // Each firing either stops, once initialized, requests recovery after the limit, or
        // counts, asks the SDK to refresh and schedules itself again.
        workerHandler?.postDelayed({
            if (isSDKInitialized) {
                CMLog.i(TAG, "already initialized")
            } else if (initSDKCount > INIT_SDK_MAX_COUNT) {
                CMLog.i(TAG, "reach max count - self kill request")
                RecoveryUtil.doRecoveryWithHistoryWrite(context!!)
            } else {
                CMLog.i(TAG, "init was not completed()")
                initSDKCount++
                refreshPairedWatchesBySDK()
                recoverySDK()
            }
        }, RETRY_SDK_RECOVERY_TIME.toLong())
    }

    /**
     * The counter is incremented even when no device is found, and the fetch fires only at exactly
     * 3. Further connects past 3 do nothing until a BLUETOOTH notification resets the counter.
     */
    private fun checkMaxAclConnectedCount(btAddress: String) {
        aclConnectionCount++
        val device = ConnectionUtil.getBluetoothDevice(btAddress)
        if(device != null && (aclConnectionCount == MAX_ACL_CONNECTED_COUNT)) {
            WatchData.updateFetchUUIDWatch(device.address)
            try{
                device.fetchUuidsWithSdp()
            }catch (e: Exception) {
                CMLog.e(TAG, "checkMaxAclConnectedCount() : $e")
            }
            CMLog.i(TAG, "checkMaxAclConnectedCount", "fetchUuidsWithSdp - max count");
        }
    }

    /**
     * Read-modify-write of the whole stored map, replacing only this device's entry.
     */
    private fun updateSharedPref(deviceId: String, sync: Boolean) {
        val context = HMApplication.getAppContext()
        val map = SharedPrefUtil.getPrefCloudSyncMap(context)
        map[deviceId] = sync
        SharedPrefUtil.updatePrefCloudSyncMap(context, map)
    }

    /**
     * Same address and same peerId count as already added; the same address with a new peerId does
     * not.
     */
    private fun isAlreadyAdded(watch: Watch): Boolean {
        val btAddress = watch.macAddress.get()
        if (pairedWatches.containsKey(btAddress) && pairedWatches[btAddress] != null && watch.peerId == pairedWatches[btAddress]?.peerId) {
            return true
        }
        return false
    }

    fun sendBroadcastSoftwareUpdatePreNotification(deviceId: String, type : Int) {
        try{
            CMLog.i(TAG, "sendBroadcastSoftwareUpdatePreNotification", "$deviceId - $type")
            val intent = Intent("com.samsung.android.wearable.action.DEVICE_DISCONNECT_PRE_NOTIFICATION")
            intent.setPackage(HMApplication.getAppContext().packageName)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("notify_type", type)
            HMApplication.getAppContext().sendBroadcast(intent)
        }catch (e: Exception){
            CMLog.w(TAG, "sendBroadcastSoftwareUpdatePreNotification", "Exception = $e")
        }
    }

    private fun setAutoConnectWatchFromSharedPref() {
        // An empty or null stored address leaves auto-connection mode unchanged.
        val activatedWatch = SharedPrefUtil.getPrefAutoConnectWatch(context!!)
        if(TextUtils.isEmpty(activatedWatch)) {
            CMLog.e(TAG, "setAutoConnectWatchFromSharedPref", "empty")
            return
        }

        WatchData.updateAutoConnectionMode(activatedWatch!!, true)
        CMLog.i(TAG, "[PREF] setAutoConnectWatchFromSharedPref", activatedWatch)
    }

    private fun setActivationWatchFromSharedPref() {
        // A missing preference still writes an empty activated device, replacing whatever
        // WatchData held.
        val activationWatchAddress = SharedPrefUtil.getPrefActivationWatch(context!!)
        if(activationWatchAddress == null) {
            CMLog.e(TAG, "setActivationWatchFromSharedPref() : activationWatchAddress is null")
            WatchData.setActivatedDevice(context!!, "")
            return
        }

        CMLog.i(TAG, "[PREF] setActivationWatchFromSharedPref", activationWatchAddress)
        WatchData.setActivatedDevice(context!!, activationWatchAddress)
    }

    private fun setRecoveredAddressFromSharedPref() {
        // As with activation, a missing preference writes an empty recovered address rather than
        // leaving the old value.
        val recoveredAddress = SharedPrefUtil.getPrefLastRecoveredAddress(context!!)
        if(recoveredAddress == null) {
            CMLog.e(TAG, "setRecoveredAddressFromSharedPref() : recoveredAddress is null")
            WatchData.setRecoveredAddress(context!!, "")
            return
        }

        CMLog.i(TAG, "[PREF] setRecoveredAddressFromSharedPref", recoveredAddress)
        WatchData.setRecoveredAddress(context!!, recoveredAddress)
    }

    private fun checkPluginUpdateScenario() {
        // An address saved before a plugin update gets auto-connection mode back; the preference
        // is not removed here.
        val pluginUpdateAddress = SharedPrefUtil.getPrefConnectedWatchBeforePluginUpdateString(context!!)
        if(pluginUpdateAddress == null) {
            CMLog.d2(TAG, "checkPluginUpdateScenario() : not plugin update scenario")
            return
        }

        CMLog.i(TAG, "[PREF] checkPluginUpdateScenario() : AC mode set TRUE - $pluginUpdateAddress")
        WatchData.updateAutoConnectionMode(pluginUpdateAddress, true)
    }
}
