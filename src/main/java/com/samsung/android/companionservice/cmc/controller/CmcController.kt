/*
 * Keeps one active paired watch, and the CMC state derived from it, in step with system, watch and
 * settings events, acting as an Android Handler on the given looper. Receivers, observers and SDK
 * callbacks mostly turn each event into a message. handleMessage then dispatches it to an on*
 * method that refreshes that watch's entry in CmcDeviceConnection through obtainExtra followed by
 * update or putOrUpdate. CmcDeviceConnection reports changed or removed devices to
 * cmcDeviceConnectionListener, which posts them as further messages. Those messages recompute the
 * Wearable local capabilities, the gw_cmc_companion_watch global setting, heartbeat pings and
 * logged calling status. OOBE completion or owner activation can start a retried coroutine
 * enrollment; initialize must run before events flow, deInitialize undoes it, and mInitialized
 * guards both.
 */
package com.samsung.android.companionservice.cmc.controller

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.samsung.android.cmcsetting.listeners.DismissListener
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.cmc.activator.CmcActivationUtil
import com.samsung.android.companionservice.cmc.activator.CmcActivatorCallback
import com.samsung.android.companionservice.cmc.activator.DefaultDispatcherProvider
import com.samsung.android.companionservice.cmc.activator.IDispatcherProvider
import com.samsung.android.companionservice.cmc.companion.CmcWearableHeartbeatPingListener
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService
import com.samsung.android.companionservice.cmc.companion.gson.GsonHeartbeatPong
import com.samsung.android.companionservice.cmc.connection.CmcDeviceConnection
import com.samsung.android.companionservice.cmc.connection.ICmcDeviceConnectionListener
import com.samsung.android.companionservice.cmc.constant.CmcConstant
import com.samsung.android.companionservice.cmc.data.CmcDevice
import com.samsung.android.companionservice.cmc.dmasa.DmaLogger
import com.samsung.android.companionservice.cmc.dmasa.DmaStatusCalling
import com.samsung.android.companionservice.cmc.notification.CmcOnlyWatchNotification
import com.samsung.android.companionservice.cmc.preference.RemoteConnectionSettingPreference
import com.samsung.android.companionservice.cmc.preference.UserLastSelectedDevicePreference
import com.samsung.android.companionservice.cmc.receiver.CmcBluetoothBondStateListener
import com.samsung.android.companionservice.cmc.receiver.CmcBluetoothBondStateReceiver
import com.samsung.android.companionservice.cmc.receiver.CmcNotificationFeatureExchangeListener
import com.samsung.android.companionservice.cmc.receiver.CmcNotificationFeatureExchangeReceiver
import com.samsung.android.companionservice.cmc.receiver.CmcOobeProgressListener
import com.samsung.android.companionservice.cmc.receiver.CmcOobeProgressReceiver
import com.samsung.android.companionservice.cmc.receiver.CmcSamsungAccountStateReceiver
import com.samsung.android.companionservice.cmc.receiver.CmcUhmRegistryListener
import com.samsung.android.companionservice.cmc.receiver.CmcUhmRegistryReceiver
import com.samsung.android.companionservice.cmc.receiver.CmcWatchAccountListener
import com.samsung.android.companionservice.cmc.receiver.CmcWatchAccountReceiver
import com.samsung.android.companionservice.cmc.receiver.CmcWatchWearingStateListener
import com.samsung.android.companionservice.cmc.receiver.CmcWatchWearingStateReceiver
import com.samsung.android.companionservice.cmc.setting.GsonCompanionWatch
import com.samsung.android.companionservice.cmc.util.AppRegistryUtil
import com.samsung.android.companionservice.cmc.util.EsimProviderWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.PluginConnectionCallback
import com.samsung.android.companionservice.linker.CmcCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.cmc.constant.FeatureConstant
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.plugin.sharedlib.cmc.preference.CmcLegacySupportSharedPreference
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.contentprovider.DEVICE_CONTENT_URI
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extending Handler means every posted event runs in handleMessage on the looper passed in, in the
 * order it was posted. Several callbacks still read activeBtAddress directly, on whatever thread
 * invokes them.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
