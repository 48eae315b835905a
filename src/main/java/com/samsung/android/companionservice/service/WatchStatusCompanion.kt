/*
 * Connects a phone-side companion service to its paired Wear OS watches. It builds a set of status
 * modules (battery usage and statistics, dashboard, memory, storage, RAM, legal information,
 * licenses) and forwards each public request to the matching module along with a watch's node id.
 * Requests with no device argument target mCurrentWatch, the watch last reported as connected in
 * onConnectionStateChanged. Requests that take a deviceId look the watch up in pairedWatch
 * instead. The init block exposes these methods through WatchStatusCompanionLinker, init() wires
 * up the modules, broadcast receivers and setup-wizard handler, and destroy() releases them.
 */
package com.samsung.android.companionservice.service

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.status.StatusDataCategory
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.constant.MessageEvent
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker.IBatteryDataListener
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker.IWatchStatusCompanionLinkerListener
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.watchstatus.BatteryStatisticsModule
import com.samsung.android.companionservice.watchstatus.LegalInformation
import com.samsung.android.companionservice.watchstatus.RamUsage
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.watchstatus.WatchLicensesModule
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import com.samsung.android.companionservice.watchstatus.devicecare.battery.BatteryUsageStats
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.DeviceCareCompanionUtils
import com.samsung.android.companionservice.watchstatus.devicecare.dashboard.DashBoardStats
import com.samsung.android.companionservice.watchstatus.devicecare.memory.MemoryUsageStats
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusEventHandler
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusManager
import com.samsung.android.companionservice.watchstatus.storage.StorageUsage
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.wreventhandler.base.EventHandlerListener

import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Every module field below is lateinit, so a delegating method or destroy() called before init()
 * throws UninitializedPropertyAccessException. The linker listener is registered during
 * construction, so its status-listener callbacks carry the same precondition.
 */
class WatchStatusCompanion: BaseCompanion() {

    /**
     * Log tag taken from the runtime class's simple name; toString() turns a null name into the
     * text "null" rather than failing.
     */
    val TAG = this::class.simpleName.toString()
    /**
     * Assigned at the start of every onConnectionStateChanged call and read only later in that
     * same call, so it is always set before it is read.
     */
    private lateinit var mConnectionState: ConnectionState
    /**
     * Maps a watch's node id (peerId) to its MAC address and is filled in
     * onConnectionStateChanged. A concurrent map allows writes from connection callbacks and reads
     * from linker callbacks without extra locking. A later connection with the same node id
     * overwrites the earlier address.
     */
    private val mDeviceIdMap = ConcurrentHashMap<String,String>()
    /**
     * Null until the first connection. Only a non-null watch with a connected state replaces it,
     * so after a disconnect it still holds the previous watch.
     */
    private var mCurrentWatch: Watch? = null
    /**
     * Roaming state last seen by roamingChangeReceiver; null means no connectivity broadcast has
     * been handled yet, which makes the first one always send a message.
     */
    private var isRoaming: Boolean? = null
    private lateinit var mWatchStatusManager: WatchStatusManager
    private lateinit var mBatteryUsageStatsModule: BatteryUsageStats
    private lateinit var mDashBoardStatsModule: DashBoardStats
    private lateinit var mMemoryUsageStatsModule: MemoryUsageStats
    private lateinit var mStorageUsageModule: StorageUsage
    private lateinit var mRamUsageModule: RamUsage
    private lateinit var mLegalInformation: LegalInformation
    private lateinit var mBatteryStatisticsModule: BatteryStatisticsModule
    private lateinit var mWatchLicensesModule: WatchLicensesModule
    /**
     * Owner passed to init(); null until then.
     */
    private var mLifeCycleOwner: LifecycleOwner? = null

    /**
     * Same text as ConnectivityManager.CONNECTIVITY_ACTION; roamingChangeReceiver is registered
     * for it and compares incoming actions against it.
     */
    private val ROAMING_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"

    /**
     * Resolves a node id in two stages: first through the MAC address kept in mDeviceIdMap, then
     * through the mapping stored by saveNodeIdAndDeviceIdMap. It returns null only when the map
     * misses and mContext is null. For example, a node connected during this instance's lifetime
     * hits the map, while in a new instance the map starts empty and the stored mapping answers.
     */
    private fun getDataCategoryByNodeId(nodeId: String): StatusDataCategory? {
        val deviceId = mDeviceIdMap[nodeId]
        deviceId?.let {
            WSTSLog.I(TAG, "getDataCategoryByNodeId()", "nodeId $nodeId , deviceId $deviceId", nodeId)
            return WatchStatusUtility.getDataCategory(it)
        } ?: run {
            // Fall back to the node/device mapping saved in preferences
            if (mContext != null) {
                return WatchStatusUtility.getDataCategoryByNodeIdFromPreference(mContext!!, nodeId)
            } else {
                WSTSLog.I(
                    TAG,
                    "getDataCategoryByNodeId()",
                    "No DeviceId found for NodeId: $nodeId and context is null", nodeId
                )
            }
            // Reached only when the in-memory map missed and mContext is null, because the
            // stored-mapping branch has already returned.
            return null
        }
    }

