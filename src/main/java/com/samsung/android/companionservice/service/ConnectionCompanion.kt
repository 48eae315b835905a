/*
 * Manages watch connections: it connects, disconnects, enables and disables connections, removes
 * bonds, and handles cloud sync, auto switch and Wi-Fi Direct requests. The init block hands these
 * operations to ConnectionCompanionLinker, so other components reach them through that linker.
 * Most operations check the address, update per-watch flags kept in WatchData or SharedPrefUtil,
 * then pass the work to ConnectionManager, ConnectionWrapper, WiFiDirectManager or
 * CmcCompanionLinker. The two managers are only obtained in init(), so init() must run before any
 * connection work; calls that reach them through ?. do nothing before then, while connect() uses
 * !!. Connection-state callbacks and version-info observers feed back into the same WatchData
 * state, and cloud sync checks run on IO coroutines that can end in a privacy consent request.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.libraries.wear.companion.watch.version.VersionInfo
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.connection.ICloudSyncApiListener
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.common.UserSelectedDeviceManager
import com.samsung.android.companionservice.connection.bluetooth.ConnectionManager
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.database.ConnectionDbManager
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.log.ConnectionDebugInfo
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.RecoveryUtil
import com.samsung.android.companionservice.connection.wifip2p.WiFiDirectManager
import com.samsung.android.companionservice.linker.CmcCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.recovery.ErrorProtectionUtil
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance serves every paired watch; per-watch state is keyed by Bluetooth address in
 * WatchData and shared preferences, not held in fields here.
 */
class ConnectionCompanion : BaseCompanion() {
    /**
     * Null until init() runs; every use goes through ?., so Wi-Fi Direct requests made before
     * init() do nothing and return their defaults.
     */
    private var wifiDirectManager: WiFiDirectManager? = null
    /**
     * Null until init(). connect() dereferences it with !! and throws before init() has run, while
     * the other callers skip the call through ?.
     */
    private var connectionManager: ConnectionManager? = null

    /**
     * The single handler given to SetupWizardCompanionLinker in initSetupWizardEventHandler(); it
     * must outlive that registration, so it is held as a field.
     */
    private val setupWizardHandler = SetupWizardEventHandler()

    /**
     * Binder stub handed to refreshCloudSyncEnabled() by checkSyncWithPrivacy(). It acts only on a
     * false result, when it starts a privacy consent request; a true result is ignored.
     */
    private val cloudSyncApiListener = object : ICloudSyncApiListener.Stub() {
        override fun refreshCloudSyncEnabled(isEnabled: Boolean) {
            if (!isEnabled) {
                CMLog.i(TAG, "refreshCloudSyncEnabled() : case of cloudSync is not accepted by user after OOB")
                requestPrivacyConsents()
            }
        }
    }

    /**
     * Registers the forwarding listener once per instance at construction. Callers of the linker
     * therefore reach these methods even before init(), and then the manager-backed ones run
     * without their managers.
     */
    init {
        ConnectionCompanionLinker.create(object : ConnectionCompanionLinker.IConnectionCompanionLinkerListener{
                override fun connect(deviceId: String, isBTEnabled: Boolean): Boolean {
                    return this@ConnectionCompanion.connect(deviceId, isBTEnabled)
                }
                override fun connectHFP(btAddress: String) {
                    this@ConnectionCompanion.connectHFP(btAddress)
                }
                override fun disableConnection(btAddress: String?): Boolean {
                    return this@ConnectionCompanion.disableConnection(btAddress)
                }
                override fun disconnect(deviceId: String, type: Int): Boolean {
                    return this@ConnectionCompanion.disconnect(deviceId, type)
                }
                override fun doResetRequested(deviceId: String) {
                    this@ConnectionCompanion.doResetRequested(deviceId)
                }
                override fun enableConnection(btAddress: String?): Boolean {
                    return this@ConnectionCompanion.enableConnection(btAddress)
                }
                override fun getActivatedDeviceId(): String? {
                    return this@ConnectionCompanion.getActivatedDeviceId()
                }
                override fun getActivatedNodeId(): String? {
                    return this@ConnectionCompanion.getActivatedNodeId()
                }
                override fun getBTAddressFromNodeId(nodeId: String): String? {
                    return this@ConnectionCompanion.getBTAddressFromNodeId(nodeId)
                }
                override fun getBtConnectedDeviceList(): ArrayList<String> {
                    return this@ConnectionCompanion.getBtConnectedDeviceList()
                }
                override fun getCloudSyncOffOn(btAddress: String?): Boolean {
                    return this@ConnectionCompanion.getCloudSyncOffOn(btAddress)
                }
                override fun getConnectionState(deviceId: String): ConnectionState {
                    return this@ConnectionCompanion.getConnectionState(deviceId)
                }
                override fun getUserLastSelectedDevice(): String? {
                    return this@ConnectionCompanion.getUserLastSelectedDevice()
                }
                override fun isConnected(btAddress: String?): ConnectionStatus? {
                    return this@ConnectionCompanion.isConnected(btAddress)
                }
                override fun isGMSUpdating(deviceId: String): Boolean {
                    return this@ConnectionCompanion.isGMSUpdating(deviceId)
                }
                override fun isWifiDirectRequested(caller: String): Boolean {
                    return this@ConnectionCompanion.isWifiDirectRequested(caller)
                }
                override fun refreshDeviceDB(deviceId: String) {
                    this@ConnectionCompanion.refreshDeviceDB(deviceId)
                }
                // The linker path always passes jumpToGW = false, so removal through the linker
                // always goes to ConnectionWrapper.removeBond and returns its result.
                override fun removeBond(btAddress: String?, reason: String): Boolean {
                    return this@ConnectionCompanion.removeBond(btAddress, reason, false)
                }
                override fun requestWifiDirectConnect(caller: String, wiFiDirectListener: WiFiDirectListener) {
                    this@ConnectionCompanion.requestWifiDirectConnect(caller, wiFiDirectListener)
                }
                override fun requestWifiDirectDisconnect(caller: String) {
                    this@ConnectionCompanion.requestWifiDirectDisconnect(caller)
                }
                override fun setAutoSwitchOffOn(isAutoSwitch: Boolean, isManually: Boolean): Boolean {
                    return this@ConnectionCompanion.setAutoSwitchOffOn(isAutoSwitch, isManually)
                }
                override fun setCloudSyncOffOn(btAddress: String?, isSync: Boolean, isOOB: Boolean, isFromSettings: Boolean) {
                    this@ConnectionCompanion.setCloudSyncOffOn(btAddress, isSync, isOOB, isFromSettings)
                }
                override fun setUserLastSelectedDevice(deviceId: String, from: String) {
                    this@ConnectionCompanion.setUserLastSelectedDevice(deviceId, from)
                }
            })
    }

