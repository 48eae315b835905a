/*
 * Runs a foreground, lifecycle-aware service that drives background phone-switching setup for one
 * Bluetooth device, whose address arrives in the start intent. onStartCommand reads the extras and
 * calls init, which aborts any earlier setup engine, registers mOOBEReceiver, opens a headset
 * profile proxy, waits for both companion linkers and then starts GoogleSetupStepManager with
 * suwSetupApi. Connection broadcasts arm or cancel one delayed unpair task on mHandler, and an
 * unbond goes straight to doDisconnectedProcess. That method tears setup down by removing the
 * bond, registry data and linker flags. The mutable fields are shared by the receiver, the profile
 * listener and the handler callbacks.
 */
package com.samsung.android.companionservice.oobe.bgphoneswitching

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import com.fasterxml.jackson.databind.annotation.n_2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.ISetupStepNavigator
import com.samsung.android.companionservice.oobe.OOBEMode
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.companionservice.oobe.SuwSetupFailReason
import com.samsung.android.companionservice.oobe.util.PrivacyNoticeInfoUtil
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import java.util.concurrent.TimeUnit

/**
 * Acts as its own ISetupStepNavigator, but navigateTo and clear only log, so step navigation has
 * no effect here.
 */
class SetupWizardService : LifecycleService(), ISetupStepNavigator {

    /**
     * The chosen value reaches ConnectionCompanionLinker.removeBond as its name string, for
     * example "ERROR_UNPAIR"; NONE is used when setup exits through suwSetupApi.
     */
    enum class OOBEFailType {
        NONE,
        ERROR_UNPAIR,
        ERROR_DISCONNECTED,
    }

    private val TAG = "OOB:" + SetupWizardService::class.simpleName
    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val LE_TYPE = 2
    /**
     * The unpair delay after a data-layer disconnect is 60,000 ms; after a classic ACL disconnect
     * it is 10,000 ms.
     */
    private val DATALAYER_DISCONNECTED_TIMEOUT = TimeUnit.MINUTES.toMillis(1)
    private val ACL_DISCONNECTED_TIMEOUT = TimeUnit.SECONDS.toMillis(10)

    /**
     * Set to true only on the ACL-disconnect path, and reset by every clearUnpairRunnable call,
     * including the one inside postDelayedUnpairRunnable.
     */
    private var mIsUnapirTimerWorking = false
    private var mErrorDialog: AlertDialog? = null
    private var mErrorType: OOBEFailType? = null
    private var watchSdkVersion = 0
    private var mBluetoothHeadset: BluetoothHeadset? = null

    /**
     * Becomes true when the headset proxy first reports this device as connected, or on a later
     * HFP STATE_CONNECTED broadcast for it; while false, ACL disconnects never arm the unpair
     * timer.
     */
    private var isHFPConnectedBefore = false

    /**
     * One shared instance is needed because removeCallbacks cancels by identity, so
     * clearUnpairRunnable can only cancel what postDelayedUnpairRunnable posted.
     */
    private val mUnpairRunnable = SetupWizardServiceRunnable(this, 1)

    /**
     * Reached when the delayed unpair task fires and the device has not reconnected in time; it
     * ends setup with ERROR_DISCONNECTED.
     */
    private fun unpairAfterDisconnect() {
        HMLog.w(TAG, "start UnpairRunnable task ... ")
        onDeviceDisconnected(OOBEFailType.ERROR_DISCONNECTED)
    }

    /**
     * Removes any pending unpair task and lowers the timer flag; calling it with nothing queued is
     * harmless.
     */
    private fun clearUnpairRunnable() {
        HMLog.i(TAG, "clearUnpairRunnable()")
        mHandler.removeCallbacks(mUnpairRunnable)
        mIsUnapirTimerWorking = false
    }

    /**
     * Cancels first so that at most one unpair task is pending, and a new delay restarts the
     * countdown instead of adding a second one.
     */
    private fun postDelayedUnpairRunnable(delay: Long) {
        clearUnpairRunnable()
        mHandler.postDelayed(mUnpairRunnable, delay)
    }

    private var mBTAddress = ""
    private var mDeviceName: String? = ""
    private var mLaunchMode = 1001

    /**
     * Reads the int extra keyed by n_2.g().a(); when the extra is absent the result is 0.
     */
    private fun getReason(intent: Intent): Int {
        return intent.getIntExtra(n_2.g().a(), 0)
    }