    /**
     * Registers the listener once, at construction time and before init(). Each callback forwards
     * to the method here with the matching purpose, mostly keyed by a Bluetooth address or device
     * id.
     */
    init {
        WatchStatusCompanionLinker.create(object: IWatchStatusCompanionLinkerListener {
            override fun onGetConnectedWatch(): Watch? {
                // Returns mCurrentWatch, which can be a watch that has since disconnected.
                return getConnectedWatch()
            }

            override fun getWatchCountryCode(btAddr: String): String? {
                return this@WatchStatusCompanion.getWatchCountryCode(btAddr)
            }

            override fun getWatchWearingState(btAddr: String): Boolean {
                return this@WatchStatusCompanion.getWatchWearingState(btAddr)
            }

            override fun getWatchWearingStateByNodeId(nodeId: String): Boolean {
                return this@WatchStatusCompanion.getWatchWearingStateByNodeId(nodeId)
            }

            // Goes through mWatchStatusManager, which exists only after init(); a registration
            // arriving earlier throws.
            override fun onRegistStatusChangedListener(handler: WatchStatusEventHandler, listener: EventHandlerListener) {
                this@WatchStatusCompanion.mWatchStatusManager.registStatusChangedListener(
                    handler,
                    listener
                )
            }

            // Removal is by handler alone, matching the handler given at registration.
            override fun onUnregistStatusChangedListener(handler: WatchStatusEventHandler) {
                this@WatchStatusCompanion.mWatchStatusManager.unregistStatusChangedListener(
                    handler
                )
            }

            override fun onGetGooglePlayServices(btAddr: String): String? {
                return this@WatchStatusCompanion.getGooglePlayServices(btAddr)
            }

            override fun onGetWearOSVersionFromStatusExchange(btAddr: String): String? {
                return this@WatchStatusCompanion.getWearOSVersionFromStatusExchange(btAddr)
            }

            override fun onGetWatchEidFromStatusExchange(btAddr: String): String? {
                return this@WatchStatusCompanion.getWatchEidFromStatusExchange(btAddr)
            }

            override fun onGetWatchIMEIFromStatusExchange(btAddr: String): String? {
                return this@WatchStatusCompanion.getWatchIMEIFromStatusExchange(btAddr)
            }

            // deviceId is resolved through pairedWatch inside getCurrentBatteryStatistics, so an
            // unknown id reaches the module as null.
            override fun onGetCurrentBatteryStatistics(deviceId: String): BatteryLevelData? {
                return this@WatchStatusCompanion.getCurrentBatteryStatistics(deviceId)
            }

            // fromOOBE is passed unchanged to LegalInformation, which decides how it affects the
            // returned version.
            override fun onGetCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String? {
                return this@WatchStatusCompanion.getCurrentPrivacyPolicyVersion(fromOOBE)
            }

            override fun onGetCurrentEULAVersion(): String? {
                return this@WatchStatusCompanion.getCurrentEULAVersion()
            }

            // Stores the pair through LegalInformation; the argument order is privacy-policy
            // version first, then EULA version.
            override fun onSaveAgreedPrivacyPolicyAndEulaVersion(privacyVersion: String, EULAVersion: String) {
                this@WatchStatusCompanion.saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion, EULAVersion)
            }

            // Adapts the linker's IBatteryDataListener to the AIDL IBatteryLevelListener that the
            // statistics module takes. Each BatteryLevelData is unpacked field by field into
            // onBatteryDataReceived, so the linker side never handles the parcelable itself.
            override fun onRegisterForBatteryStatistics(listenerName: String, deviceId: String, listener: IBatteryDataListener) {
                this@WatchStatusCompanion.registerForBatteryStatistics(listenerName, deviceId, object: IBatteryLevelListener.Stub() {
                    @SuppressLint("LongLogTag")
                    override fun onBatteryLevelChange(data: BatteryLevelData) {
                        // An exception thrown by the receiving listener is caught and logged here,
                        // so it does not propagate into whatever invoked onBatteryLevelChange.
                        try {
                            WSTSLog.I(
                                TAG,
                                "onRegisterForBatteryStatistics()",
                                "BatteryStatisticsModule > onRegisterForBatteryStatistics > registerForBatteryStatistics > onBatteryLevelChange called $data"
                            )
                            listener.onBatteryDataReceived(
                                data.deviceId,
                                data.batteryLevel,
                                data.timeRemainingMillis,
                                data.timeSinceLastChargedMillis,
                                data.lowBatteryLevel,
                                data.criticalBatteryLevel,
                                data.batteryStatus,
                                data.batterySaver
                            )
                        } catch (e: Exception) {
                            WSTSLog.V(
                                TAG, "onRegisterForBatteryStatistics()",
                                "BatteryStatisticsModule > onRegisterForBatteryStatistics > registerForBatteryStatistics > onBatteryLevelChange error ${e.localizedMessage}"
                            )
                            e.printStackTrace()
                        }
                    }
                })
            }

            // Asks the statistics module to refresh the watch stored under deviceId in
            // pairedWatch.
            override fun onRefreshForBatteryStatistics(deviceId: String) {
                this@WatchStatusCompanion.refreshForBatteryStatistics(deviceId)
            }

            // listenerName must match the name used in onRegisterForBatteryStatistics for the same
            // deviceId.
            override fun onUnregisterForBatteryStatistics(listenerName: String, deviceId: String) {
                this@WatchStatusCompanion.unregisterForBatteryStatistics(listenerName, deviceId)
            }
        })
    }

    private fun getConnectedWatch(): Watch? {
        return mCurrentWatch
    }

    /**
     * On ACTION_LOCALE_CHANGED, tells the paired watches that the locale changed. Any other action
     * is only logged, and a null intent is logged without sending.
     */
    private val localeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                WSTSLog.LI(
                    TAG,
                    "onReceive()",
                    "Intent Action: ${intent.action}"
                )
                // The filter in registerLocaleChangeReceiver admits only this action, so the check
                // guards against anything else delivered to the receiver.
                if (it.action == Intent.ACTION_LOCALE_CHANGED)
                    sendLocaleChangeMessage()
            } ?: run {
              WSTSLog.I(TAG, "onReceive()", "Intent is null")
            }
        }
    }
    /**
     * Sends a roaming-change message once for the first broadcast and afterwards only when the
     * roaming state flips. For example, a first broadcast reading true stores it and sends. A
     * second reading true only logs. A third reading false stores false and sends again.
     */
    private val roamingChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (mContext != null && intent != null) {
                    WSTSLog.LI(
                        TAG,
                        "onReceive()",
                        "Intent Action: ${intent.action}"
                    )
                    // Objects.equals tolerates a null action, which simply fails the comparison.
                    if (Objects.equals(intent.action, ROAMING_CHANGE_ACTION)) {
                        if(isRoaming == null) {
                            // The first broadcast has no earlier value to compare with, so it
                            // always counts as a change.
                            isRoaming = SharedCommonUtils.getRoaming(mContext!!)
                            WSTSLog.LI(
                                TAG, "onReceive()",
                                "roamingChangeReceiver : isRoaming changed $isRoaming"
                            )
                            sendRoamingChangeMessage()
                        } else {
                            // Reads the state afresh on every broadcast, because
                            // CONNECTIVITY_CHANGE also fires for changes that leave roaming
                            // untouched.
                            val roaming = SharedCommonUtils.getRoaming(mContext!!)
                            if(roaming != isRoaming) {
                                isRoaming = roaming
                                WSTSLog.LI(
                                    TAG, "onReceive()",
                                    "roamingChangeReceiver : isRoaming changed $isRoaming"
                                )
                                sendRoamingChangeMessage()
                            } else {
                                WSTSLog.LI(
                                    TAG, "onReceive()",
                                    "roamingChangeReceiver : isRoaming $roaming didn't changed"
                                )
                            }
                        }
                    }
                } else {
                    // A null mContext or intent skips all roaming tracking and leaves isRoaming
                    // unchanged.
                    WSTSLog.I(TAG, "onReceive()", "roamingChangeReceiver : context/intent is null")
                }
            } catch (e: Exception) {
                // Catches failures from the roaming lookup and from sendRoamingChangeMessage,
                // including an uninitialized mWatchStatusManager.
                e.printStackTrace()
                WSTSLog.LI(TAG, "onReceive()", "Error in roamingChangeReceiver ${e.localizedMessage}")
            }
        }
    }

    /**
     * Handles Bluetooth alias renames by handing the device's address to syncWatchName. A missing
     * action, device or address ends the handling silently, and any exception is logged.
     */
    private val aliasNameChangeReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        override fun onReceive(context: Context?, intent: Intent?) {
           intent?.let {
               try {
                   it.action?.let { action ->
                       WSTSLog.LI(
                           TAG, "onReceive()",
                           "Intent Action: $action"
                       )
                       if (action == BluetoothDevice.ACTION_ALIAS_CHANGED) {
                           // EXTRA_DEVICE carries the renamed BluetoothDevice; its address is the
                           // key that syncWatchName checks against pairedWatch.
                           val device = it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                           device?.let { d ->
                               d.address?.let { address ->
                                   syncWatchName(address)
                               }
                           }
                       }
                   }
               } catch (e: Exception) {
                   WSTSLog.LI(
                       TAG, "onReceive()",
                       "Error in aliasNameChangeReceiver() ${e.localizedMessage}"
                   )
               }

           }
        }
    }

    /**
     * Only onSetupStepChanged does any work, and only for an ExitSetupStep. There the alias stored
     * for btAddress, if any, is sent through sendWatchName. The other three callbacks are left
     * empty.
     */
    @SuppressLint("LongLogTag")
    private fun initSetupWizardEventHandler() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(SetupWizardEventHandler(), object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
            override fun onRequestReservationNeedToSyncForFinalStep() {

            }

            override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
                if(setupStep is ExitSetupStep) {
                    WSTSLog.I(TAG, "initSetupWizardEventHandler()", "setupStep: $setupStep")
                    // A null alias sends nothing; sendWatchName additionally needs btAddress to be
                    // a key of pairedWatch.
                    SharedCommonUtils.getAliasName(btAddress)?.let { aliasName ->
                        sendWatchName(btAddress, aliasName)
                    }
                }
            }

            override fun onSetupStepFinished(setupStep: SetupStep?, btAddress: String) {

            }

            override fun onStartDataSync(btAddress: String) {

            }
        })
    }

    /**
     * The RECEIVER_EXPORTED constant exists from API 33 (TIRAMISU), so the flagged overload is
     * used only there and older releases use the two-argument overload. A null mContext registers
     * nothing and logs nothing. An exception is logged and leaves the receiver unregistered.
     */
    private fun registerAliasNameChangeReceiver() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext?.let {
                    it.registerReceiver(aliasNameChangeReceiver, IntentFilter(BluetoothDevice.ACTION_ALIAS_CHANGED), Context
                        .RECEIVER_EXPORTED)
                }
            } else {
                mContext?.let {
                    it.registerReceiver(aliasNameChangeReceiver, IntentFilter(BluetoothDevice.ACTION_ALIAS_CHANGED))
                }
            }
        } catch (e: Exception) {
            WSTSLog.V(TAG, "registerAliasNameChangeReceiver()", "Error : ${e.localizedMessage}")
        }
    }

    /**
     * Uses the two-argument overload on every API level. A null mContext is logged and skipped,
     * and a failure is logged rather than thrown, so init() carries on.
     */
    private fun registerLocaleChangeReceiver() {
        try {
            if (mContext != null) {
                mContext!!.registerReceiver(
                    localeReceiver,
                    IntentFilter(Intent.ACTION_LOCALE_CHANGED)
                )
            } else {
                WSTSLog.I(TAG, "registerLocaleChangeReceiver()", "context is null")
            }
        } catch (e: Exception) {
            WSTSLog.V(TAG, "registerLocaleChangeReceiver()", "Error : ${e.localizedMessage}")
        }
    }

    /**
     * Uses the same API 33 split as registerAliasNameChangeReceiver. If registration fails or
     * mContext is null, isRoaming stays null and no roaming messages are sent.
     */
    private fun registerRoamingChangeReceiver() {
        try {
            if (mContext != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mContext!!.registerReceiver(
                        roamingChangeReceiver,
                        IntentFilter(ROAMING_CHANGE_ACTION), (Context.RECEIVER_EXPORTED)
                    )
                } else {
                    mContext!!.registerReceiver(
                        roamingChangeReceiver,
                        IntentFilter(ROAMING_CHANGE_ACTION)
                    )
                }
            } else {
                WSTSLog.I(TAG, "registerRoamingChangeReceiver()", "context is null")
            }
        } catch (e: Exception) {
            WSTSLog.V(TAG, "registerRoamingChangeReceiver()", "Error : ${e.localizedMessage}")
        }
    }

    private fun setConnectionState(status: ConnectionState) {
        mConnectionState = status
    }

    private fun setWatch(watch: Watch) {
        mCurrentWatch = watch
    }

    /**
     * deviceId is the Bluetooth address from the alias broadcast and is used as a key into
     * pairedWatch. An address not found there, or one with no alias, sends nothing. Exceptions are
     * logged at error level.
     */
    private fun syncWatchName(deviceId: String) {
        WSTSLog.i(TAG, "syncWatchName()")
        try {
            // Checks membership first so that SharedCommonUtils.getAliasName is not queried for
            // non-watch devices.
            if (pairedWatch.containsKey(deviceId)) {
                SharedCommonUtils.getAliasName(deviceId)?.let { aliasName ->
                    WSTSLog.I(TAG, "syncWatchName()", "New Watch Name: $aliasName")
                    sendWatchName(deviceId, aliasName)
                }
            }
        } catch (e: Exception) {
            WSTSLog.E(TAG, "syncWatchName()", "Error ${e.message}")
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * for example when registration failed in init(). The catch turns that into a log line so
     * destroy() continues with its remaining steps.
     */
    private fun unregisterAliasNameChangeReceiver() {
        try {
            mContext?.let {
                it.unregisterReceiver(aliasNameChangeReceiver)
            }
        } catch (e: Exception) {
            WSTSLog.V(TAG, "unregisterAliasNameChangeReceiver()", "Error : ${e.localizedMessage}")
        }
    }

    /**
     * Uses the same failure handling as unregisterAliasNameChangeReceiver, but a null mContext is
     * logged instead of skipped silently.
     */
    private fun unregisterLocaleChangeReceiver() {
        try {
            if (mContext != null) {
                mContext!!.unregisterReceiver(
                    localeReceiver
                )
            } else {
                WSTSLog.I(TAG, "unregisterLocaleChangeReceiver()", "context is null")
            }
        } catch (e: Exception) {
            WSTSLog.V(TAG, "unregisterLocaleChangeReceiver()", "Error ${e.localizedMessage}")
        }
    }

    /**
     * Uses the same failure handling as unregisterLocaleChangeReceiver.
     */
    private fun unregisterRoamingChangeReceiver() {
        try {
            if (mContext != null) {
                mContext!!.unregisterReceiver(
                    roamingChangeReceiver
                )
            } else {
                WSTSLog.I(TAG, "unregisterRoamingChangeReceiver()", "context is null")
            }
        } catch (e: Exception) {
            WSTSLog.V(TAG, "unregisterRoamingChangeReceiver()", "Error : ${e.localizedMessage}")
        }
    }


    /**
     * Has no return value; it only triggers the module with the current watch's node id. It does
     * nothing before a watch has connected.
     */
    fun getBatterySetting() {
        mCurrentWatch?.let { watch ->
            mBatteryUsageStatsModule.getBatterySetting(watch.peerId)
        }
    }
    /**
     * Order matters here. super.init runs first, and the modules are then built with context.
     * WatchStatusManager is created before LegalInformation, which takes it as a constructor
     * argument. The receivers and setup-wizard handler are registered last because their callbacks
     * send through mWatchStatusManager.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        mLifeCycleOwner = lifeCycle
        mBatteryUsageStatsModule = BatteryUsageStats(context)
        mDashBoardStatsModule = DashBoardStats(context)
        mMemoryUsageStatsModule = MemoryUsageStats(context)
        mStorageUsageModule = StorageUsage(context)
        mWatchStatusManager = WatchStatusManager(context)
        mRamUsageModule = RamUsage(context)
        mLegalInformation = LegalInformation(context, mWatchStatusManager)
        mBatteryStatisticsModule = BatteryStatisticsModule(context)
        mWatchLicensesModule = WatchLicensesModule(context)
        registerLocaleChangeReceiver()
        registerRoamingChangeReceiver()
        registerAliasNameChangeReceiver()
        initSetupWizardEventHandler()
    }

    /**
     * Records the state on every call and caches the watch only when it is connected. When both
     * the MAC address and node id are known, the pair is stored in mDeviceIdMap and persisted for
     * getDataCategoryByNodeId, whatever the connection state. Finally, a non-null connected watch
     * starts the status exchange.
     */
    @SuppressLint("LongLogTag")
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        setConnectionState(status)
        if(status.isConnected && watch != null){
            setWatch(watch)
        }
        // An absent MAC address becomes null through orNull(), which skips the mapping step below.
        val deviceId = watch?.macAddress?.orNull()
        val nodeId = watch?.peerId
        if(deviceId != null && nodeId != null) {
            // Engineering builds log through android.util.Log directly; other builds go through
            // WSTSLog with the node id as an extra argument.
            if (SharedCommonUtils.isEngBuild()) Log.d(
                TAG,
                "onConnectionStateChanged() called with device id $deviceId and node id $nodeId"
            ) else WSTSLog.I(
                TAG,
                "onConnectionStateChanged()",
                "called with device id $deviceId and node id $nodeId",
                nodeId
            )
            // Written before persisting, so the in-memory lookup works even if the context is null
            // and nothing is saved.
            mDeviceIdMap[nodeId] = deviceId
            if (mContext != null) {
                WatchStatusUtility.saveNodeIdAndDeviceIdMap(mContext!!, nodeId, deviceId)
            } else {
                WSTSLog.I(TAG, "onConnectionStateChanged()", "context is null")
            }
        }
        WSTSLog.LI(
            TAG, "onConnectionStateChanged()",
            "isWatchNull : "+(watch == null)+ "\nisConnected : "+mConnectionState.isConnected +"\nconnectionState : " +mConnectionState.name)
        // mConnectionState was set from status at the top of this call, so this tests the state
        // reported now rather than an older one.
        if(watch != null){
            if(mConnectionState.isConnected) {
                // The exchange starts on every connected callback with a watch, including repeated
                // ones for the same watch.
                mWatchStatusManager.startWatchStatusExchange()
            }
        }
    }

    /**
     * Reverses init(): the modules are released first and the three receivers are unregistered
     * afterwards. RamUsage is released through unRegisterListener rather than a destroy method.
     * Each receiver step catches its own failure, so one failing receiver does not skip the
     * others.
     */
    override fun destroy() {
        mBatteryStatisticsModule.destroy()
        mBatteryUsageStatsModule.destroy()
        mDashBoardStatsModule.destroy()
        mMemoryUsageStatsModule.destroy()
        mStorageUsageModule.destroy()
        mRamUsageModule.unRegisterListener()
        mLegalInformation.destroy()
        mWatchLicensesModule.destroy()
        unregisterLocaleChangeReceiver()
        unregisterRoamingChangeReceiver()
        unregisterAliasNameChangeReceiver()
    }

    fun getAgreedEULAVersion(): String? {
        return mLegalInformation.getAgreedEULAVersion()
    }

    fun getAgreedPrivacyPolicyVersion(): String? {
        return mLegalInformation.getAgreedPrivacyPolicyVersion()
    }

    /**
     * Methods that take a deviceId resolve the watch through pairedWatch rather than
     * mCurrentWatch, so they address the watch stored under that id. An unknown id reaches the
     * module as null.
     */
    fun getCurrentBatteryStatistics(deviceId: String): BatteryLevelData? {
       return mBatteryStatisticsModule.getCurrentBatteryStatistics(pairedWatch[deviceId])
    }

    fun getCurrentEULAVersion(): String? {
        return mLegalInformation.getCurrentEULAVersion()
    }

    fun getCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String? {
        return mLegalInformation.getCurrentPrivacyPolicyVersion(fromOOBE)
    }

    /**
     * The status-data getters from here on share one pattern. Each looks up the data category for
     * the given address through WatchStatusUtility and reads one value from it using context.
     */
    fun getGooglePlayServices(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getGooglePlayServices(context)
    }

    fun getGooglePrivacyPolicyURI(): String? {
        return mLegalInformation.getGooglePrivacyPolicyURI()
    }

    /**
     * Asks the connected watch for the helper data of its model upgrade (the file fileId, at its
     * start or not); nothing is sent while no watch is connected.
     */
    fun requestHASUpgradeHelperData(fileId: Long, isStart: Boolean) {
        // The run block returns from the function, so the message is built only when mCurrentWatch
        // is set.
        val watch = mCurrentWatch ?: run {
            WSTSLog.I(TAG, "requestHASUpgradeHelperData()", "no watch")
            return
        }
        // The payload is fileId and isStart joined by a pipe and encoded with the platform default
        // charset, UTF-8 on Android. For example, fileId 42 with isStart true sends the bytes of
        // "42|true". The call returns without waiting for the send Task to complete.
        Wearable.getMessageClient(context)
            .sendMessage(watch.peerId, "/c_devicecare/has_upgrade_helper", "$fileId|$isStart".toByteArray())
    }

    fun getIsWatchFCCIDSupported(deviceId: String): Boolean {
        return WatchStatusUtility.getDataCategory(deviceId).getIsWatchFCCIDSupported(context)
    }

    /**
     * Takes the device id as it stands, without a pairedWatch lookup.
     */
    fun getLegalInformationData(deviceId: String) {
        mLegalInformation.getLegalInformationData(deviceId)
    }

    /**
     * Returns 0 when no watch has connected; otherwise it returns the module's answer for the
     * current watch's node id.
     */
    fun getPSMAdditionalLimitsStatus(): Int {
        return mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.requestGetPSMAdditionalLimitsStatus(currentWatch.peerId)
        } ?: 0
    }

    /**
     * Like getPSMAdditionalLimitsStatus, falls back to 0 when mCurrentWatch is null.
     */
    fun getSupportAGEs(): Int {
        return mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.getSupportAGEs(currentWatch.peerId)
        } ?: 0
    }

    fun getWatchCountryCode(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getCountryCode(context)
    }

    fun getWatchEidFromStatusExchange(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWatchEid(context)
    }

    fun getWatchIMEIFromStatusExchange(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWatchImei(context)
    }

    fun getWatchIccid(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getICCID(context)
    }

    fun getWatchLicenseByItem(deviceId: String, licenseName: String) {
        mWatchLicensesModule.getWatchLicenseByItem(pairedWatch[deviceId], licenseName)
    }

    fun getWatchLicenses(deviceId: String) {
       mWatchLicensesModule.getWatchLicenses(pairedWatch[deviceId])
    }

    fun getWatchMCC(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWatchMCC(context)
    }

    fun getWatchMNC(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWatchMNC(context)
    }

    fun getWatchPhoneNumber(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWatchPhoneNumber(context)
    }

    /**
     * Keyed by Bluetooth address; getWatchWearingStateByNodeId serves callers that only know the
     * node id.
     */
    fun getWatchWearingState(btAddr: String): Boolean {
        return WatchStatusUtility.getDataCategory(btAddr).getWearingState(context)
    }

    /**
     * An unknown node id yields false, the same result as a watch that is not being worn.
     */
    fun getWatchWearingStateByNodeId(nodeId: String): Boolean {
        val dataCategory = getDataCategoryByNodeId(nodeId)
        dataCategory?.let {
            val isWearing = it.getWearingState(context)
            WSTSLog.I(TAG, "getWatchWearingStateByNodeId()", "for $nodeId : $isWearing", nodeId)
            return isWearing
        } ?: run {
            WSTSLog.I(TAG, "getWatchWearingStateByNodeId()", "No Status Data Category found for NodeId: $nodeId", nodeId)
            return false
        }
    }

    fun getWatchWristDetectionStatus(btAddr: String): Boolean {
        return WatchStatusUtility.getDataCategory(btAddr).getWatchWristDetectionStatus(context)
    }

    fun getWearCoreServices(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWearCoreServices(context)
    }

    fun getWearOSVersionFromStatusExchange(btAddr: String): String? {
        return WatchStatusUtility.getDataCategory(btAddr).getWearOSVersion(context)
    }

    /**
     * Compares privacyVersion against the agreed version held by LegalInformation, the same store
     * written by saveAgreedPrivacyPolicyAndEulaVersion.
     */
    fun isAgreedToPrivacyPolicyVersion(privacyVersion: String): Boolean {
        return mLegalInformation.isAgreedToPrivacyPolicyVersion(privacyVersion)
    }

    fun isWatchLicenseSupported(deviceId: String): Boolean {
       return mWatchLicensesModule.isWatchLicenseSupported(pairedWatch[deviceId])
    }

    /**
     * Does no work for any trim level.
     */
    override fun onTrimMemory(level: Int) {

    }

    fun refreshForBatteryStatistics(deviceId: String) {
        mBatteryStatisticsModule.refreshForBatteryStatistics(pairedWatch[deviceId])
    }

    /**
     * Takes no key, unlike the battery and dashboard registrations; unregisterAppLicensesListener
     * likewise takes no argument.
     */
    fun registerAppLicensesListener(appLicensesListener: IAppLicensesListener) {
        mWatchLicensesModule.registerAppLicensesListener(appLicensesListener)
    }

    /**
     * Battery, dashboard, memory and legal-information listeners are keyed by a string. The same
     * key must be passed to the matching unregister method to remove them.
     */
    fun registerBatteryIssueReceivedListener(
        listenerIdentifierKey: String,
        listener: BatteryIssueReceivedListener
    ) {
        mBatteryUsageStatsModule.registerBatteryIssueReceivedListener(listenerIdentifierKey, listener)
    }

    fun registerBatterySettingChangeListener(
        listenerIdentifierKey: String,
        listener: IBatterySettingChangeListener
    ) {
        mBatteryUsageStatsModule.registerBatterySettingChangeListener(
            listenerIdentifierKey, listener
        )
    }

    fun registerBatteryUsageChangeListener(
        listenerIdentifierKey: String,
        listener: IBatteryUsageChangeListener
    ) {
        mBatteryUsageStatsModule.registerBatteryUsageChangeListener(listenerIdentifierKey, listener)
    }

    fun registerBatteryUsageLimitAppReceivedListener(
        listenerIdentifierKey: String,
        listener: BatteryUsageLimitAppReceivedListener
    ) {
        mBatteryUsageStatsModule.registerBatteryUsageLimitAppReceivedListener(listenerIdentifierKey, listener)
    }

    fun registerDashBoardInfoListener(
        listenerIdentifierKey: String,
        dashBoardInfoChangeListener: IDashBoardDataChangeListener
    ) {
        mDashBoardStatsModule.registerDashBoardInfoListener(
            listenerIdentifierKey, dashBoardInfoChangeListener
        )
    }

    /**
     * The module receives pairedWatch[deviceId] together with listenerName and listener. The
     * linker's onRegisterForBatteryStatistics passes its wrapping stub in as listener.
     */
    fun registerForBatteryStatistics(listenerName: String, deviceId: String, listener: IBatteryLevelListener) {
        mBatteryStatisticsModule.registerForBatteryStatistics(pairedWatch[deviceId], listenerName, listener)
    }

    fun registerLegalInformationDataChange(listenerKey: String, listener: ILegalInformationDataChangeListener) {
        mLegalInformation.registerLegalInformationDataChange(listenerKey, listener)
    }

    fun registerMemoryUsageChangeListener(key: String, listener: MemoryUsageChangeListener) {
        mMemoryUsageStatsModule.registerListener(key, listener)
    }

    /**
     * Takes the listener without a key; unRegisterRamInfoReceivedListener and destroy() remove it
     * without naming it.
     */
    fun registerRamInfoReceivedListener(listener: RamInfoReceivedListener) {
        mRamUsageModule.registerListener(listener)
    }

    /**
     * Storage listeners carry no key, so removal needs the same listener instance.
     */
    fun registerStorageFileListReceivedListener(listener: StorageFileListReceivedListener) {
        mStorageUsageModule.registerStorageFileListListener(listener)
    }

    fun registerStorageInfoReceivedListener(listener: StorageInfoReceivedListener) {
        mStorageUsageModule.registerStorageInfoListener(listener)
    }

    /**
     * Chooses the request by watch version. The isOverWatchT check runs first and sends
     * requestBaseBatteryInfo. Otherwise isOverWatchR leads to the module's refreshBatteryData. Any
     * other watch is refreshed through its own batteryModel. A watch passing both checks therefore
     * takes the first branch.
     */
    fun requestBaseBatteryInfo(deviceId: String) {
        mCurrentWatch?.let { currentWatch ->
            if(DeviceCareCompanionUtils.isOverWatchT(currentWatch.peerId)) {
                mBatteryUsageStatsModule.requestBaseBatteryInfo(currentWatch.peerId)
            } else if(DeviceCareCompanionUtils.isOverWatchR(currentWatch.peerId)) {
                mBatteryUsageStatsModule.refreshBatteryData(currentWatch.peerId)
            } else {
                // batteryModel is nullable, so a watch without one is not refreshed.
                mCurrentWatch?.batteryModel?.refreshBatteryData()
            }
        }
    }

    /**
     * The request methods from here on act only on mCurrentWatch and do nothing before a watch has
     * connected.
     */
    fun requestBatteryIssueAppsList() {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.requestBatteryIssue(currentWatch.peerId)
        }
    }

    fun requestBatterySleepApp(bis: List<BatteryIssueApp>) {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.requestBatterySleepApp(currentWatch.peerId, bis)
        }
    }

    fun requestBatteryUsageLimitApp() {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.requestBatteryUsageLimitApp(currentWatch.peerId)
        }
    }

    /**
     * Uses the same split as requestBaseBatteryInfo without the T branch: watches passing
     * isOverWatchR go through the module, and all others through batteryModel.
     */
    fun requestBatteryWatchAppsListInfo(deviceId: String) {
        mCurrentWatch?.let { currentWatch ->
            if(DeviceCareCompanionUtils.isOverWatchR(currentWatch.peerId)) {
                mBatteryUsageStatsModule.refreshBatteryData(currentWatch.peerId)
            } else {
                mCurrentWatch?.batteryModel?.refreshBatteryData()
            }

        }
    }

    /**
     * Logs the node id before delegating, so the log shows which watch was asked.
     */
    fun requestDashBoardInfo() {
        mCurrentWatch?.let { currentWatch ->
            WSTSLog.I(TAG, "requestDashBoardInfo()", "Peer id : ${currentWatch.peerId}", currentWatch.peerId)
            mDashBoardStatsModule.requestDashBoardInfo(currentWatch.peerId)
        }
    }

    fun requestFile(type: Int, fileId: Long) {
        mCurrentWatch?.let { currentWatch ->
            mStorageUsageModule.requestFile(currentWatch.peerId, type, fileId)
        }
    }

    /**
     * Records the current watch's MAC address on the storage module before the list request is
     * sent.
     */
    fun requestFileList(type: Int) {
        mCurrentWatch?.let { currentWatch ->
            mStorageUsageModule.setWatchBTAddress(currentWatch.macAddress.get() as String)
            mStorageUsageModule.requestFileList(currentWatch.peerId, type)
        }
    }

    /**
     * The consent request goes to the watch stored under deviceId in pairedWatch, not to
     * mCurrentWatch.
     */
    fun requestGoogleConsents(deviceId: String) {
        mLegalInformation.requestGoogleConsents(pairedWatch[deviceId])
    }

    /**
     * The given package list is sent unchanged with the current watch's node id; an empty list is
     * passed on as is.
     */
    fun requestMemoryClean(listApp: List<String>) {
        WSTSLog.I(TAG, "requestMemoryClean()", "")
        mCurrentWatch?.let { currentWatch ->
            mMemoryUsageStatsModule.requestMemoryClean(currentWatch.peerId, listApp)
        }
    }

    fun requestMemoryUsage() {
        WSTSLog.I(TAG, "requestMemoryUsage()", "")
        mCurrentWatch?.let { currentWatch ->
            mMemoryUsageStatsModule.requestMemoryUsage(currentWatch.peerId)
        }
    }

    fun requestRamInfo() {
        WSTSLog.I(TAG, "requestRamInfo()", "")
        mCurrentWatch?.let { currentWatch ->
            mRamUsageModule.requestRamInfo(currentWatch.peerId)
        }

    }

    fun requestRemoveBatteryUsageLimitApp(restrictApp: List<BatteryUsageLimitApp>) {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.requestRemoveBatteryUsageLimitApp(currentWatch.peerId, restrictApp)
        }
    }

    fun requestRemoveFiles(type: Int, fileIds: String) {
        mCurrentWatch?.let { currentWatch ->
            mStorageUsageModule.requestRemoveFiles(currentWatch.peerId, type, fileIds)
        }
    }

    fun requestStorageInfo() {
        mCurrentWatch?.let { currentWatch ->
            mStorageUsageModule.requestStorageInfo(currentWatch.peerId)
        }
    }

    fun saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion: String, EULAVersion: String) {
        mLegalInformation.saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion, EULAVersion)
    }

    /**
     * Addresses the watches returned by getPairedWatch() instead of only mCurrentWatch, and sends
     * the LOCALE_CHANGED event value through mWatchStatusManager.
     */
    fun sendLocaleChangeMessage() {
        WatchStatusUtility.sendActiveInfoMessage(getPairedWatch(), mWatchStatusManager, MessageEvent.LOCALE_CHANGED.value)
    }
    /**
     * Sends the ROAMING_CHANGED event value to the watches from getPairedWatch(). It is called by
     * roamingChangeReceiver only after a change has been detected.
     */
    fun sendRoamingChangeMessage() {
        WatchStatusUtility.sendActiveInfoMessage(getPairedWatch(), mWatchStatusManager, MessageEvent.ROAMING_CHANGED.value)
    }

    /**
     * Called by syncWatchName and the setup-wizard handler. An id missing from pairedWatch sends
     * nothing; otherwise the name goes to that watch's node id.
     */
    @SuppressLint("LongLogTag")
    fun sendWatchName(deviceId: String, watchName: String) {
        WSTSLog.I(
            TAG,
            "sendWatchName()",
            "deviceId $deviceId watchname $watchName"
        )
        pairedWatch[deviceId]?.let { watch ->
            mWatchStatusManager.sendWatchName(watch.peerId, watchName)
        }
    }

    /**
     * The setters from here on pass the value with the current watch's node id and do nothing
     * before a watch has connected.
     */
    fun setBatterySetting(batterySetting: BatterySetting) {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.setBatterySetting(batterySetting, currentWatch.peerId)
        }
    }

    fun setPSMAdditionalLimits(value: Int) {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.requestSetPSMAdditionalLimits(value, currentWatch.peerId)
        }
    }

    fun setPSMMode(psmMode: Int) {
        mCurrentWatch?.let { currentWatch ->
            mBatteryUsageStatsModule.setPSMMode(psmMode, currentWatch.peerId)
        }
    }

    /**
     * Resolves deviceId through pairedWatch, so the diagnostic setting goes to the watch stored
     * under that id.
     */
    fun setReportDiagnostic(deviceId: String, reportOn: Boolean) {
        mLegalInformation.setReportDiagnostic(pairedWatch[deviceId], reportOn)
    }

    /**
     * The unregister methods below mirror the registrations above: keyed ones take the same key,
     * and storage ones take the same listener instance.
     */
    fun unRegisterBatteryIssueReceivedListener(listenerIdentifierKey: String) {
        mBatteryUsageStatsModule.unRegisterBatteryIssueReceivedListener(listenerIdentifierKey)
    }

    fun unRegisterBatteryUsageLimitApListener(listenerIdentifierKey: String) {
        mBatteryUsageStatsModule.unRegisterBatteryUsageLimitApListener(listenerIdentifierKey)
    }

    fun unRegisterDashBoardInfoListener(listenerIdentifierKey: String) {
        mDashBoardStatsModule.unRegisterDashBoardInfoListener(listenerIdentifierKey)
    }

    fun unRegisterMemoryUsageChangeListener(key: String) {
        mMemoryUsageStatsModule.unRegisterListener(key)
    }

    /**
     * Takes no argument; destroy() calls the same method to release the RAM module.
     */
    fun unRegisterRamInfoReceivedListener() {
        mRamUsageModule.unRegisterListener()
    }

    fun unRegisterStorageFileListReceivedListener(listener: StorageFileListReceivedListener) {
        mStorageUsageModule.unRegisterStorageFileListListener(listener)
    }

    fun unRegisterStorageInfoReceivedListener(listener: StorageInfoReceivedListener) {
        mStorageUsageModule.unRegisterStorageInfoListener(listener)
    }

    fun unregisterAppLicensesListener() {
        mWatchLicensesModule.unregisterAppLicensesListener()
    }

    fun unregisterBatterySettingChangeListener(listenerIdentifierKey: String) {
        mBatteryUsageStatsModule.unregisterBatterySettingChangeListener(listenerIdentifierKey)
    }

    fun unregisterBatteryUsageChangeListener(listenerIdentifierKey: String) {
        mBatteryUsageStatsModule.unregisterBatteryUsageChangeListener(listenerIdentifierKey)
    }

    /**
     * listenerName and deviceId must match those given to registerForBatteryStatistics, since the
     * module receives pairedWatch[deviceId] and the name.
     */
    fun unregisterForBatteryStatistics(listenerName: String, deviceId: String) {
        mBatteryStatisticsModule.unregisterForBatteryStatistics(pairedWatch[deviceId], listenerName)
    }

    fun unregisterLegalInformationDataChange(listenerKey: String) {
        mLegalInformation.unregisterLegalInformationDataChange(listenerKey)
    }

}
