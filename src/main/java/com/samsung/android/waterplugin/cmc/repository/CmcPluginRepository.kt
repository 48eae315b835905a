/*
 * Keeps one shared snapshot of CMC state for the phone and the user's last selected watch: the
 * phone's own CMC and call activation, the watch's call activation, and one SIM entry per modem
 * slot. Settings-wrapper listeners and the @JvmStatic entry points only post event codes to this
 * Handler. handleMessage then re-reads state, mostly through refreshData, and publishes a short
 * reason string on dataChangeProvider, which observers use as a signal to re-query the public
 * properties and getCmcSimStates. The SIM and sign-out broadcasts, the data-subscription callback
 * and the companion activator listener change fields directly. No source is registered until
 * initialize runs, deInitialize removes them again, and the initialized flag turns repeated calls
 * of either into no-ops.
 */
package com.samsung.android.waterplugin.cmc.repository

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.cmcsetting.CmcSettingManagerConstants
import com.samsung.android.cmcsetting.listeners.ActionCallback
import com.samsung.android.cmcsetting.listeners.ChangeListener
import com.samsung.android.cmcsetting.listeners.DismissListener
import com.samsung.android.cmcsetting.listeners.EventMarker
import com.samsung.android.cmcsetting.listeners.ResultListener
import com.samsung.android.cmcsetting.listeners.StateCallback
import com.samsung.android.companionservice.aidl.cmc.ICmcActivationStateChangeListener
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.cmc.data.CmcSimInfo
import com.samsung.android.waterplugin.cmc.data.CmcSimState
import com.samsung.android.waterplugin.cmc.enabler.CmcEnabler
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.receiver.CmcBroadcastReceiver
import com.samsung.android.waterplugin.cmc.receiver.ICmcBroadcastListener
import com.samsung.android.waterplugin.cmc.util.CompanionServiceConnectionHelper

/**
 * Being an object, there is one instance, built on first access; being a Handler on the main
 * looper, it handles posted event codes one at a time, in posting order, on the main thread.
 */
@RequiresApi(Build.VERSION_CODES.P)
object CmcPluginRepository : Handler(Looper.getMainLooper()) {
    private val TAG: String = "CmcPluginRepository"
    private const val EVENT_CMC_ACTIVATION_INFO_CHANGED = 0
    private const val EVENT_CMC_CALL_ACTIVATION_INFO_CHANGED = 1
    private const val EVENT_SAMSUNG_ACCOUNT_INFO_CHANGED = 2
    private const val EVENT_CMC_LINE_INFO_CHANGED = 3
    private const val EVENT_CMC_DEVICE_INFO_CHANGED = 4
    private const val EVENT_CMC_OWNER_NETWORK_MODE_CHANGED = 5
    /**
     * Set by initialize and cleared by deInitialize, so each registration cycle registers and
     * unregisters once.
     */
    private var initialized: Boolean = false
    /**
     * Read once when the object is built; getSimInfoListFromTelephony and isMultiSimSupported keep
     * using this count even if the active modem count changes later.
     */
    private val phoneCount: Int = CmcSharedUtil.getActiveModemCount(getContext())
    // Event providers
    val dataChangeProvider = MutableLiveData<String>("")

    // Data getter
    private val cmcEnabler: CmcEnabler = CmcEnabler()
    private var deviceId: String? = null
    /**
     * Public read, private write: the phone flags change in init, refreshData, the sign-out
     * receiver and onCmcLineInfoChanged.
     */
    var phoneActivation: Boolean = false
        private set
    var phoneCallActivation: Boolean = false
        private set
    /**
     * Written by init, refreshData, the connect block in registerListener and the activator
     * listener declared at the end of the object.
     */
    var watchCallActivation: Boolean = false
        private set
    /**
     * Raw per-slot list, one entry per modem; getCmcSimStates filters a copy, and this property is
     * only ever replaced, not edited in place.
     */
    var telephonySimStates: List<CmcSimInfo> = ArrayList()
        private set

