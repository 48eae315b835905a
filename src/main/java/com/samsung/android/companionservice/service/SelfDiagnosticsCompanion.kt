/*
 * Coordinates installing and tracking a diagnostics app on a connected watch, and decides when to
 * ask the watch for a capability exchange. installSDApp starts an install request and a progress
 * observer, shows a notification and arms a timeout; the two CheckAppInstallStateCallback objects
 * then turn the responses into install state, notification updates and calls to the client
 * listener and to each registered IWatchSDAppInstallationListener. The shared timer,
 * notificationManager and listener map are set and cleared across these paths, so whichever
 * response or timeout arrives first cancels the others' pending work. Connection changes,
 * capability-exchange results and watch app list updates each update SelfDiagnosticsUtil state,
 * and the last may trigger an update check. init must run before listeners can register, and
 * destroy undoes what init registered.
 */
package com.samsung.android.companionservice.service

import android.os.RemoteException
import android.provider.Settings
import android.provider.Telephony
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.CheckAppInstallStateCallbackStub
import com.samsung.android.companionservice.aidl.selfdiagnostics.IWatchSDAppInstallationListener
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.capability.CapabilityExchageConst
import com.samsung.android.companionservice.capability.CapabilityExchangeMessage
import com.samsung.android.companionservice.capability.CapabilityExchangeSender
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.SelfDiagnosticsCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.ISDClientListener
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.SDAppInfo
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.SDAppUpdateProvider
import com.samsung.android.companionservice.selfdiagnostics.enums.InstallState
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SDNotificationManager
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsEventHandler
import com.samsung.android.plugin.sharedlib.contentprovider.SettingsDBProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

class SelfDiagnosticsCompanion : BaseCompanion(), WatchAppsEventListener {
    /**
     * Stays null until init runs with the feature enabled, so registrations made earlier are
     * dropped and the handlers return early. Keys are caller-supplied hashes, so registering the
     * same hash again replaces the earlier listener.
     */
    private var sdAppInstallationListeners: ConcurrentHashMap<String, IWatchSDAppInstallationListener>? = null

    private val mCapabilityEventHandler = CapabilityEventHandler()
    private lateinit var watchAppsEventHandler: WatchAppsEventHandler
    private var sdClientListener: ISDClientListener? = null
    /**
     * timer and timerTask are set together by scheduleTimerForInstallResponse and cleared together
     * by cancelTimerForInstallResponse; a non-null timer means an install response is still
     * awaited.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * Kept so the timeout task can remove the progress observer for the device whose install it is
     * waiting on.
     */
    private var installDeviceId: String? = null
    /**
     * Created lazily by showSDInstallingNotification and nulled by removeSDInstallNotification, so
     * progress refreshes only happen while an install notification is showing.
     */
    private var notificationManager: SDNotificationManager? = null
    /**
     * Set to true by init and cleared after the first exchange result or the first connection that
     * needs no exchange, so a request is only sent once per init unless the DB asks for an
     * install.
     */
    private var isCapabilityExchangeNeeded: Boolean = false

    /**
     * Receives the final outcome of the install request made by installSDApp.
     */
    private val installAppEventListener: CheckAppInstallStateCallback =
        object : CheckAppInstallStateCallbackStub() {
            override fun packageInstalled(packageName: String?, result: Int) {
                SDLog.i(
                    TAG, "packageInstalled", "packageName= $packageName result= $result"
                )
            }

            override fun wrAppInstallResult(
                deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray
            ) {
                val installAppResult = String(result, Charsets.UTF_8)
                SDLog.i(
                    TAG,
                    "wrAppInstallResult",
                    " deviceId = $deviceId packageName = $packageName returnCode = $returnCode result = $installAppResult"
                )
                deviceId?.let {
                    // The install is finished, so the progress observer registered through
                    // appStatusCheck on the same device is removed as well.
                    WRCompanionServiceInterface.removeAppStatusCheckObeserver(
                        it, SAMSUNG_APP_PACKAGE_NAME
                    )
                }
                // Cancelling the timeout here keeps it from firing later and reporting a second,
                // failed outcome for an install that already answered.
                if (timer != null) {
                    cancelTimerForInstallResponse()
                }
                // Any negative return code counts as failure: -1 or -5 go to the failure path, 0
                // or any positive code to the success path.
                if (returnCode <= -1) {
                    handleInstallFailedResponse()
                } else {
                    handleInstallSuccessResponse()
                }
            }
        }