    /**
     * True only when the int extra keyed by n_2.g().v() equals LE_TYPE; a missing extra reads as 0
     * and so counts as not LE.
     */
    private fun isLEDevice(intent: Intent): Boolean {
        return intent.getIntExtra(n_2.g().v(), 0) == LE_TYPE
    }

    /**
     * Every access builds a new adapter object; each one reads mBTAddress and mDeviceName live, so
     * it reflects values set later in onStartCommand.
     */
    val suwSetupApi: SuwSetupApi
        get() = object : SuwSetupApi {
            override val setupStepNavigator: ISetupStepNavigator
                get() = this@SetupWizardService
            override val context: Context
                get() = this@SetupWizardService
            override val lifecycleOwner: LifecycleOwner
                get() = this@SetupWizardService
            override val address: String
                get() = mBTAddress
            // A null mDeviceName is reported as an empty string.
            override fun getName(): String? {
                return mDeviceName ?: ""
            }

            // The given reason is not used; every exit runs the disconnect teardown with
            // OOBEFailType.NONE.
            override fun exitSetupWizard(reason: SuwSetupFailReason) {
                HMLog.d(TAG, "exitSetupWizard()")
                onDeviceDisconnected(OOBEFailType.NONE)
            }

            override fun getSetupMode(): OOBEMode.TYPE {
                return checkMode()
            }
        }

    fun getResourceString(id: Int): String {
        return UIUtils.getResourceString(this, id)
    }

    fun getResourceString(id: Int, vararg formatArgs: Any?): String {
        return UIUtils.getResourceString(this, id, *formatArgs)
    }

    /**
     * Only logs; no fragment is shown or replaced.
     */
    override fun navigateTo(step: SetupStep?) {
        HMLog.i(TAG, "navigateTo() fragment : $step")
    }

    override fun clear() {
        HMLog.i(TAG, "clear() remove fragment starts...")
    }

    /**
     * Returns false when the proxy is not bound yet, as in test mode, or when the device is not
     * among the proxy's connected devices. Any exception inside the try is printed and also counts
     * as not connected.
     */
    private fun isHeadsetConnected(): Boolean {
        val device = mBluetoothAdapter.getRemoteDevice(mBTAddress)
        HMLog.i(TAG, "isHeadsetConnected - device : $mBTAddress")
        try {
            if (device == null) {
                HMLog.i(TAG, "isHeadsetConnected - device is null")
                return false
            }
            if (mBluetoothHeadset == null) {
                HMLog.i(TAG, "isHeadsetConnected - mBluetoothHeadset is null")
                return false
            }
            return mBluetoothHeadset!!.connectedDevices.contains(device).also {
                HMLog.i(TAG, "isHeadsetConnected - $it")
            }
        } catch (e: Exception) {
            HMLog.i(TAG, "isHeadsetConnected - $e")
            e.printStackTrace()
        }

        return false
    }

    /**
     * Order matters: the receiver is unregistered before removeBond, so the bond-state broadcast
     * it causes cannot re-enter this teardown. Google setup is then aborted, and registry data and
     * the background-switching flag are cleared for mBTAddress before a "Fail" analytics event is
     * logged.
     */
    private fun doDisconnectedProcess(failReason: OOBEFailType) {
        HMLog.i(TAG, "doDisconnectedProcess() Request removeBond = $failReason device_address : $mBTAddress")

        SetupWizardCompanionLinker.onSetSetupWizardStarted(mBTAddress, false)
        unregisterReceiver()
        ConnectionCompanionLinker.removeBond(mBTAddress, failReason.toString())

        GoogleSetupStepManager.abort()
        RegistryDbManagerWithProvider.removeDeviceRegistryData(this, mBTAddress)
        SetupWizardCompanionLinker.onSetBackgroundPhoneSwitching(mBTAddress, false)
        SAnalyticsLogUtil.insertSALog("OOB000", "OOB0002", "Fail")
    }

    fun onDeviceDisconnected(reason: OOBEFailType) {
        HMLog.i(TAG, "onDeviceDisconnected() reason = $reason")
        doDisconnectedProcess(reason)
    }

    /**
     * Only logs the availability result code; nothing branches on it, and exceptions are printed
     * and swallowed.
     */
    private fun checkPlayServices(context: Context) {
        try {
            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            HMLog.i(TAG, "check isGooglePlayServicesAvailable resultCode : $resultCode")
        } catch (e: Exception) {
            HMLog.i(TAG, "isGooglePlayServicesAvailable Exception - $e")
            e.printStackTrace()
        }

    }

