/*
 * Relays watch-app requests from the store app to a paired watch and routes the watch's answers
 * back to the caller. Each request method first stores a state or callback in a ConcurrentHashMap,
 * keyed by "deviceId/packageName", "deviceId/msgId" or deviceId alone. It then calls send(), which
 * finds the watch's node in pairedWatch and posts the payload through the Wearable MessageClient.
 * The answer methods run only after init() has registered this object with the linker, and they
 * look up the same key to reach the caller. Installed-app facts come from the watchApps model, and
 * versions the watch reports are cached per key until that watch disconnects.
 */
package com.samsung.android.companionservice.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IInterface
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.aidl.CancelInstallCallback
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.CheckAppUnInstallStateCallback
import com.samsung.android.aidl.CheckAppUnInstallStateCallbackStub
import com.samsung.android.aidl.GalaxyStoreModeCallback
import com.samsung.android.aidl.MessageDeliveryCallback
import com.samsung.android.aidl.ResultCallback
import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.aidl.constant.WPMConstant
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.common.AppInfo
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.PackageManageCompanionLinker
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.pm.state.AppStatusCheckHandler
import com.samsung.android.companionservice.pm.state.AppStatusCheckState
import com.samsung.android.companionservice.pm.state.CancelHandler
import com.samsung.android.companionservice.pm.state.CancelState
import com.samsung.android.companionservice.pm.state.GalaxyStoreModeHandler
import com.samsung.android.companionservice.pm.state.InstallState
import com.samsung.android.companionservice.pm.state.InstallStateHandler
import com.samsung.android.companionservice.pm.state.MessageDeliveryHandler
import com.samsung.android.companionservice.pm.state.UninstallState
import com.samsung.android.companionservice.pm.state.UninstallStateHandler
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Installs, removes, checks and runs apps on the watch for the store app (through
 * WatchPackageManagerInterface and the binder API). Requests go to the watch as messages on the
 * WPMConstant paths; WPMWearableListenerService hands the answers back through
 * PackageManageCompanionLinker, and the callback kept for each request reports them.
 */
class PackageManageCompanion : BaseCompanion(), PackageManageCompanionLinker.IPackageManageCompanionLinker {

    /**
     * One entry per device/package install. installApp adds it, and onAppInstallStatusUpdate and
     * getInstallStateHandler read it. It is removed when the send fails or on onCancelInstall;
     * after a result it stays, with installingState set to the result state.
     */
    private val installStates = ConcurrentHashMap<String, InstallState>()
    private val uninstallStates = ConcurrentHashMap<String, UninstallState>()
    private val appStatusCheckStates = ConcurrentHashMap<String, AppStatusCheckState>()
    private val cancelStates = ConcurrentHashMap<String, CancelState>()
    private val messageDeliveryHandlers = ConcurrentHashMap<String, MessageDeliveryHandler>()
    private val galaxyStoreModeHandlers = ConcurrentHashMap<String, GalaxyStoreModeHandler>()
    /**
     * Keyed by "deviceId/cId"; a response does not remove its entry, so only destroy() clears
     * these.
     */
    private val privilegeInfoCallbacks = ConcurrentHashMap<String, ResultCallback>()
    /**
     * Version strings the watch reported, keyed "deviceId/packageName". checkInstalledAppVersion
     * prefers these over the watchApps model, and clearInstalledPackageInfo drops them per device.
     */
    private val installedVersions = ConcurrentHashMap<String, String>()