    // State Saver
    var savedDefaultDataSubscriptionId = -1
    private val telephonyManager =
        getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // Watch info
    private val watchSdkVersion =
        CompanionServiceClient.instance.getWatchSdkVersion(getBtAddress()).toInt()
    /**
     * The watch SDK version is read once, for the watch selected at construction; 33 or higher
     * counts as dual CMC. Example: wsdk 32 gives false, so getCmcSimStates returns at most one SIM
     * and isSimEligible accepts only slot 0.
     */
    private val watchDualCmcSupported = watchSdkVersion >= 33

    // Android APIs
    private val cmcSetting: CmcSettingWrapper =
        CmcSettingWrapper(getContext())
    /**
     * Each settings listener only posts its event code; the state work happens later in
     * handleMessage on the main looper, not on the caller's thread.
     */
    private val cmcActivationInfoChangedListener: ActionCallback =
        ActionCallback { sendEmptyMessage(EVENT_CMC_ACTIVATION_INFO_CHANGED) }
    private val cmcCallActivationInfoChangedListener: EventMarker =
        EventMarker { sendEmptyMessage(EVENT_CMC_CALL_ACTIVATION_INFO_CHANGED) }
    private val cmcSaInfoChangedListener: ResultListener =
        ResultListener { sendEmptyMessage(EVENT_SAMSUNG_ACCOUNT_INFO_CHANGED) }
    private val cmcLineInfoChangedListener: ChangeListener =
        ChangeListener { sendEmptyMessage(EVENT_CMC_LINE_INFO_CHANGED) }
    private val cmcDeviceInfoChangedListener: StateCallback =
        StateCallback { sendEmptyMessage(EVENT_CMC_DEVICE_INFO_CHANGED) }
    private val cmcNetworkModeInfoChangedListener: DismissListener =
        DismissListener { sendEmptyMessage(EVENT_CMC_OWNER_NETWORK_MODE_CHANGED) }
    /**
     * Unlike the settings events, these broadcasts update fields and publish directly instead of
     * posting a message.
     */
    private val cmcBroadcastReceiver: CmcBroadcastReceiver = CmcBroadcastReceiver(
        object : ICmcBroadcastListener {
            // Sign-out clears both phone flags without re-reading settings; watch activation and
            // SIM states keep their values.
            override fun onSamsungAccountSignedOut(intent: Intent?) {
                phoneActivation = false
                phoneCallActivation = false
                Logger.i(TAG, brief())
                setDataChangerProvider("samsung account signed out")
            }

            // Only the SIM list is rebuilt here; the activation flags are left as they were.
            override fun onSimStateChanged(intent: Intent?) {
                telephonySimStates = getSimInfoListFromTelephony()
                Logger.i(TAG, brief())
                setDataChangerProvider("sim state changed")
            }
        }
    )
    /**
     * Publishes only when the new data subscription differs from the id last recorded by
     * getDefaultDataSimSlotIndex. The callback does not store the id itself; example: saved 1,
     * callback with 2 publishes and the saved id stays 1.
     */
    private val activeDataSubscriptionIdChanged: ITelephonyCallback =
        object : ITelephonyCallback {
            override fun onActiveDataSubscriptionIdChanged(subId: Int) {
                if (savedDefaultDataSubscriptionId != subId) {
                    setDataChangerProvider("preferred mobile data changed")
                }

            }
        }
    /**
     * TelephonyCallback exists from API 31 (S), so older releases use CmcPhoneStateListener; both
     * wrappers get the same data-subscription callback.
     */
    private val cmcTelephonyCallback: CmcTelephonyCallbackBase =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CmcTelephonyCallback(
                telephonyManager, getContext(),
                activeDataSubscriptionIdChanged
            )
        } else {
            CmcPhoneStateListener(
                telephonyManager, getContext(),
                activeDataSubscriptionIdChanged
            )
        }

    /**
     * Runs after every property declared above it, so the settings wrapper and enabler already
     * exist; it fills the state once so the getters and brief() have values before initialize is
     * called.
     */
    init {
        phoneActivation = cmcSetting.ownCmcActivation
        phoneCallActivation = cmcSetting.ownCmcCallActivation
        watchCallActivation = getWatchCallActivationFromActivator()
        telephonySimStates = getSimInfoListFromTelephony()
        Logger.i(TAG, brief())
    }

    /**
     * Read from settings on each access, so it follows network mode changes even though
     * onNetworkModeChanged refreshes nothing.
     */
    val useMobileNetwork: Boolean
        get() = cmcSetting.ownNetworkMode == CmcSettingManagerConstants.NetworkMode.NETWORK_MODE_USE_MOBILE_NETWORK

    // The settings' own listener classes post the same events as the listeners above (in the
    // order the settings wrapper declares them): CmcResetCallbackC the activation, CmcDeviceCallback
    // the devices, CmcRefreshCallback the line, CmcResetCallbackB the network mode and
    // CmcLanguageCallback the Samsung account.
    @JvmStatic
    fun handleCmcResetAction() {
        sendEmptyMessage(EVENT_CMC_ACTIVATION_INFO_CHANGED)
    }

    @JvmStatic
    fun handleDeviceStateChange() {
        sendEmptyMessage(EVENT_CMC_DEVICE_INFO_CHANGED)
    }

    @JvmStatic
    fun refresh() {
        sendEmptyMessage(EVENT_CMC_LINE_INFO_CHANGED)
    }

    @JvmStatic
    fun handleCmcReset() {
        sendEmptyMessage(EVENT_CMC_OWNER_NETWORK_MODE_CHANGED)
    }

    @JvmStatic
    fun handleLanguageChange() {
        sendEmptyMessage(EVENT_SAMSUNG_ACCOUNT_INFO_CHANGED)
    }

    /**
     * Unregisters only after initialize; Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so a second call or one
     * before initialize must stay a no-op.
     */
    fun deInitialize() {
        if (initialized) {
            unregisterListener()
            initialized = false
        }
    }

    /**
     * Filtering applies only when the fre setting is on and at least one slot is not absent;
     * otherwise the copy comes back unfiltered, still capped to one entry when the watch lacks
     * dual CMC.
     */
    fun getCmcSimStates(): List<CmcSimInfo> {

        // Copied so the removeIf calls below leave telephonySimStates unchanged.
        val simStates = telephonySimStates.toMutableList() //clone

        if (cmcSetting.fre) {
            if (simStates.isNotEmpty()) {
                if (simStates.any { it.state != CmcSimState.SIM_STATE_ABSENT }) {
                    val activeSimSlots = CmcSharedUtil.getActiveSimSlots(getContext())
                    // Active slots restrict the list only when the lookup is usable: an empty
                    // result or any -1 entry keeps every slot. Example: slot 0 present, slot 1
                    // absent, active slots [0] leaves only slot 0.
                    if (activeSimSlots.isNotEmpty() && !activeSimSlots.any { it == -1 }) {
                        simStates.removeIf { !activeSimSlots.contains(it.index) }
                    }
                    // The eligibility filter runs only for watches with eSIM support, and only
                    // when needToFilterSlots holds.
                    if (CompanionServiceClient.instance.isWatchEsimSupport(getBtAddress()) &&
                        needToFilterSlots()
                    ) {
                        simStates.removeIf { !isSimEligible(it) }
                    }
                }
            }
        }

        // Without dual CMC only the first remaining entry is kept, e.g. remaining slots [0, 1]
        // with wsdk 32 return [0]; an empty list is returned as is.
        return if (watchDualCmcSupported || simStates.isEmpty()) simStates else mutableListOf(simStates.first())
    }

    /**
     * A SIM the watch can take calls on when slots are filtered: its PLMN must be CMC-capable, and
     * without dual CMC only slot 0 qualifies.
     */
    @JvmStatic
    fun isSimEligible(sim: CmcSimInfo): Boolean =
        if (watchDualCmcSupported) CmcSharedUtil.isCmcSupportPlmn(sim.plmn)
        else sim.index == 0 && CmcSharedUtil.isCmcSupportPlmn(sim.plmn)

    /** True when the SIM's slot is one of the slots listed. */
    @JvmStatic
    fun matchSimInfo(slots: List<*>, sim: CmcSimInfo): Boolean = slots.contains(sim.index)

    /** A slot filter run as a Predicate: the function's Boolean result for the value. */
    @JvmStatic
    fun applySlotPredicate(filter: CmcListFunction, value: Any?): Boolean = filter.invoke(value) as Boolean

    /** A SIM filter run as a Predicate: the function's Boolean result for the value. */
    @JvmStatic
    fun matchesSimFilter(filter: Function1<Any?, Any?>, value: Any?): Boolean = filter.invoke(value) as Boolean

    /**
     * Returns the SIM slot of the default data subscription, or -1 when READ_PHONE_STATE is not
     * granted or no active subscription matches the id.
     */
    fun getDefaultDataSimSlotIndex(): Int {
        var simIndex = -1
        if (hasPhonePermission()) {
            val sm =
                getContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val subId = SubscriptionManager.getDefaultDataSubscriptionId()
            // Records the id so the data-subscription callback can tell whether a reported change
            // is new.
            if (savedDefaultDataSubscriptionId != subId) {
                savedDefaultDataSubscriptionId = subId
            }
            val si = sm.getActiveSubscriptionInfo(subId)
            if (si != null) {
                simIndex = si.simSlotIndex
            }
        }
        return simIndex
    }

    /**
     * A null list from settings becomes an empty list.
     */
    fun getDeviceIdList(): List<String> {
        return cmcSetting.getDeviceIdList().orEmpty()
    }

    /**
     * Unknown codes are logged as EVENT_UNKNOWN and otherwise ignored.
     */
    override fun handleMessage(msg: Message) {
        Logger.i(TAG, "what=${msg.what.toEvtString()}")
        when (msg.what) {
            EVENT_CMC_ACTIVATION_INFO_CHANGED -> onCmcActivationInfoChanged()
            EVENT_CMC_CALL_ACTIVATION_INFO_CHANGED -> onCmcCallActivationInfoChanged()
            EVENT_SAMSUNG_ACCOUNT_INFO_CHANGED -> onSamsungAccountInfoChanged()
            EVENT_CMC_LINE_INFO_CHANGED -> onCmcLineInfoChanged()
            EVENT_CMC_DEVICE_INFO_CHANGED -> onDeviceInfoChanged()
            EVENT_CMC_OWNER_NETWORK_MODE_CHANGED -> onNetworkModeChanged()
        }
    }

    /**
     * Registers every source before onInitialized refreshes, so a change after registration still
     * posts an event; it then publishes "repository initialized". Returns true in every case,
     * including when already initialized.
     */
    fun initialize(): Boolean {
        if (!initialized) {
            registerListener()
            onInitialized()
            initialized = true
        }
        return true
    }


    /**
     * True only when exactly two mobile PLMNs are reported; one SIM gives false.
     */
    fun isSelectedBothSim(): Boolean {
        return CmcSharedUtil.getMobilePlmns(getContext()).size == 2
    }

    /**
     * Flags render as the value plus a call tag: phone true with call activation gives true[call],
     * false without it gives false[]; the watch part uses watchCallActivation for both. It calls
     * getCmcSimStates, so each log line runs the whole filter.
     */
    private fun brief(): String {
        val ownActivation = "${phoneActivation}${"[" + (if (phoneCallActivation) "call" else "") + "]"}"
        val watchActivation = "${watchCallActivation}${"[" + (if (watchCallActivation) "call" else "") + "]"}"
        val ownNetworkMode = cmcSetting.ownNetworkMode
        return "${getBtAddress()}-${Logger.hide(deviceId)} ${ownNetworkMode}" +
                "\n            own-activation=${ownActivation} watch-activation=${watchActivation}" +
                "\n            oobe=${cmcSetting.fre} wsdk=${watchSdkVersion} " +
                "${telephonySimStates} -> ${getCmcSimStates()}"
    }

    /**
     * An empty string when no watch is selected; callers pass it on to the companion service and
     * enabler unchanged.
     */
    private fun getBtAddress(): String {
        return CompanionServiceClient.instance.getUserLastSelectedDevice() ?: ""
    }

    private fun getContext(): Context {
        return AppResourcesHolder.getAppContext()
    }

    /**
     * One CmcSimInfo per modem slot, indices 0 to phoneCount - 1; a phoneCount of 0 gives an empty
     * list.
     */
    private fun getSimInfoListFromTelephony(): MutableList<CmcSimInfo> = ArrayList<CmcSimInfo>().also {
        val multiSimSupported = isMultiSimSupported()
        for (i in 0 until phoneCount)
            it.add(
                CmcSimInfo(
                    getContext(),
                    i,
                    multiSimSupported
                )
            )
    }

    /**
     * False when getCmcActivator returns null; otherwise the activator's state for the last
     * selected watch.
     */
    private fun getWatchCallActivationFromActivator(): Boolean {
        val cmcActivator = CompanionServiceClient.instance.getCmcActivator()
        return if (cmcActivator != null) {
            cmcActivator.getActivation(getBtAddress())
        } else {
            false
        }
    }

    /**
     * Logs an error on every denied check, so each getDefaultDataSimSlotIndex call without the
     * permission logs again.
     */
    private fun hasPhonePermission(): Boolean = (getContext().checkSelfPermission(
        android.Manifest.permission.READ_PHONE_STATE
    ) == PackageManager.PERMISSION_GRANTED).also {
        if (!it) Logger.e(TAG, "READ_PHONE permission denied")
    }

    private fun <T> List<T>.ifNotEmpty(block: () -> List<T>): List<T> {
        return if (!isEmpty()) block() else this
    }

    private fun isMultiSimSupported(): Boolean {
        return phoneCount > 1
    }

    /**
     * True when the watch's country is not supported, or when the watch's own PLMN is CMC-capable;
     * each branch looks up the selected watch again.
     */
    private fun needToFilterSlots(): Boolean {
        return (!cmcEnabler.isSupportedCountryOnWatch(getBtAddress()) ||
                CmcSharedUtil.isCmcSupportPlmn(
                    cmcEnabler.getWatchPlmn(
                        getBtAddress()
                    )
                ))
    }

    private fun onCmcActivationInfoChanged() {
        refreshData()
        setDataChangerProvider("PD CMC activation changed")
    }

    private fun onCmcCallActivationInfoChanged() {
        refreshData()
        setDataChangerProvider("PD CMC Call activation changed")
    }

    /**
     * An empty line clears both phone flags directly instead of re-reading settings; SIM states
     * and watch activation keep their old values. The change is published either way.
     */
    private fun onCmcLineInfoChanged() {
        if (CmcSharedUtil.isCmcLineEmpty(getContext())) {
            Logger.w(TAG, "changed to empty line")
            phoneActivation = false
            phoneCallActivation = false
        } else {
            refreshData()
        }
        setDataChangerProvider("cmc line info changed")
    }

    private fun onDeviceInfoChanged() {
        refreshData()
        setDataChangerProvider("device info changed")
    }

    private fun onInitialized() {
        refreshData()
        setDataChangerProvider("repository initialized")
    }

    /**
     * The mode is read live from settings here and in useMobileNetwork, so no cached field needs
     * refreshing.
     */
    private fun onNetworkModeChanged() {
        setDataChangerProvider("network mode changed to ${cmcSetting.getOwnNetworkMode()}")
    }

    private fun onSamsungAccountInfoChanged() {
        refreshData()
        setDataChangerProvider("SamsungAccount Info changed")
    }

    /**
     * Re-reads the phone flags, rebuilds the SIM list and asks the activator for the watch state;
     * callers publish only after this, so observers read the new values.
     */
    private fun refreshData() {
        phoneActivation = cmcSetting.getOwnCmcActivation()
        phoneCallActivation = cmcSetting.getOwnCmcCallActivation()
        telephonySimStates = getSimInfoListFromTelephony()
        watchCallActivation = getWatchCallActivationFromActivator()
        Logger.i(TAG, brief())
    }

    /**
     * Every source registered here has a matching removal in unregisterListener; adding one means
     * adding both.
     */
    private fun registerListener() {
        cmcSetting.registerListener(cmcActivationInfoChangedListener)
        cmcSetting.registerListener(
            cmcCallActivationInfoChangedListener
        )
        cmcSetting.registerListener(
            cmcSaInfoChangedListener
        )
        cmcSetting.registerListener(cmcLineInfoChangedListener)
        cmcSetting.registerListener(cmcDeviceInfoChangedListener)
        cmcSetting.registerListener(
            cmcNetworkModeInfoChangedListener
        )
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED")
        intentFilter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
        // The receiver flag argument exists only from API 33; earlier releases use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(
                cmcBroadcastReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            getContext().registerReceiver(cmcBroadcastReceiver, intentFilter)
        }
        cmcTelephonyCallback.registerListener()
        // The block re-reads watch call activation and subscribes to activator changes; when
        // getCmcActivator returns null, no listener is registered.
        CompanionServiceConnectionHelper.connect {

            watchCallActivation = getWatchCallActivationFromActivator()

            val cmcActivator = CompanionServiceClient.instance.getCmcActivator()

            cmcActivator?.registerActivationStateChangeListener(
                cmcActivationStateChangedListener
            )
        }
    }

    /**
     * LiveData.setValue must run on the main thread and notifies active observers on every call,
     * even when the same reason string is set twice.
     */
    private fun setDataChangerProvider(key: String) {
        dataChangeProvider.setValue(key)
    }

    /**
     * Keeps the number in the name, e.g. 3 becomes EVENT_CMC_LINE_INFO_CHANGED(3).
     */
    private fun Int.toEvtString(): String {
        return when (this) {
            EVENT_CMC_ACTIVATION_INFO_CHANGED -> "EVENT_CMC_ACTIVATION_INFO_CHANGED(${this})"
            EVENT_CMC_CALL_ACTIVATION_INFO_CHANGED -> "EVENT_CMC_CALL_ACTIVATION_INFO_CHANGED(${this})"
            EVENT_SAMSUNG_ACCOUNT_INFO_CHANGED -> "EVENT_SAMSUNG_ACCOUNT_INFO_CHANGED(${this})"
            EVENT_CMC_LINE_INFO_CHANGED -> "EVENT_CMC_LINE_INFO_CHANGED(${this})"
            EVENT_CMC_DEVICE_INFO_CHANGED -> "EVENT_CMC_DEVICE_INFO_CHANGED(${this})"
            EVENT_CMC_OWNER_NETWORK_MODE_CHANGED -> "EVENT_CMC_OWNER_NETWORK_MODE_CHANGED(${this})"
            else -> "EVENT_UNKNOWN(${this})"
        }
    }

    private fun unregisterListener() {
        cmcSetting.unregisterListener(cmcActivationInfoChangedListener)
        cmcSetting.unregisterListener(cmcCallActivationInfoChangedListener)
        cmcSetting.unregisterListener(
            cmcSaInfoChangedListener
        )
        cmcSetting.unregisterListener(cmcLineInfoChangedListener)
        cmcSetting.unregisterListener(cmcDeviceInfoChangedListener)
        cmcSetting.unregisterListener(
            cmcNetworkModeInfoChangedListener
        )
        getContext().unregisterReceiver(cmcBroadcastReceiver)
        cmcTelephonyCallback.unregisterListener()
        // The activator listener is removed inside the helper's disconnect block; a null activator
        // skips the removal.
        CompanionServiceConnectionHelper.disconnect {
            val cmcActivator = CompanionServiceClient.instance.getCmcActivator()
            cmcActivator?.unregisterActivationStateChangeListener(
                cmcActivationStateChangedListener
            )
        }
    }

    /**
     * Initialized after init because it is declared last; only registerListener and
     * unregisterListener read it, and both run after construction. It changes watchCallActivation
     * but publishes nothing, so observers see the new watch state at the next published event.
     */
    private val cmcActivationStateChangedListener: ICmcActivationStateChangeListener.Stub =
        object : ICmcActivationStateChangeListener.Stub() {
            // Logs and stores the value only when it differs from the current flag.
            override fun onCmcActivationStateChanged(btAddress: String, isActivated: Boolean) {
                if (watchCallActivation != isActivated) {
                    Logger.i(
                        TAG,
                        "$btAddress isWatchCallActivated -> $isActivated"
                    )
                    watchCallActivation = isActivated
                }
            }
        }
}
