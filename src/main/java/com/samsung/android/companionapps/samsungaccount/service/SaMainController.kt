/*
 * Coordinates Samsung account state between the phone and a paired watch. It binds a companion
 * service and listens for connection, OOBE and account broadcasts. It sends sign-in, login-ID,
 * sign-out, display-name, MCC and customized-service messages to the watch. A persisted watch
 * login status string in the scs_pref_HM preferences ("none", "requested", "completed" and others)
 * gates most sends, and a need_full_sync flag in AppPref defers work until the watch is connected.
 * A two-minute timer bounds a watch sign-in, and a thirty-second timer after a login-ID request
 * marks the watch account app as needing an update if it expires. init must run first to register
 * the receivers and bind the service; until the service connects, its query helpers return false,
 * an empty string or 1.
 */
package com.samsung.android.companionapps.samsungaccount.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.e_2

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestQueueItemId
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.data.WatchStatusInfo
import com.samsung.android.companionapps.samsungaccount.preference.AppPref
import com.samsung.android.companionapps.samsungaccount.preference.SaWatchPref
import com.samsung.android.companionapps.samsungaccount.runestone.CustomizedServiceInfoSync
import com.samsung.android.companionapps.samsungaccount.task.MessageBundleCreator
import com.samsung.android.companionapps.samsungaccount.utils.NotificationUtil
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.SaMessageSender
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.companionapps.samsungaccount.view.RequestAccessTokenRelayActivity
import com.samsung.android.companionapps.samsungaccount.watch.WatchRequestImpl
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.plugin.sharedlib.samsungaccount.SaWatchUtilPref
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import _COROUTINE.a_2

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger


/**
 * Being an object, its fields hold one shared state for the whole process, so the broadcast, timer
 * and service callbacks all see the same login flags, timers and service binding.
 */
object SaMainController {
    private const val TAG = "SaMainController"

    /**
     * Caps retryWatchSignIn. The counter is compared before it is incremented, so the values 0, 1
     * and 2 pass and at most three login-ID retries follow failed sign-ins, until a success or
     * init resets the counter.
     */
    private const val MAX_RETRY = 3
    /**
     * Set only in onServiceConnected. While it is null, every query helper below returns its
     * fallback: false, an empty string or 1.
     */
    private var companionService: ICompanionServiceInterface? = null

    /**
     * The receiver built in registerBroadcastReceiver. The same instance is registered with the
     * system and with LocalBroadcastManager, and unregisterEventReceiver removes it from both.
     */
    private var eventReceiver: BroadcastReceiver? = null
    /**
     * While true, connection changes are ignored and checkPreconditionForRequestLoginId refuses
     * login-ID requests. onOobeFinished resets it to false.
     */
    var isPhoneSwitchingBySmartSwitch = false

    /**
     * True from startRequestTimerForLoginID until that timer finishes or
     * cancelRequestTimerForLoginID runs. Meanwhile checkPreconditionForRequestLoginId refuses new
     * login-ID requests.
     */
    private var isRequestTimerForLoginIdRunning = false

    /**
     * Atomic, so the check-and-increment in retryWatchSignIn happens as one step.
     */
    private var watchLoginRetryCounter: AtomicInteger = AtomicInteger(0)

    private const val SAMSUNG_ACCOUNT_INSTALL_URI =
        "samsungapps://WaterProductDetail/com.samsung.android.wearable.samsungaccount"

    /**
     * isOobeCompleted reads one boolean per watch from this file, under the key formed by the
     * prefix below followed by the device id.
     */
    private const val SETUPWIZARD_PREF_NAME = "setupwizard_pref_name"
    private const val SETUPWIZARD_PREF_COMPLETE_PREFIX = "setupwizard_complete_"

    /**
     * Tick period for both timers; the ticks only log the remaining time.
     */
    private const val TIME_INTERVAL: Long = 15000

    // 2 min limit = 2 * 60 * 1000 = 120000 ms
    private const val TIME_LIMIT: Long = 120000
    /**
     * One day in milliseconds (24 * 60 * 60 * 1000). onServiceConnected sends a new login-ID
     * request only when the last check is at least this old.
     */
    private const val TIME_ONE_DAY: Long = 86400000