    /**
     * fromRequest receives the isOOB flag from setCloudSyncOffOn(). Example: sync turned on from
     * settings (isOn true, fromRequest false) triggers the check; sync turned off, or turned on
     * during setup, skips it.
     */
    private fun checkSyncWithPrivacy(isOn: Boolean, fromRequest: Boolean) {
        try {
            if (isOn && !fromRequest) {
                // Starts an IO coroutine and returns at once. The catch below only sees exceptions
                // thrown while the coroutine is being launched; failures inside it are logged by
                // refreshCloudSyncEnabled().
                refreshCloudSyncEnabled(cloudSyncApiListener)
            }
        } catch (e: Exception) {
            Log.i(TAG, "requestGoogleConsents() : Exception = " + e)
        }
    }

    /**
     * A null address does nothing. Clearing the manual-connect flag also removes this watch from
     * the isPeerConnecting count, because that property reads the same flag.
     */
    private fun clearManualConnectWatchData(address: String?) {
        if (address != null) {
            CMLog.i(TAG, "clearManualConnectWatchData() : $address")
            WatchData.updateManualConnectWatch(address, false)
            WatchData.updateAclConnectedWatch(address, false)
            WatchData.updateFetchUUIDWatch(address, false)
        }
    }

    /**
     * With isBTOn true (the default), every paired watch, the target included, gets
     * disableConnection(); with false the target is skipped and only the other watches are
     * disabled. Each watch that is disabled also sends a CMC disconnect for its own address.
     */
    private fun disableConnectionAll(targetAddress: String, isBTOn: Boolean = true) {
        val pairedWatch = getPairedWatch()
        for(address in pairedWatch.keys) {
            if(address != targetAddress || isBTOn) {
                pairedWatch[address]?.disableConnection()
                CmcCompanionLinker.disconnect(address)
                CMLog.i(TAG, "disableConnectionAll() : $address")
            }
        }
    }

    /**
     * Reads the address last stored by setActivatedDevice(), which connect() and connectHFP()
     * write.
     */
    private fun getActivatedDeviceId(): String? {
        return WatchData.getActivatedDevice(HMApplication.getAppContext())
    }

    /**
     * Returns null when no device is activated or WatchData has no watch for it; otherwise returns
     * that watch's peerId.
     */
    private fun getActivatedNodeId(): String? {
        val deviceId = getActivatedDeviceId()
        val watch = WatchData.getWatch(deviceId)
        return watch?.peerId
    }

    /**
     * Used only for logging. Example: disconnect(address, 2) logs "DISCONNECT by UPDATE", and any
     * value outside 0 to 3 logs "UNKNOWN".
     */
    private fun getDisconnectTypeString(callerFrom: Int): String {
        return when (callerFrom) {
            0 -> "DISCONNECT"
            1 -> "DISCONNECT by SWITCH"
            2 -> "DISCONNECT by UPDATE"
            3 -> "DISCONNECT by PLUGIN_DISABLED"
            else -> "UNKNOWN"
        }
    }