    /** Gets every install result too, for the watch face installs (null: none). */
    @Volatile
    private var watchfaceStatusCallback: CheckAppInstallStateCallback? = null

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        // Registers this as the linker target, so watch answers reach the override methods below.
        PackageManageCompanionLinker.create(this)
    }

    override fun destroy() {
        // Only the request maps are cleared; installedVersions and watchfaceStatusCallback keep
        // their contents.
        installStates.clear()
        uninstallStates.clear()
        appStatusCheckStates.clear()
        cancelStates.clear()
        messageDeliveryHandlers.clear()
        galaxyStoreModeHandlers.clear()
        privilegeInfoCallbacks.clear()
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        if (status == ConnectionState.DISCONNECTED) {
            // On disconnect, the cached versions for that watch's MAC address are dropped. A null
            // watch or an absent address leaves the cache as it is.
            watch?.macAddress?.orNull()?.let { clearInstalledPackageInfo(it) }
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Nulls become the text "null": key("d1", "com.x") is "d1/com.x", and key("d1", null) is
     * "d1/null".
     */
    private fun key(deviceId: String?, packageName: String?) = "$deviceId/$packageName"

    /** Sends a request to the watch of deviceId; false when that watch has no node. */
    private fun send(deviceId: String?, message: WPMConstant.Message, data: ByteArray): Boolean {
        // A null deviceId or a watch missing from pairedWatch gives no node, so nothing is sent
        // and false is returned.
        val nodeId = deviceId?.let { pairedWatch[it]?.peerId }
        if (nodeId == null) {
            Log.e(TAG, "send(${message.uriPath}) : no node for $deviceId")
            return false
        }
        Log.i(TAG, "send(${message.uriPath}) to $nodeId")
        // true means the message was handed to the MessageClient. Whether it was delivered is only
        // known later, through the success and failure listeners.
        Wearable.getMessageClient(context).sendMessage(nodeId, message.uriPath, data)
            .addOnSuccessListener(CompanionCallbackAdapter(ServiceInvoker(0), 1))
            .addOnFailureListener(FailureHandler(0))
        return true
    }

    /**
     * For example, json("a" to 1) gives the bytes of {"a":1}. JSONObject.put with a null value
     * removes the key, so null pairs are left out.
     */
    private fun json(vararg pairs: Pair<String, Any?>): ByteArray =
        JSONObject().apply { pairs.forEach { (k, v) -> put(k, v) } }.toString().toByteArray()

    /**
     * Returns null for any null argument; otherwise it returns whatever the watchApps model holds
     * for that package on that device.
     */
    private fun installedApp(deviceId: String?, packageName: String?): WatchAppModel? {
        if (deviceId == null || packageName == null) return null
        return WRCompanionServiceInterface.mCompanionSet.watchApps.getInstalledAppInfo(deviceId, packageName)
    }

    // --- requests of the store app ---

    override fun installApp(
        deviceId: String?,
        packageName: String?,
        requestInfo: ByteArray?,
        observer: CheckAppInstallStateCallback?
    ) {
        // With any of these null, the request is dropped and no callback is ever made.
        if (deviceId == null || packageName == null || observer == null) return
        // The state is stored before sending so that even an immediate answer from the watch finds
        // its handler.
        installStates[key(deviceId, packageName)] =
            InstallState(deviceId, packageName, STATE_INSTALLING, 0, InstallStateHandler(observer))
        // Without requestInfo, the payload carries only the packageName. If no node is found, the
        // state is removed and the observer gets RESULT_NOT_CONNECTED with the bytes of "{}".
        if (!send(deviceId, WPMConstant.Message.INSTALL_REQ, requestInfo ?: json("packageName" to packageName))) {
            installStates.remove(key(deviceId, packageName))
            observer.wrAppInstallResult(deviceId, packageName, RESULT_NOT_CONNECTED, json())
        }
    }

    fun removeApp(deviceId: String, packageName: String, appType: String, observer: IInterface?) {
        // A typed callback is used as it is, and any other binder is wrapped through the stub. A
        // null observer registers no state, but the request is still sent.
        val callback = when (observer) {
            is CheckAppUnInstallStateCallback -> observer
            null -> null
            else -> CheckAppUnInstallStateCallbackStub.asInterface(observer.asBinder())
        }
        if (callback != null) {
            uninstallStates[key(deviceId, packageName)] =
                UninstallState(deviceId, packageName, STATE_UNINSTALLING, 0, UninstallStateHandler(callback))
        }
        // On send failure, remove() returns a state only if a callback was registered, so an
        // observer-less request reports nothing.
        if (!send(deviceId, WPMConstant.Message.UNINSTALL_REQ, json("deviceId" to deviceId, "packageName" to packageName, "appType" to appType))) {
            uninstallStates.remove(key(deviceId, packageName))?.handler
                ?.onStateChanged(STATE_UNINSTALL_RESULT, deviceId, packageName, RESULT_NOT_CONNECTED)
        }
    }

    fun appStatusCheck(deviceId: String, requestInfo: ByteArray, callback: CheckAppInstallStateCallback) {
        // Unparsable JSON gives null, so the key is "d1/null" while the state holds "". A missing
        // packageName field gives "" through optString, so the key is "d1/".
        val packageName = runCatching { JSONObject(String(requestInfo)).optString("packageName") }.getOrNull()
        appStatusCheckStates[key(deviceId, packageName)] =
            AppStatusCheckState(deviceId, packageName.orEmpty(), 0, AppStatusCheckHandler(callback))
        // The send result is ignored; the state stays registered until
        // removeAppStatusCheckObserver is called for the same key.
        send(deviceId, WPMConstant.Message.APP_STATUS_CHECK_REQ, requestInfo)
    }

    fun removeAppStatusCheckObserver(deviceId: String, packageName: String) {
        // The key must match the one appStatusCheck built from the parsed packageName, or nothing
        // is removed.
        appStatusCheckStates.remove(key(deviceId, packageName))
    }

    fun cancelInstall(deviceId: String, packageName: String, callback: CancelInstallCallback) {
        // A later entry for the same device and package replaces this one; onCancelInstall removes
        // it.
        cancelStates[key(deviceId, packageName)] = CancelState(deviceId, packageName, 0, CancelHandler(callback))
        send(deviceId, WPMConstant.Message.INSTALL_CANCEL_REQ, json("deviceId" to deviceId, "packageName" to packageName))
    }

    fun executeApp(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Int {
        // RESULT_OK only means the execute request was handed to the message client, not that the
        // app was started.
        if (!isAppExecutable(deviceId, packageName, isProviderAppInstalled)) return RESULT_FAIL
        return if (send(deviceId, WPMConstant.Message.EXECUTE_REQ, json("deviceId" to deviceId, "packageName" to packageName))) {
            RESULT_OK
        } else {
            RESULT_FAIL
        }
    }

    fun isAppExecutable(deviceId: String?, packageName: String?, isProviderAppInstalled: Boolean): Boolean {
        // true only when the model knows the app and it is enabled; an unknown app or a null
        // argument gives false.
        return installedApp(deviceId, packageName)?.isEnabled == true
    }

    /** 1 when the app is on the watch and may be removed, otherwise 0. */
    fun isAppRemovable(deviceId: String?, packageName: String?, appType: String?): Int {
        // An app missing from the model counts as not removable.
        return if (installedApp(deviceId, packageName)?.isRemovable == true) 1 else 0
    }

    fun checkInstalledAppVersion(deviceId: String, appId: String): String? {
        // A version reported by the watch since the last disconnect takes precedence over the
        // model's longVersionCode.
        return installedVersions[key(deviceId, appId)] ?: installedApp(deviceId, appId)?.longVersionCode
    }

    fun checkInstalledAppVersionName(deviceId: String, appId: String): String? {
        return installedApp(deviceId, appId)?.version
    }

    /** 0: not connected, 1: over Bluetooth, 2: over the cloud. */
    fun getConnectionState(deviceId: String?): Int {
        // A null deviceId or any other connection state, including DISCONNECTED, maps to 0.
        return when (deviceId?.let { ConnectionCompanionLinker.getConnectionState(it) }) {
            ConnectionState.BLUETOOTH -> 1
            ConnectionState.CLOUD -> 2
            else -> 0
        }
    }

    fun getInstalledAppPackageInfo(deviceId: String): List<AppInfo> {
        // A null list gives an empty result, and null entries are skipped.
        val apps = WRCompanionServiceInterface.mCompanionSet.watchApps.getAllAppsList(deviceId) ?: return emptyList()
        return apps.filterNotNull().map { app ->
            AppInfo().apply {
                name = app.appName
                packageName = app.packageName
                className = app.className
                version = app.version
                // isPreloaded is passed as the text "true" or "false".
                preloaded = app.isPreloaded.toString()
            }
        }
    }

    fun getAppIconImage(deviceId: String?, packageName: String?): ByteArray? {
        val app = installedApp(deviceId, packageName) ?: return null
        // deviceId cannot be null here, because installedApp returns null for a null deviceId.
        return WRCompanionServiceInterface.mCompanionSet.watchApps.getAppIcon(deviceId!!, app)
    }

    fun getFeaturedWatchfaceList(deviceId: String): ArrayList<AppInfoPromotion> {
        // The store shares no featured watch faces apart from the featured apps list.
        return ArrayList()
    }

    override fun getWearableInfo(): MutableList<WearableDeviceInfo> {
        val service = WRCompanionServiceInterface
        // One entry per paired watch. The OS is always ANDROID, and the last field is this app's
        // own package name.
        return pairedWatch.map { (deviceId, watch) ->
            WearableDeviceInfo(
                deviceId,
                service.getWatchModelName(deviceId),
                watch.displayName,
                service.getWatchSalesCode(deviceId),
                service.getWatchOneUIVersion(deviceId),
                service.getWatchSerial(deviceId),
                WPMConstant.OS.ANDROID,
                service.getWatchSdkVersion(deviceId),
                context.packageName
            )
        }.toMutableList()
    }

    /**
     * Whether the store on the phone serves watch apps, as it answered; until it has, it is asked
     * (in the background) and false is returned.
     */
    fun isSupportGalaxyStore(): Boolean {
        val installed = try {
            // getPackageInfo throws NameNotFoundException when the store package is not installed;
            // that case returns false at once.
            context.packageManager.getPackageInfo(GALAXY_STORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!installed) return false
        // Until saveSupportGalaxyStore has stored an answer, every call binds a new checker and
        // returns false.
        if (!preferences().contains(KEY_SUPPORT_GALAXY_STORE)) {
            GalaxyAppsChecker(this, WPMConstant.Action.CHECK_SUPPORT_GALAXY_STORE).bind()
        }
        return preferences().getBoolean(KEY_SUPPORT_GALAXY_STORE, false)
    }

    /** Keeps the store's answer to CHECK_SUPPORT_GALAXY_STORE. */
    fun saveSupportGalaxyStore(result: Boolean) {
        // apply() writes to disk in the background, but the new value is visible to the next
        // preferences() read at once.
        preferences().edit().putBoolean(KEY_SUPPORT_GALAXY_STORE, result).apply()
    }

    private fun preferences() = context.getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE)

    /**
     * One request to the store's update check service: binds it, sends the action with
     * mUpdateCountReceiver as the result callback (GalaxyAppsServiceConnection), and is unbound
     * when the answer comes.
     */
    class GalaxyAppsChecker(private val companion: PackageManageCompanion, val mAction: WPMConstant.Action) {
        val mUpdateCountReceiver = GalaxyAppsUpdateCountReceiver(companion, this)
        private val connection = GalaxyAppsServiceConnection(this)
        private var bound = false

        fun bind() {
            val intent = Intent(com.sec.android.app.samsungapps.updateCheck.aidl.b.a).setPackage(GALAXY_STORE_PACKAGE)
            // bound records what bindService returned; a SecurityException counts as not bound, so
            // unBind() does nothing for it.
            bound = try {
                companion.context.bindService(intent, connection, android.content.Context.BIND_AUTO_CREATE)
            } catch (e: SecurityException) {
                Log.e(TAG, "GalaxyAppsChecker.bind() : $e")
                false
            }
        }

        fun unBind() {
            if (bound) {
                // The flag is reset before unbinding, so a second unBind() call is a no-op instead
                // of a second unbindService.
                bound = false
                companion.context.unbindService(connection)
            }
        }
    }

    fun requestGalaxyStoreMode(deviceId: String, action: String, mode: String, observer: GalaxyStoreModeCallback) {
        // One handler per device: a new request replaces the earlier observer, and a response does
        // not remove it.
        galaxyStoreModeHandlers[deviceId] = GalaxyStoreModeHandler(observer)
        send(deviceId, WPMConstant.Message.MODE_REQ, json("deviceId" to deviceId, "action" to action, "mode" to mode))
    }

    fun unRegisterGalaxyStoreModeObserver(deviceId: String) {
        galaxyStoreModeHandlers.remove(deviceId)
    }

    fun requestPrivilegeInfoList(deviceId: String, cId: String, permissionCode: String, observer: ResultCallback) {
        // A second request with the same device and cId replaces the earlier observer.
        privilegeInfoCallbacks[key(deviceId, cId)] = observer
        send(deviceId, WPMConstant.Message.PRIVILEGE_INFO_LIST_REQ,
            json("deviceId" to deviceId, "cId" to cId, "permissionCode" to permissionCode))
    }

    fun sendMessageDeliveryReq(deviceId: String, msgId: Int, requestInfo: ByteArray, observer: MessageDeliveryCallback) {
        // Keyed by device and message id; onMessageDeliveryRes removes the entry, so each observer
        // is called once at most.
        messageDeliveryHandlers[key(deviceId, msgId.toString())] = MessageDeliveryHandler(observer)
        send(deviceId, WPMConstant.Message.SEND_MESSAGE_DELIVERY_REQ, requestInfo)
    }

    fun watchfaceStatusCheck(callback: CheckAppInstallStateCallback?) {
        // A single shared callback: each call replaces the previous one, and null stops
        // forwarding.
        watchfaceStatusCallback = callback
    }

    /** Tells the user that appName is now on the watch. */
    fun showNotification(deviceId: String, appName: String, packageName: String) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Creating a channel whose id already exists adds no second channel, so this can run for
        // every notification.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Watch Apps", NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(appName)
            .setContentText(context.getString(R.string.watch_apps_installed_on_your_watch, appName))
            .setAutoCancel(true)
            .build()
        // The id is the hash of "deviceId/packageName", so a repeated install of the same package
        // on the same watch replaces the earlier notification.
        manager.notify(key(deviceId, packageName).hashCode(), notification)
    }

    // --- answers of the watch (PackageManageCompanionLinker) ---

    override fun updateInstalledAppVersion(deviceId: String?, packageName: String?, version: String?) {
        // A null version is ignored, and any earlier cached value stays.
        if (version != null) installedVersions[key(deviceId, packageName)] = version
    }

    override fun getUninstallStateHandler(deviceId: String?, packageName: String?): UninstallStateHandler? =
        uninstallStates[key(deviceId, packageName)]?.handler

    override fun getInstallStateHandler(deviceId: String?, packageName: String?): InstallStateHandler? =
        installStates[key(deviceId, packageName)]?.handler

    @Throws(RemoteException::class)
    override fun onAppStatusCheckResponse(deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray?) {
        // The state is kept after the handler is notified, so later responses for the same key
        // reach the same callback.
        appStatusCheckStates[key(deviceId, packageName)]?.let {
            it.result = returnCode
            it.handler.onStateChanged(STATE_APP_STATUS_CHECK, deviceId!!, packageName!!, returnCode, result ?: ByteArray(0))
        }
    }

    @Throws(RemoteException::class)
    override fun onCancelInstall(deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray?) {
        // The install state is dropped as well, so install updates that arrive after a cancel no
        // longer reach the install handler.
        installStates.remove(key(deviceId, packageName))
        cancelStates.remove(key(deviceId, packageName))?.handler
            ?.onStateChanged(STATE_CANCEL_RESULT, deviceId!!, packageName!!, returnCode, result ?: ByteArray(0))
    }

    override fun openWatchGalaxyStoreAppDetailPage(deviceId: String?, packageName: String?, observer: MessageDeliveryCallback?) {
        Log.i(TAG, "openWatchGalaxyStoreAppDetailPage($deviceId, $packageName)")
        // The packageName is put into the store's product-detail deep link. If no activity can
        // open it, the failure is only logged.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openWatchGalaxyStoreAppDetailPage() : $e")
        }
    }

    override fun onAppInstallStatusUpdate(deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray?) {
        val state = installStates[key(deviceId, packageName)]
        try {
            // The install state is updated and its handler called; the state is not removed.
            state?.let {
                it.result = returnCode
                it.installingState = STATE_INSTALL_RESULT
                it.handler.onStateChanged(STATE_INSTALL_RESULT, deviceId!!, packageName!!, returnCode, result ?: ByteArray(0))
            }
            // The watch-face callback gets every install result, even for packages with no install
            // state. Because both calls share one try, a RemoteException from the state handler
            // means this call is not made.
            watchfaceStatusCallback?.wrAppInstallResult(deviceId, packageName, returnCode, result ?: ByteArray(0))
        } catch (e: RemoteException) {
            Log.e(TAG, "onAppInstallStatusUpdate() : $e")
        }
    }

    @Throws(RemoteException::class)
    override fun onPrivilegeInfoListResponse(
        deviceId: String?,
        cId: String?,
        permissionCode: String?,
        permissionGroupLabel: String?,
        permissionLabel: String?
    ) {
        // The callback stays registered after it reports.
        privilegeInfoCallbacks[key(deviceId, cId)]
            ?.reportResult(deviceId, cId, permissionCode, permissionGroupLabel, permissionLabel)
    }

    /** The watch asks to open uri (a deep link) on the phone. */
    override fun showOnPhone(deviceId: String?, uri: String?) {
        // A null uri is ignored. A uri that no activity can handle is only logged.
        uri ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.e(TAG, "showOnPhone() : $e")
        }
    }

    override fun clearInstalledPackageInfo(deviceId: String?) {
        // The trailing slash limits the match to one device: for "d1", "d1/com.x" is removed but
        // "d10/com.x" is kept.
        installedVersions.keys.removeAll { it.startsWith("$deviceId/") }
    }

    @Throws(RemoteException::class)
    override fun onMessageDeliveryRes(deviceId: String?, msgId: Int, result: ByteArray?) {
        messageDeliveryHandlers.remove(key(deviceId, msgId.toString()))
            ?.onMessageDeliveryCallback(deviceId!!, msgId, result ?: ByteArray(0))
    }

    override fun onAppUnInstallFailure(deviceId: String?, packageName: String?, result: Int) {
        try {
            // Only a registered uninstall request is told about the failure, and its state is
            // removed at the same time.
            uninstallStates.remove(key(deviceId, packageName))?.handler
                ?.onStateChanged(STATE_UNINSTALL_RESULT, deviceId!!, packageName!!, result)
        } catch (e: RemoteException) {
            Log.e(TAG, "onAppUnInstallFailure() : $e")
        }
    }

    @Throws(RemoteException::class)
    override fun onGalaxyStoreModeRes(result: ByteArray?) {
        // A null result returns without doing anything.
        val json = JSONObject(String(result ?: return))
        // The device id comes from the payload, so a missing field gives "" and no handler is
        // found.
        val deviceId = json.optString("deviceId")
        galaxyStoreModeHandlers[deviceId]?.onGalaxyStoreModeCallback(
            deviceId, json.optInt("result"), json.optString("status"), json.optString("action")
        )
    }

    companion object {
        const val TAG = "PackageManageCompanion"
        private const val GALAXY_STORE_PACKAGE = "com.sec.android.app.samsungapps"
        private const val CHANNEL_ID = "watch_app_install"
        private const val PREF_NAME = "package_manage_companion"
        private const val KEY_SUPPORT_GALAXY_STORE = "support_galaxy_store"

        // The states the pm.state handlers answer to.
        private const val STATE_INSTALL_RESULT = 1981
        private const val STATE_UNINSTALL_RESULT = 2504
        private const val STATE_APP_STATUS_CHECK = 3001
        private const val STATE_CANCEL_RESULT = 3011
        private const val STATE_INSTALLING = 1
        private const val STATE_UNINSTALLING = 1

        private const val RESULT_OK = 0
        private const val RESULT_FAIL = -1
        /**
         * Reported when send() finds no node for the device.
         */
        private const val RESULT_NOT_CONNECTED = -1000

        /** The request id the data layer gave a sent request. */
        @JvmStatic
        fun handleResultCode(requestId: Int?): Any {
            Log.d(TAG, "message sent : $requestId")
            return Unit
        }

        @JvmStatic
        fun onTaskSuccess(invoker: ServiceInvoker, result: Any?) {
            // Hands the task result to the invoker it was given.
            invoker.invoke(result)
        }

        @JvmStatic
        fun onTaskFailure(e: Exception) {
            // Only logged: the request method has already returned, and its stored state stays
            // registered.
            Log.e(TAG, "message not sent : $e")
        }
    }
}