class CmcController(
    val context: Context,
    looper: Looper
) : Handler(looper) {

    /**
     * Supplies owner settings such as getFre, getOwnNetworkMode, getSaUserId and per-device call
     * activation, and is the hub for the listeners registered in initialize; deInitialize closes
     * it.
     */
    private val cmcSetting = CmcSettingWrapper(context)
    /**
     * Holds the Wearable local capability names this controller has advertised.
     * onLocalCapabilityChanged diffs against it and onClearLocalCapabilities empties it.
     */
    private val localCapabilities = mutableSetOf<String>()
    /**
     * The two preference stores are watched by the two preference listeners;
     * selectedDevicePreference also supplies the last-selected device id used at startup and on
     * reload.
     */
    private val remoteConnectionSettingPreference = RemoteConnectionSettingPreference(context)
    private val selectedDevicePreference = UserLastSelectedDevicePreference(context)
    /**
     * Falls back to CmcDevice.createDefault() when no last-selected device is stored or it has no
     * connection entry yet.
     */
    private var activeCmcDevice = runCatching {
        CmcDeviceConnection.get(selectedDevicePreference.getLastSelectedDeviceId())
    }.getOrDefault(CmcDevice.createDefault())
    /**
     * Snapshot of cmcSetting.getFre() taken at construction; onOwnerActivationChanged compares it
     * with the live value to detect a false-to-true transition.
     */
    private var ownerOobe = cmcSetting.getFre()
    /**
     * Latest coroutine started by performOobeEnroll. isOobeEnrolling reads its isActive, and
     * onDeviceStateChanged cancels it once the active watch shows up as enrolled.
     */
    private var oobeEnrollJob: Job? = null
    /**
     * Guards initialize and deInitialize, so repeated calls neither register nor unregister the
     * receivers twice.
     */
    private var mInitialized = false

    private val oobeProgressReceiver = CmcOobeProgressReceiver(object : CmcOobeProgressListener {
        override fun onOobeFinished(
            btAddress: String,
            nodeId: String,
            isPhoneSwitching: Boolean
        ) {
            // Only btAddress is forwarded; nodeId and isPhoneSwitching are not used, and the work
            // moves onto the handler thread through the message.
            sendMessage(obtainMessage(EVENT_OOBE_COMPLETED, btAddress))
        }
    })

    private val notificationFeatureExchangeReceiver = CmcNotificationFeatureExchangeReceiver(
        object : CmcNotificationFeatureExchangeListener {
            override fun onNotificationFeatureExchanged(nodeId: String) {
                // runCatching covers a null address, where the !! throws, and any throw from get;
                // either case is logged and no message is sent.
                runCatching {
                    val btAddress = WRCompanionServiceInterface.getBTAddressFromNodeId(nodeId)
                    CmcDeviceConnection.get(btAddress!!)
                }.onFailure { e ->
                    Logger.e(TAG, e.message.toString(), e)
                }.onSuccess {
                    // The posted address is taken from the CmcDevice that get returned, not
                    // straight from the node lookup.
                    sendMessage(obtainMessage(EVENT_NOTIFICATION_FEATURE_EXCHANGED, it.btAddress))
                }
            }
        }
    )

    /**
     * Receives watch connection changes from ConnectionWrapper, which initialize registers under
     * TAG, and passes on only the address. handleMessage re-reads the connection state itself.
     */
    private val deviceConnectionStateReceiver = object : PluginConnectionCallback {
        override fun onConnectionChanged(
            connectedWatch: Watch?,
            status: ConnectionState
        ) {
            // orNull yields null when the watch has no MAC address. A null watch, an absent
            // address or an empty string ends the callback with nothing posted.
            val btAddress = connectedWatch?.macAddress?.orNull()
            if (!btAddress.isNullOrEmpty()) {
                // nodeId is used only in the log line here; onDeviceConnectionChanged recomputes
                // it with the same rule when the message is handled.
                val nodeId = if (CmcCompanionLinker.isConnectionEnabled(btAddress)) {
                    connectedWatch?.peerId
                } else {
                    ""
                }
                Logger.d(TAG, "$btAddress($nodeId) ${with(CmcConstant) { status.convert() }}")
                // Watches missing from the app registry are dropped before posting, so
                // EVENT_DEVICE_CONNECTION_CHANGED only ever carries registered addresses.
                if (!AppRegistryUtil.queryIsDeviceRegistered(context, btAddress)) {
                    Logger.w(TAG, "[$btAddress] is not registered on registry-IGNORE")
                    return
                }
                sendMessage(obtainMessage(EVENT_DEVICE_CONNECTION_CHANGED, btAddress))
            }
        }
    }

    private val watchAccountReceiver = CmcWatchAccountReceiver(object : CmcWatchAccountListener {
        override fun onWatchSigninCompleted(nodeId: String) {
            val btAddress = WRCompanionServiceInterface.getBTAddressFromNodeId(nodeId)
            // TextUtils.isEmpty is true for both null and empty strings, so a node id with no
            // known address posts nothing.
            if (TextUtils.isEmpty(btAddress)) {
                Logger.e(TAG, "failed to get btAddress by $nodeId")
                return
            }
            sendMessage(obtainMessage(EVENT_WATCH_SIGNIN_COMPLETED, btAddress))
        }
    })

    private val watchWearingStateReceiver =
        CmcWatchWearingStateReceiver(object : CmcWatchWearingStateListener {
            override fun onWatchWearingStateChanged(nodeId: String, isWearing: Boolean) {
                runCatching {
                    val btAddress = WRCompanionServiceInterface.getBTAddressFromNodeId(nodeId)
                    Logger.i(TAG, "$btAddress($nodeId) isWearing=$isWearing")
                    // The CmcDevice itself is sent as msg.obj, so handleMessage processes this
                    // event for that device rather than for activeCmcDevice; isWearing is only
                    // logged.
                    CmcDeviceConnection.get(btAddress!!)
                }.onFailure {
                    Logger.e(TAG, it.message.toString())
                }.onSuccess {
                    sendMessage(obtainMessage(EVENT_WEARING_STATE_CHANGED, it))
                }
            }
        })

    private val bluetoothBondStateReceiver =
        CmcBluetoothBondStateReceiver(object : CmcBluetoothBondStateListener {
            override fun onBluetoothBondStateChanged(btAddress: String, bondState: Int) {
                Logger.i(TAG, "btAddress=$btAddress bondState=$bondState")
                // Only the change to BOND_NONE is forwarded; BOND_BONDING and BOND_BONDED are
                // ignored, and the handler then drops that watch's connection entry.
                if (bondState == BluetoothDevice.BOND_NONE) {
                    sendMessage(obtainMessage(EVENT_BLUETOOTH_UNBONDED, btAddress))
                }
            }
        })

    private val heartbeatPingReceiver = object : CmcWearableHeartbeatPingListener {
        override fun onHeartbeatPingReceived(bundle: Bundle) {
            // The bundle is posted unchanged; onHeartbeatPingReceived reads nodeId and
            // epochInSecond from it on the handler thread.
            sendMessage(obtainMessage(EVENT_HEARTBEAT_PING_RECEIVED, bundle))
        }
    }

    private val samsungAccountStateReceiver =
        CmcSamsungAccountStateReceiver(CmcControllerSamsungAccountStateReceiver())

    private val packageInstallReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Logger.i(TAG, "hostManagerInstalled=$intent")
            // Each add or remove broadcast for the package re-runs the registry observer
            // registration, which only takes effect while the package is installed.
            registerAppRegistryContentObserver(uhmRegistryReceiver)
            // Unlike most callbacks, this one calls onRapidCmcCompanionChanged directly on the
            // receiver's thread instead of posting a message. It does so only for an active watch
            // that is node-connected and OOBE-complete.
            activeCmcDevice.takeIf {
                it.isNodeConnected() && it.isOobeCompleted()
            }?.let {
                onRapidCmcCompanionChanged(it, "tUhm package was changed")
            }
        }
    }

    @Suppress("DEPRECATION")
    private val uhmRegistryReceiver =
        CmcUhmRegistryReceiver(this, object : CmcUhmRegistryListener {
            override fun onUhmAppRegistryChanged() {
                // With no active address there is no watch to re-check, so the registry change is
                // dropped.
                if (activeBtAddress.isEmpty()) {
                    Logger.d(TAG, "there are no active device-IGNORE")
                    return
                }
                // The message carries nothing; onCmcUhmRegistryChanged re-reads the whole registry
                // instead of relying on what changed.
                sendEmptyMessage(EVENT_UHM_APP_REGISTRY_CHANGED)
            }
        })

    @Suppress("DEPRECATION")
    private val legacyCapabilityListener = object : CapabilityClient.OnCapabilityChangedListener {
        override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
            Logger.i(TAG, "$activeBtAddress $capabilityInfo")
            // Reacts only when an active watch exists, the capability lists at least one node, and
            // the watch is not yet recorded as legacy-supported. Once that preference is true,
            // later capability changes are ignored here.
            if (activeBtAddress.isNotEmpty() && capabilityInfo.nodes.isNotEmpty()) {
                if (!CmcLegacySupportSharedPreference.isWatchLegacySupported(
                        context,
                        activeBtAddress
                    )
                ) {
                    sendMessage(obtainMessage(EVENT_LEGACY_CAPABILITY_CHANGED))
                }
            }
        }
    }

    /**
     * Each listener is registered on its own preferences object in initialize and unregistered
     * from the same object in deInitialize.
     */
    private val remoteConnectionSettingListener: SharedPreferences.OnSharedPreferenceChangeListener =
        CmcPreferenceChangeListener(this, 0)
    private val selectedDeviceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener =
        CmcPreferenceChangeListener(this, 1)
    /**
     * Every override only logs the network, its capabilities or its link properties; no controller
     * state changes on network events.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            @Suppress("DEPRECATION")
            val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .getNetworkCapabilities(network)
            Logger.d(TAG, "$network $networkInfo")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            Logger.d(TAG, "$network $networkCapabilities")
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            Logger.d(TAG, "$network $linkProperties")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Logger.d(TAG, "$network")
        }
    }

    init {
        // Creating the linker with this listener wires SDK-level events into the controller in the
        // constructor, before initialize registers the other sources.
        CmcCompanionLinker.create(object : CmcCompanionLinker.ICmcCompanionLinkerListener {
            override fun onCompanionSdkInitialized() {
                Logger.i(TAG, "")
                // Once the SDK is ready, a stored last-selected id is reloaded through
                // EVENT_LAST_SELECTED_DEVICE_CHANGED so its entry can be built from SDK data. With
                // no stored id, nothing happens.
                if (selectedDevicePreference.getLastSelectedDeviceId().isNotEmpty()) {
                    sendEmptyMessage(EVENT_LAST_SELECTED_DEVICE_CHANGED)
                }
            }

            override fun onCompanionConnectionChanged(
                btAddress: String, enabled: Boolean, reason: String
            ) {
                Logger.i(TAG, "$btAddress enabler=$enabled($reason)")
                // Only the active watch is refreshed; events for other addresses are just logged.
                // The enabled flag is re-read from the linker rather than taken from the enabled
                // argument.
                if (activeBtAddress == btAddress) {
                    runCatching {
                        CmcDeviceConnection.obtainExtra(btAddress).apply {
                            companionConnectionEnabled =
                                CmcCompanionLinker.isConnectionEnabled(btAddress)
                        }
                    }.onFailure { e ->
                        Logger.e(TAG, e.message.toString(), e)
                    }.onSuccess { extra ->
                        if (CmcDeviceConnection.update(btAddress, extra)) {
                            Logger.i(TAG, "[$activeBtAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
                        }
                    }
                }
            }

            override fun onDisconnected(btAddress: String, reason: String) {
                // Acts only when the active watch was node-connected and the disconnect is for it.
                // After a reported update, the companion setting is rewritten with the given
                // reason if activeCmcDevice still reads as node-connected and OOBE-complete.
                if (activeCmcDevice.isNodeConnected() && activeBtAddress == btAddress) {
                    runCatching {
                        CmcDeviceConnection.obtainExtra(btAddress).apply {
                            companionConnectionEnabled =
                                CmcCompanionLinker.isConnectionEnabled(btAddress)
                        }
                    }.onFailure { e ->
                        Logger.e(TAG, e.message.toString(), e)
                    }.onSuccess { connection ->
                        if (CmcDeviceConnection.update(btAddress, connection)) {
                            Logger.i(TAG, "[$activeBtAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
                            activeCmcDevice.takeIf {
                                it.isNodeConnected() && it.isOobeCompleted()
                            }?.let {
                                onRapidCmcCompanionChanged(it, reason)
                            }
                        }
                    }
                }
            }
        })
        // On engineering builds only, the w_cmc_supports_lte global integer acts as an override,
        // with -1 meaning unset. Only 0 and 1 take effect, in onLocalCapabilityLteSupport.
        if (SharedCommonUtils.isEngBuild()) {
            val SUPPORTS_LTE_URI = Settings.Global.getUriFor("w_cmc_supports_lte")
            val supportUhdCmc =
                Settings.Global.getInt(context.contentResolver, "w_cmc_supports_lte", -1)
            if (supportUhdCmc == 0 || supportUhdCmc == 1) {
                Logger.w(TAG, "Develop $SUPPORTS_LTE_URI=$supportUhdCmc")
            }
            // A change to the setting posts EVENT_DEVICE_STATE_CHANGED with no device.
            // handleMessage then falls back to activeCmcDevice and recomputes capabilities, which
            // re-applies the override.
            context.contentResolver.registerContentObserver(
                SUPPORTS_LTE_URI, false, object : ContentObserver(Handler(looper)) {
                    override fun onChange(selfChange: Boolean) {
                        super.onChange(selfChange)
                        val engSupportUhdCmc = Settings.Global.getInt(
                            context.contentResolver,
                            "w_cmc_supports_lte",
                            -1
                        )
                        Logger.w(TAG, "$SUPPORTS_LTE_URI=$engSupportUhdCmc self=$selfChange")
                        sendEmptyMessage(EVENT_DEVICE_STATE_CHANGED)
                    }
                })
        }
    }

    /**
     * The device passed here becomes msg.obj, so handleMessage acts on the changed or removed
     * device rather than on activeCmcDevice.
     */
    private val cmcDeviceConnectionListener = object : ICmcDeviceConnectionListener {
        override fun onCmcDeviceConnectionChanged(cmcDevice: CmcDevice) {
            sendMessage(obtainMessage(EVENT_DEVICE_STATE_CHANGED, cmcDevice))
        }

        override fun onCmcDeviceConnectionRemoved(cmcDevice: CmcDevice) {
            sendMessage(obtainMessage(EVENT_CMC_DEVICE_STATE_REMOVED, cmcDevice))
        }
    }
    /**
     * Supplies the dispatcher that performOobeEnroll launches its coroutine on.
     */
    private val dispatcherProvider: IDispatcherProvider = DefaultDispatcherProvider()

    /**
     * Returns null when msg.obj is not a String, which makes the address-based branches of
     * handleMessage skip the event.
     */
    private fun Message.btAddress(): String? = obj as? String

    private val activeBtAddress: String
        get() = activeCmcDevice.btAddress

    /**
     * OOBE state is read from the companion linker's setup-wizard flag, not from the CmcDevice
     * entry.
     */
    private fun isOobeCompleted(btAddress: String): Boolean =
        CmcCompanionLinker.isSetupWizardCompleted(btAddress)

    /**
     * False when no enrollment has started, or when the last one finished or was cancelled.
     */
    private val isOobeEnrolling: Boolean
        get() = oobeEnrollJob?.isActive == true

    /**
     * Only the exact string completed counts as signed in; a missing or different preference value
     * gives false.
     */
    private fun isWatchSamsungAccountSignedIn(btAddress: String): Boolean =
        WRCompanionServiceInterface.getPreferenceWithFilename(
            btAddress,
            "scs_pref_HM",
            "watch_login_request_status"
        ) == "completed"

    /**
     * Runs after updateActiveDevice posts EVENT_ACTIVE_DEVICE_CHANGED; the new watch's companion
     * setting is rewritten only if it is node-connected and OOBE-complete.
     */
    private fun onActiveDeviceChanged() {
        activeCmcDevice.takeIf {
            it.isNodeConnected() && it.isOobeCompleted()
        }?.let {
            onRapidCmcCompanionChanged(it, "active device changed")
        }
    }

    private fun onBluetoothUnbonded(bluetoothAddress: String) {
        // Removes the unbonded watch's connection entry; no other state is touched here.
        CmcDeviceConnection.remove(bluetoothAddress)
    }

    private fun onCallingStatusChanged() {
        // Needs an active address. Any throw from get, the builder or the logger is swallowed by
        // runCatching without a log line.
        if (activeBtAddress.isNotEmpty()) {
            runCatching {
                DmaLogger.status(
                    DmaStatusCalling.Builder(context).cmcDevice(CmcDeviceConnection.get(activeBtAddress))
                        .cmcSetting(cmcSetting).build()
                )
            }
        }
    }

    private fun onClearLocalCapabilities() {
        runCatching {
            // Removes the LTE capability unconditionally, whether or not this process added it.
            // Tasks.await blocks the handler thread until each call completes.
            listOf("w_cmc_supports_lte").forEach { capability ->
                com.google.android.gms.tasks.Tasks.await(Wearable.getCapabilityClient(context).removeLocalCapability(capability))
            }
        }.onFailure { e ->
            Logger.e(TAG, e.toString())
        }
        // The set is emptied even when the removal failed and was only logged.
        localCapabilities.clear()
    }

    private fun onCmcUhmRegistryChanged() {
        // If the active watch is no longer registered, its entry is removed if present, and no
        // other device is refreshed.
        if (!AppRegistryUtil.queryIsDeviceRegistered(context, activeBtAddress)) {
            if (CmcDeviceConnection.exist(activeBtAddress)) {
                Logger.w(TAG, "$activeBtAddress is not registered on registry-REMOVE")
                CmcDeviceConnection.remove(activeBtAddress)
            }
            return
        }
        // Otherwise every registered device is refreshed, each inside its own runCatching, so one
        // device's failure does not stop the rest.
        AppRegistryUtil.queryRegisteredDeviceList(context).onEach {
            it.btAddress.let { btAddress ->
                runCatching {
                    CmcDeviceConnection.obtainExtra(btAddress).apply {
                        // toInt on an empty or non-numeric version string throws
                        // NumberFormatException, which runCatching catches, so that device's entry
                        // is not updated at all.
                        sdkVersion = WRCompanionServiceInterface.getWatchSdkVersion(btAddress).orEmpty().toInt()
                        // States are only added here, never removed.
                        if (isOobeCompleted(btAddress)) stateSet.add(CmcDevice.State.OOBE_FINISHED)
                        if (isWatchSamsungAccountSignedIn(btAddress)) stateSet.add(CmcDevice.State.SIGNIN_COMPLETED)
                        plmn = EsimProviderWrapper.getProfilePlmn(btAddress)
                        isEsimSupported = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)
                        remoteConnectionSettingEnabled =
                            ConnectionWrapper.isCloudSyncSettingEnabled(context, btAddress) == true
                        companionConnectionEnabled = CmcCompanionLinker.isConnectionEnabled(btAddress)
                        isCmcSupportCountry = WRCompanionServiceInterface.getCmcEnabler().isSupportedCountryOnWatch(btAddress)
                    }
                }.onFailure { e ->
                    Logger.e(TAG, e.message.toString(), e)
                }.onSuccess { connection ->
                    if (CmcDeviceConnection.update(btAddress, connection)) {
                        Logger.i(TAG, "[$activeBtAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
                    }
                }
            }
        }
    }

    /**
     * invokeOnCompletion passes null on normal completion and the cause on failure or
     * cancellation; returning the job lets the call chain directly after launch.
     */
    private fun Job.onCompletion(block: (Throwable?) -> Unit): Job {
        invokeOnCompletion { block(it) }
        return this
    }

    private fun onDeviceConnectionChanged(btAddress: String) {
        // Only paired watches are processed; an address absent from getPairedWatch ends here
        // without touching its entry.
        val watch = ConnectionWrapper.getPairedWatch()[btAddress]
        if (watch == null) {
            Logger.w(TAG, "[$btAddress] is not paired")
            return
        }
        // Unlike most handlers, this one ends with putOrUpdate rather than update.
        // onLastSelectedDeviceChanged is the only other caller.
        runCatching {
            CmcDeviceConnection.obtainExtra(btAddress).apply {
                // The node id is set to an empty string while the companion connection is
                // disabled.
                nodeId = if (CmcCompanionLinker.isConnectionEnabled(btAddress)) {
                    watch.peerId
                } else {
                    ""
                }
                // A null connection state from the wrapper falls back to a default
                // ConnectionStatus().
                connectionStatus = with(CmcConstant) { ConnectionWrapper.getConnectionState(btAddress)?.convert() } ?: ConnectionStatus()
                // As in onCmcUhmRegistryChanged, an unparsable SDK version aborts the whole
                // refresh for this event.
                sdkVersion = WRCompanionServiceInterface.getWatchSdkVersion(btAddress).orEmpty().toInt()
                if (isOobeCompleted(btAddress)) stateSet.add(CmcDevice.State.OOBE_FINISHED)
                if (isWatchSamsungAccountSignedIn(btAddress)) stateSet.add(CmcDevice.State.SIGNIN_COMPLETED)
                plmn = EsimProviderWrapper.getProfilePlmn(btAddress)
                isEsimSupported = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)
                remoteConnectionSettingEnabled =
                    ConnectionWrapper.isCloudSyncSettingEnabled(context, btAddress) == true
                companionConnectionEnabled = CmcCompanionLinker.isConnectionEnabled(btAddress)
                isCmcSupportCountry =
                    WRCompanionServiceInterface.getCmcEnabler().isSupportedCountryOnWatch(btAddress)
            }
        }.onFailure { e ->
            Logger.e(TAG, e.message.toString(), e)
        }.onSuccess { extra ->
            if (CmcDeviceConnection.putOrUpdate(btAddress, extra)) {
                Logger.i(TAG, "[$activeBtAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
            }
        }
    }

    private fun onDeviceStateChanged(newCmcDevice: CmcDevice) {
        // With the legacy feature on, every device change runs the legacy capability check first,
        // even for watches that are not active.
        if (FeatureConstant.FEATURE_LEGACY_CMC) {
            onLegacyCmcSupportChanged(newCmcDevice.btAddress)
        }
        // Everything after this applies only to the active watch; an empty address or any other
        // watch stops here.
        if (newCmcDevice.btAddress.isEmpty() || newCmcDevice.btAddress != activeCmcDevice.btAddress) {
            return
        }
        // The companion setting is rewritten before activeCmcDevice is replaced, so
        // hasCompanionFieldChanged compares the old active object with the new one. Its strings
        // are joined into the logged reason; for example, [x, y] gives x&y.
        if (CmcDeviceConnection.exist(newCmcDevice.btAddress) && newCmcDevice.isNodeConnected() &&
            newCmcDevice.isOobeCompleted()
        ) {
            onRapidCmcCompanionChanged(newCmcDevice, activeCmcDevice.hasCompanionFieldChanged(newCmcDevice).joinToString("&"))
        }
        // The address matches the active one here, so updateActiveDevice only swaps the object and
        // posts no EVENT_ACTIVE_DEVICE_CHANGED.
        updateActiveDevice(newCmcDevice)
        // If the watch became enrolled while performOobeEnroll was still running, the job is
        // cancelled and CmcOnlyWatchNotification is sent for the active address.
        if (isOobeEnrolling && CmcSharedUtil.isEnrolled(context, activeBtAddress)) {
            Logger.w(
                TAG,
                "cancel the oobe enroll because $activeBtAddress was enrolled while enrolling"
            )
            oobeEnrollJob?.cancel()
            CmcOnlyWatchNotification(context).send(activeBtAddress)
        }
        // A heartbeat ping goes out only for a CLOUD connection whose PLMN country matches and
        // which is enrolled. Only IllegalStateException is caught, so other exceptions from these
        // calls leave handleMessage.
        try {
            if (CmcDeviceConnection.exist(newCmcDevice.btAddress)) {
                val btAddress = newCmcDevice.btAddress
                val activeDevice = CmcDeviceConnection.get(btAddress)
                if (newCmcDevice.getConnectionType() == ConnectionType.CLOUD && CmcActivationUtil.isCompanionPlmnCountryMatched(
                        context, btAddress
                    ) && CmcSharedUtil.isEnrolled(
                        context, btAddress
                    )
                ) {
                    Logger.i(TAG, "ping() to $activeDevice")
                    CmcWearableListenerService.sendHeartbeatPing(
                        context, activeDevice.getNodeId()
                    )
                }
            }
        } catch (e: IllegalStateException) {
            Logger.e(TAG, "can't send heartbeat by exception=${e.message}")
        }
    }

    private fun onDeviceStateRemoved(newCmcDevice: CmcDevice) {
        // The removed device is passed with a fixed reason, then handed to updateActiveDevice.
        // That posts EVENT_ACTIVE_DEVICE_CHANGED if its address differs from the active one.
        onRapidCmcCompanionChanged(newCmcDevice, "device state removed")
        updateActiveDevice(newCmcDevice)
    }

    private fun onHeartbeatPingReceived(bundle: Bundle) {
        // A missing nodeId reads as null, so the !! below throws inside runCatching. A missing
        // epoch reads as 0 and is echoed back as is.
        val nodeId = bundle.getString("nodeId", null)
        val epochInSecond = bundle.getLong("epochInSecond", 0)
        runCatching {
            val btAddress = WRCompanionServiceInterface.getBTAddressFromNodeId(nodeId!!)
            val activeDevice = CmcDeviceConnection.get(btAddress!!)
            Logger.i(TAG, "ping($epochInSecond) from $activeDevice")
            // Pings are answered only over a CLOUD connection: BOUNCED when the sender is the
            // active watch, NOISE_DEVICE_DEACTIVATED otherwise. Other connection types get no
            // reply.
            if (activeDevice.getConnectionType() == ConnectionType.CLOUD) {
                if (btAddress == activeBtAddress) {
                    CmcWearableListenerService.sendHeartbeatPong(
                        context,
                        activeDevice.getNodeId(),
                        epochInSecond,
                        GsonHeartbeatPong.Bounce.BOUNCED
                    )
                } else {
                    Logger.w(TAG, "no matched active device")
                    CmcWearableListenerService.sendHeartbeatPong(
                        context,
                        activeDevice.getNodeId(),
                        epochInSecond,
                        GsonHeartbeatPong.Bounce.NOISE_DEVICE_DEACTIVATED
                    )
                }
            }
        }.onFailure { e ->
            Logger.e(TAG, "nodeId=$nodeId $e")
        }
    }

    private fun onLastSelectedDeviceChanged() {
        // Builds the stored device's extra, inserts or updates it, then reads the entry back so
        // updateActiveDevice gets the stored CmcDevice. Any throw leaves the active device
        // unchanged and is logged.
        selectedDevicePreference.getLastSelectedDeviceId().let { btAddress ->
            runCatching {
                val extra = CmcDeviceConnection.obtainExtra(btAddress).apply {
                    sdkVersion = WRCompanionServiceInterface.getWatchSdkVersion(btAddress).orEmpty().toInt()
                    if (isOobeCompleted(btAddress)) {
                        stateSet.add(CmcDevice.State.OOBE_FINISHED)
                    }
                    if (isWatchSamsungAccountSignedIn(btAddress)) {
                        stateSet.add(CmcDevice.State.SIGNIN_COMPLETED)
                    }
                    plmn = EsimProviderWrapper.getProfilePlmn(btAddress)
                    isEsimSupported = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)
                    remoteConnectionSettingEnabled =
                        ConnectionWrapper.isCloudSyncSettingEnabled(context, btAddress) == true
                    companionConnectionEnabled = CmcCompanionLinker.isConnectionEnabled(btAddress)
                    isCmcSupportCountry =
                        WRCompanionServiceInterface.getCmcEnabler()
                            .isSupportedCountryOnWatch(btAddress)
                }
                if (CmcDeviceConnection.putOrUpdate(btAddress, extra)) {
                    Logger.i(TAG, "[$btAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
                }
                val newCmcDevice = CmcDeviceConnection.get(btAddress)
                // If the stored id differs from the current active address, this posts
                // EVENT_ACTIVE_DEVICE_CHANGED, which leads to onActiveDeviceChanged.
                updateActiveDevice(newCmcDevice)
            }.onFailure { e ->
                Logger.e(TAG, e.message.toString(), e)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun onLegacyCmcSupportChanged(btAddress: String) {
        // Once the preference says legacy-supported, no further capability query is made for that
        // address.
        if (btAddress.isNotEmpty()) {
            runCatching {
                if (!CmcLegacySupportSharedPreference.isWatchLegacySupported(context, btAddress)) {
                    // Tasks.await blocks until the reachable nodes holding the w_cmc_watch_legacy
                    // capability are known.
                    val capabilityInfo = com.google.android.gms.tasks.Tasks.await(
                        Wearable.getCapabilityClient(context).getCapability("w_cmc_watch_legacy", CapabilityClient.FILTER_REACHABLE)
                    ) as CapabilityInfo
                    val cmcDevice = CmcDeviceConnection.get(btAddress)
                    // The watch counts as supported only if one of those nodes has the same id as
                    // its connection entry's node id. The result is stored whether it is true or
                    // false.
                    val isCmcSupported = capabilityInfo.nodes.any {
                        it.id == cmcDevice.getNodeId()
                    }
                    Logger.i(TAG, "isLegacyCmcSupported=$isCmcSupported ${capabilityInfo.nodes}")
                    CmcLegacySupportSharedPreference.setWatchLegacySupported(
                        context,
                        btAddress,
                        isCmcSupported
                    )
                }
            }.onFailure { e ->
                Logger.e(TAG, "exception=${e.message}", e)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun onLocalCapabilityChanged() {
        // The new set starts empty and is filled only when the active watch supports eSIM, so a
        // watch without eSIM ends with no advertised capabilities.
        val newCapabilities = mutableSetOf<String>()
        // phonePlmns is only used in the log line below.
        val phonePlmns = CmcSharedUtil.getMobilePlmns(context)
        if (CmcDeviceConnection.isEsimSupported(activeBtAddress)) {
            newCapabilities.addAll(onLocalCapabilityLteSupport())
        }
        runCatching {
            // Only the difference is sent. For example, old {w_cmc_supports_lte} and new {}
            // removes that one capability, while equal sets make no Wearable calls.
            if (localCapabilities != newCapabilities) {
                Logger.i(TAG, "$activeBtAddress selected phone=$phonePlmns capabilities changed $localCapabilities to $newCapabilities")
                newCapabilities.forEach { capability ->
                    if (!localCapabilities.contains(capability)) {
                        com.google.android.gms.tasks.Tasks.await(Wearable.getCapabilityClient(context).addLocalCapability(capability))
                        Logger.d(TAG, "added capability=$capability")
                    }
                }
                localCapabilities.forEach { capability ->
                    if (!newCapabilities.contains(capability)) {
                        com.google.android.gms.tasks.Tasks.await(Wearable.getCapabilityClient(context).removeLocalCapability(capability))
                        Logger.d(TAG, "removed capability=$capability")
                    }
                }
            }
        }.onFailure { e ->
            Logger.e(TAG, e.message.toString(), e)
        }
        // The tracked set is replaced with the new one even if a Wearable call threw partway
        // through.
        localCapabilities.clear()
        localCapabilities.addAll(newCapabilities)
    }

    private fun onLocalCapabilityLteSupport(): MutableSet<String> {
        // Starts from the watch's own capabilities and strips the LTE one under the rules below;
        // other capabilities pass through unchanged.
        val supportCmc = CmcDeviceConnection.getDeviceCapabilities(activeBtAddress).toMutableSet()
        val supportDualSim = CmcDeviceConnection.isDualSimSupported(activeBtAddress)
        val phonePlmns = CmcSharedUtil.getMobilePlmns(context).toSet()
        // No phone PLMN at all, or none that supports CMC, removes LTE.
        if (phonePlmns.isEmpty() || !phonePlmns.any { CmcSharedUtil.isCmcSupportPlmn(it) }) {
            supportCmc.removeIf { it == "w_cmc_supports_lte" }
        }
        // A watch without dual-SIM support also loses LTE when the first phone PLMN does not
        // support CMC. Example: PLMNs [A, B] with only B supported keep LTE at the first check but
        // lose it here.
        if (!supportDualSim && phonePlmns.isNotEmpty() && !CmcSharedUtil.isCmcSupportPlmn(phonePlmns.first())) {
            Logger.w(TAG, "watch is not support dualsim cmc or mobile sim slot is not support cmc")
            supportCmc.removeIf { it == "w_cmc_supports_lte" }
        }
        // On engineering builds the global override is applied last. A value of 1 adds LTE even if
        // it was stripped above, 0 removes it, and -1 or any other value leaves the result alone.
        if (SharedCommonUtils.isEngBuild()) {
            val engSupportUhdCmc = Settings.Global.getInt(
                context.contentResolver,
                "w_cmc_supports_lte",
                -1
            )
            if (engSupportUhdCmc == 0 || engSupportUhdCmc == 1) {
                Logger.w(
                    TAG,
                    "Develop ${
                        Settings.Global.getUriFor("w_cmc_supports_lte")
                    }=$engSupportUhdCmc"
                )
                if (engSupportUhdCmc == 1) {
                    supportCmc.add("w_cmc_supports_lte")
                } else {
                    supportCmc.removeIf { it == "w_cmc_supports_lte" }
                }
            }
        }
        return supportCmc
    }

    private fun onNetworkModeChanged() {
        // Only logs; a network mode change alters no state here.
        Logger.i(TAG, "changed network mode=${cmcSetting.getOwnNetworkMode()}")
    }

    private fun onNotificationFeatureExchanged(bluetoothAddress: String) {
        runCatching {
            // Marks the watch FEATURE_EXCHANGED; a throw from obtainExtra or update is logged and
            // nothing else changes.
            val extra = CmcDeviceConnection.obtainExtra(bluetoothAddress).apply {
                stateSet.add(CmcDevice.State.FEATURE_EXCHANGED)
            }
            if (CmcDeviceConnection.update(bluetoothAddress, extra)) {
                Logger.i(TAG, "[$bluetoothAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
            }
        }.onFailure { e ->
            Logger.e(TAG, e.message.toString(), e)
        }
    }

    private fun onOobeCompleted(btAddress: String) {
        runCatching {
            // OOBE_FINISHED is added because of the event itself, not re-read from the linker.
            CmcDeviceConnection.obtainExtra(btAddress).apply {
                plmn = EsimProviderWrapper.getProfilePlmn(btAddress)
                isEsimSupported = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)
                stateSet.add(CmcDevice.State.OOBE_FINISHED)
                remoteConnectionSettingEnabled =
                    ConnectionWrapper.isCloudSyncSettingEnabled(context, btAddress) == true
                companionConnectionEnabled = CmcCompanionLinker.isConnectionEnabled(btAddress)
                isCmcSupportCountry =
                    WRCompanionServiceInterface.getCmcEnabler().isSupportedCountryOnWatch(btAddress)
            }
        }.onFailure { e ->
            Logger.e(TAG, "failed to get esim status", e)
        }.onSuccess { extra ->
            if (CmcDeviceConnection.update(btAddress, extra)) {
                Logger.i(TAG, "[$activeBtAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
            }
            // Enrollment is attempted only when building the extra succeeded, and it runs whether
            // or not update reported a change.
            performOobeEnroll(btAddress)
        }
    }

    private fun onOwnerActivationChanged() {
        Logger.i(TAG, "PD Oobe $ownerOobe -> ${cmcSetting.getFre()}")
        // Tracks the owner's FRE flag. False to true starts enrollment for the active watch, true
        // to false only records the new value, and an unchanged flag starts nothing.
        if (!ownerOobe && cmcSetting.getFre()) {
            ownerOobe = cmcSetting.getFre()
            performOobeEnroll(activeBtAddress)
        } else if (!cmcSetting.getFre()) {
            ownerOobe = cmcSetting.getFre()
        }
    }

    private fun onRapidCmcCompanionChanged(cmcDevice: CmcDevice, reason: String) {
        // When the global setting is absent, Gson receives null and returns null, so the
        // comparison below differs and the value is written.
        val gsonCompanionWatchOrig: GsonCompanionWatch? =
            Gson().fromJson(
                Settings.Global.getString(context.contentResolver, "gw_cmc_companion_watch"),
                GsonCompanionWatch::class.java
            )
        val isEnrolled = CmcSharedUtil.isEnrolled(context, cmcDevice.btAddress)
        val isWatchCmcCallActivated = cmcSetting.getCmcCallActivation(
            CmcSharedUtil.getDeviceId(
                cmcDevice.btAddress, cmcSetting.getSaUserId()
            )
        )
        val isAppRegistered =
            AppRegistryUtil.queryIsDeviceRegistered(context, cmcDevice.btAddress)
        // The setting names this watch's node id and the package only when all six checks pass.
        // Otherwise the empty default GsonCompanionWatch is written, replacing any earlier node
        // id.
        val gsonCompanionWatch = if (cmcDevice.isCmcSupported() &&
            isEnrolled &&
            isWatchCmcCallActivated &&
            cmcDevice.isCompanionConnectionEnabled() &&
            cmcDevice.isRemoteConnectionSettingEnabled() &&
            isAppRegistered
        ) {
            GsonCompanionWatch(cmcDevice.getNodeId(), context.packageName)
        } else {
            GsonCompanionWatch()
        }
        // Writing only on a difference keeps repeated events from rewriting and logging the same
        // value.
        if (gsonCompanionWatchOrig != gsonCompanionWatch) {
            Settings.Global.putString(
                context.contentResolver,
                "gw_cmc_companion_watch",
                GsonBuilder().create().toJson(gsonCompanionWatch)
            )
            Logger.w(
                TAG,
                "$gsonCompanionWatch by isWatchCmcCallActivated=$isWatchCmcCallActivated isAppRegistered=$isAppRegistered [$reason]"
            )
        }
    }

    private fun onRemoteConnectionSettingChanged() {
        // The active address is captured once, so both reads and the update refer to the same
        // watch.
        val btAddress = activeBtAddress
        runCatching {
            val connection = CmcDeviceConnection.obtainExtra(btAddress).apply {
                remoteConnectionSettingEnabled =
                    ConnectionWrapper.isCloudSyncSettingEnabled(context, btAddress) == true
                companionConnectionEnabled = CmcCompanionLinker.isConnectionEnabled(btAddress)
            }
            if (CmcDeviceConnection.update(btAddress, connection)) {
                Logger.i(TAG, "[$btAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
            }
        }.onFailure { e ->
            Logger.e(TAG, e.message.toString(), e)
        }
    }

    private fun onWatchSigninCompleted(btAddress: String) {
        runCatching {
            CmcDeviceConnection.obtainExtra(btAddress).apply {
                plmn = EsimProviderWrapper.getProfilePlmn(btAddress)
                isEsimSupported = WRCompanionServiceInterface.isWatchEsimSupport(btAddress)
                stateSet.add(CmcDevice.State.SIGNIN_COMPLETED)
                remoteConnectionSettingEnabled =
                    WRCompanionServiceInterface.getCloudSyncOffOn(btAddress)
                companionConnectionEnabled = CmcCompanionLinker.isConnectionEnabled(btAddress)
                isCmcSupportCountry =
                    WRCompanionServiceInterface.getCmcEnabler().isSupportedCountryOnWatch(btAddress)
            }
        }.onFailure { e ->
            Logger.e(TAG, e.message.toString(), e)
        }.onSuccess { extra ->
            if (CmcDeviceConnection.update(btAddress, extra)) {
                Logger.i(TAG, "[$activeBtAddress] ${cmcSetting.getOwnNetworkMode()} devCount=${CmcDeviceConnection.count()}$CmcDeviceConnection")
            }
        }
    }

    private fun performOobeEnroll(btAddress: String) {
        // An already enrolled watch skips the coroutine entirely, so oobeEnrollJob keeps its
        // previous value.
        if (CmcSharedUtil.isEnrolled(context, btAddress)) {
            Logger.i(TAG, "[$btAddress] is already enrolled. no cmc oobe case.")
            return
        }

        // Each call creates a new CoroutineScope that is not tied to the controller's lifecycle.
        // With maxRetries 2 there are up to 3 tryEnroll attempts, 30 seconds apart. runCatching
        // swallows the final failure, so the completion log has an empty message unless the job
        // was cancelled.
        oobeEnrollJob = CoroutineScope(dispatcherProvider.default).launch {
            runCatching {
                withRetry(maxRetries = 2) {
                    tryEnroll(btAddress)
                }
            }
        }.onCompletion {
            Logger.i(TAG, "performOobeEnroll() onCompleted ${it?.message.orEmpty()}")
        }
    }

    private fun registerAppRegistryContentObserver(observer: ContentObserver) {
        // notifyForDescendants is true, so changes under DEVICE_CONTENT_URI also reach the
        // observer; nothing is registered if the package is not installed.
        if (AppRegistryUtil.isPackageInstalled(context)) {
            context.contentResolver.registerContentObserver(
                DEVICE_CONTENT_URI,
                true,
                observer
            )
        }
    }

    /**
     * Suspends until the activation result arrives through the listener, or resumes at once with
     * true when the watch is not enrollable or is already enrolled.
     */
    suspend fun tryEnroll(btAddress: String): Boolean = suspendCancellableCoroutine { continuation ->
            Logger.i(TAG, "[$btAddress]")
            if (!CmcActivationUtil.isEnrollable(context, btAddress)) {
                continuation.resume(true)
            } else if (CmcSharedUtil.isEnrolled(context, btAddress)) {
                Logger.i(TAG, "[$btAddress] is already enrolled")
                continuation.resume(true)
                // The continuation is resumed before the notification is sent; both happen
                // synchronously inside this block.
                CmcOnlyWatchNotification(context).send(btAddress)
            } else {
                val activator = WRCompanionServiceInterface.getCmcActivator()
                // The listener is registered before activate is called, so a result delivered
                // during activate can still reach it. The one-minute timeout is passed as 60
                // seconds.
                val resolve = CmcControllerTryEnrollResultListener(continuation, activator, this)
                activator.registerActivationResultListener(resolve)
                activator.activate(btAddress, true, 1.minutes.inWholeSeconds)
                // Cancellation, such as the one from onDeviceStateChanged, unregisters the
                // listener so it no longer holds this continuation.
                continuation.invokeOnCancellation {
                    activator.unregisterActivationResultListener(resolve)
                }
            }
        }

    private fun updateActiveDevice(newCmcDevice: CmcDevice) {
        Logger.d(TAG, "old=$activeCmcDevice")
        Logger.d(TAG, "new=$newCmcDevice")
        // Compares with equals, and an equal device changes nothing. Only a change of address
        // posts EVENT_ACTIVE_DEVICE_CHANGED; the same address with new contents just replaces the
        // object.
        if (activeCmcDevice != newCmcDevice) {
            Logger.w(TAG, "to $newCmcDevice")
            if (activeBtAddress != newCmcDevice.btAddress) {
                activeCmcDevice = newCmcDevice
                sendEmptyMessage(EVENT_ACTIVE_DEVICE_CHANGED)
            } else {
                activeCmcDevice = newCmcDevice
            }
        }
    }

    // Runs the operation, retrying up to maxRetries more times after a failure with a pause in between.
    private suspend fun <T> withRetry(
        maxRetries: Int = 1,
        delayInSeconds: Duration = 30.seconds,
        operation: suspend () -> T
    ): T {
        // Worked example for maxRetries 2: attempts 0 and 1 fail and each waits 30 seconds, then
        // attempt 2 fails and its exception is rethrown. The logs read 1/3, 2/3 and 3/3.
        var attempt = 0
        while (true) {
            Logger.i(TAG, "trying...(${attempt + 1}/${maxRetries + 1})")
            try {
                return operation()
            } catch (e: Throwable) {
                if (attempt >= maxRetries) {
                    throw e
                }
                // delay sits outside the try, so cancelling the job during the wait ends the loop
                // with a CancellationException instead of another attempt.
                delay(delayInSeconds)
                attempt++
            }
        }
    }

    /**
     * Returns at once if initialize has not run.
     */
    fun deInitialize() {
        if (!mInitialized) {
            return
        }
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        // The clear runs later on the looper, after mInitialized is already false.
        sendEmptyMessage(EVENT_CLEAR_LOCAL_CAPABILITIES)
        if (FeatureConstant.FEATURE_LEGACY_CMC) {
            Wearable.getCapabilityClient(context).removeListener(legacyCapabilityListener)
        }
        remoteConnectionSettingPreference.unregisterOnSharedPreferenceChangeListener(
            remoteConnectionSettingListener
        )
        selectedDevicePreference.unregisterOnSharedPreferenceChangeListener(
            selectedDeviceChangeListener
        )
        // A failure in cmcSetting.close is swallowed, so teardown continues with the remaining
        // unregistrations.
        runCatching {
            cmcSetting.close()
        }
        context.contentResolver.unregisterContentObserver(uhmRegistryReceiver)
        context.unregisterReceiver(oobeProgressReceiver)
        context.unregisterReceiver(watchWearingStateReceiver)
        context.unregisterReceiver(bluetoothBondStateReceiver)
        context.unregisterReceiver(notificationFeatureExchangeReceiver)
        context.unregisterReceiver(samsungAccountStateReceiver)
        context.unregisterReceiver(packageInstallReceiver)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(watchAccountReceiver)
        CmcWearableListenerService.unregisterWearableHeartbeatPingListener(CmcController::class.java)
        CmcDeviceConnection.unregisterListener(cmcDeviceConnectionListener)
        mInitialized = false
    }

    override fun handleMessage(msg: Message) {
        // Runs on the looper thread; each event is logged by name before dispatch.
        Logger.i(TAG, "what=${msg.what.toEventString()}")
        when (msg.what) {
            // These four share one path, and a message without a CmcDevice uses activeCmcDevice.
            // Capabilities are recomputed before onDeviceStateChanged may replace activeCmcDevice,
            // and calling status is logged after it.
            EVENT_CMC_LINE_INFO_CHANGED,
            EVENT_CMC_DEVICE_INFO_CHANGED,
            EVENT_DEVICE_STATE_CHANGED,
            EVENT_WEARING_STATE_CHANGED -> {
                val cmcDevice = (msg.obj as? CmcDevice) ?: activeCmcDevice
                onLocalCapabilityChanged()
                onDeviceStateChanged(cmcDevice)
                onCallingStatusChanged()
            }

            // Follows the same order for a removed device, with onDeviceStateRemoved in place of
            // the state-change logic.
            EVENT_CMC_DEVICE_STATE_REMOVED -> {
                val cmcDevice = (msg.obj as? CmcDevice) ?: activeCmcDevice
                onLocalCapabilityChanged()
                onDeviceStateRemoved(cmcDevice)
                onCallingStatusChanged()
            }

            // Posted only by updateActiveDevice after the active address changes.
            EVENT_ACTIVE_DEVICE_CHANGED -> {
                onActiveDeviceChanged()
                onLocalCapabilityChanged()
                onCallingStatusChanged()
            }

            EVENT_HEARTBEAT_PING_RECEIVED -> {
                // An obj that is not a Bundle is ignored.
                if (msg.obj is Bundle) {
                    onHeartbeatPingReceived(msg.obj as Bundle)
                }
            }

            EVENT_CLEAR_LOCAL_CAPABILITIES -> onClearLocalCapabilities()

            EVENT_LEGACY_CAPABILITY_CHANGED -> onLegacyCmcSupportChanged(activeBtAddress)

            // Calling status is logged before the owner FRE transition is evaluated.
            EVENT_CMC_OWNER_ACTIVATION_CHANGED -> {
                onCallingStatusChanged()
                onOwnerActivationChanged()
            }

            EVENT_CMC_OWNER_NETWORK_MODE_CHANGED -> onNetworkModeChanged()

            EVENT_REMOTE_CONNECTION_SETTING_CHANGED -> onRemoteConnectionSettingChanged()

            EVENT_WATCH_SIGNIN_COMPLETED -> msg.btAddress()?.let { onWatchSigninCompleted(it) }

            EVENT_UHM_APP_REGISTRY_CHANGED -> onCmcUhmRegistryChanged()

            EVENT_BLUETOOTH_UNBONDED -> msg.btAddress()?.let { onBluetoothUnbonded(it) }

            EVENT_DEVICE_CONNECTION_CHANGED -> msg.btAddress()?.let { onDeviceConnectionChanged(it) }

            EVENT_NOTIFICATION_FEATURE_EXCHANGED -> msg.btAddress()?.let { onNotificationFeatureExchanged(it) }

            EVENT_OOBE_COMPLETED -> msg.btAddress()?.let { onOobeCompleted(it) }

            EVENT_LAST_SELECTED_DEVICE_CHANGED -> onLastSelectedDeviceChanged()

            else -> {
                // Unknown codes fall through to the default Handler implementation.
                super.handleMessage(msg)
            }
        }
    }

    /**
     * Registers every event source in one pass; returns at once if already initialized.
     */
    fun initialize() {
        if (mInitialized) {
            return
        }
        // The device connection listener is registered first, ahead of every receiver and
        // observer.
        CmcDeviceConnection.registerListener(cmcDeviceConnectionListener)
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback
        )
        cmcSetting.registerListener(CmcControllerListener(this, 0))
        cmcSetting.registerListener(CmcActivatorCallback(this, 1))
        cmcSetting.registerListener(CmcManagerListener(this, 0))
        // Dismiss events are handled as a network mode change.
        cmcSetting.registerListener(DismissListener {
            sendEmptyMessage(EVENT_CMC_OWNER_NETWORK_MODE_CHANGED)
        })
        context.registerReceiver(
            oobeProgressReceiver,
            IntentFilter("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        context.registerReceiver(
            watchWearingStateReceiver,
            IntentFilter("com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        context.registerReceiver(
            bluetoothBondStateReceiver,
            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
            Context.RECEIVER_NOT_EXPORTED
        )
        context.registerReceiver(
            samsungAccountStateReceiver,
            IntentFilter().apply {
                addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
                addAction("com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED")
                addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
            },
            Context.RECEIVER_NOT_EXPORTED
        )
        // Matches only add and remove broadcasts for TUHM_PACKAGE_NAME; the 0 argument is
        // PatternMatcher.PATTERN_LITERAL, an exact match on the package name.
        context.registerReceiver(
            packageInstallReceiver,
            IntentFilter().also { intentFilter ->
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
                intentFilter.addDataScheme("package")
                intentFilter.addDataSchemeSpecificPart(AppRegistryUtil.TUHM_PACKAGE_NAME, 0)
            })
        context.registerReceiver(
            notificationFeatureExchangeReceiver,
            IntentFilter("com.samsung.android.companionservice.cmc.FEATURE_EXCHANGE_STARTED"),
            Context.RECEIVER_NOT_EXPORTED
        )
        // The registry observer is registered only if the package is already present;
        // packageInstallReceiver repeats the registration after a later install.
        registerAppRegistryContentObserver(uhmRegistryReceiver)
        ConnectionWrapper.registerCallback(TAG, deviceConnectionStateReceiver)
        // Watch sign-in arrives through LocalBroadcastManager, so only broadcasts sent inside this
        // process reach it.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            watchAccountReceiver, IntentFilter(
                "com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED"
            )
        )
        CmcWearableListenerService.registerWearableHeartbeatPingListener(
            CmcController::class.java, heartbeatPingReceiver
        )
        // The legacy capability listener is attached only with the legacy feature on, which
        // matches its removal in deInitialize.
        if (FeatureConstant.FEATURE_LEGACY_CMC) {
            Wearable.getCapabilityClient(context).addListener(legacyCapabilityListener, "w_cmc_watch_legacy")
        }
        remoteConnectionSettingPreference.registerOnSharedPreferenceChangeListener(
            remoteConnectionSettingListener
        )
        selectedDevicePreference.registerOnSharedPreferenceChangeListener(
            selectedDeviceChangeListener
        )
        // The clear is queued behind any messages already waiting; it removes the advertised LTE
        // capability and empties localCapabilities.
        sendEmptyMessage(EVENT_CLEAR_LOCAL_CAPABILITIES)
        mInitialized = true
    }

    companion object {
        /**
         * Codes 1 to 19 are unique and only meaningful inside this class; toEventString maps them
         * to log labels.
         */
        private const val EVENT_CMC_LINE_INFO_CHANGED = 1
        private const val EVENT_CMC_DEVICE_INFO_CHANGED = 2
        private const val EVENT_DEVICE_CONNECTION_CHANGED = 3
        private const val EVENT_CLEAR_LOCAL_CAPABILITIES = 4
        private const val EVENT_LEGACY_CAPABILITY_CHANGED = 5
        private const val EVENT_CMC_DEVICE_STATE_REMOVED = 6
        private const val EVENT_ACTIVE_DEVICE_CHANGED = 7
        private const val EVENT_HEARTBEAT_PING_RECEIVED = 8
        private const val EVENT_WEARING_STATE_CHANGED = 9
        private const val EVENT_CMC_OWNER_ACTIVATION_CHANGED = 10
        private const val EVENT_CMC_OWNER_NETWORK_MODE_CHANGED = 11
        private const val EVENT_REMOTE_CONNECTION_SETTING_CHANGED = 12
        private const val EVENT_WATCH_SIGNIN_COMPLETED = 13
        private const val EVENT_UHM_APP_REGISTRY_CHANGED = 14
        private const val EVENT_BLUETOOTH_UNBONDED = 15
        private const val EVENT_DEVICE_STATE_CHANGED = 16
        private const val EVENT_OOBE_COMPLETED = 17
        private const val EVENT_LAST_SELECTED_DEVICE_CHANGED = 18
        private const val EVENT_NOTIFICATION_FEATURE_EXCHANGED = 19

        const val TAG = "CmcController"

        /** The remote connection setting's preferences changed (CmcPreferenceChangeListener kind 0). */
        @JvmStatic
        fun onRemoteConnectionSettingKeyChanged(controller: CmcController, preferences: SharedPreferences?, key: String?) {
            // Any other key, or a null key, posts nothing.
            if ("cloud_sync_pref_key" == key) {
                controller.sendEmptyMessage(EVENT_REMOTE_CONNECTION_SETTING_CHANGED)
            }
        }

        /** The selected device's preferences changed (CmcPreferenceChangeListener's other kinds). */
        @JvmStatic
        fun onSelectedDeviceKeyChanged(controller: CmcController, preferences: SharedPreferences?, key: String?) {
            // Only the device_id key posts the reload; other keys and null are ignored.
            if ("device_id" == key) {
                controller.sendEmptyMessage(EVENT_LAST_SELECTED_DEVICE_CHANGED)
            }
        }

        /** The CMC line info changed (CmcControllerListener kind 0). */
        @JvmStatic
        fun sendCmcLineInfoChanged(controller: CmcController) {
            controller.sendEmptyMessage(EVENT_CMC_LINE_INFO_CHANGED)
        }

        /** The CMC device info changed (CmcActivatorCallback's other kinds). */
        @JvmStatic
        fun sendCmcDeviceInfoChanged(controller: CmcController) {
            controller.sendEmptyMessage(EVENT_CMC_DEVICE_INFO_CHANGED)
        }

        /** The CMC owner activation changed (CmcManagerListener kind 0). */
        @JvmStatic
        fun sendOwnerActivationChanged(controller: CmcController) {
            controller.sendEmptyMessage(EVENT_CMC_OWNER_ACTIVATION_CHANGED)
        }

        /** The Kotlin predicate applied to a value (FilterPredicate). */
        @JvmStatic
        fun filterWithTarget(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        /** The Kotlin predicate applied to a value (FilterPredicate). */
        @JvmStatic
        fun matchWithTarget(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        /** The Kotlin predicate applied to a value (FilterPredicate). */
        @JvmStatic
        fun checkWithTarget(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        /** A failed capability change is logged (MultiTargetFunction kind 25). */
        @JvmStatic
        fun logError(e: Throwable): Any {
            // Logs only the exception's string form, without a stack trace.
            Logger.e(TAG, e.toString())
            return Unit
        }

        /** Whether a capability is the LTE one, which is withdrawn where CMC can't use it (kinds 26-28). */
        @JvmStatic
        fun isLteSupportCapability(capability: String): Boolean = capability == "w_cmc_supports_lte"

        /**
         * Delegates to isLteSupportCapability, so all three names give the same result.
         */
        @JvmStatic
        fun isLteSupportCapabilityKey(capability: String): Boolean = isLteSupportCapability(capability)

        @JvmStatic
        fun isLteSupportCapabilityName(capability: String): Boolean = isLteSupportCapability(capability)
        /**
         * Unlisted codes are formatted as EVENT_UNKNOWN(n), so an unexpected code still shows its
         * number in the log.
         */
        private fun Int.toEventString(): String {
            return when (this) {
                EVENT_CMC_LINE_INFO_CHANGED -> "EVENT_CMC_LINE_INFO_CHANGED($this)"
                EVENT_CMC_DEVICE_INFO_CHANGED -> "EVENT_CMC_DEVICE_INFO_CHANGED($this)"
                EVENT_DEVICE_CONNECTION_CHANGED -> "EVENT_DEVICE_CONNECTION_STATE_CHANGED($this)"
                EVENT_CLEAR_LOCAL_CAPABILITIES -> "EVENT_CLEAR_LOCAL_CAPABILITIES($this)"
                EVENT_LEGACY_CAPABILITY_CHANGED -> "EVENT_LEGACY_CAPABILITY_CHANGED($this)"
                EVENT_CMC_DEVICE_STATE_REMOVED -> "EVENT_CMC_DEVICE_STATE_REMOVED($this)"
                EVENT_ACTIVE_DEVICE_CHANGED -> "EVENT_ACTIVE_DEVICE_CHANGED($this)"
                EVENT_HEARTBEAT_PING_RECEIVED -> "EVENT_HEARTBEAT_PING_RECEIVED($this)"
                EVENT_WEARING_STATE_CHANGED -> "EVENT_WEARING_STATE_CHANGED\$($this)"
                EVENT_CMC_OWNER_ACTIVATION_CHANGED -> "EVENT_CMC_OWNER_ACTIVATION_CHANGED($this)"
                EVENT_CMC_OWNER_NETWORK_MODE_CHANGED -> "EVENT_CMC_OWNER_NETWORK_MODE_CHANGED($this)"
                EVENT_REMOTE_CONNECTION_SETTING_CHANGED -> "EVENT_REMOTE_CONNECTION_SETTING_CHANGED($this)"
                EVENT_WATCH_SIGNIN_COMPLETED -> "EVENT_WATCH_SIGNIN_COMPLETED($this)"
                EVENT_UHM_APP_REGISTRY_CHANGED -> "EVENT_UHM_APP_REGISTRY_CHANGED($this)"
                EVENT_BLUETOOTH_UNBONDED -> "EVENT_BLUETOOTH_UNBONDED($this)"
                EVENT_DEVICE_STATE_CHANGED -> "EVENT_DEVICE_STATE_CHANGED($this)"
                EVENT_OOBE_COMPLETED -> "EVENT_OOBE_COMPLETED($this)"
                EVENT_LAST_SELECTED_DEVICE_CHANGED -> "EVENT_LAST_SELECTED_DEVICE_CHANGED($this)"
                EVENT_NOTIFICATION_FEATURE_EXCHANGED -> "EVENT_NOTIFICATION_FEATURE_EXCHANGED($this)"
                else -> "EVENT_UNKNOWN($this)"
            }
        }
    }
}