    private var isPhoneSwitching = false
    private var testModeFragmentName: String? = null
    private var isTestMode: Boolean = false
    /**
     * Logs the mode-related state but always returns PHONE_SWITCHING_BG_MODE, whatever
     * isPhoneSwitching, kids mode or watchSdkVersion hold.
     */
    private fun checkMode(): OOBEMode.TYPE {
        HMLog.i(TAG, "isPhoneSwitching : $isPhoneSwitching")
        HMLog.i(
            TAG, "isKidsModeSupported : ${isKidsModeSupported} _ isKidsModeSelect : ${
                SetupWizardCompanionLinker.isSetupWizardKidsMode(
                    mBTAddress
                )
            }"
        )
        HMLog.i(TAG, "watchSdkVersion : $watchSdkVersion")
        return OOBEMode.TYPE.PHONE_SWITCHING_BG_MODE
    }

    private var isKidsModeSupported = false

    /**
     * Created while the service object is constructed, so it is bound to the main looper; all
     * unpair tasks run there, on the same thread as the receiver.
     */
    private val mHandler = Handler()
    /**
     * Tears down what init set up: the receiver, any pending unpair task and the headset proxy.
     */
    override fun onDestroy() {
        HMLog.i(TAG, "onDestroy()...")
        super.onDestroy()

        // The wrapper swallows the exception thrown when the receiver was already unregistered by
        // doDisconnectedProcess, or never registered because the start intent was null.
        unregisterReceiver()
        clearUnpairRunnable()
        mBluetoothHeadset?.let { mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, it) }
        mBluetoothHeadset = null

        // If the service is destroyed before an address was read, the last launched address is
        // used so that its background-switching flag still gets cleared.
        if (mBTAddress == "") {
            mBTAddress = SetupWizardUtils.getLastLaunchBTAddress(applicationContext)
        }

        SetupWizardCompanionLinker.onSetBackgroundPhoneSwitching(mBTAddress, false)
    }

    /**
     * Safe to call more than once; a second call only prints the exception.
     */
    private fun unregisterReceiver() {
        try {
            unregisterReceiver(mOOBEReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction("com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED")
        filter.addAction("com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED")
        filter.addAction("com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_FAILED")

        // From API 33 on, the overload with an export flag is used, and the receiver is registered
        // as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mOOBEReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(mOOBEReceiver, filter)
        }

    }

    /**
     * Binding is asynchronous: getProfileProxy in init returns at once, and this callback later
     * delivers the proxy.
     */
    private val mServiceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            if (profile == BluetoothProfile.HEADSET) {
                HMLog.i(TAG, "onServiceConnected()")
                // In test mode the proxy is not kept, so mBluetoothHeadset stays null and
                // isHeadsetConnected keeps returning false.
                if (!isTestMode) {
                    mBluetoothHeadset = proxy as BluetoothHeadset
                    // This is a snapshot: if HFP is already up when the proxy binds, later ACL
                    // disconnects can arm the timer without any HFP broadcast being seen.
                    isHFPConnectedBefore = isHeadsetConnected()
                }
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            HMLog.i(TAG, "onServiceDisconnected()")
            mBluetoothHeadset = null
        }
    }

    /**
     * Counts retries of waitCompanionLinker; init resets it to 0 so every start gets a fresh
     * budget.
     */
    private var waitInitCompanionLinkerCnt = 0

    /**
     * Runs once for each onStartCommand that has a non-null intent, after the extras are stored,
     * because most steps below use mBTAddress.
     */
    private fun init() {
        HMLog.i(TAG, "init() starts...")
        waitInitCompanionLinkerCnt = 0

        checkPlayServices(applicationContext)
        // Aborts any engine left from an earlier run before a new setup starts.
        setupEngineInit()

        // Registered before the start broadcast and before the linker calls, so connection events
        // caused by them are not missed.
        registerReceiver()

        broadcastOOBEStart()

        // Closes a proxy kept from a previous start before requesting a new one, so only one
        // headset proxy is held.
        mBluetoothHeadset?.let { mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, it) }
        mBluetoothHeadset = null
        mBluetoothAdapter.getProfileProxy(
            applicationContext,
            mServiceListener,
            BluetoothProfile.HEADSET
        )

        // Starts the Google setup step now or after retries; requestCDM then runs at once either
        // way, since it does not wait for the linkers.
        waitCompanionLinker()
        requestCDM()

        applicationContext?.let {
            SetupWizardUtils.addAppToPowerSaveAllowlist(it.packageName)
        }
    }

    /**
     * Asks the companion device manager to associate exactly one device matching mBTAddress. Only
     * failures are handled, by logging, and the callback handler is null.
     */
    private fun requestCDM() {
        HMLog.i(TAG, "requestCDM() setSelfManaged")
        val cdmCallback = object : CompanionDeviceManager.Callback() {
            override fun onFailure(error: CharSequence?) {
                HMLog.i(TAG, "onFailure() error : $error")
            }
        }

        try {
            val cdm = applicationContext.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

            cdm.associate(
                AssociationRequest.Builder()
                    .addDeviceFilter(
                        BluetoothDeviceFilter.Builder()
                            .setAddress(mBTAddress)
                            .build()
                    )
                    .setSingleDevice(true)
                    .build(),
                cdmCallback,
                null
            )
        } catch (e: RuntimeException) {
            // Any RuntimeException from building or sending the request is printed, and init
            // carries on.
            e.printStackTrace()
        }
    }

    /**
     * Reads the last engine created by the companion SDK's setup API; when the value obtained from
     * it is non-null, abort(false) is called on it.
     */
    private fun setupEngineInit() {
        HMLog.i(TAG, "setupEngineInit()")
        val setupApi =
            CompanionSdk.getApiProvider().setupApi
        HMLog.i(TAG, "setupEngineInit()setupApi.lastCreatedEngine + " + setupApi.getLastCreatedEngine())
        HMLog.i(TAG, "setupEngineInit()setupApi.lastCreatedEngine.currentValue + " + setupApi.getLastCreatedEngine().a())
        setupApi.getLastCreatedEngine().a()?.abort(false)
    }

    /**
     * Every branch filters on mBTAddress, so events for other devices are only logged. The unpair
     * timer is armed by a data-layer or ACL disconnect and cleared by any reconnect; an unbond
     * ends setup immediately.
     */
    private val mOOBEReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                    val connectionStatus =
                        if (intent != null && intent.extras != null) intent.extras!!.getParcelable<ConnectionStatus>("connection_status") else null
                    val deviceAddress =
                        if (intent != null) intent.getStringExtra("device_address") else null
                    HMLog.i(TAG, "onReceive() ACTION_DEVICE_CONNECTION_STATE_CHANGED deviceAddress : $deviceAddress connectionStatus : ${connectionStatus?.isConnected}")
                    // TextUtils.equals treats two nulls as equal, but a null status is rejected
                    // here, so only a real status for this device acts.
                    if (TextUtils.equals(deviceAddress, mBTAddress) && connectionStatus != null) {
                        if (connectionStatus.isConnected) {
                            HMLog.i(TAG, "onConnected()")
                            clearUnpairRunnable()
                        } else {
                            HMLog.i(TAG, "onDisconnected()")
                            // The 60 s timer is posted only while no ACL timer is flagged. For
                            // example, after an ACL disconnect arms 10 s, a data-layer disconnect
                            // leaves that shorter countdown running.
                            if (!mIsUnapirTimerWorking)
                                postDelayedUnpairRunnable(DATALAYER_DISCONNECTED_TIMEOUT)
                        }
                    }
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)
                    HMLog.i(TAG, "onReceive() ACTION_ACL_CONNECTED device : $device device address : ${device?.address}")
                    // An ACL reconnect of this device cancels any pending unpair, whichever path
                    // armed it.
                    if (device != null && TextUtils.equals(device.address, mBTAddress)) {
                        clearUnpairRunnable()

                        // Only an open error dialog of type ERROR_DISCONNECTED is dismissed; other
                        // error dialogs stay open.
                        if (mErrorDialog != null && mErrorDialog!!.isShowing && mErrorType == OOBEFailType.ERROR_DISCONNECTED) {
                            HMLog.i(TAG, "onReceive() dismiss error dialog because watch is connected anyway..")
                            mErrorDialog?.dismiss()
                        }
                    }
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val reason = getReason(intent)
                    HMLog.i(TAG, "onReceive() ACTION_ACL_DISCONNECTED device : $device deviceaddress : ${device?.address} - reason is $reason")

                    if (mBTAddress == device?.address) {
                        // Three checks must all pass before the timer is armed: the link is not
                        // LE, no headset connection remains, and HFP was up at some point.
                        if (isLEDevice(intent)) {
                            HMLog.i(TAG, "ACTION_ACL_DISCONNECTED - BLE device ignore")
                            return
                        }
                        if (isHeadsetConnected()) {
                            HMLog.i(TAG, "ACTION_ACL_DISCONNECTED - Headset is Connected ignore")
                            return
                        }
                        if (!isHFPConnectedBefore) {
                            HMLog.i(TAG, "ACTION_ACL_DISCONNECTED - Headset never been connected")
                            return
                        }

                        // The flag is set after posting because postDelayedUnpairRunnable clears
                        // it through clearUnpairRunnable.
                        postDelayedUnpairRunnable(ACL_DISCONNECTED_TIMEOUT)
                        mIsUnapirTimerWorking = true
                    }
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                    if (device == null) {
                        HMLog.i(TAG, "ACTION_CONNECTION_STATE_CHANGED : device is null")
                        return
                    }

                    // A missing state extra defaults to disconnected, so only an explicit
                    // STATE_CONNECTED for this device sets the flag; disconnect states never reset
                    // it.
                    val bluetoothState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothAdapter.STATE_DISCONNECTED)

                    if (device.address == mBTAddress && bluetoothState == BluetoothHeadset.STATE_CONNECTED) {
                        HMLog.i(TAG, "ACTION_CONNECTION_STATE_CHANGED : HFP connected")
                        isHFPConnectedBefore = true
                    }
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    val device = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)

                    if (device == null) {
                        HMLog.i(TAG, "ACTION_BOND_STATE_CHANGED : device is null")
                        return
                    }

                    HMLog.i(TAG, "${"CM::BluetoothDevice.ACTION_BOND_STATE_CHANGED...bondState = "}$bondState, device address : ${device.address}")
                    // BOND_NONE for this device means the pairing is gone, so teardown runs at
                    // once without waiting for a timer.
                    if (device.address == mBTAddress && bondState == BluetoothDevice.BOND_NONE) {
                        clearUnpairRunnable()
                        onDeviceDisconnected(reason = OOBEFailType.ERROR_UNPAIR)
                    }
                }
                "com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED" -> {
                    HMLog.d(TAG, "stopSelf")
                    // Ends the service; onDestroy then unregisters the receiver and clears the
                    // background flag.
                    stopSelf()
                }
                "com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED",
                "com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_FAILED" -> {
                    // Sign-in results are only logged.
                    HMLog.i(TAG, "onReceive() ${intent.action}")
                }
            }
        }
    }

    /**
     * Creates the notification channel first, so the foreground notification has a channel to post
     * into.
     */
    private fun startForeground() {
        ServiceHelper.createNotificationChannel(this)
        ServiceHelper.startForeground(this)
    }

    private fun broadcastOOBEStart() {
        HMLog.i(TAG, "<--- send broadcast OOBE Start --->")
        val intent = Intent().apply {
            action = "com.samsung.android.wearable.action.ACTION_OOBE_START"
            putExtra("oobe_finish_device_address", mBTAddress)
            putExtra("phone_switching", isPhoneSwitching)
            // Restricting the intent to this app's package keeps the broadcast inside the app; if
            // the app context is null, nothing is sent.
            setPackage(HMApplication.getAppContext()?.packageName)
        }
        HMApplication.getAppContext()?.sendBroadcast(intent)
    }

    /**
     * Proceeds only when both linkers report created; otherwise it schedules another check on the
     * main looper 300 ms later.
     */
    private fun waitCompanionLinker() {
        HMLog.i(TAG, "waitCompanionLinker() : $mBTAddress")
        HMLog.i(TAG, "ConnectionCompanionLinker : ${ConnectionCompanionLinker.isCreated()}")
        HMLog.i(TAG, "SetupWizardCompanionLinker : ${SetupWizardCompanionLinker.isCreated()}")
        // The linker flags mark the device as in background phone-switching setup, with kids mode
        // off and setup not completed, before Google setup starts with these values in place.
        if (ConnectionCompanionLinker.isCreated() && SetupWizardCompanionLinker.isCreated()) {
            ConnectionCompanionLinker.connectHFP(mBTAddress)
            SetupWizardCompanionLinker.onSetSetupWizardStarted(mBTAddress, true)
            SetupWizardCompanionLinker.onSetSetupWizardCompleted(mBTAddress, false)
            SetupWizardCompanionLinker.resetBeforeSetupWizardStarted(mBTAddress)
            SetupWizardCompanionLinker.onSetSetupWizardPhoneSwitching(
                mBTAddress,
                isPhoneSwitching
            )
            SetupWizardCompanionLinker.onSetSetupWizardKidsMode(mBTAddress, false)
            SetupWizardCompanionLinker.onSetBackgroundPhoneSwitching(mBTAddress, true)
            PrivacyNoticeInfoUtil.updatePrivacyNotice(applicationContext)

            startGoogleSetupStep()
        } else {
            HMLog.i(TAG, "CompanionLinker is not create()")

            // Each retry creates a new runnable; this one is never removed, so it can still fire
            // after teardown.
            Handler(Looper.getMainLooper()).postDelayed(SetupWizardServiceRunnable(this, 0), 300)
        }
    }

    /**
     * With the counter at 0, retries take it to 1, 2 and 3, making four checks in all about 300 ms
     * apart; if the fourth check fails, the next call sees 3 and stops, and Google setup never
     * starts.
     */
    private fun retryWaitCompanionLinker() {
        if (waitInitCompanionLinkerCnt < 3) { // retry at most 3 times, 300 ms apart
            waitInitCompanionLinkerCnt++
            waitCompanionLinker()
        }
    }

    /**
     * init must come before start so the manager has the suwSetupApi adapter for address, name and
     * mode.
     */
    private fun startGoogleSetupStep() {
        HMLog.i(TAG, "startGoogleSetupStep()")
        GoogleSetupStepManager.apply {
            init(suwSetupApi)
            start()
        }
    }

    /**
     * Reads the start extras, resolves a device name and then runs init; every start, repeated
     * ones included, goes through init again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        HMLog.d(TAG, "onStartCommand")
        super.onStartCommand(intent, flags, startId)

        // A null intent carries no device address, so the service stops without any setup, and
        // START_NOT_STICKY keeps the system from restarting it.
        if (intent == null) {
            HMLog.d(TAG, "intent is null")
            stopSelf()
            return START_NOT_STICKY
        }

        // The service enters the foreground before any other work.
        startForeground()
        // A missing address becomes an empty string rather than null, so the later string
        // comparisons and linker calls always receive a String.
        mBTAddress = intent.getStringExtra("device_address") ?: ""
        testModeFragmentName = intent.getStringExtra("test_mode_fragment") ?: ""
        isTestMode = intent.getBooleanExtra("is_test_mode", false)
        isPhoneSwitching = intent.getBooleanExtra("phone_switching", false)
        // A missing OS version is stored as -1; it is only logged in checkMode.
        watchSdkVersion = intent.getIntExtra("device_os_version", -1)

        // If the simple name is empty, the name falls back to the fixed name of the first registry
        // row for this address, when there is one.
        mDeviceName = SetupWizardUtils.getDeviceSimpleName(mBTAddress)
        if (mDeviceName.isNullOrEmpty()) {
            val cursor = RegistryDbManagerWithProvider().queryDevicebyDeviceIdRegistryData(mBTAddress, this)
            if (cursor.isNotEmpty()) {
                mDeviceName = cursor[0]?.deviceFixedName
            }
        }
        SAnalyticsLogUtil.setDeviceModelType(mDeviceName)
        SetupWizardUtils.mDeviceName = mDeviceName!!
        // Stored only for logging in checkMode; the mode returned does not depend on it.
        isKidsModeSupported = SetupWizardUtils.isKidsModeSupported(applicationContext)
        HMLog.i(TAG, "onCreate():: BTAddress = ${mBTAddress}, mLaunchMode = ${mLaunchMode}mDeviceName = ${mDeviceName}")
        HMLog.i(TAG, "onCreate():: isPhoneSwitching = ${isPhoneSwitching}, isKidsModeSupported = ${isKidsModeSupported}, watchSdkVersion = ${watchSdkVersion}")
        SAnalyticsLogUtil.insertSALog("OOB000", "OOB0000", "Start")
        init()

        // Returned after a successful start as well, so a killed service is not recreated
        // automatically.
        return START_NOT_STICKY
    }

    companion object {
        /** SetupWizardServiceRunnable kind 0: wait for the companion linker again, 300 ms on. */
        @JvmStatic
        fun retryWaitCompanionLinker(service: SetupWizardService) = service.retryWaitCompanionLinker()

        /** SetupWizardServiceRunnable's other kinds: the watch stayed disconnected, so setup ends. */
        @JvmStatic
        fun runUnpairRunnable(service: SetupWizardService) = service.unpairAfterDisconnect()
    }
}
