/*
 * Connects watch pairing, setup-wizard, network, account and app-install events to three managers
 * and passes listener and command calls from callers on to them. setContext builds the managers,
 * init registers the setup-wizard handler, a network callback and three broadcast receivers, and
 * destroy unregisters all of them. Each event and public method reaches the managers through a
 * null-safe call, so anything that arrives before setContext is dropped, and the getters return a
 * fixed fallback. Paired-watch lookups by MAC address or node id go through one shared callback
 * object, which both fmwManager and stfManager receive.
 */
package com.samsung.android.companionservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.PatternMatcher

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener
import com.samsung.android.companionservice.common.CommonMessageSenderImpl
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.companionservice.fmw.managers.FMWCallBackManager
import com.samsung.android.companionservice.fmw.managers.FMWManager
import com.samsung.android.companionservice.fmw.managers.FMWMessageSender
import com.samsung.android.companionservice.fmw.managers.FMWPreferenceManager
import com.samsung.android.companionservice.fmw.managers.STFManager
import com.samsung.android.companionservice.fmw.managers.SamsungFindManager
import com.samsung.android.companionservice.fmw.utils.SamsungFindUtil
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler

class FMWCompanion : BaseCompanion() {

    /**
     * Stays null until setContext runs. While it is null, every forwarding method below does
     * nothing and every getter returns its fallback value.
     */
    private var fmwManager: FMWManager? = null
    private var stfManager: STFManager? = null
    private var sFindManager: SamsungFindManager? = null

    private val setupWizardEventHandler = SetupWizardEventHandler()

    /**
     * Each lookup scans getPairedWatch().values in order and takes the first match, so a duplicate
     * MAC or node id resolves to whichever watch comes first. A null MAC never matches. When
     * nothing matches, the String lookups return "" and the Watch lookups return null.
     */
    private val watchListCallBack = object : FMWManager.WatchListCallBack {
        // Example: a nodeId with no paired watch, or a matching watch with no MAC, gives "" rather
        // than null.
        override fun getMacAddressFromNodeId(nodeId: String): String =
            getPairedWatch().values.firstOrNull { it.peerId == nodeId }?.macAddress?.get().orEmpty()

        override fun getNodeIdFromMacAddress(mac: String?): String =
            getPairedWatch().values.firstOrNull { mac != null && it.macAddress.get() == mac }?.peerId.orEmpty()

        override fun getWatchFromMacAddress(mac: String?) =
            getPairedWatch().values.firstOrNull { mac != null && it.macAddress.get() == mac }

        override fun getWatchFromNodeId(nodeId: String) =
            getPairedWatch().values.firstOrNull { it.peerId == nodeId }

        // A null MAC counts as setup not finished. Otherwise the result comes from the
        // setup-wizard linker for that address.
        override fun isOobeDone(mac: String?): Boolean {
            return if (mac == null) {
                false
            } else {
                SetupWizardCompanionLinker.isSetupWizardCompleted(mac)
            }
        }
    }

    /**
     * Only the finished-step callback acts. The start, step-changed and reservation callbacks are
     * left empty.
     */
    private val setupWizardEvent = object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
        override fun onStartDataSync(btAddress: String) {
        }

        override fun onSetupStepChanged(currentStep: SetupStep?, btAddress: String) {
        }

        override fun onSetupStepFinished(finishedStep: SetupStep?, btAddress: String) {
            // The preference reset runs before the reinit, so the connection state for that
            // address is rebuilt after its stored data has been reset. Any other finished step
            // besides the exit step is ignored.
            if (finishedStep is TermsOfServiceSetupStep) {
                // TOS agreement from SetupWizard then reset SharedPreference and reInitConnectionState.
                fmwManager?.resetSharedPreference(btAddress)
                fmwManager?.reInitConnectionState(btAddress)
            } else if (finishedStep is ExitSetupStep) {
                // OOBE exit step then reInitConnectionState.
                fmwManager?.reInitConnectionState(btAddress)
            }
        }