    /**
     * Receives the store-app progress reports registered by installSDApp through appStatusCheck.
     */
    private val installProgressEventListener: CheckAppInstallStateCallback =
        object : CheckAppInstallStateCallbackStub() {
            override fun packageInstalled(packageName: String?, result: Int) {
                SDLog.i(
                    TAG, "packageInstalled", "packageName= $packageName result= $result"
                )
            }

            override fun wrAppInstallResult(
                deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray
            ) {
                val installAppResult = String(result, Charsets.UTF_8)
                SDLog.i(
                    TAG,
                    "wrAppInstallResult",
                    " deviceId = $deviceId packageName = $packageName returnCode = $returnCode result = $installAppResult"
                )
                // The first progress report stops the timeout, so from then on only the install
                // result ends the install flow.
                if (timer != null) {
                    cancelTimerForInstallResponse()
                }
                handleInstallationProgress(result)
            }
        }

    /**
     * Nulling both fields after cancelling lets the null checks elsewhere tell whether a timeout
     * is pending, and lets a later schedule start with fresh objects, since a cancelled Timer
     * cannot take new tasks.
     */
    private fun cancelTimerForInstallResponse() {
        SDLog.enter(TAG, "cancelTimerForInstallResponse")
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    private fun createSelfDiagnosticsCompanionLinker() {
        SDLog.enter(TAG, "createSelfDiagnosticsCompanionLinker")

        // The client listener stored here is the one told "success" or "fail" by the install
        // handlers; removeSDInstallNotification is forwarded to this class's own method.
        SelfDiagnosticsCompanionLinker.create(object :
            SelfDiagnosticsCompanionLinker.IWSelfDiagnosticsCompanionLinkerListener {
            override fun setSDClientListener(clientListener: ISDClientListener?) {
                sdClientListener = clientListener
                SDLog.i(
                    TAG,
                    "setSDClientListener",
                    clientListener.toString()
                )
            }

            override fun removeSDInstallNotification() {
                this@SelfDiagnosticsCompanion.removeSDInstallNotification()
            }
        })
    }

    // Returns the first entry of the "downloadingItems" array, or null if it is missing
    private fun getResultObject(result: ByteArray): JSONObject? {
        val installAppResult = JSONObject(String(result, Charsets.UTF_8))
        var jsonArray: JSONArray? = null
        var jsonObject: JSONObject? = null

        try {
            // A payload without the downloadingItems key is only logged and yields null. Malformed
            // JSON still throws from the constructor above, and an empty array throws from
            // getJSONObject(0); both reach the caller's catch.
            jsonArray = installAppResult.getJSONArray(DOWNLOAD_ITEM)
        } catch (e: Exception) {
            SDLog.e(TAG, "getResultObject", "Exception: $e")
        }

        if (jsonArray != null) {
            jsonObject = jsonArray.getJSONObject(0)
        }
        return jsonObject
    }

    /**
     * Runs on a callback thread or on the timer thread. The install state is reset to NONE before
     * anyone is told, and the client listener is notified even when no listener map exists.
     */
    private fun handleInstallFailedResponse() {
        SelfDiagnosticsUtil.setSDAppInstallState(InstallState.NONE)
        removeSDInstallNotification()
        sdClientListener?.onInstallationComplete("fail")
        if (sdAppInstallationListeners == null) {
            SDLog.i(
                TAG,
                "handleInstallSuccessResponse",
                "sdAppInstallationListeners is null. Return"
            )
            return
        }
        // Each listener is called in its own try block, so one listener throwing does not stop the
        // rest from hearing about the failure.
        for (entry in sdAppInstallationListeners!!.entries) {
            try {
                entry.value.onInstallFailed()
                SDLog.i(TAG, "handleInstallFailedResponse", "onInstallFailed()")
            } catch (e: Exception) {
                SDLog.e(TAG, "handleInstallFailedResponse", "onInstallFailed Exception: $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the pending-update flag and records the app as installed before notifying, so
     * listeners that query the status see the new values.
     */
    private fun handleInstallSuccessResponse() {
        removeSDInstallNotification()
        SelfDiagnosticsUtil.saveWatchSDAppUpdateStatus(false)
        SelfDiagnosticsUtil.saveWatchSDAppInstallationStatus(true)
        sdClientListener?.onInstallationComplete("success")
        if (sdAppInstallationListeners == null) {
            SDLog.i(
                TAG,
                "handleInstallSuccessResponse",
                "sdAppInstallationListeners is null. Return"
            )
            return
        }
        // As in the failure path, each listener's exception is caught and logged so the remaining
        // listeners are still called.
        for (entry in sdAppInstallationListeners!!.entries) {
            try {
                entry.value.onInstallCompleted()
                SDLog.i(
                    TAG,
                    "handleInstallSuccessResponse",
                    "onInstallCompleted()"
                )
            } catch (e: Exception) {
                SDLog.i(
                    TAG,
                    "handleInstallSuccessResponse",
                    "onInstallCompleted Exception: $e"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing without a listener map. The JSON is parsed again for each listener, so with no
     * listeners registered neither the notification nor the stored install state is updated.
     */
    private fun handleInstallationProgress(result: ByteArray) {
        if (sdAppInstallationListeners == null) {
            SDLog.i(
                TAG,
                "handleInstallationProgress",
                "sdAppInstallationListeners is null. Return"
            )
            return
        }
        for (entry in sdAppInstallationListeners!!.entries) {
            try {
                // For a payload such as
                // {"downloadingItems":[{"stateName":S,"downloadedSize":512,"totalSize":1024}]} the
                // listener receives (S, 512, 1024); a missing key throws, and that listener's
                // update is skipped and logged.
                val resultObj = getResultObject(result)
                if (resultObj != null) {
                    val currentState = resultObj.getString(STATE_NAME)
                    val downloadedSize = resultObj.getLong(DOWNLOADED_SIZE)
                    val totalSize = resultObj.getLong(TOTAL_SIZE)
                    entry.value.onInstallProgressResponse(currentState, downloadedSize, totalSize)
                    // Refresh the notification only when the install state has changed
                    if (notificationManager?.installNotificationCurrentState != SelfDiagnosticsUtil.getInstallationState(
                            currentState
                        )
                    ) {
                        notificationManager?.showInstallationNotification(SelfDiagnosticsUtil.getInstallationState(currentState))
                    }
                    // The stored install state follows the latest reported state name, so
                    // getSDAppInstallState reflects progress and not only PREPARING or NONE.
                    SelfDiagnosticsUtil.setSDAppInstallState(
                        SelfDiagnosticsUtil.getInstallationState(currentState)
                    )
                    SDLog.i(
                        TAG,
                        "handleInstallationProgress",
                        "currentState $currentState downloadedSize $downloadedSize totalSize $totalSize"
                    )
                }
                SDLog.i(
                    TAG,
                    "handleInstallationProgress",
                    "onInstallProgressResponse"
                )
            } catch (e: Exception) {
                SDLog.i(
                    TAG,
                    "handleInstallationProgress",
                    "onInstallProgressResponse Exception: $e"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * The handler object is kept in a field so destroy can unregister the same instance.
     */
    private fun initCapabilityEventHandler() {
        SDLog.enter(TAG, "initCapabilityEventHandler")
        CapabilityCompanionLinker.registCapabilityEventHandler(
            mCapabilityEventHandler,
            object : CapabilityEventHandler.CapabilityEventHandlerListener {
                override fun onCapabilityExchangeDone(peerDeviceId: String) {
                    SDLog.enter(TAG, "onCapabilityExchangeDone")
                    // The peer id delivered here is stored as the watch address, the same field
                    // onConnectionStateChanged fills from the MAC address.
                    SelfDiagnosticsUtil.watchBTAddress = peerDeviceId
                    // When the watch does not report diagnostics support, or its OS is older than
                    // the version checked, the settings DB value is recomputed; otherwise the app
                    // is recorded as installed.
                    if (!CapabilityCompanionLinker.isSelfDiagnostics(peerDeviceId) || !SelfDiagnosticsUtil.isWatchOsVersionTosOrLater(
                            peerDeviceId
                        )
                    ) {
                        SelfDiagnosticsUtil.updateSettingDBValueForSDApp(context, peerDeviceId)
                    } else {
                        SelfDiagnosticsUtil.saveWatchSDAppInstallationStatus(true)
                    }
                    // Cleared after any exchange result, so later connections during this init do
                    // not send another request unless the DB asks for an install.
                    isCapabilityExchangeNeeded = false
                }
            })
    }

    // Decides whether a capability exchange request has to be sent to the watch
    @Throws(Settings.SettingNotFoundException::class)
    private fun isCapabilityExchangeRequestRequired(
        peerDeviceId: String
    ): Boolean {
        // The DB key is built from the peer address, so each watch keeps its own support value.
        val isWatchSelfDiagnosticsSupported = CapabilityCompanionLinker.isSelfDiagnostics(peerDeviceId)
        val keyToCheckIfWatchSupportsDiag = "wearableDiagnosticsSupport_$peerDeviceId"
        val selfDiagnosticsSupportValueOnDB = SettingsDBProvider.Helper.getString(context.contentResolver, keyToCheckIfWatchSupportsDiag)
        val isSetupWizardStarted = SetupWizardCompanionLinker.isSetupWizardStarted(peerDeviceId)
        SDLog.i(
            TAG, "isCapabilityExchangeRequestRequired",
            "isWatchSelfDiagnosticsSupported: $isWatchSelfDiagnosticsSupported selfDiagnosticsSupportValueOnDB: $selfDiagnosticsSupportValueOnDB isCapabilityExchangeNeeded: $isCapabilityExchangeNeeded isSetupWizardStarted: $isSetupWizardStarted"
        )

        val checkIfInstallNeeded = "APP_INSTALL_NEEDED".equals(
            selfDiagnosticsSupportValueOnDB,
            ignoreCase = true
        )
        // An install-needed DB value on a new enough watch OS forces an exchange even after
        // isCapabilityExchangeNeeded has been cleared.
        if (checkIfInstallNeeded && SelfDiagnosticsUtil.isWatchOsVersionTosOrLater(peerDeviceId)) {
            return true
        }

        // Otherwise all four must hold. For example, with the flag set, no DB value, setup not
        // started and no reported support the result is true; any one of these failing, such as a
        // started setup wizard, gives false.
        return (isCapabilityExchangeNeeded &&
                (selfDiagnosticsSupportValueOnDB == null ||
                        "NONE".equals(
                            selfDiagnosticsSupportValueOnDB,
                            ignoreCase = true
                        )) &&
                !isSetupWizardStarted &&
                !isWatchSelfDiagnosticsSupported)
    }

    // Treats the installation as failed if no response arrives within two minutes
    private fun scheduleTimerForInstallResponse() {
        SDLog.enter(TAG, "scheduleTimerForInstallResponse")
        // Only one timeout is pending at a time; a new install replaces the previous one.
        if (timer != null) {
            cancelTimerForInstallResponse()
        }
        // The task runs on the Timer's own background thread, not on the thread that called
        // installSDApp.
        timerTask = object : TimerTask() {
            override fun run() {
                SDLog.i(
                    TAG,
                    "run",
                    "Timeout for SD install response"
                )
                installDeviceId?.let {
                    WRCompanionServiceInterface.removeAppStatusCheckObeserver(
                        it, SAMSUNG_APP_PACKAGE_NAME
                    )
                }
                handleInstallFailedResponse()
            }
        }
        timer = Timer()
        // The delay is in milliseconds.
        timer!!.schedule(timerTask, 120000L)
    }

    private fun sendCapabilityExchangeMessage(peerDeviceId: String) {
        SDLog.enter(TAG, "sendCapabilityExchangeMessage")
        // The default SMS app package is added to the message data only when the platform reports
        // one.
        val capabilityExchangeMessage = CapabilityExchangeMessage(context, peerDeviceId)
        val defaultMessageApp = Telephony.Sms.getDefaultSmsPackage(mContext)
        SDLog.i(
            TAG,
            "sendCapabilityExchangeMessage",
            "defaultMessageApp = $defaultMessageApp"
        )
        if (defaultMessageApp != null) {
            capabilityExchangeMessage.data.put("defaultAppMessage", defaultMessageApp)
        }
        // Paired watches are looked up by the same address used as peerDeviceId; if none is found
        // the sender gets an empty id.
        val companionDeviceIdToSend = getPairedWatch()[peerDeviceId]?.peerId ?: ""
        val capabilityExchangeSender = CapabilityExchangeSender(context, companionDeviceIdToSend)
        capabilityExchangeSender.setCapabilityMessage(
            capabilityExchangeMessage,
            CapabilityExchageConst.MSG_TYPE_EXCHANGE_REQUEST
        )
        // Sending happens off the caller's thread on the Default dispatcher, and failures are only
        // logged, so the caller never learns whether the request went out.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                capabilityExchangeSender.sendMessage()
            } catch (e: Exception) {
                SDLog.e(
                    TAG,
                    "sendCapabilityExchangeMessage",
                    "Error: $e"
                )
            }
        }
    }

    override fun destroy() {
        // Mirrors the early return in init: when the feature is disabled nothing was registered,
        // and watchAppsEventHandler was never initialized.
        if (SelfDiagnosticsUtil.isDisableSelfDiagnostic) {
            SDLog.i(TAG, "destroy", "Disabled self diagnostic feature.")
            return
        }
        SDLog.i(TAG, "destroy", "Set context to null")
        CapabilityCompanionLinker.unregistCapabilityEventHandler(mCapabilityEventHandler)
        WatchAppsCompanionLinker.unregisterWatchAppsEventListener(watchAppsEventHandler)
        // Cancels any pending timeout and drops the notification so neither outlives the
        // companion.
        cancelTimerForInstallResponse()
        removeSDInstallNotification()
    }

    override fun init(lifecycleOwner: LifecycleOwner) {
        SDLog.enter(TAG, "init")
        // The base init runs first, even when the feature is disabled.
        super.init(lifecycleOwner)
        if (SelfDiagnosticsUtil.isDisableSelfDiagnostic) {
            SDLog.i(TAG, "init", "Disabled self diagnostic feature.")
            return
        }
        // The listener map is created only here, so it exists only once init has passed the
        // disabled check.
        sdAppInstallationListeners = ConcurrentHashMap()
        initCapabilityEventHandler()
        createSelfDiagnosticsCompanionLinker()
        // Allows one capability exchange request on the next suitable connection.
        isCapabilityExchangeNeeded = true
        watchAppsEventHandler = WatchAppsEventHandler()
        WatchAppsCompanionLinker.registerWatchAppsEventListener(watchAppsEventHandler, this)
    }

    /**
     * The order matters: the device and PREPARING state are recorded first, then the install is
     * requested with empty JSON parameters, then progress is observed, and only then are the
     * notification and the timeout started.
     */
    @Throws(RemoteException::class)
    fun installSDApp(deviceId: String) {
        SDLog.enter(TAG, "installSDApp")
        // Read by the timeout task to remove the progress observer for this device.
        installDeviceId = deviceId
        SelfDiagnosticsUtil.setSDAppInstallState(InstallState.PREPARING)
        var paramJson = JSONObject()
        var paramJsonByte = paramJson.toString().toByteArray(Charsets.UTF_8)
        WRCompanionServiceInterface.installApp(
            deviceId,
            "com.samsung.android.watch.selfdiagnostics",
            paramJsonByte,
            installAppEventListener
        )
        paramJson = JSONObject()

        try {
            // The progress observer is scoped to the store package, whose reports feed
            // installProgressEventListener.
            paramJson.put("packageName", SAMSUNG_APP_PACKAGE_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        paramJsonByte = paramJson.toString().toByteArray(Charsets.UTF_8)
        // Observe the install progress reported for the store app
        WRCompanionServiceInterface.appStatusCheck(
            deviceId,
            paramJsonByte,
            installProgressEventListener
        )
        showSDInstallingNotification()
        scheduleTimerForInstallResponse()
    }

    override fun onCompletedAppInstallation(deviceId: String?, model: WatchAppModel?) {
        SDLog.enter(TAG, "onCompletedAppInstallation")
    }

    override fun onCompletedAppRemoval(deviceId: String?, packageName: String?, isRemoved: Boolean) {
        SDLog.enter(TAG, "onCompletedAppRemoval")
    }

    @Throws(Settings.SettingNotFoundException::class)
    override fun onConnectionStateChanged(watch: Watch?, state: ConnectionState) {
        if (SelfDiagnosticsUtil.isDisableSelfDiagnostic) {
            SDLog.i(
                TAG,
                "onConnectionStateChanged",
                "Disabled self diagnostic feature."
            )
            return
        }
        SDLog.i(TAG, "onConnectionStateChanged", "status: $state")
        val companionDeviceIdToSend = watch?.peerId ?: ""
        val btAddress = watch?.macAddress?.orNull()

        if (!state.isConnected) {
            return
        }
        if (btAddress == null) {
            SDLog.i(TAG, "onConnectionStateChanged", "btAddress is null")
            return
        }
        // The watch address and node id are stored for the rest of the diagnostics code before the
        // exchange decision is made.
        SelfDiagnosticsUtil.watchBTAddress = btAddress
        SelfDiagnosticsUtil.connectedDeviceNodeId = companionDeviceIdToSend

        // Either a capability exchange is requested, or the flag is cleared and the DB value is
        // recomputed from what is already known.
        if (isCapabilityExchangeRequestRequired(btAddress)) {
            sendCapabilityExchangeMessage(btAddress)
        } else {
            isCapabilityExchangeNeeded = false
            SelfDiagnosticsUtil.updateSettingDBValueForSDApp(context, btAddress)
        }
    }

    /**
     * Under memory pressure the install notification and its manager are released; a later
     * progress report will not recreate it.
     */
    override fun onTrimMemory(level: Int) {
        if (SelfDiagnosticsUtil.isDisableSelfDiagnostic) {
            SDLog.i(
                TAG,
                "onTrimMemory",
                "Disabled self diagnostic feature."
            )
            return
        }
        SDLog.i(TAG, "onTrimMemory", "method called")
        removeSDInstallNotification()
    }

    override fun onWatchAppsListUpdated(deviceId: String?, list: List<WatchAppModel>?) {
        SDLog.i(TAG, "onWatchAppsListUpdated", "deviceId $deviceId")
        if (deviceId == null || list == null) return
        // The work runs on the Default dispatcher because it calls the companion linker and may
        // start a server update check.
        CoroutineScope(Dispatchers.Default).launch {
            // Installed-app info is fetched before the list scan, and its result decides the
            // update check further down.
            var appInfo = WatchAppsCompanionLinker.getInstalledAppInfo(deviceId, "com.samsung.android.watch.selfdiagnostics")
            list.map {
                // A list entry for the diagnostics package records it as installed, but only when
                // the watch OS is new enough.
                if (it.packageName != null && it.packageName == "com.samsung.android.watch.selfdiagnostics") {
                    SDLog.i(
                        TAG,
                        "onWatchAppsListUpdated",
                        "Installed self diagnostic app: $it"
                    )
                    if (SelfDiagnosticsUtil.isWatchOsVersionTosOrLater(deviceId)) {
                        SelfDiagnosticsUtil.saveWatchSDAppInstallationStatus(true)
                    }
                }
                SDLog.i(TAG, "onWatchAppsListUpdated", "deviceId information: $it")
            }

            // The update check needs the app to be recorded as installed, installed-app info to be
            // found, and the preconditions to pass; the timestamp is stored before the check
            // starts.
            if (SelfDiagnosticsUtil.isSDAppInstalledOnWatch(deviceId)) {
                if (appInfo != null) {
                    SDLog.i(
                        TAG,
                        "onWatchAppsListUpdated",
                        "appInfo is not null, SD app is installed on watch"
                    )
                    SDLog.i(
                        TAG,
                        "onWatchAppsListUpdated",
                        "longVersion = " + appInfo.longVersionCode
                    )
                    if (SelfDiagnosticsUtil.isPreconditionsMeetsBeforeServerRequest(deviceId, context)) {
                        // The installed long version code is sent as the current version of the
                        // diagnostics package.
                        val sdAppInfo = SDAppInfo(
                            appInfo.longVersionCode.orEmpty(), "com.samsung.android.watch.selfdiagnostics", false
                        )
                        SelfDiagnosticsUtil.storeCurrentUpdateTimestamp(deviceId, context)
                        SDAppUpdateProvider(context, deviceId).checkForSDAppUpdate(
                            listOf(sdAppInfo)
                        )
                    }
                } else {
                    SDLog.i(
                        TAG,
                        "onWatchAppsListUpdated",
                        "getInstalledAppInfo returned null, SD app is not installed on watch"
                    )
                }
            } else {
                SDLog.i(
                    TAG,
                    "onWatchAppsListUpdated",
                    "app is not installed on watch, not calling getInstalledAppInfo"
                )
            }
        }
    }

    fun getSDAppInstallState(): String {
        // Returns the stored InstallState as its string value, the form that setSDAppInstallState
        // accepts back.
        return SelfDiagnosticsUtil.getSDAppInstallState().value
    }

    fun registerSDInstallListener(hash: String, listener: IWatchSDAppInstallationListener) {
        SDLog.i(TAG, "registerSDInstallListener", hash)
        if (sdAppInstallationListeners == null) {
            SDLog.i(TAG, "registerSDInstallListener", "sdAppInstallationListeners is null")
        }
        // Before init the map is null, so the listener is only logged and not stored.
        sdAppInstallationListeners?.put(hash, listener)
    }

    /**
     * Nulling the manager also stops handleInstallationProgress from refreshing the notification
     * until showSDInstallingNotification creates a new one.
     */
    fun removeSDInstallNotification() {
        notificationManager?.cancelNotification("sdnotification")
        notificationManager = null
    }

    fun setSDAppInstallState(state: String) {
        // The string is mapped to an InstallState by the same helper used for progress state
        // names.
        SelfDiagnosticsUtil.setSDAppInstallState(SelfDiagnosticsUtil.getInstallationState(state))
    }

    /**
     * Reuses an existing manager so repeated calls update one notification instead of creating
     * another manager.
     */
    fun showSDInstallingNotification() {
        if (notificationManager == null) {
            notificationManager = SDNotificationManager(context)
        }
        notificationManager?.showInstallationNotification(InstallState.PREPARING)
    }

    fun unregisterSDInstallListener(hash: String) {
        SDLog.i(TAG, "unregisterSDInstallListener", hash)
        if (sdAppInstallationListeners == null) {
            SDLog.i(TAG, "registerSDInstallListener", "sdAppInstallationListeners is null")
        }
        // Unknown hashes, and calls made before init, are only logged.
        if (sdAppInstallationListeners?.containsKey(hash) == true) {
            sdAppInstallationListeners?.remove(hash)
        } else {
            SDLog.i(TAG, "unregisterSDInstallListener", "Not contain hash")
        }
    }

    companion object {
        private const val TAG: String = "[SelfDiagnosticsCompanion]"
        private const val SAMSUNG_APP_PACKAGE_NAME: String = "com.sec.android.app.samsungapps"
        /**
         * These four keys describe the progress payload read by getResultObject and
         * handleInstallationProgress.
         */
        private const val DOWNLOAD_ITEM: String = "downloadingItems"
        private const val STATE_NAME: String = "stateName"
        private const val DOWNLOADED_SIZE: String = "downloadedSize"
        private const val TOTAL_SIZE: String = "totalSize"
    }
}