    /**
     * On connect, the binder interface is stored here and, weakly, in MessageBundleCreator. Then
     * WatchStatus is filled if it has no node yet.
     */
    private val companionServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            SALog.i(TAG, "onServiceConnected: name=$name binder=$service")
            companionService = ICompanionServiceInterface.Stub.asInterface(service)
            MessageBundleCreator.weakCompanionService = WeakReference(companionService)
            // Without an application context the login-ID check below is skipped, although the
            // service reference has already been stored.
            val context = SamsungAccountCompanion.getContext() ?: return
            // Only filled when WatchStatus has no node id, so a known watch is not overwritten. An
            // empty node or a null BT address leaves WatchStatus unchanged.
            if (WatchStatus.nodeId.isEmpty()) {
                val nodeID = getConnectedWatchNode()
                if (nodeID.isNotEmpty()) {
                    // The BT address becomes the device id, matching the argument order used in
                    // onOobeFinished (connected flag, device id, node id).
                    getBTAddressFromNodeId(companionService, nodeID)?.let { btMAC ->
                        WatchStatus.update(
                            WatchStatusInfo(
                                isWatchConnected(btMAC),
                                btMAC,
                                nodeID
                            )
                        )
                    }
                }
            }
            // Re-checks the login ID at most once per day while the service says the watch account
            // app needs updating. sendRequestLoginId stores the check time through
            // setLastLoginIdCheckTime, and that is the time read here.
            if (isWatchSaUpdateRequired() &&
                isCheckedLoginIdPassedOneDay(context, WatchStatus.deviceId)
            ) {
                SALog.i(TAG, "sendRequestLoginId : onServiceConnected")
                sendRequestLoginId(context)
            }
        }

        // True when now minus the stored last check time is at least TIME_ONE_DAY. For example, a
        // check 23 hours ago gives false and one 25 hours ago gives true.
        private fun isCheckedLoginIdPassedOneDay(
            context: Context,
            btAddrs: String
        ): Boolean {
            val saWatchUtilPref = SaWatchUtilPref(context, btAddrs)
            val lastTimeCheckedLoginId = saWatchUtilPref.lastTimeCheckedLoginId
            val curTime = System.currentTimeMillis()
            if (curTime - lastTimeCheckedLoginId >= TIME_ONE_DAY) {
                return true
            }
            return false
        }

        // Only logged. companionService keeps its last value, and the helpers catch any exception
        // thrown by calls on it.
        override fun onServiceDisconnected(name: ComponentName) {
            SALog.i(TAG, "onServiceDisconnected: name=$name")
        }

        override fun onBindingDied(name: ComponentName) {
            SALog.e(TAG, "onBindingDied: name=$name")
        }
    }

    /**
     * Receives each watch sign-in outcome: from finishWatchSamsungAccountSignIn, or from
     * requestTimer expiry with false.
     */
    private var watchSignInListener: WatchSamsungAccountSignInListener =
        object : WatchSamsungAccountSignInListener {
            override fun onFinishWatchSamsungAccountSignIn(result: Boolean) {
                SALog.i(TAG, "onFinishWatchSamsungAccountSignIn, result: [$result]")
                // Success resets the retry budget and, once OOBE is completed, pushes the phone's
                // Bluetooth alias as the watch display name.
                if (result) {
                    watchLoginRetryCounter.set(0)
                    if (isOobeCompleted(SamsungAccountCompanion.getContext()))
                        updateWatchDisplayName(SamsungAccountCompanion.getContext())
                } else {
                    // Failure resets the status to none and flags a full sync, so the next
                    // connection event syncs again.
                    updateWatchLoginStatus("none")
                    markSyncLater(SamsungAccountCompanion.getContext(), true)

                    // In kid mode a login-ID request is retried immediately, within the MAX_RETRY
                    // budget.
                    if (isKidMode()) {
                        retryWatchSignIn()
                    }
                }
            }
        }

    /**
     * Set when a connection event finds OOBE incomplete, and cleared at the end of onOobeFinished.
     * While it is true, syncStatus takes the OOBE path and setWatchSaUpdateStatus shows no update
     * notification.
     */
    private var isInOOBE = false

    /**
     * Two-minute timeout for a watch sign-in. sendRequestSignIn starts it, and init restarts it
     * while a request is still pending.
     */
    private val requestTimer: CountDownTimer = object : CountDownTimer(TIME_LIMIT, TIME_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            SALog.i(TAG, "onTick, " + millisUntilFinished + " millis left before timeout")
        }

        // Expiry counts as a failed sign-in. Afterwards a login-ID request may be sent to probe
        // whether the watch account app needs updating.
        override fun onFinish() {
            SALog.i(TAG, "requestTimer: onFinish, time's up")
            watchSignInListener.onFinishWatchSamsungAccountSignIn(false)

            checkIfSaAppUpdateRequiredInWatch()
        }
    }

    /**
     * Runs TIME_LIMIT / 4 = 30000 ms after a login-ID request, logging every 15 s.
     */
    private val requestTimerForLoginID: CountDownTimer =
        object : CountDownTimer(TIME_LIMIT / 4, TIME_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                SALog.i(TAG, "onTick, " + millisUntilFinished + " millis left before timeout")
            }

            // Reaching the end without being cancelled marks the watch account app as needing an
            // update, which may show the notification.
            override fun onFinish() {
                SALog.i(TAG, "requestTimerForLoginID: onFinish, time's up")
                setWatchSaUpdateStatus(true)
                isRequestTimerForLoginIdRunning = false
            }
        }

    /**
     * Must run before the other entry points use the service or receivers. It resets the retry
     * counter, registers the receiver and binds the companion service.
     */
    fun init() {
        SALog.i(TAG, "init!")

        watchLoginRetryCounter.set(0)

        val intentFilter = IntentFilter()

        intentFilter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        intentFilter.addAction("com.samsung.android.compnaionservice.INITIALIZED")
        intentFilter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
        intentFilter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
        intentFilter.addAction("com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED")
        intentFilter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
        intentFilter.addAction("com.samsung.account.SA_CUSTOMIZED_SERVICE_COLLECTION")
        intentFilter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_START")

        registerBroadcastReceiver(intentFilter)

        val context = SamsungAccountCompanion.getContext()
        bindCompanionService(context)

        // A status still at requested from before gets a fresh two-minute timeout, so a pending
        // sign-in can still time out when the watch is connected.
        if ((getWatchLoginStatus() == "requested") && WatchStatus.isConnected) startRequestTimer()
    }

    /**
     * Builds one receiver whose listener drives the sync logic. It is registered with the system
     * for the actions in intentFilter, and locally for the web sign-in completion action.
     */
    private fun registerBroadcastReceiver(intentFilter: IntentFilter) {
        eventReceiver = SaBroadcastReceiver(
            object : SaConnectionListener {
                override fun onConnectionStateChanged(watchStatusInfo: WatchStatusInfo) {
                    if (isPhoneSwitchingBySmartSwitch) {
                        SALog.i(TAG, "onConnectionStateChanged, isPhoneSwitchingBySmartSwitch true return")
                        return
                    }

                    // The !! throws if no application context is available.
                    val context = SamsungAccountCompanion.getContext()!!
                    // OOBE is not completed for this watch: enter OOBE mode and flag a full sync.
                    // In kid mode nothing more happens until a child user id has been stored.
                    if (!isOobeCompleted(context, watchStatusInfo.deviceId)) {
                        SALog.i(TAG, "OOBE step in progress")

                        isInOOBE = true
                        markSyncLater(context, true)

                        if (isKidMode()) {
                            if (!isChildSelected(context)) {
                                SALog.i(TAG, "[Kids Mode]Child is not selected yet")
                                return
                            }
                        }
                    }

                    // On connect, a pending full sync takes precedence. Otherwise a login-ID
                    // request is sent only when the phone and watch account states disagree, as
                    // decided by isLoginIdSyncNeeded.
                    if (watchStatusInfo.isConnected) {
                        if (isFullSyncNeeded()) {
                            syncStatus(context, watchStatusInfo.nodeId)
                        } else if (isLoginIdSyncNeeded(context)) {
                            // The node id from the event is used, not the one held in WatchStatus.
                            sendRequestLoginId(context, watchStatusInfo.nodeId)
                        }

                        if (isOobeCompleted(context, watchStatusInfo.deviceId))
                            updateWatchDisplayName(context)
                    }

                    // The update-required notification follows the connection: it is shown when
                    // connected after OOBE and cancelled on disconnect or during OOBE.
                    if (isWatchSaUpdateRequired()) {
                        if (watchStatusInfo.isConnected &&
                            isOobeCompleted(context, watchStatusInfo.deviceId)
                        ) {
                            NotificationUtil.showUpdateRequiredNotification(context)
                        } else {
                            NotificationUtil.cancelNotification(
                                context,
                                20250426
                            )
                        }
                    }
                }

                // Replays the connection handler with the current WatchStatus while isInOOBE is
                // still true, so a full sync takes the OOBE path. Only afterwards is isInOOBE
                // cleared.
                override fun onOobeFinished() {
                    SALog.i(
                        TAG,
                        "onOobeFinished isPhoneSwitchingBySmartSwitch $isPhoneSwitchingBySmartSwitch"
                    )
                    isPhoneSwitchingBySmartSwitch = false
                    onConnectionStateChanged(
                        WatchStatusInfo(
                            WatchStatus.isConnected,
                            WatchStatus.deviceId,
                            WatchStatus.nodeId
                        )
                    )

                    isInOOBE = false
                }
            })

        // From API 33 (TIRAMISU), a receiver registered at runtime must say whether it is
        // exported. Exported lets broadcasts sent by other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SamsungAccountCompanion.getContext()
                .registerReceiver(eventReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            SamsungAccountCompanion.getContext().registerReceiver(eventReceiver, intentFilter)
        }

        val localBroadcastManager = LocalBroadcastManager.getInstance(
            SamsungAccountCompanion.getContext()
        )
        // The web sign-in completion action is received only through LocalBroadcastManager, so
        // only senders in this process reach it.
        localBroadcastManager.registerReceiver(
            eventReceiver as SaBroadcastReceiver,
            IntentFilter("com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED")
        )
    }

    /**
     * Cancel followed by start restarts the full two minutes instead of keeping an earlier
     * deadline.
     */
    private fun startRequestTimer() {
        SALog.i(TAG, "startRequestTimer")
        requestTimer.cancel()
        requestTimer.start()
    }

    private fun startRequestTimerForLoginID() {
        // Starts only when a connected watch may need its account app updated. Otherwise no timer
        // runs and no update status is inferred.
        if (WatchStatus.isConnected && isNeedToCheckWatchSaAppUpdate()) {
            SALog.i(TAG, "startRequestTimerForLoginID")
            requestTimerForLoginID.cancel()
            requestTimerForLoginID.start()

            isRequestTimerForLoginIdRunning = true
        }
    }

    /**
     * Clears the whole scs_pref_HM file, including watch_login_request_status, so
     * getWatchLoginStatus returns none afterwards. The in-memory AuthInfo is then reset.
     */
    fun clearAuthInfo() {
        val context: Context = SamsungAccountCompanion.getContext()

        val prefContext = a_2.r(context)
        // The !! throws when no preference context comes back, whereas clearHelperPref skips
        // silently in that case.
        prefContext!!.getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
            .edit().clear().apply()

        AuthInfo.resetAuthInfo()
    }

    fun clearHelperPref() {
        val context = SamsungAccountCompanion.getContext() ?: return
        (a_2.r(context)?.getSharedPreferences(
            "samsung_account_helper_pref",
            Context.MODE_PRIVATE
        )?.edit()?.clear())?.apply()
    }

    /**
     * Binds by action to a service in this same package. BIND_AUTO_CREATE creates the service if
     * needed, and companionServiceConnection fills companionService when it connects.
     */
    fun bindCompanionService(context: Context) {
        val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
        intent.setPackage(context.packageName)
        context.bindService(intent, companionServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Cancelling before the 30 s end keeps onFinish from marking the watch app as needing an
     * update.
     */
    fun cancelRequestTimerForLoginID() {
        SALog.i(TAG, "cancelRequestTimerForLoginID")
        requestTimerForLoginID.cancel()

        isRequestTimerForLoginIdRunning = false
    }

    /**
     * Unregisters both receivers and unbinds; companionService itself is not cleared here.
     */
    fun destroy() {
        SALog.d(TAG, "destroy()")
        unregisterEventReceiver()

        SamsungAccountCompanion.getContext().unbindService(companionServiceConnection)
    }

    /**
     * requestTimer is stopped first, so a late timeout cannot report a second, failed result for
     * the same sign-in.
     */
    fun finishWatchSamsungAccountSignIn(result: Boolean) {
        SALog.i(TAG, "finishWatchSamsungAccountSignIn, with result: [$result]")

        requestTimer.cancel()
        watchSignInListener.onFinishWatchSamsungAccountSignIn(result)
    }

    /**
     * Reads the child user id stored for the watch with this Bluetooth address. Only masked values
     * are logged.
     */
    fun getChildUserId(context: Context, btAdr: String): String {
        val saWatchPref = SaWatchPref(context, btAdr)
        val childUserId = saWatchPref.getChildUserId()
        SALog.i(
            TAG,
            "ChildId: ${SamsungAccountUtils.getMaskedString(childUserId)}, DeviceId: ${
                SamsungAccountUtils.getMaskedString(btAdr)
            }"
        )
        return childUserId
    }

    /**
     * Reads the parent account id stored per watch. Only masked values are logged.
     */
    fun getParentAccountId(context: Context, btAdr: String): String {
        val saWatchPref = SaWatchPref(context, btAdr)
        val parentAccountId = saWatchPref.getParentAccountId()
        SALog.i(
            TAG,
            "ParentAccountId: ${SamsungAccountUtils.getMaskedString(parentAccountId)}, DeviceId: ${
                SamsungAccountUtils.getMaskedString(btAdr)
            }"
        )
        return parentAccountId
    }

    /**
     * Reads the persisted watch login status. A missing preference context, file or key all give
     * none.
     */
    fun getWatchLoginStatus(): String {
        val context = SamsungAccountCompanion.getContext()
        val prefContext = a_2.r(context)
        val sharedPreferences = prefContext?.getSharedPreferences(
            "scs_pref_HM",
            Context.MODE_PRIVATE
        )
        return sharedPreferences?.getString(
            "watch_login_request_status",
            "none"
        ) ?: "none"
    }

    /**
     * Builds a store deep link to the watch account app. NEW_TASK lets it start from a context
     * that is not an activity.
     */
    fun getWatchSaStoreIntent(): Intent {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(SAMSUNG_ACCOUNT_INSTALL_URI)
        )
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        intent.addFlags(flags)
        return intent
    }

    /**
     * Copies three extras into AppPref, stamps the update time and need_to_update, then hands the
     * data to the watch sync. Missing extras are passed on as null.
     */
    fun handleCustomizedServiceCollectionData(context: Context, intent: Intent) {
        val customizedServiceCollection = intent.getStringExtra(
            "customize_service_collection"
        )

        val customizedServiceCollectionTime = intent.getStringExtra(
            "customize_service_collection_time"
        )

        val customizedAdvertise = intent.getStringExtra(
            "customize_advertise"
        )

        SALog.i(
            TAG,
            "CustomizedServiceCollectionData: " +
                "$customizedServiceCollection, $customizedServiceCollectionTime, $customizedAdvertise"
        )

        updateCustomizedServiceInfo(
            context,
            customizedServiceCollection,
            customizedServiceCollectionTime,
            customizedAdvertise
        )

        sendCustomizedServiceData(context)
    }

    /**
     * Sign-out clears the local auth and helper data. The watch is told at once if it is
     * connected. Otherwise the has_sending_sign_out_msg flag makes a later syncStatus send the
     * sign-out first.
     */
    fun handleSamsungAccountSignOut(context: Context?, deviceID: String) {
        SALog.d(TAG, "handleSamsungAccountSignOut() : deviceID - $deviceID")
        if (context == null) {
            SALog.e(TAG, "handleSamsungAccountSignOut, context is null")
            return
        }

        clearAuthInfo()
        clearHelperPref()

        if (WatchStatus.isConnected) {
            val weatherBundle = MessageBundleCreator.createSignOutBundle()
            SaMessageSender.sendMessage(context, weatherBundle)

            // SignOut message is sent whether it is success or fail
            // After it is sent, state will be NONE
            SALog.i(TAG, "handleSamsungAccountSignOut, WatchLoginState.NONE")
            // clearAuthInfo already emptied the status file, and writing none here stores the
            // status explicitly.
            updateWatchLoginStatus("none")
        } else {
            AppPref().setBoolean(
                context,
                "has_sending_sign_out_msg",
                true
            )
            markSyncLater(context, true)
        }
    }

    /**
     * Asks the companion service about the given watch. Returns false when the service is unbound
     * or the call throws.
     */
    fun isKidMode(deviceID: String = WatchStatus.deviceId): Boolean {
        var isKidMode = false
        try {
            isKidMode = companionService?.isSetupWizardKidsMode(deviceID) ?: false
        } catch (e: Exception) {
            SALog.i(TAG, "isKidMode exception: ${e.message}")
            e.printStackTrace()
        }

        SALog.i(TAG, "isKidMode: $isKidMode")
        return isKidMode
    }

    /**
     * Returns an empty string when the service is unbound or the call throws. Callers treat an
     * empty string as no connected watch.
     */
    private fun getConnectedWatchNode(): String {
        return try {
            companionService?.connectedWatchNode ?: ""
        } catch (e: Throwable) {
            MessageLog.logError("getConnectedWatchNode: ", e.message, TAG)
            ""
        }
    }

    private fun getBTAddressFromNodeId(
        companionService: ICompanionServiceInterface?,
        nodeId: String?
    ): String? {
        return try {
            companionService?.getBTAddressFromNodeId(nodeId)
        } catch (e: Throwable) {
            MessageLog.logError("getBTAddressFromNodeId: ", e.message, TAG)
            null
        }
    }

    /**
     * Reads the key from the companion service's scs_pref_HM file for deviceId. Returns an empty
     * string when the service is unbound or the call fails.
     */
    private fun getPreferenceWithFilename(
        companionService: ICompanionServiceInterface?,
        key: String,
        deviceId: String
    ): String {
        return try {
            companionService?.getPreferenceWithFilename(
                deviceId,
                "scs_pref_HM", key
            ) ?: ""
        } catch (e: Throwable) {
            MessageLog.logError("getPreferenceWithFilename: ", e.message, TAG)
            ""
        }
    }

    /**
     * Falls back to 1 when the service is unbound or the call fails. With 1,
     * isNeedToCheckWatchSaAppUpdate treats the watch as below version 36.
     */
    fun getWatchSDKVersion(deviceID: String = WatchStatus.deviceId): Int {
        val sdkVersion = try {
            companionService?.getWatchSdkVersion(deviceID)?.toInt() ?: 1
        } catch (e: Throwable) {
            MessageLog.logError("getWatchSDKVersion failed: ", e.message, TAG)
            1
        }

        SALog.i(TAG, "getWatchSDKVersion: $sdkVersion")
        return sdkVersion
    }

    /**
     * Wipes the auth, helper and app-wide preferences and both per-watch preference sets for
     * btAdr. Does nothing without a context.
     */
    fun resetSamsungAccountPref(btAdr: String) {
        SALog.i(TAG, "resetSamsungAccountPref")
        val context: Context? = SamsungAccountCompanion.getContext()
        if (context != null) {
            clearAuthInfo()
            clearHelperPref()
            AppPref().clear(context)
            SaWatchPref(context, btAdr).clear()
            SaWatchUtilPref(context, btAdr).clear()
        }
    }

    /**
     * For example, a counter at 2 passes and becomes 3; the next call sees 3 and sends nothing.
     */
    fun retryWatchSignIn() {
        SALog.i(TAG, "retryWatchSignIn counter: $watchLoginRetryCounter")
        if (watchLoginRetryCounter.getAndIncrement() < MAX_RETRY) {
            sendRequestLoginId(SamsungAccountCompanion.getContext(), WatchStatus.nodeId)
        }
    }

    private fun updateCustomizedServiceInfo(
        context: Context,
        customizedServiceCollection: String?,
        customizedServiceCollectionTime: String?,
        customizedAdvertise: String?
    ) {
        val pref = AppPref()
        pref.setString(
            context,
            "customize_service_collection",
            customizedServiceCollection
        )
        pref.setString(
            context,
            "customize_service_collection_time",
            customizedServiceCollectionTime
        )
        pref.setString(context, "customize_advertise", customizedAdvertise)
        pref.setLong(context, "cs_last_updated_time", System.currentTimeMillis())
        pref.setBoolean(context, "need_to_update", true)
    }

    /**
     * Sends only when the Bluetooth alias differs from the stored name and the watch sign-in is
     * completed. The new name is stored before sending, with null stored as an empty string, so
     * the same alias is not sent twice.
     */
    internal fun updateWatchDisplayName(context: Context) {
        val curDisplayName = SamsungAccountUtils.getBluetoothAliasName(context, WatchStatus.deviceId)

        val saWatchPref = SaWatchPref(context, WatchStatus.deviceId)
        if (curDisplayName != saWatchPref.getDeviceDisplayName() &&
            getWatchLoginStatus() == "completed"
        ) {
            SALog.i(TAG, "updateWatchDisplayName $curDisplayName")
            saWatchPref.setDeviceDisplayName(curDisplayName ?: "")

            val bundle = MessageBundleCreator.createUpdateDisplayNameBundle(curDisplayName)
            SaMessageSender.sendMessage(context, bundle)
        }
    }

    /**
     * A non-empty child user id for the current watch counts as selected; a null context gives
     * false.
     */
    internal fun isChildSelected(context: Context?): Boolean {
        return if (context != null) {
            getChildUserId(context, WatchStatus.deviceId).isNotEmpty()
        } else {
            false
        }
    }

    /**
     * Returns false when the service is unbound or the call throws, so no update notification is
     * shown.
     */
    internal fun isWatchSaUpdateRequired(): Boolean {
        return try {
            companionService?.isWatchSaUpdateRequired(WatchStatus.deviceId) ?: false
        } catch (e: Throwable) {
            MessageLog.logError("isWatchSaUpdateRequired: ", e.message, TAG)
            false
        }
    }

    /**
     * Looks up the setup-wizard key for deviceId; an absent entry reads as false.
     */
    fun isOobeCompleted(context: Context, deviceId: String? = WatchStatus.deviceId): Boolean {
        val wizardPref = context.getSharedPreferences(
            SETUPWIZARD_PREF_NAME,
            Context.MODE_PRIVATE
        )
        val isCompleted = wizardPref.getBoolean(
            SETUPWIZARD_PREF_COMPLETE_PREFIX + deviceId,
            false
        )
        SALog.i(TAG, "OOBE is completed? $isCompleted")
        return isCompleted
    }

    /**
     * Sync is needed when the two sides disagree. One case is an account signed in on the phone
     * while the status is not completed; the other is no account while the status is still
     * completed. A null context gives false.
     */
    internal fun isLoginIdSyncNeeded(context: Context?): Boolean {
        var needSync = false
        context?.let {
            val hasSignedIn = hasSignedInAccount(it)
            SALog.i(TAG, "isLoginIdSyncNeeded, hasSignedInAccount: $hasSignedIn")

            // Default SamsungAccount on watch
            if (hasSignedIn) {
                needSync = (getWatchLoginStatus() != "completed")
            } else {
                // Simple logic to tell whether there were once a successful transmission
                needSync = (getWatchLoginStatus() == "completed")
            }
        } ?: run {
            SALog.i(TAG, "isLoginIdSyncNeeded, context is null")
        }

        return needSync
    }

    /**
     * Samsung devices ask the platform account; other devices count a non-empty cached loginId as
     * signed in.
     */
    private fun hasSignedInAccount(context: Context) =
        if (SharedCommonUtils.isSamsungDevice()) {
            SamsungAccountUtils.isSignedIn(context)
        } else {
            !TextUtils.isEmpty(AuthInfo.loginId)
        }

    fun requestAccessTokenActivity(context: Context) {
        val intent = Intent()
        intent.setClass(context, RequestAccessTokenRelayActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        SALog.i(TAG, "requestAccessTokenActivity()")
    }

    /**
     * Marks the status id_confirmed and stores the watch node id in AppPref before starting the
     * sign-in request. A null context does nothing.
     */
    private fun requestOobeSignIn(context: Context?, bundle: Bundle?) {
        SALog.i(TAG, "requestOobeSignIn, start")
        context?.let { ctx ->
            updateWatchLoginStatus("id_confirmed")

            val appPref = AppPref()
            appPref.setString(ctx, "node_id", WatchStatus.nodeId)

            val watchRequestImpl = WatchRequestImpl(ctx)
            watchRequestImpl.requestSignIn(bundle)
        }
    }

    /**
     * Invokes the listener with 1 and null when called on the main thread or when no account is
     * signed in. A null context that gets past those checks never reaches the listener.
     */
    fun requestUserInfo(
        context: Context?,
        listener: Function2<Int, Bundle?, Unit>,
        queryParams: Bundle? = Bundle(),
        id: SARequestQueueItemId = SARequestQueueItemId.WM
    ) {
        val currentThread = Looper.getMainLooper().isCurrentThread
        if (currentThread) {
            SALog.e(TAG, "requestUserInfo - running on main thread. check your running thread.")
            listener.invoke(1, null)
            return
        }

        if (!SamsungAccountUtils.isSignedIn(context)) {
            SALog.i(TAG, "requestUserInfo - No Samsung account signed in.")
            listener.invoke(1, null)
            return
        }

        context?.let { ctx ->
            val requester = InternalRequestImpl(ctx)
            requester.requestUserInfo(queryParams, id, listener)
        }
    }

    /** The user info that requestUserInfoByKey asked for: the value of key goes to callback. */
    @JvmStatic
    fun handleResult(key: String, callback: Function2<Int, String?, Unit>, resultCode: Int, userInfo: Bundle?) {
        // -1 means success, but an empty or missing value is reported as failure 1 with an empty
        // string. Code 1 passes through as failure, and any other code invokes no callback.
        when (resultCode) {
            -1 -> {
                val value: String = userInfo?.getString(key, "") ?: ""
                SALog.i(TAG, "requestUserInfoByKey, result ok")
                SALog.d(TAG, "requestUserInfoByKey, $key = $value")
                if (TextUtils.isEmpty(value)) {
                    callback.invoke(1, "")
                } else {
                    callback.invoke(resultCode, value)
                }
            }
            1 -> {
                SALog.i(TAG, "requestUserInfoByKey, result failed")
                callback.invoke(resultCode, "")
            }
        }
    }

    /**
     * Non-Samsung phones answer synchronously from the companion service's stored preferences for
     * the current watch. They return -1 even when that value is empty, and return 1 with an empty
     * string when the service is unbound.
     */
    fun requestUserInfoByKey(
        context: Context?,
        key: String,
        callback: Function2<Int, String?, Unit>,
        queryParams: Bundle? = Bundle(),
        id: SARequestQueueItemId = SARequestQueueItemId.WM
    ) {
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        SALog.i(TAG, "requestUserInfoByKey, isSamsungDevice: $isSamsungDevice")
        if (isSamsungDevice) {
            // requestUserInfo refuses to run on the main thread
            Thread {
                requestUserInfo(context, { resultCode, userInfo ->
                    handleResult(key, callback, resultCode, userInfo)
                }, queryParams, id)
            }.start()
        } else {
            if (companionService == null) {
                callback.invoke(1, "")
            } else {
                callback.invoke(
                    -1,
                    getSamsungAccountInfoFromPref(key, WatchStatus.deviceId)
                )
            }
        }
    }

    /**
     * On a Samsung phone with an account, a completed status only re-requests the login ID, and
     * any other status starts an OOBE sign-in. Without an account the status becomes none.
     */
    private fun syncStatusInOobe(context: Context, watchNodeId: String?) {
        SALog.i(TAG, "syncStatusInOobe")

        if (SharedCommonUtils.isSamsungDevice()) {
            val isSignedIn = SamsungAccountUtils.isSignedIn(context)
            SALog.i(TAG, "syncStatusInOobe, isSignedIn: $isSignedIn")

            if (isSignedIn) {
                val loginStatus = getWatchLoginStatus()
                if (loginStatus == "completed") {
                    SALog.i(TAG, "isInOOBE(Samsung), retry by OOBE_FINISHED")
                    sendRequestLoginId(context, WatchStatus.nodeId)
                } else {
                    requestOobeSignIn(context, Bundle())
                }
            } else {
                updateWatchLoginStatus("none")
            }
        } else {
            // On other phones with an access token, a cached auth code is sent, otherwise the
            // login ID is requested. Without a token nothing is sent.
            val deviceConnected = AuthInfo.accessToken.isNotEmpty()
            SALog.i(TAG, "isInOOBE(non-Samsung), GW signed in: $deviceConnected")

            if (deviceConnected) {
                if (AuthInfo.authCode.isNotEmpty()) {
                    sendCachedInfoForNonSamsungDevice()
                } else {
                    SALog.i(TAG, "isInOOBE(non-Samsung), retry by OOBE_FINISHED")
                    sendRequestLoginId(context, watchNodeId)
                }
            }
        }
    }

    /**
     * True for a non-empty value not starting with 0; for example 310 passes, while 001 and an
     * empty string fail.
     */
    private fun isValidMcc(mcc: String) = mcc.length > 0 && mcc[0] != '0'

    /**
     * Sends a login-ID request only when the preconditions pass and an account exists: platform
     * sign-in on Samsung phones, a non-empty access token elsewhere.
     */
    fun sendRequestLoginId(
        context: Context?,
        watchNodeId: String? = WatchStatus.nodeId,
        onSuccess: (() -> Unit)? = null
    ) {
        SALog.i(TAG, "sendRequestLoginId")
        if (checkPreconditionForRequestLoginId(context, onSuccess)) {
            if (SharedCommonUtils.isSamsungDevice()) {
                if (SamsungAccountUtils.isSignedIn(context)) {
                    MessageBundleCreator.createRequestLoginIdBundle(watchNodeId).let { bundle ->
                        SaMessageSender.sendMessage(context, bundle)
                    }
                    onSuccess?.invoke()

                    // Recording the time here is what lets onServiceConnected wait a day before
                    // checking again. The 30 s timer then probes for an outdated watch app.
                    setLastLoginIdCheckTime()
                    startRequestTimerForLoginID()
                } else {
                    SALog.i(TAG, "sendRequestLoginId, SamsungAccount is not signIn yet")
                }
            } else {
                if (AuthInfo.accessToken.isNotEmpty()){
                    MessageBundleCreator.createRequestLoginIdBundle(watchNodeId).let { bundle ->
                        SaMessageSender.sendMessage(context, bundle)
                    }
                    onSuccess?.invoke()

                    setLastLoginIdCheckTime()
                    startRequestTimerForLoginID()
                } else {
                    SALog.i(TAG, "sendRequestLoginId, SamsungAccount is not signIn")
                }
            }
        }
    }

    /**
     * Checks run in order and the first match decides. No watch refuses and also flags a full
     * sync. Smart Switch, a running login-ID timer and a sign-in in progress on the watch each
     * refuse. Kid mode passes only with a selected child and no onSuccess callback.
     */
    private fun checkPreconditionForRequestLoginId(
        context: Context?,
        onSuccess: (() -> Unit)? = null
    ): Boolean {
        val isReadyToRetry = when {
            !WatchStatus.isConnected -> {
                markSyncLater(context, true)
                false
            }
            isPhoneSwitchingBySmartSwitch -> {
                SALog.i(TAG, "sendRequestLoginId, isPhoneSwitchingBySmartSwitch true")
                false
            }
            isRequestTimerForLoginIdRunning -> {
                SALog.i(TAG, "Checking if watch SA need to update, do not interrupt")
                false
            }
            getWatchLoginStatus() == "requested" -> {
                SALog.i(
                    TAG,
                    "sendRequestLoginId: sign-in is ongoing on watch, do not interrupt"
                )
                false
            }
            isKidMode() -> {
                // Any request carrying onSuccess is refused in kid mode, even when a child is
                // selected.
                if (isChildSelected(context) && onSuccess == null) {
                    true
                } else {
                    SALog.i(TAG, "[Kids Mode]Child is not selected yet or externalRequest")
                    false
                }
            }
            else -> true
        }
        return isReadyToRetry
    }

    /**
     * Sends the cached web sign-in data as a successful result. Then the auth code and auth server
     * URL are cleared, so a later OOBE sync falls back to a login-ID request.
     */
    fun sendCachedInfoForNonSamsungDevice() {
        SALog.i(TAG, "has cached auth code for watch")
        val bundle = Bundle()
        bundle.putString("authcode", AuthInfo.authCode)
        bundle.putString("auth_server_url", AuthInfo.authServerUrl)
        bundle.putString("api_server_url", AuthInfo.apiServerUrl)
        sendSignInRequestFromWebAccount(true, bundle)
        AuthInfo.authCode = ""
        AuthInfo.authServerUrl = ""
    }

    fun sendConfirmPasswordResponse(context: Context, result: Int) {
        SALog.i(TAG, "sendConfirmPasswordResponse")
        val weatherBundle = MessageBundleCreator.createConfirmPasswordBundle(result, null)
        SaMessageSender.sendMessageToAll(context, weatherBundle)
    }

    /**
     * Stores need_full_sync. True defers work to the next connection event; syncStatus writes
     * false when it finishes.
     */
    internal fun markSyncLater(
        context: Context?,
        needSync: Boolean
    ) {
        SALog.i(TAG, "markSyncLater() : needSync[$needSync]")
        context?.let { ctx ->
            val appPref = AppPref()
            appPref.setBoolean(ctx, "need_full_sync", needSync)
        } ?: run {
            SALog.i(TAG, "markSyncLater(), context is null")
        }
    }

    /**
     * Defaults to true when nothing is stored, so the first connection performs a full sync.
     */
    internal fun isFullSyncNeeded(): Boolean {
        val appPref = AppPref()
        val context = SamsungAccountCompanion.getContext()

        return appPref.getBoolean(
            context,
            "need_full_sync",
            true
        )
    }

    /**
     * Outside OOBE, a pending sign-out is sent first and, if an account is signed in, the status
     * becomes sync_waiting. Otherwise the login ID and customized data are sent. need_full_sync is
     * cleared in every case.
     */
    fun syncStatus(
        context: Context,
        watchNodeId: String?
    ) {
        SALog.i(TAG, "syncStatus")
        if (isInOOBE) {
            syncStatusInOobe(context, watchNodeId)
        } else {
            val appPref = AppPref()
            val hasSignOutMessage = appPref.getBoolean(
                context,
                "has_sending_sign_out_msg",
                false
            )
            SALog.i(TAG, "hasSignOutMessage: $hasSignOutMessage")

            // A sign-out that could not be delivered earlier is sent first
            if (hasSignOutMessage) {
                syncSignOutStatus(context)
                if (hasSignedInAccount(context)) {
                    // After the sign-out, a signed-in phone leaves the status at sync_waiting
                    // rather than sending a login-ID request in the same pass.
                    updateWatchLoginStatus("sync_waiting")
                }
            } else {
                // Send RequestLoginID first
                sendRequestLoginId(context, watchNodeId)

                // Send Customized information
                sendCustomizedServiceData(context)
            }
        }

        // Full sync is done
        markSyncLater(context, false)
    }

    /**
     * has_sending_sign_out_msg is cleared right after sending, whether or not delivery succeeds.
     */
    private fun syncSignOutStatus(context: Context) {
        SALog.i(TAG, "syncSignOutStatus")

        val bundle = MessageBundleCreator.createSignOutBundle()
        SaMessageSender.sendMessage(context, bundle)

        val appPref = AppPref()
        appPref.setBoolean(
            context,
            "has_sending_sign_out_msg",
            false
        )
    }

    /**
     * Runs only for signed-in Samsung devices. Without a watch it flags a full sync instead of
     * enqueueing work.
     */
    fun sendCustomizedServiceData(context: Context) {
        SALog.i(TAG, "sendCustomizedServiceData")
        if (SharedCommonUtils.isSamsungDevice() && SamsungAccountUtils.isSignedIn(context)) {
            if (WatchStatus.isConnected) {
                CustomizedServiceInfoSync.enqueueWork(
                    context,
                    Intent()
                )
            } else {
                markSyncLater(context, true)
            }
        }
    }

    /** The account's region MCC arrived: a valid one is sent to the watch for weather. */
    @JvmStatic
    fun resultLambda(resultCode: Int, mcc: String?, context: Context) {
        // Nothing is sent for a failure code, a null MCC or a value that fails isValidMcc.
        SALog.i(TAG, "sendMcc, result=$resultCode, value=$mcc")
        if (resultCode == -1 && mcc != null && isValidMcc(mcc)) {
            val bundle = e_2.f("mcc", mcc)
            val weatherBundle = MessageBundleCreator.createRequestSyncMccBundle(bundle)
            SaMessageSender.sendMessage(context, weatherBundle)
        }
    }

    /**
     * Samsung phones fetch region_mcc through requestUserInfoByKey, on a worker thread. Other
     * phones take the network MCC from TelephonyManager and send it only if it is valid.
     */
    private fun sendMcc(context: Context) {
        SALog.i(TAG, "sendMcc")
        if (WatchStatus.isConnected) {
            if (SharedCommonUtils.isSamsungDevice()) {
                requestUserInfoByKey(
                    context,
                    "region_mcc",
                    { resultCode, mcc -> resultLambda(resultCode, mcc, context) }
                )
            } else {
                val mccValue = getMccForNonSamsungDevice(context)
                if (isValidMcc(mccValue)) {
                    val bundle =
                        e_2.f("mcc", mccValue)
                    val weatherBundle = MessageBundleCreator.createRequestSyncMccBundle(bundle)
                    SaMessageSender.sendMessage(context, weatherBundle)
                }
            }
        } else {
            SALog.e(TAG, "sendMcc, watch connection is not available!")
        }
    }

    /**
     * Drops the call while a watch sign-in is already requested. Otherwise it starts the
     * two-minute timeout, stores resultCode as the login status, sends the MCC on success (-1) and
     * sends the auth-code bundle.
     */
    fun sendRequestSignIn(
        context: Context,
        result: Int,
        signInData: Bundle?,
        resultCode: String
    ) {
        SALog.i(TAG, "sendRequestSignIn")
        if (WatchStatus.isConnected) {
            if (getWatchLoginStatus() == "requested") {
                SALog.i(TAG, "sendRequestSignIn: duplicate request, drop this request")
            } else {
                startRequestTimer()
                updateWatchLoginStatus(resultCode)

                // Update MCC Info
                if (result == -1) {
                    sendMcc(context)
                }

                SALog.i(TAG, "sendRequestSignIn, WatchLoginState.$resultCode")

                val requestAuthCodeBundle =
                    MessageBundleCreator.createSignInAuthCodeBundle(context, result, signInData)

                SaMessageSender.sendMessage(context, requestAuthCodeBundle)
            }
        } else {
            // Without a watch nothing is sent; only a full sync is flagged.
            markSyncLater(context, true)
        }
    }

    /**
     * Success needs all three values: authcode, auth_server_url and api_server_url. Then the
     * result is -1 with status requested. A missing value or a failure gives 1 with
     * request_failed, which still goes through sendRequestSignIn and starts its timer.
     */
    fun sendSignInRequestFromWebAccount(isSuccess: Boolean, resultData: Bundle) {
        SALog.i(TAG, "sendSignInRequestFromWebAccount, (Sign-in Request), send message")
        var weatherResultCode = 1
        var watchRequestState = "request_failed"

        if (isSuccess) {
            val authCode = resultData.getString("authcode")
            val authServerUrl = resultData.getString("auth_server_url")
            val apiServerUrl = resultData.getString("api_server_url")
            SALog.d(TAG, "AuthCode is empty = ${TextUtils.isEmpty(authCode)}")
            SALog.d(TAG, "authServerUrl = $authServerUrl")
            SALog.d(TAG, "apiServerUrl = $apiServerUrl")

            if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(authServerUrl) &&
                !TextUtils.isEmpty(apiServerUrl)
            ) {
                weatherResultCode = -1
                watchRequestState = "requested"
            } else {
                SALog.e(
                    TAG,
                    "sendSignInRequestFromWebAccount, (Sign-in Request), param is empty"
                )
            }
        } else {
            val errorCode = resultData.getString("error_code", "")
            val errorMsg = resultData.getString("error_message", "")
            SALog.e(
                TAG,
                "sendSignInRequestFromWebAccount (Sign-in Request), " +
                    "fail error code = $errorCode, error message = $errorMsg"
            )
        }

        val context = SamsungAccountCompanion.getContext()
        sendRequestSignIn(context, weatherResultCode, resultData, watchRequestState)
    }

    fun setChinaServiceNoticeAgreed() {
        SALog.i(TAG, "setChinaServiceNoticeAgreed")
        setServiceAccessNoticeAgreedValue(WatchStatus.deviceId, agree = true)
    }

    /**
     * Wraps the call in a Result. Failures are logged and returned, and an unbound service yields
     * success with null.
     */
    private fun setServiceAccessNoticeAgreedValue(
        deviceId: String,
        agree: Boolean,
        packageName: String = "com.samsung.android.wearable.samsungaccount"
    ): Result<Unit?> {
        return runCatching {
            val ret = companionService?.setServiceAccessNoticeAgreedValue(
                deviceId,
                packageName,
                agree
            )

            SALog.i(TAG, "setServiceAccessNoticeAgreedValue: $ret")

            ret
        }.onFailure { e ->
            MessageLog.logError("setServiceAccessNoticeAgreedValue: ", e.message, TAG)
        }
    }

    /**
     * Writes the flag both to the companion service and to local shared storage. A failing service
     * call is logged, and the local write still happens.
     */
    fun setWatchSaUpdateStatus(isUpdateNeeded: Boolean) {
        val context = SamsungAccountCompanion.getContext() ?: return
        SALog.i(TAG, "setWatchSaUpdateStatus: $isUpdateNeeded")

        try {
            companionService?.setWatchSaUpdateRequired(WatchStatus.deviceId, isUpdateNeeded)
        } catch (e: Exception) {
            SALog.i(TAG, "setWatchSaUpdateStatus exception: ${e.message}")
        }

        SamsungAccountUtils.setWatchSaUpdateState(context, WatchStatus.deviceId, isUpdateNeeded)

        // The notification is suppressed during OOBE; the next connection event after OOBE can
        // show it.
        if (isUpdateNeeded) {
            if (!isInOOBE) {
                NotificationUtil.showUpdateRequiredNotification(context)
            }
        } else {
            NotificationUtil.cancelNotification(
                context,
                20250426
            )
        }
    }

    /**
     * Persists the status string. When no editor can be obtained, only an error is logged.
     */
    fun updateWatchLoginStatus(state: String) {
        val context: Context = SamsungAccountCompanion.getContext()
        val prefContext = a_2.r(context)
        val editor = (prefContext?.getSharedPreferences(
            "scs_pref_HM",
            Context.MODE_PRIVATE
        )
            ?.edit())
        editor?.let {
            editor.putString("watch_login_request_status", state)
            editor.apply()
            SALog.i(TAG, "updateWatchLoginRequestStatus() state: $state")
        }?: run {
            SALog.e(TAG, "updateWatchLoginRequestStatus() editor is null")
        }
    }

    // Get MCC for non Samsung devices
    private fun getMccForNonSamsungDevice(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simOperator: String? = telephonyManager?.networkOperator

        // MCC consists of the first 3 digits of the value.
        SALog.i(TAG, "getMccForNonSamsungDevice, $simOperator")
        // Takes the first three characters of the network operator and needs more than three
        // characters. For example, 31026 gives 310; a null operator or one of three or fewer
        // characters gives an empty string.
        return if (simOperator != null && simOperator.length > 3) {
            simOperator.substring(0, 3)
        } else {
            ""
        }
    }

    private fun getSamsungAccountInfoFromPref(prefKey: String, deviceId: String): String {
        val infoKey: String = getPreferenceWithFilename(companionService, prefKey, deviceId)
        SALog.d(TAG, "getSamsungAccountInfoFromPref, $prefKey: $infoKey")
        return infoKey
    }

    /**
     * Stores the current time for the watch found through the service's connected node and its BT
     * address. Skips silently if the node, the address or the context is missing.
     */
    private fun setLastLoginIdCheckTime() {
        val nodeId = getConnectedWatchNode()
        if (nodeId.isNotEmpty()) {
            val context = SamsungAccountCompanion.getContext()
            val btAddress = getBTAddressFromNodeId(companionService, nodeId)
            if (btAddress != null && context != null) {
                SALog.i(TAG, "setLastLoginIdCheckTime")
                val saWatchUtilPref = SaWatchUtilPref(context, btAddress)
                saWatchUtilPref.lastTimeCheckedLoginId = System.currentTimeMillis()
            }
        }
    }

    /**
     * True only when the watch account app is not yet marked updated, the watch SDK version is
     * below 36 and the phone runs API 36 or higher.
     */
    private fun isNeedToCheckWatchSaAppUpdate(): Boolean {
        val context = SamsungAccountCompanion.getContext()
        val deviceId = WatchStatus.deviceId
        val needToCheck =
            !SaWatchUtilPref(context, deviceId).isWatchSaUpdated &&
                (getWatchSDKVersion() < 36) &&
                (Build.VERSION.SDK_INT >= 36)

        SALog.i(TAG, "isNeedToCheckWatchSaAppUpdate $needToCheck")
        return needToCheck
    }

    /**
     * Reads the isConnected flag of the object the service returns. Returns false when the service
     * is unbound or the call fails.
     */
    private fun isWatchConnected(btAddress: String): Boolean {
        return try {
            companionService?.isConnected(btAddress)?.isConnected ?: false
        } catch (e: Throwable) {
            MessageLog.logError("isWatchConnected: ", e.message, TAG)
            false
        }
    }

    /**
     * Exceptions from unregistering are logged rather than thrown. If the system unregister
     * throws, the local unregister is skipped.
     */
    private fun unregisterEventReceiver() {
        try {
            SamsungAccountCompanion.getContext().unregisterReceiver(eventReceiver)
            val localBroadcastManager = LocalBroadcastManager.getInstance(
                SamsungAccountCompanion.getContext()
            )
            localBroadcastManager.unregisterReceiver(eventReceiver as BroadcastReceiver)
            SALog.i(TAG, "unregisterEventReceiver()")
        } catch (exception: IllegalArgumentException) {
            SALog.e(TAG, "IllegalArgumentException in unregisterEventReceiver()")
        } catch (exception: NullPointerException) {
            SALog.e(TAG, "NullPointerException in unregisterEventReceiver()")
        }
    }

    /**
     * After a sign-in timeout, sends a login-ID request when the watch may need an app update;
     * sendRequestLoginId then starts the 30 s timer.
     */
    private fun checkIfSaAppUpdateRequiredInWatch() {
        if (WatchStatus.isConnected && isNeedToCheckWatchSaAppUpdate()) {
            sendRequestLoginId(SamsungAccountCompanion.getContext(), WatchStatus.nodeId)
        }
    }
}