        override fun onRequestReservationNeedToSyncForFinalStep() {
        }
    }

    /**
     * Passes the "device_id" extra to fmwManager unchanged and to stfManager after conversion by
     * SamsungFindUtil.getWatchId. A missing extra sends null to both and skips the conversion.
     */
    private val selectedWatchInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val selectedWatchId = intent?.getStringExtra("device_id")
            FMWLogManager.i(TAG, "onReceive: selectedWatchId? [$selectedWatchId]")
            fmwManager?.selectedWatchChanged(selectedWatchId)
            stfManager?.selectedWatchChanged(selectedWatchId?.let { SamsungFindUtil.getWatchId(it) })
        }
    }

    /**
     * Turns network availability into a boolean for stfManager. onAvailable reports true, while
     * onLost and onUnavailable both report false.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            FMWLogManager.i(TAG, "networkCallback::onAvailable")
            stfManager?.handleInternetConnectionStatusChanged(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            FMWLogManager.i(TAG, "networkCallback::onLost")
            stfManager?.handleInternetConnectionStatusChanged(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            FMWLogManager.i(TAG, "networkCallback::onUnavailable")
            stfManager?.handleInternetConnectionStatusChanged(false)
        }
    }

    /**
     * Both sign-in and sign-out actions lead to the same handler call, so the handler does not
     * learn from here which one happened.
     */
    private val samsungAccountStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Samsung Account login/logout status changed
            stfManager?.handleSamsungAccountLoginStatusChanged()
        }
    }

    /**
     * Install and removal both go to the same two handlers, and the action is only logged.
     */
    private val appInstallationStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The package name is the scheme-specific part of the data URI, so
            // "package:com.example" gives "com.example". A missing intent or data URI gives
            // "UNKNOWN".
            val packageName = intent?.data?.schemeSpecificPart ?: "UNKNOWN"
            FMWLogManager.i(TAG, "onReceive: ${intent?.action}")
            // App installation status changed.
            stfManager?.handleAppInstallationStatusChanged(packageName)
            sFindManager?.handleAppInstallationStatusChanged(packageName)
        }
    }

    /**
     * All registrations go through mContext. If it is null, none of the receivers are registered,
     * but the setup-wizard handler is still registered.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        FMWLogManager.i(TAG, "init()")

        SetupWizardCompanionLinker.registerSetupWizardEventHandler(setupWizardEventHandler, setupWizardEvent)

        // set Network Change Listener
        initNetworkConnectionChangeListener()

        // Android 13 added the registerReceiver overload that takes an export flag. This branch
        // uses it with RECEIVER_EXPORTED, and the else branch makes the same registrations without
        // the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext?.registerReceiver(
                selectedWatchInfoReceiver,
                IntentFilter("com.samsung.android.wearable.ACTION_DEVICE_SELECTED"),
                Context.RECEIVER_EXPORTED
            )
            IntentFilter().apply {
                addAction(INTENT_ACTION_SA_LOGIN_SUCCESSFUL)
                addAction(INTENT_ACTION_SA_LOGOUT_SUCCESSFUL)
            }.also {
                mContext?.registerReceiver(samsungAccountStatusReceiver, it, Context.RECEIVER_EXPORTED)
            }
            IntentFilter().apply {
                // Priority 999 places this receiver early in the delivery order among receivers
                // that match these actions.
                priority = 999
                addAction(INTENT_ACTION_APK_INSTALLED)
                addAction(INTENT_ACTION_APK_UNINSTALLED)
                // Package add and remove intents carry a package: URI, so the scheme is needed for
                // them to match. The two literal scheme-specific parts limit delivery to those two
                // packages.
                addDataScheme("package")
                addDataSchemeSpecificPart("com.samsung.android.oneconnect", PatternMatcher.PATTERN_LITERAL)
                addDataSchemeSpecificPart("com.samsung.android.app.find", PatternMatcher.PATTERN_LITERAL)
            }.also {
                mContext?.registerReceiver(appInstallationStatusReceiver, it, Context.RECEIVER_EXPORTED)
            }
        } else {
            mContext?.registerReceiver(
                selectedWatchInfoReceiver,
                IntentFilter("com.samsung.android.wearable.ACTION_DEVICE_SELECTED")
            )
            IntentFilter().apply {
                addAction(INTENT_ACTION_SA_LOGIN_SUCCESSFUL)
                addAction(INTENT_ACTION_SA_LOGOUT_SUCCESSFUL)
            }.also {
                mContext?.registerReceiver(samsungAccountStatusReceiver, it)
            }
            IntentFilter().apply {
                priority = 999
                addAction(INTENT_ACTION_APK_INSTALLED)
                addAction(INTENT_ACTION_APK_UNINSTALLED)
                addDataScheme("package")
                addDataSchemeSpecificPart("com.samsung.android.oneconnect", PatternMatcher.PATTERN_LITERAL)
                addDataSchemeSpecificPart("com.samsung.android.app.find", PatternMatcher.PATTERN_LITERAL)
            }.also {
                mContext?.registerReceiver(appInstallationStatusReceiver, it)
            }
        }
    }

    /**
     * The managers are built directly from the given context. Calling this again replaces all
     * three, and later calls reach only the new instances.
     */
    override fun setContext(context: Context) {
        super.setContext(context)
        FMWLogManager.i(TAG, "setContext()")
        fmwManager = FMWManager(context, watchListCallBack, FMWCallBackManager(), FMWPreferenceManager(context), FMWMessageSender(CommonMessageSenderImpl(context)))
        stfManager = STFManager(watchListCallBack, context)
        sFindManager = SamsungFindManager(context)
    }

    private fun initNetworkConnectionChangeListener() {
        // Asks for an internet-capable network over Wi-Fi or cellular, so either transport can
        // satisfy the request.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // With no context or no ConnectivityManager, no callback is registered and stfManager
        // never hears about the network.
        val cm = mContext?.getSystemService(ConnectivityManager::class.java)
        cm?.requestNetwork(networkRequest, networkCallback)
    }

    /**
     * fmwManager receives the whole Watch, while stfManager receives only its MAC through orNull.
     * A null watch, or a watch with no MAC, passes null to stfManager.
     */
    override fun onConnectionStateChanged(connectedWatch: Watch?, status: ConnectionState) {
        // update connection status to FMW
        fmwManager?.onConnectionStateChanged(connectedWatch, status)
        // update connection status to STF
        stfManager?.onConnectionStateChanged(connectedWatch?.macAddress?.orNull(), status)
    }

    override fun onTrimMemory(onTrimMemory: Int) {
    }

    /**
     * Undoes everything init set up. unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so destroy expects init to have run on the same context.
     */
    override fun destroy() {
        FMWLogManager.i(TAG, "destroy()")
        SetupWizardCompanionLinker.unregisterSetupWizardEventHandler(setupWizardEventHandler)

        mContext?.unregisterReceiver(selectedWatchInfoReceiver)
        mContext?.unregisterReceiver(samsungAccountStatusReceiver)
        mContext?.unregisterReceiver(appInstallationStatusReceiver)
        mContext?.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Returns the manager's result, or null when no manager exists yet.
     */
    fun addFMWOwnerInfoChangeListener(tag: String, listener: IFMWWatchOwnerInfoChangedListener) =
        fmwManager?.addFMWOwnerInfoChangeListener(tag, listener)

    fun removeFMWOwnerInfoChangeListener(tag: String) {
        fmwManager?.removeFMWOwnerInfoChangeListener(tag)
    }

    fun updateWatchContactInfo(watchId: String?, name: String) {
        fmwManager?.updateWatchContactInfo(watchId, name)
    }

    /**
     * Returns the cached owner info for the device. It returns "" when there is no manager or the
     * manager has nothing cached.
     */
    fun getLatestWatchOwnerInfo(deviceId: String): String {
        fmwManager?.let {
            it.getLatestWatchOwnerInfo(deviceId)?.let { cachedInfo ->
                return cachedInfo
            }
        }
        return ""
    }

    fun addFMWConnectionStateChangeListener(tag: String, listener: IFMWConnectionStateChangedListener) =
        fmwManager?.addFMWConnectionStateChangeListener(tag, listener)

    fun removeFMWConnectionStateChangeListener(tag: String) {
        fmwManager?.removeFMWConnectionStateChangeListener(tag)
    }

    /**
     * Without a manager, this returns the constant 2 instead of asking for the state.
     */
    fun getLatestFMWConnectionState(deviceId: String): Int {
        fmwManager?.let {
            return it.getLatestFMWConnectionState(deviceId)
        }
        // Any change to this fallback changes what callers receive before setContext.
        return 2
    }

    /**
     * A null watchId is passed to the manager as-is.
     */
    fun sendFmwResetWatchReq(watchId: String?) {
        fmwManager?.sendFmwResetWatchReq(watchId)
    }

    fun getSamsungFindAppVersionName(): String? {
        return fmwManager?.getSamsungFindAppVersionName()
    }

    /**
     * A null watchId or a missing stfManager both give false.
     */
    fun isPossibleToJumpIntoStfApp(watchId: String?): Boolean {
        return watchId?.let { stfManager?.isPossibleToJumpIntoStfApp(it) } ?: false
    }

    /**
     * The pin is passed unchanged for both locking and unlocking.
     */
    fun changeWatchLockState(deviceId: String?, lock: Boolean, pin: String) {
        fmwManager?.changeWatchLockState(deviceId, lock, pin)
    }

    fun addFMWLockWatchStateChangeListener(tag: String, listener: IFMWLockWatchStateChangedListener) =
        fmwManager?.addFMWLockWatchStateChangeListener(tag, listener)

    fun removeFMWLockWatchStateChangeListener(tag: String) {
        fmwManager?.removeFMWLockWatchStateChangeListener(tag)
    }

    /**
     * The elvis branch returns false only when fmwManager is null. Otherwise the manager's answer
     * is returned from inside let.
     */
    fun getLatestFMWLockWatchState(deviceId: String): Boolean {
        fmwManager?.let {
            return it.getLatestFMWLockWatchState(deviceId)
        } ?: return false
    }

    /**
     * startSearching chooses between starting and stopping the search. The deviceId, null
     * included, is passed unchanged.
     */
    fun changeWatchSearchingState(deviceId: String?, startSearching: Boolean) {
        fmwManager?.changeWatchSearchingState(deviceId, startSearching)
    }

    fun addFMWSearchingStateChangeListener(tag: String, listener: IFMWSearchingStateChangedListener) =
        fmwManager?.addFMWSearchingStateChangeListener(tag, listener)

    fun removeFMWSearchingStateChangeListener(tag: String) {
        fmwManager?.removeFMWSearchingStateChangeListener(tag)
    }

    /**
     * Returns false when no manager exists, and the manager's stored state otherwise.
     */
    fun getLatestFMWSearchingState(deviceId: String): Boolean {
        fmwManager?.let {
            return it.getLatestFMWSearchingState(deviceId)
        } ?: return false
    }

    /**
     * Holds the log tag and the broadcast action strings used in the intent filters.
     */
    private companion object {
        private const val TAG = "Companion"
        private const val INTENT_ACTION_SA_LOGIN_SUCCESSFUL = "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"
        private const val INTENT_ACTION_SA_LOGOUT_SUCCESSFUL = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"
        private const val INTENT_ACTION_INTERNET_CONNECTION = "android.net.conn.CONNECTIVITY_CHANGE"
        private const val INTENT_ACTION_APK_INSTALLED = "android.intent.action.PACKAGE_ADDED"
        private const val INTENT_ACTION_APK_UNINSTALLED = "android.intent.action.PACKAGE_REMOVED"
    }
}