    /**
     * Sets a default only the first time an address is seen. An existing entry, true or false, is
     * left unchanged, so a user's earlier choice survives repeated connection-state changes.
     */
    private fun initCloudSyncMode(address: String) {
        val sharedPreferenceMap = SharedPrefUtil.getPrefCloudSyncMap(HMApplication.getAppContext())
        if (sharedPreferenceMap.containsKey(address)) return
        // The whole map is written back, so all entries read above are stored again along with the
        // new one.
        sharedPreferenceMap[address] = true
        SharedPrefUtil.updatePrefCloudSyncMap(HMApplication.getAppContext(), sharedPreferenceMap)
        CMLog.i(TAG, "initCloudSyncMode() : $address init CloudSync menu default on")
    }

    /**
     * Connects setup-wizard events to this class. Only step changes are persisted; the remaining
     * callbacks log or do nothing.
     */
    private fun initSetupWizardEventHandler() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(setupWizardHandler,
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener{
                override fun onRequestReservationNeedToSyncForFinalStep() {
                }
                override fun onSetupStepChanged(setupStep: SetupStep?, address: String) {
                    CMLog.m(TAG, "onSetupStepChanged", setupStep.toString())
                    // Stores the step under the "setup_step" key for that address. A null step is
                    // stored as the text "null", because toString() on a null reference gives that
                    // text.
                    ConnectionDbManager.insertConnectionDb(address, "setup_step", setupStep.toString())
                }
                override fun onSetupStepFinished(setupStep: SetupStep?, address: String) {
                    if (setupStep is WatchConnectionSetupStep) {
                        CMLog.m(TAG, "onSetupStepFinished", setupStep.toString())
                    }
                }
                override fun onStartDataSync(address: String) {
                }
        })
    }

    /**
     * Called from onConnectionStateChanged() only for connected states other than CLOUD. Both
     * calls are skipped while init() has not yet set the managers.
     */
    private fun initializeAfterConnected(watch: Watch?) {
        wifiDirectManager?.setupClient()
        connectionManager?.setupMessenger(watch)
    }

    /**
     * Used by connect() when the watch is bonded but the SDK is not yet initialized.
     */
    private fun recoveryConnection(address: String) {
        val context: Context = HMApplication.getAppContext()
        // The address is stored before the branch, so recovery started later, after the SDK
        // initializes, can find which watch to reconnect.
        WatchData.setRecoveredAddress(context, address)
        if (RecoveryUtil.isNeedToWaitTime()) {
            CMLog.e(TAG,"recoveryConnection() : not initialized - wait for SDK initialize")
        } else {
            CMLog.e(TAG, "recoveryConnection() : not initialized - just recovery now!!")
            RecoveryUtil.recoveryProcesses(context)
        }
    }

    /**
     * Observes the paired-watch list for this lifecycle; each change goes to
     * observeWatchVersionInfo(). An exception here is logged, and no observer is registered.
     */
    private fun registerVersionInfoObserve(lifeCycle: LifecycleOwner) {
        try {
            CompanionSdk.getApiProvider().watchApi.pairedWatches.e()
                .observe(lifeCycle) { result -> observeWatchVersionInfo(lifeCycle, this, result) }
        } catch (e: Exception) {
            CMLog.e(TAG,"registerVersionInfoObserve() : $e")
            e.printStackTrace()
        }
    }

    /**
     * Runs on its own IO coroutine, so it never blocks the caller; exceptions are logged and the
     * call ends quietly.
     */
    private fun requestPrivacyConsents() {
        CoroutineScope(Dispatchers.IO).launch{
            try {
                Log.i(TAG,"requestPrivacyConsents()")
                val consent = CompanionSdk.getApiProvider().privacyConsentApi.requestPrivacyConsents()
                consent.c()
            } catch (e: Exception) {
                Log.i(TAG, "requestGoogleConsents() : Exception = $e")
            }
        }
    }

    @JvmOverloads
    fun disconnect(btAddress: String?, type: Int = 0): Boolean {
        // Returns false without side effects for a null address or one WatchData has never stored.
        // Otherwise it returns true once the requests are issued, without waiting for them to
        // finish.
        if (btAddress == null) {
            CMLog.e(TAG, "disconnect() : btAddress is null")
            return false
        }
        if (!WatchData.isContainsWatch(btAddress)) {
            CMLog.w(TAG, "disconnect() : btAddress have never been connected")
            return false
        }
        CMLog.m(TAG, "[HM] disconnect() : BEGIN $btAddress ${getDisconnectTypeString(type)}")
        // Auto-connect, recovery and manual-connect state are cleared before the disconnect
        // request goes out. This keeps the dropped watch from being picked up again by
        // auto-connect or recovery.
        SharedPrefUtil.updatePrefAutoConnectWatch(HMApplication.getAppContext(), "")
        WatchData.setRecoveredAddress(HMApplication.getAppContext(), "")
        WatchData.updateAutoConnectionMode(btAddress, false)
        clearManualConnectWatchData(btAddress)
        // Skipped through ?. when init() has not run; the CMC disconnect below is still sent.
        connectionManager?.actionDisconnect(btAddress, type)
        CmcCompanionLinker.disconnect(btAddress, type)
        return true
    }

    /* Connection */
    fun connect(btAddress: String?, isBTEnabled: Boolean): Boolean {
        // Returns false for a null address or a watch already connected over Bluetooth. Every
        // other path returns true, including the path that only schedules recovery, so true means
        // a connection was attempted, not that it succeeded.
        if(btAddress == null) {
            CMLog.e(TAG, "connect() : btAddress is null")
            return false
        }
        var isConnecting = true
        val applicationContext: Context = HMApplication.getAppContext()
        ErrorProtectionUtil.setErrorProtectionMode(applicationContext, false)
        CMLog.m(TAG, "[HM] connect() : BT state $isBTEnabled", btAddress)
        // The device is marked activated before the already-connected check, so it becomes the
        // activated device even when false is returned.
        WatchData.setActivatedDevice(applicationContext, btAddress)

        val connectionState = ConnectionWrapper.getConnectionState(btAddress)
        // Only BLUETOOTH counts as already connected; a watch in a CLOUD state continues to the
        // reconnect below.
        if (connectionState != null && connectionState === ConnectionState.BLUETOOTH) {
            CMLog.w(TAG, "connect() : already connected")
            // When the SDK is restarting, the address is kept as the recovered address so the
            // connection is restored after the restart.
            if (RecoveryUtil.isNeedToWaitTime()) {
                CMLog.w(TAG, "connect() : setRecoveredAddress for connection after SDK restart ")
                WatchData.setRecoveredAddress(applicationContext, btAddress)
            }
            return false
        }

        // With Bluetooth enabled, every paired watch is disabled, the target included; with it
        // disabled, only the other watches are. Example: watches A and B with target A and
        // isBTEnabled false disables only B.
        disableConnectionAll(btAddress, isBTEnabled)
        // Needs init() to have set connectionManager; the !! here throws otherwise.
        connectionManager!!.restartAutoSwitch()

        CMLog.i(TAG, "connect() : set disableConnection and check watch reset before connection")
        // Read after disableConnectionAll(), so the containsKey check below sees the watch list
        // the SDK holds now.
        val watchMap = getPairedWatch()

        WatchData.addWatchOperationFactory(btAddress)
        // Three cases: an unbonded address goes to connectDeviceAtGalaxyWearable; a bonded address
        // unknown to the SDK goes to recovery or a reset-then-connect with true; a known address
        // goes to a reset-then-connect with the default argument.
        if(!watchMap.containsKey(btAddress)) {
            if(!ConnectionUtil.isBondedDevice(btAddress)) {
                connectionManager!!.connectDeviceAtGalaxyWearable(btAddress)
            } else {
                // Recovery replaces the connection attempt when the SDK is not initialized, and
                // the method still returns true.
                if(!ConnectionWrapper.isSDKInitialized) {
                    recoveryConnection(btAddress)
                    return isConnecting
                }
                // isEmptyGMSData() only decides which message is logged; both branches continue to
                // the same connect call.
                if (isEmptyGMSData()) CMLog.i(TAG, "[GMS] connect() : GMS data is empty")
                else CMLog.i(TAG, "connect() : not contains && bonded")

                connectionManager!!.connectAfterWatchReset(btAddress, true)
            }
        } else {
            connectionManager!!.connectAfterWatchReset(btAddress)
        }

        return isConnecting
    }

    /**
     * Unlike connect(), the activated device is set last, and every paired watch, the target
     * included, is disabled first, because disableConnectionAll() is called with its default of
     * true.
     */
    fun connectHFP(btAddress: String) {
        CMLog.m(TAG, "[HM] connectHFP() : $btAddress")
        val applicationContext: Context = HMApplication.getAppContext()
        ErrorProtectionUtil.setErrorProtectionMode(applicationContext, false)
        disableConnectionAll(btAddress)
        connectionManager?.connectHFP(btAddress)
        WatchData.setActivatedDevice(applicationContext, btAddress)
    }

    /**
     * Only the Wi-Fi Direct manager is torn down here; ConnectionManager is left as it is.
     */
    override fun destroy() {
        wifiDirectManager?.onDestroy()
    }

    /**
     * Always returns true at once. The disable result is only known later, inside the coroutine,
     * where it is logged. The CMC disconnect below is sent without waiting for it.
     */
    fun disableConnection(btAddress: String?): Boolean {
        CMLog.m(TAG, "disableConnection() ", btAddress.toString())
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // A null or unknown address gives a null watch, and the result stays null, which
                // falls into the failure branch.
                val watch: Watch? = getPairedWatch()[btAddress]
                val result: SuccessOrFailure? = watch?.disableConnection()?.c()
                if (result == SuccessOrFailure.SUCCESS) {
                    CMLog.m(TAG, "disableConnection() : $btAddress : SUCCESS")
                    // Reached only on SUCCESS, which needs a watch found for the address, so
                    // btAddress is non-null here.
                    ConnectionUtil.notifyDisableApiCalledForGW(btAddress!!)
                } else {
                    CMLog.m(TAG, "disableConnection() : $btAddress : Failure")
                }
            } catch (e: Exception) {
                CMLog.m(TAG, "disableConnection()", e.toString())
            }
        }

        // Disconnect from CMC Solution
        if(btAddress != null) {
            CmcCompanionLinker.disconnect(btAddress)
        }

        return true
    }

    fun doResetRequested(deviceId: String) {
        WatchData.updateResetWatch(deviceId)
    }

    /**
     * Returns false when the address is not in the paired map. Otherwise it returns true as soon
     * as enableConnection() returns a non-null value; the outcome of that request is not checked.
     */
    fun enableConnection(btAddress: String?): Boolean {
        val watchMap: Map<String, Watch> = getPairedWatch()
        if (!watchMap.containsKey(btAddress)) {
            CMLog.m(TAG, "enableConnection() : $btAddress is not contains in pairedWatch map")
            return false
        }

        CMLog.i(TAG, "enableConnection() : $btAddress")
        val watch: Watch? = watchMap[btAddress]
        return watch != null && watch.enableConnection() != null
    }

    /**
     * The declared type allows null, but the result is never null: it is "" when no watch matches
     * the node ID, the watch has no MAC address, or the SDK call throws.
     */
    fun getBTAddressFromNodeId(nodeId: String): String? {
        var btAddress = ""
        try {
            var watch = CompanionSdk.getApiProvider().watchApi.getWatchByPeerId(nodeId)
            if (watch != null && watch.macAddress != null) {
                btAddress = watch.macAddress.get()?:""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return btAddress
    }

    /**
     * Lists only the addresses whose state counts as connected and is exactly BLUETOOTH. Example:
     * a watch connected through CLOUD is left out.
     */
    fun getBtConnectedDeviceList(): ArrayList<String> {
        val deviceList = ArrayList<String>()
        val pair: MutableIterator<MutableMap.MutableEntry<String, Watch>> = getPairedWatch().entries.iterator()
        while (pair.hasNext()) {
            val (key, value) = pair.next()
            val connectionState = value.isConnected.a()
            if (connectionState != null && connectionState.isConnected()) {
                if (connectionState === ConnectionState.BLUETOOTH) {
                    deviceList.add(key)
                }
            }
        }
        return deviceList
    }

    /**
     * A null address, or an address with no entry in the map, gives false; only a stored true
     * gives true.
     */
    fun getCloudSyncOffOn(btAddress: String?): Boolean {
        var ret = false
        if (btAddress != null) {
            val cloudSyncData =
                SharedPrefUtil.getPrefCloudSyncMap(HMApplication.getAppContext())[btAddress]
            CMLog.i(TAG, "getCloudSyncOffOn() : $btAddress [ $cloudSyncData ]")
            ret = (cloudSyncData == true)
        } else {
            CMLog.e(TAG, "getCloudSyncOffOn() : btAddress is null")
        }
        return ret
    }

    /**
     * Tasks.await blocks the calling thread and throws when called on the main thread. That
     * exception, like any other failure, is caught here, and an empty list is returned.
     */
    fun getConnectedNodeIdFromSDK(): ArrayList<String> {
        val connectedNodeList = ArrayList<String>()
        try {
            val task: Task<List<Node>> = Wearable.getNodeClient(HMApplication.getAppContext()).connectedNodes
            val nodes = Tasks.await(task)
            CMLog.d(TAG, "getConnectedNodeIdFromSDK nodes $nodes")
            for (node in nodes) {
                connectedNodeList.add(node.id)
            }
        } catch (e: Exception) {
            CMLog.e(TAG, "problem occurs " + e.message)
        }
        return connectedNodeList
    }

    /**
     * Both a null state and an exception are reported as DISCONNECTED, so callers never receive
     * null.
     */
    fun getConnectionState(deviceId: String): ConnectionState {
        return try {
            ConnectionWrapper.getConnectionState(deviceId) ?: ConnectionState.DISCONNECTED
        } catch (e: Exception) {
            e.printStackTrace()
            ConnectionState.DISCONNECTED
        }
    }

    /**
     * Returns the keys of the SDK's paired-watch map; from the callers here those keys are used as
     * Bluetooth addresses.
     */
    fun getGMSPairedWatches(): List<String> {
        return ConnectionWrapper.getPairedWatch().keys.toList()
    }

    fun getUserLastSelectedDevice(): String? {
        return UserSelectedDeviceManager().getUserLastSelectedDevice(HMApplication.getAppContext())
    }


    /**
     * Order matters: the base class is set up first, the managers are fetched before anything that
     * may use them, and version-info observation is registered last, after the setup wizard
     * handler.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        CMLog.i(TAG, "init() : BEGIN")
        val intent = Intent()
        intent.action = "com.samsung.android.compnaionservice.INITIALIZED"
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        connectionManager = ConnectionManager.getInstance(HMApplication.getAppContext())
        wifiDirectManager = WiFiDirectManager.getInstance(HMApplication.getAppContext())
        initSetupWizardEventHandler()
        registerVersionInfoObserve(lifeCycle)
    }

    /**
     * When the pre-update connected-watch string exists in preferences, true is returned for any
     * non-null address. Only when that string is absent does the per-watch WatchData flag decide.
     */
    fun isAutoConnectionMode(btAddress: String?): Boolean {
        if(btAddress == null) {
            CMLog.e(TAG, "isAutoConnectionMode() : btAddress is null")
            return false
        }
        var isAC = false
        val prefData = SharedPrefUtil.getPrefConnectedWatchBeforePluginUpdateString(HMApplication.getAppContext())
        if(prefData != null) {
            isAC = true
            CMLog.i(TAG, "isAutoConnectionMode() : checking on SharedPref")
        } else {
            isAC = WatchData.isAutoConnectionMode(btAddress)
            CMLog.i(TAG, "isAutoConnectionMode() : checking on WatchData")
        }

        CMLog.i(TAG, "isAutoConnectionMode() : ${btAddress} - AC mode is $isAC")
        return isAC
    }

    /** True while a watch the user asked to connect has not connected yet. */
    val isPeerConnecting: Boolean
        get() = ConnectionWrapper.getPairedWatches().any { WatchData.isManualConnectWatch(it) }

    /**
     * A null state gives (false, NONE). Otherwise the connected flag and the type mapped by
     * changeConnectionType() come from the same state value.
     */
    fun isConnected(btAddress: String?): ConnectionStatus {
        val connectionState = ConnectionWrapper.getConnectionState(btAddress)
        return if (connectionState != null) {
            ConnectionStatus(connectionState.isConnected(), changeConnectionType(connectionState))
        } else {
            ConnectionStatus(false, ConnectionType.NONE)
        }
    }

    /**
     * True only when the SDK is initialized and its paired map is empty. Before initialization
     * this returns false, even if the map is empty.
     */
    fun isEmptyGMSData(): Boolean {
        val gmsPairedWatch = ConnectionWrapper.getPairedWatch()
        val isSDKInitialized = ConnectionWrapper.isSDKInitialized
        return gmsPairedWatch.isEmpty() && isSDKInitialized
    }

    /**
     * A null ID gives false instead of throwing; isSoftwareUpdating() below follows the same rule.
     */
    fun isGMSUpdating(deviceId: String?): Boolean {
        if(deviceId==null) {
            CMLog.e(TAG, "isGMSUpdating() : deviceId is null")
            return false
        }

        val isUpdating = WatchData.isGMSUpdating(deviceId)
        CMLog.i(TAG, "[HM] isGMSUpdating() : $deviceId - $isUpdating")
        return isUpdating
    }

    fun isSoftwareUpdating(deviceId: String?): Boolean {
        if(deviceId == null) {
            CMLog.e(TAG, "isSoftwareUpdating() : deviceId is null")
            return false
        }
        val isUpdating = WatchData.isWatchSoftwareUpdateStart(deviceId)
        CMLog.i(TAG, "[HM] isSoftwareUpdating() : $deviceId - $isUpdating")
        return isUpdating
    }

    /**
     * Returns false while init() has not yet set the Wi-Fi Direct manager.
     */
    fun isWifiDirectRequested(caller: String): Boolean {
        return wifiDirectManager?.isWifiDirectRequested(caller)?: false
    }

    /**
     * Clears the software-update-started flag at application start, so a flag left set from an
     * earlier run is not read as an update in progress.
     */
    fun onApplicationCreate() {
        CMLog.d2(TAG, "onApplicationCreate() : BEGIN")
        WatchData.updateWatchSoftwareUpdateStart(false)
    }

    /**
     * Runs for every state change of a non-null watch. Connected states notify listeners and
     * refresh device data; any other state tells Wi-Fi Direct the watch is gone. The cloud sync
     * default is set in both cases.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        if (watch == null) {
            CMLog.e(TAG, "onConnectionStateChanged() : watch is null")
            return
        }
        CMLog.i(
            TAG,
            "onConnectionStateChanged() : watch = " + watch.macAddress.get() + " [ "
                    + status + " ], isConnected? " + status.isConnected()
        )
        if (status.isConnected()) {
            val intent = Intent()
            intent.action = "com.samsung.android.compnaionservice.ACTION_DEVICE_CONNECTED"
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
            ConnectionDebugInfo.setLastConnectedDevice(watch)

            // Wi-Fi Direct client and messenger setup are skipped for CLOUD, so only non-cloud
            // connections set them up.
            if (status !== ConnectionState.CLOUD) {
                initializeAfterConnected(watch)
            }
            ConnectionUtil.checkDeviceData(watch.macAddress.get())
            if (ConnectionUtil.isNeedToPutManufacturerData(watch.macAddress.get())) {
                CMLog.i(TAG, "onConnectionStateChanged : request manufacturer data")
                connectionManager?.requestManufacturerData(watch.macAddress.get())
            }

            // A connection clears the watch's software-update-started flag, so
            // isSoftwareUpdating() reports false after the watch reconnects.
            WatchData.updateWatchSoftwareUpdateStart(watch.macAddress.get(), false)
        } else {
            wifiDirectManager?.onWatchDisconnected(watch.macAddress.get())
        }

        // Runs for disconnected states too, so a watch seen only while disconnected still gets its
        // default cloud sync entry.
        initCloudSyncMode(watch.macAddress.get())
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Acts only when the watch, its connection state and the version info are all present. A build
     * fingerprint that fails the CommonUtils check removes the watch from WatchData; exceptions,
     * including from mContext!!, are logged.
     */
    fun onVersionInfoChanged(watch: Watch?, versionInfo: VersionInfo?) {
        if(watch == null) {
            CMLog.e(TAG, "onVersionInfoChanged() : watch is null")
            return
        }

        try {
            val connectionState: ConnectionState? = watch.isConnected.a()
            if(connectionState == null) {
                CMLog.e(TAG, "onVersionInfoChanged() : connectionState is null")
                return
            }

            if(versionInfo == null) {
                CMLog.e(TAG, "onVersionInfoChanged() : versionInfo is null")
                return
            }

            if(!CommonUtils.isSamsungWatch(versionInfo.buildFingerprint)) {
                CMLog.e(TAG, "onVersionInfoChanged() : it is not samsung watch")
                WatchData.removeWatch(mContext!!,
                    watch.macAddress.get()!!
                )
                return
            }
        } catch (e: Exception) {
            LogHelper.logException("onVersionInfoChanged() : Exception = ", e, CMLog, TAG)
        }
    }

    /**
     * Binds one watch to its observer, so the shared onVersionInfoChanged() knows which watch a
     * version update belongs to.
     */
    inner class VersionInfoObserver(private val updatedWatch: Watch) : Observer<VersionInfo> {
        override fun onChanged(versionInfo: VersionInfo) {
            onVersionInfoChanged(updatedWatch, versionInfo)
        }
    }

    /**
     * Runs on an IO coroutine and reports through the listener. A null isEnabled value throws at
     * !!, and that error is logged like any other exception, so the listener is not called.
     */
    fun refreshCloudSyncEnabled(listener: ICloudSyncApiListener) {
        CoroutineScope(Dispatchers.IO).launch{
            try {
                val result = CompanionSdk.getApiProvider().cloudSyncApi.isEnabled()
                val isEnabled = result.c().get()
                CMLog.i(TAG, "refreshCloudSyncEnabled() : $isEnabled")
                listener.refreshCloudSyncEnabled(isEnabled!!)
            } catch (e: Exception) {
                LogHelper.logException("refreshCloudSyncEnabled() : Exception = ", e, CMLog, TAG)
            }
        }
    }

    /**
     * Returns without writing when mContext is null. Otherwise it writes one registry row for the
     * device: auto switch is 0 in kids mode and 1 otherwise, and peer status is 2 when connected
     * and 1 when not.
     */
    fun refreshDeviceDB(deviceId: String) {
        val context = mContext ?: return
        val registryDbManagerWithProvider = RegistryDbManagerWithProvider()

        val isAutoSwitchFeatureSelected =
            if (SetupWizardCompanionLinker.isSetupWizardKidsMode(deviceId)) 0 else 1
        val deviceName = SharedCommonUtils.getOriginalBTName(deviceId)
        val aliasName = SharedCommonUtils.getAliasName(deviceId)

        val wearData = WearData()
        val wearCapabilityData = wearData.getWatchData(deviceId)
        val model = (wearCapabilityData.getDataCategory(1) as CapabilityDataCategory).getModelName(context)
        val peerStatus = if(isConnected(deviceId).isConnected) 2 else 1
        CMLog.i(TAG, "refreshDeviceDB() address($deviceId) : connected ? $peerStatus autoSwitchFeature :$isAutoSwitchFeatureSelected")

        registryDbManagerWithProvider.addDeviceRegistryData(
            DeviceRegistryData(context.packageName, aliasName, deviceName, deviceId, 1, peerStatus, "false", model, "BT", isAutoSwitchFeatureSelected),
            context)
        // Runs after the row is added, so the last-launch update applies to the row written just
        // above.
        registryDbManagerWithProvider.updateDeviceLastLaunchRegistryData(deviceId, context)
    }

    /**
     * After registering, the listener is called at once with the current network type name, so it
     * gets the present value without waiting for a change. A null listener is registered, but no
     * callback is made.
     */
    fun registerWatchCloudNetworkTypeListener(deviceId: String?, listener: NetworkConnectionTypeListener?) {
        if(deviceId == null) {
            CMLog.e(TAG, "registerWatchCloudNetworkTypeListener() : deviceId is null")
            return
        }

        CMLog.i(TAG, "[HM] registerWatchCloudNetworkTypeListener() : $deviceId")
        try {
            WatchData.registerNetworkConnectionTypeListener(deviceId, listener)
            val watchNetworkType: NetworkConnectionType = WatchData.getNetworkConnectionType(deviceId)
            CMLog.i(TAG, "registerWatchCloudNetworkTypeListener() : callback current value - $watchNetworkType")
            listener?.onChanged(deviceId, watchNetworkType.name)

        } catch (e : Exception) {
            LogHelper.logException("registerWatchCloudNetworkTypeListener() : Exception - ", e, CMLog, TAG)
        }
    }

    /**
     * With jumpToGW true, the watch is reset and added again, and true is returned whatever
     * happens. With false, the result of ConnectionWrapper.removeBond is returned.
     */
    fun removeBond(btAddress: String?, reason: String, jumpToGW: Boolean): Boolean {
        var result = true
        if (jumpToGW) {
            connectionManager?.resetWatchAndAddAgain(btAddress)
        } else {
            result = ConnectionWrapper.removeBond(btAddress, reason)
        }

        return result
    }

    fun requestWifiDirectConnect(caller: String, wifiDirectListener: WiFiDirectListener) {
        wifiDirectManager?.requestConnect(caller, wifiDirectListener)
    }

    fun requestWifiDirectDisconnect(caller: String) {
        wifiDirectManager?.requestDisconnect(caller)
    }

    /**
     * Always returns true; when init() has not run, the request is dropped through ?. without
     * notice.
     */
    fun setAutoSwitchOffOn(isAutoSwitch: Boolean, isManually: Boolean = true): Boolean {
        CMLog.i(TAG, "[HM] setAutoSwitchOffOn() : auto switch mode is $isAutoSwitch from menu $isManually")
        connectionManager?.setAutoSwitchOffOn(isAutoSwitch, isManually)

        return true
    }

    /**
     * The new setting is passed to ConnectionManager before the privacy check, and only an on
     * value set outside the setup flow (isOOB false) starts that check.
     */
    fun setCloudSyncOffOn(btAddress: String?, isSync: Boolean, isOOB: Boolean = false, isFromSettingsMenu: Boolean = true) {
        CMLog.i(TAG, "[HM] setCloudSyncOffOn() : $btAddress - $isSync")
        connectionManager?.setCloudSyncOffOn(btAddress, isSync, isFromSettingsMenu)
        checkSyncWithPrivacy(isSync, isOOB)
    }

    fun setUserLastSelectedDevice(deviceId: String, from: String) {
        val context: Context = HMApplication.getAppContext()
        UserSelectedDeviceManager().setUserLastSelectedDevice(context, deviceId, from)
    }


    /**
     * Computed on each access; it yields "ConnectionCompanion" for every log line.
     */
    private val TAG: String?
        get() = ConnectionCompanion::class.simpleName

    companion object {
        /** The paired watches changed: each one's version info is observed (GoogleSetupObserver kind 2). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun observeWatchVersionInfo(
            lifeCycle: LifecycleOwner,
            connectionCompanion: ConnectionCompanion,
            result: com.google.android.libraries.wear.common.result.a_2
        ) {
            // Failed results carry no watch list
            val value = result.a
            val watches = (if (value is com.google.android.libraries.wear.common.result.b) null else value) as List<Watch>?
            if (watches != null) {
                for (watch in watches) {
                    // Earlier observers for this lifecycle owner are removed before a new
                    // VersionInfoObserver is added. This keeps repeated paired-list updates from
                    // stacking observers, which would run onVersionInfoChanged() several times for
                    // one change.
                    val versionInfoData = watch.versionInfoModel.versionInfo.e()
                    versionInfoData.removeObservers(lifeCycle)
                    versionInfoData.observe(lifeCycle, connectionCompanion.VersionInfoObserver(watch))
                }
            }
        }
    }
}
