/*
 * Connects the companion service's linker calls and public methods to the watch apps subsystem,
 * which covers installed apps, watch faces, app ordering, updates, quick responses and backup. Two
 * things happen at construction: the linker listener is registered, and so is a setup-wizard
 * responder. The object factory, handler factory, update manager and WatchAppsManager are built
 * later, by init(lifeCycle), on a background coroutine, which then registers broadcast receivers
 * on the main thread. Most methods forward to one of those objects through safe calls, so until
 * that coroutine has assigned them the calls do nothing or return null, false or a fixed default.
 * Connection changes are passed to the manager, and destroy cancels pending init work and undoes
 * the registrations.
 */
package com.samsung.android.companionservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsServiceAgreementModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.common.CommonEnum
import com.samsung.android.companionservice.linker.PackageManageCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.watchapps.WatchAppsManager
import com.samsung.android.companionservice.watchapps.broadcastreceiver.OobeFinishBroadcastReceiver
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsFinishUpdateCheckEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsInfoChangedEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPermissionInfoEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchFaceEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsInfoChangedEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsPermissionInfoEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsUpdateCheckEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.handler.WatchAppsHandlerFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppIconProvider
import com.samsung.android.companionservice.watchapps.watchappsstore.WatchAppsPackageUpdateManager
import com.samsung.android.companionservice.watchapps.watchappsstore.common.MobileSecurityAllianceHelper
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckListener
import com.samsung.android.companionservice.watchapps.watchappsstore.update.WatchAppsGalaxyStoreUpdateProvider
import com.samsung.android.wreventhandler.EventHandlerManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Companion that exposes watch apps, watch faces and quick response features of the connected watch.
 */
class WatchAppsCompanion : BaseCompanion() {

    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks from top
     * to bottom, so this instance already exists when the init block registers it. destroy later
     * unregisters the same instance.
     */
    private val setupWizardEventHandler = SetupWizardEventHandler()

    /**
     * Also initialized before the init block, which logs with it.
     */
    internal val TAG = "WatchAppsCompanion"
    /**
     * The receiver filter in registerBroadcastReceivers and the match in mdmStatusReceiver both
     * use this action, so the two stay in step.
     */
    private val ACTION_MDM_STATUS_UPDATE =
        "com.samsung.android.knox.intent.action.KNOX_RESTRICTIONS_CHANGED_INTERNAL"

    /**
     * Set by init and passed to the manager on each connect. It stays null if a connection change
     * arrives before init has been called.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    @Volatile private var watchAppsObjectFactory: WatchAppsObjectFactory? = null
    @Volatile private var watchAppsHandlerFactory: WatchAppsHandlerFactory? = null
    @Volatile private var packageUpdateManager: WatchAppsPackageUpdateManager? = null
    @Volatile private var msaHelper: MobileSecurityAllianceHelper? = null

    /**
     * Internal, so other code in the module can reach the manager. It becomes non-null only after
     * the factories it depends on are built.
     */
    @Volatile internal var watchAppsManager: WatchAppsManager? = null
    /**
     * Created eagerly, unlike the fields above, because the linker listener registered at
     * construction adds and removes event handlers here before init runs. The same instance is
     * later handed to the object factory and the manager.
     */
    private val mEventHandlerManager: EventHandlerManager = EventHandlerManager()
    private val oobeFinishBroadcastReceiver = OobeFinishBroadcastReceiver()
    /**
     * Children run on the main thread unless they switch dispatchers. SupervisorJob keeps one
     * failed child from cancelling the scope, and destroy cancels only the children, not the scope
     * itself.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Runs at construction, before init(lifeCycle). From here on, the linker listener and the
     * setup-wizard responder can be called, while the objects they forward to are still null.
     */
    init {
        createWatchAppsCompanionLinker()
        registerSetupWizardCompanionLinker()
        WALog.lli(TAG, "[init]")
    }

    /**
     * The heavy setup runs in a coroutine on Dispatchers.Default, so this returns before any of
     * the nullable fields are set. Every caller must therefore tolerate those fields being null
     * for a while after init.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        WALog.d(TAG, "[init] with lifeCycle")
        lifecycleOwner = lifeCycle
        coroutineScope.launch(Dispatchers.Default) {
            // Built first because the handler factory, the update manager and the icon provider
            // all take it.
            val objectFactory = WatchAppsObjectFactory(context, mEventHandlerManager)
            watchAppsObjectFactory = objectFactory
            // Must be assigned before the manager is built, because the manager's last constructor
            // argument reads this field with !!. Moving this line below the manager would throw.
            watchAppsHandlerFactory = WatchAppsHandlerFactory(objectFactory)
            val updateManager = WatchAppsPackageUpdateManager(objectFactory)
            packageUpdateManager = updateManager
            val manager =
                WatchAppsManager(
                    context,
                    mEventHandlerManager,
                    WatchAppIconProvider(objectFactory.getWatchAppsFileUtils()),
                    updateManager,
                    objectFactory,
                    watchAppsHandlerFactory!!
                )
            // Published only after construction has finished, so a reader that sees a non-null
            // manager sees a built one.
            watchAppsManager = manager
            // The factory receives the manager as its event provider only now, because the manager
            // needed the factory first. From here the two refer to each other.
            objectFactory.setEventProvider(manager)
            // Receiver registration and the suggested-replies observer run on the main thread.
            // After this block the coroutine resumes on Dispatchers.Default.
            withContext(Dispatchers.Main) {
                registerBroadcastReceivers()
                registerLocaleChangeReceiver()
                watchAppsHandlerFactory?.getQuickResponseHandler()?.registerSuggestedRepliesStatusChangeObserver()
            }

            // Created last, so getOaid in the linker listener returns null until this point.
            msaHelper = MobileSecurityAllianceHelper(context)
            msaHelper?.initSdk()
        }
    }

    /**
     * Undoes what construction and init set up. The setup-wizard handler is removed using the same
     * instance that was registered at construction.
     */
    override fun destroy() {
        Log.d(TAG, "[destroy]")
        // Cancels the init coroutine if it is still running. Fields it had not yet assigned then
        // stay null, and its later steps, such as receiver registration, may not happen.
        coroutineScope.coroutineContext.cancelChildren()
        SetupWizardCompanionLinker.unregisterSetupWizardEventHandler(setupWizardEventHandler)
        // Skipped through the safe calls when the handler factory was never built.
        watchAppsHandlerFactory?.getQuickResponseHandler()?.unRegisterSuggestedRepliesStatusChangeObserver()

        mContext?.let {
            // All receivers are unregistered inside one try. unregisterReceiver throws
            // IllegalArgumentException for a receiver that was never registered, which happens
            // when init's coroutine had not run. The failure is logged rather than rethrown.
            try {
                it.unregisterReceiver(oobeFinishBroadcastReceiver)
                it.unregisterReceiver(mdmStatusReceiver)
                it.unregisterReceiver(localeReceiver)
            } catch (e: Exception) {
                Log.e(TAG, "[destroy] exception in unregistering broadcast receiver: ${e.message}")
            }
        }
    }

    /**
     * First works out whether the watch finished its own setup wizard, then routes the state to
     * the manager: DISCONNECTED disconnects, and BLUETOOTH or any other state connects. If the
     * watch has no MAC address or no context is present, the flag stays false and the manager is
     * told that setup is incomplete.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        var isWatchSetupWizardCompleted = false

        // orNull yields the address or null. The address serves as the device id for the
        // setup-wizard lookup.
        val deviceId: String? = watch?.macAddress?.orNull()

        mContext?.let {
            if (deviceId != null) {
                // Asked only when both the context and the device id are non-null.
                isWatchSetupWizardCompleted = SetupWizardCompanionLinker.isSetupWizardCompleted(deviceId)
                WALog.i(TAG, "[onConnectionStateChanged] isSetupWizardCompleted:[${isWatchSetupWizardCompleted}]")
            }
        }

        when (status) {
            ConnectionState.BLUETOOTH -> {
                WALog.i(TAG, "[onConnectionStateChanged] ConnectionState.BLUETOOTH")
                // lifecycleOwner may still be null here if init has not been called, and
                // watchAppsManager may be null, in which case nothing happens.
                watchAppsManager?.onConnectDevice(watch, lifecycleOwner, isWatchSetupWizardCompleted)
            }

            ConnectionState.DISCONNECTED -> {
                WALog.i(TAG, "[onConnectionStateChanged] ConnectionState.DISCONNECTED")
                watchAppsManager?.onDisconnectDevice(watch)
            }

            else -> {
                // Every state other than BLUETOOTH and DISCONNECTED lands here and is handled
                // exactly like BLUETOOTH.
                WALog.i(TAG, "[onConnectionStateChanged] ConnectionState.CLOUD")
                watchAppsManager?.onConnectDevice(watch, lifecycleOwner, isWatchSetupWizardCompleted)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    fun sendJSONDataFromApp(deviceID: String?, messageID: Int, data: String?) {
    }

    /**
     * Request to SetupWizard process for Watch Apps.
     */
    private fun registerSetupWizardCompanionLinker() {
        // Registered from the constructor, so setup-wizard requests can arrive before init. The
        // responder reads no field built in init, so it answers the same way either way.
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            setupWizardEventHandler,
            object : SetupWizardCompanionLinker.IRequestHandler {
                override fun requestSetupWizard(
                    watchDeviceId: String,
                    type: Int,
                    eventListener: SetupWizardCompanionLinker.ISetupWizardCompanionLinkerEventListener,
                    taskId: String
                ) {
                    // Each request is answered at once with WATCH_APPS as the response type and
                    // ERROR_SETUPWIZARD_NOT_VERIFIED as the status. The response echoes taskId
                    // with an empty Bundle, and watchDeviceId and type are not read.
                    eventListener.onResponse(
                        SetupWizardCompanionLinker.ResponseType.WATCH_APPS,
                        CommonEnum.StatusType.ERROR_SETUPWIZARD_NOT_VERIFIED,
                        taskId,
                        Bundle()
                    )
                    WALog.d(TAG, "registerSetupWizardCompanionLinker(): After Response")
                }

                override fun requestSetupWizardDesc(
                    watchDeviceId: String,
                    type: Int,
                    eventListener: SetupWizardCompanionLinker.ISetupWizardCompanionLinkerEventListener,
                    taskId: String
                ) {
                    // The descriptive variant gives the same response by delegating.
                    requestSetupWizard(watchDeviceId, type, eventListener, taskId)
                }
            }
        )
    }

    /**
     * Declared after the init block, so it is initialized only after that block has run. Its first
     * use is in registerBroadcastReceivers, well after construction.
     */
    private val mdmStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                QRLog.i(TAG, "[onReceive] action : [${it}]")
                when (it) {
                    // A restriction change re-checks suggested-reply support for the last
                    // connected watch. Other actions are logged and ignored.
                    ACTION_MDM_STATUS_UPDATE -> {
                        val lastConnectWatchId =
                            watchAppsObjectFactory?.getRepository()?.getLastConnectedDeviceId()
                        // If the factory or repository is not built yet, or no last device is
                        // known, an empty string is passed. The returned Boolean is not kept.
                        getSuggestedReplySupportStatus(lastConnectWatchId ?: "")
                    }
                }
            }
        }
    }

    /**
     * Only ACTION_LOCALE_CHANGED reaches the manager. Other actions are logged and dropped, a null
     * intent is logged, and nothing happens while the manager is still null.
     */
    private val localeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                WALog.i(TAG, "[onReceive] Intent Action: ${it.action}")
                when (it.action) {
                    Intent.ACTION_LOCALE_CHANGED -> {
                        watchAppsManager?.onSystemLanguageChanged()
                    }
                }
            } ?: run {
                WALog.i(TAG, "[onReceive] Intent is null")
            }
        }
    }

    /**
     * Registered without an export flag, unlike the receivers in registerBroadcastReceivers. Any
     * exception is caught and logged, which leaves the locale receiver unregistered. destroy's
     * unregister call then throws inside its try.
     */
    private fun registerLocaleChangeReceiver() {
        WALog.i(TAG, "[registerLocaleChangeReceiver]")
        try {
            if (mContext != null) {
                mContext!!.registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
            } else {
                WALog.i(TAG, "registerLocaleChangeReceiver(), context is null")
            }
        } catch (e: Exception) {
            WALog.e(TAG, "registerLocaleChangeReceiver(), Error : " + e.localizedMessage)
        }
    }

    /**
     * Context.RECEIVER_EXPORTED exists from API 33 (TIRAMISU), and apps targeting that level must
     * state whether a receiver for non-system broadcasts is exported. Both receivers are marked
     * exported so that broadcasts sent by other apps reach them. Earlier releases use the
     * two-argument form, and both branches register the same two actions.
     */
    private fun registerBroadcastReceivers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val oobeFinishFilter = IntentFilter()
            oobeFinishFilter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
            context.registerReceiver(oobeFinishBroadcastReceiver, oobeFinishFilter, Context.RECEIVER_EXPORTED)
            context.registerReceiver(mdmStatusReceiver, IntentFilter(ACTION_MDM_STATUS_UPDATE), Context.RECEIVER_EXPORTED)
        } else {
            val oobeFinishFilter = IntentFilter()
            oobeFinishFilter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
            context.registerReceiver(oobeFinishBroadcastReceiver, oobeFinishFilter)
            context.registerReceiver(mdmStatusReceiver, IntentFilter(ACTION_MDM_STATUS_UPDATE))
        }
    }

    /**
     * Hands the linker a listener object at construction. Its register and unregister calls go to
     * mEventHandlerManager, which exists from the start, so they work before init. Its query and
     * request calls go through the nullable fields and give null, false or nothing until init's
     * coroutine has set them.
     */
    private fun createWatchAppsCompanionLinker() {
        WatchAppsCompanionLinker.create(object : WatchAppsCompanionLinker.IWatchAppsCompanionLinkerListener {
            override fun registerWatchAppsEventListener(
                eventHandler: WatchAppsEventHandler,
                eventListener: WatchAppsEventListener
            ) {
                WALog.i(TAG, "[registerWatchAppsEventListener]")
                // Each typed register pair ends up in this one manager. The matching unregister
                // call passes only the handler.
                mEventHandlerManager.register(eventHandler, eventListener)
            }

            override fun registerWatchAppsInfoChangedEventListener(
                eventHandler: WatchAppsInfoChangedEventHandler,
                eventListener: WatchAppsInfoChangedEventListener
            ) {
                WALog.i(TAG, "[registerWatchAppsInfoChangedEventListener]")
                mEventHandlerManager.register(eventHandler, eventListener)
            }

            override fun registerWatchAppsPermissionInfoEventListener(
                eventHandler: WatchAppsPermissionInfoEventHandler,
                eventListener: WatchAppsPermissionInfoEventListener
            ) {
                WALog.i(TAG, "[registerWatchAppsPermissionInfoEventListener]")
                mEventHandlerManager.register(eventHandler, eventListener)
            }

            override fun registerWatchFaceEventListener(
                eventHandler: WatchFaceEventHandler,
                eventListener: WatchFaceEventListener
            ) {
                WALog.i(TAG, "[registerWatchFaceEventListener]")
                mEventHandlerManager.register(eventHandler, eventListener)
            }

            override fun unregisterWatchAppsEventListener(eventHandler: WatchAppsEventHandler) {
                WALog.i(TAG, "[unregisterWatchAppsEventListener]")
                mEventHandlerManager.unregister(eventHandler)
            }

            override fun unregisterWatchAppsInfoChangedEventListener(eventHandler: WatchAppsInfoChangedEventHandler) {
                WALog.i(TAG, "[unregisterWatchAppsInfoChangedEventListener]")
                mEventHandlerManager.unregister(eventHandler)
            }

            override fun unregisterWatchAppsPermissionInfoEventListener(eventHandler: WatchAppsPermissionInfoEventHandler) {
                WALog.i(TAG, "[unregisterWatchAppsPermissionInfoEventListener]")
                mEventHandlerManager.unregister(eventHandler)
            }

            override fun unregisterWatchFaceEventListener(eventHandler: WatchFaceEventHandler) {
                WALog.i(TAG, "[unregisterWatchFaceEventListener]")
                mEventHandlerManager.unregister(eventHandler)
            }

            override fun unregisterWatchAppsSyncEventListener() {
                // Unlike the other unregister calls, this goes to the manager rather than
                // mEventHandlerManager, so it does nothing before init.
                watchAppsManager?.unregisterWatchAppsSyncEventListener()
            }

            override fun unregisterWatchAppsUpdateCheckEventListener(eventHandler: WatchAppsUpdateCheckEventHandler) {
                WALog.i(TAG, "[unregisterWatchAppsUpdateCheckEventListener]")
                mEventHandlerManager.unregister(eventHandler)
            }

            override fun registerWatchAppsUpdateCheckEventListener(
                eventHandler: WatchAppsUpdateCheckEventHandler,
                eventListener: WatchAppsFinishUpdateCheckEventListener
            ) {
                WALog.i(TAG, "[registerWatchAppsUpdateCheckEventListener] ")
                mEventHandlerManager.register(eventHandler, eventListener)
            }

            override fun getFeaturedWatchfaceList(deviceId: String): ArrayList<AppInfoPromotion>? {
                WALog.i(TAG, "[getFeaturedWatchfaceList] for deviceId: [$deviceId]")
                // Any link in this chain may be null, so the list is null until the handler
                // factory exists or when a generator is absent.
                return watchAppsHandlerFactory?.getFeaturedContentHandler()
                    ?.getFeaturedWatchfaceGenerator()
                    ?.generateRecommendationApps(deviceId)
            }

            override fun prepareModuleBackup(deviceId: String) {
                watchAppsManager?.prepareModuleBackup(deviceId)
            }

            override fun prepareModuleRestore(deviceId: String) {
                watchAppsManager?.prepareModuleRestore(deviceId)
            }

            override fun getInstalledAppInfo(
                deviceId: String,
                packageName: String
            ): WatchAppModel? {
                return watchAppsManager?.getAppInfo(deviceId, packageName)
            }

            override fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel>? {
                // filterNotNull turns the manager's list of nullable models into a non-null list
                // for linker clients. The public getInstalledHiddenAppInfoList further down
                // returns the raw nullable list instead.
                return watchAppsManager?.getInstalledAppInfoList(deviceId)?.filterNotNull()
            }

            override fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel>? {
                return watchAppsManager?.getInstalledHiddenAppInfoList(deviceId)?.filterNotNull()
            }

            override fun getInstalledWatchfaceList(deviceId: String): List<WatchFaceItem>? {
                return watchAppsManager?.getWatchfaceList(deviceId)?.filterNotNull()
            }

            override fun getOaid(): String? {
                // Null until the MSA helper exists, which happens at the end of init's coroutine.
                return msaHelper?.getOaid()
            }

            override fun getServiceAccessNoticeAgreedValue(
                deviceId: String,
                packageName: String
            ): Boolean {
                // Defaults to false, meaning not agreed, when the factory or its preference helper
                // is not available.
                return watchAppsObjectFactory?.getSharedPrefUtil()?.getServiceAccessNoticeAgreedValue(
                    deviceId,
                    packageName
                ) ?: false
            }

            override fun getAppIconByteArray(
                deviceId: String,
                watchAppModel: WatchAppModel
            ): ByteArray? {
                return watchAppsManager?.getAppIconByteArray(deviceId, watchAppModel)
            }

            override fun getAppPackageIconByteArray(
                deviceId: String,
                watchAppModel: WatchAppModel
            ): ByteArray? {
                return watchAppsManager?.getAppPackageIconByteArray(deviceId, watchAppModel)
            }

            override fun checkUpdateFromServer(
                context: Context,
                deviceId: String,
                appsUpdateCheckList: List<WatchAppUpdateCheckableInterface>,
                eventListener: WatchAppsStoreUpdateCheckListener
            ) {
                // A fresh provider is built per call with the caller's context and device id, so
                // this path needs nothing from init. Results go to eventListener.
                val updateProvider = WatchAppsGalaxyStoreUpdateProvider(context, deviceId)
                updateProvider.checkUpdateForAllItems(appsUpdateCheckList, eventListener)
            }

            override fun getUpdatableAppsList(deviceId: String): List<WatchAppUpdateStatusModel>? {
                // Same null filtering as the installed-app lists above. The public
                // getUpdatableAppsList returns the list unfiltered.
                return packageUpdateManager?.getUpdatableAppsList(deviceId)?.filterNotNull()
            }

            override fun getUpdatableWatchfaceList(deviceId: String): List<WatchAppUpdateStatusModel>? {
                return packageUpdateManager?.getUpdatableWatchfaceList(deviceId)?.filterNotNull()
            }

            override fun isPackageHidden(deviceId: String, packageName: String): Boolean {
                return watchAppsManager?.isPackageHidden(deviceId, packageName) ?: false
            }

            override fun isWatchAppExecutable(deviceId: String, packageName: String): Boolean {
                // Qualified with the outer class so linker clients get the same store-folder and
                // watch-face rules as direct callers.
                return this@WatchAppsCompanion.isWatchAppExecutable(deviceId, packageName)
            }

            override fun onGalaxyStoreChange() {
                watchAppsManager?.onGalaxyStoreChange()
            }

            override fun setServiceAccessNoticeAgreedValue(
                deviceId: String,
                packageName: String,
                value: Boolean
            ) {
                WALog.i(TAG, "[setServiceAccessNoticeAgreedValue] deviceId: $deviceId packageName: $packageName status: $value")
                watchAppsObjectFactory?.getSharedPrefUtil()?.setServiceAccessNoticeAgreedValue(deviceId, packageName, value)
            }

            override fun setServiceAccessAgreementWatchAppsList(deviceId: String, watchAppsServiceAgreementList: MutableList<WatchAppsServiceAgreementModel>) {
                watchAppsObjectFactory?.getSharedPrefUtil()?.setServiceAccessAgreementWatchAppsList(deviceId, watchAppsServiceAgreementList)
            }

            override fun syncApps(
                deviceId: String,
                isOOBEonGoing: Boolean,
                eventListener: WatchAppsSyncEventListener?,
                timeOut: WatchAppsConstants.WatchAppsSyncTimeOut
            ) {
                watchAppsManager?.syncApps(deviceId, isOOBEonGoing, eventListener, timeOut)
            }

            override fun sendAppInstallRequest(deviceId: String?, downloadUri: String?) {
                // Device id and URI stay nullable and are passed on unchanged.
                watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppInstallRequest(deviceId, downloadUri)
            }

            override fun requestRemoveApp(deviceId: String, packageName: String) {
                WALog.i(TAG, "[requestRemoveApp] Uninstall Request from companion linker, packageName: [$packageName]")
                // The single package is wrapped in a one-item list because the sender takes a
                // list.
                watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppUninstallRequest(deviceId, listOf(packageName))
            }

            override fun sendAppPermissionListRequest(deviceId: String, packageName: String) {
                watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppPermissionListRequest(deviceId, packageName)
            }

            override fun sendAllWatchfacePermissionListRequest(deviceId: String) {
                watchAppsHandlerFactory?.getPackageRequestSender()?.sendAllWatchfacePermissionListRequest(deviceId)
            }

            override fun requestRemoveWatchface(deviceId: String, packageName: String) {
                WALog.i(TAG, "[requestRemoveWatchface] Uninstall Request from companion linker, packageName: [$packageName]")
                // Watch-face removal goes through the manager, whereas app removal above goes
                // through the package request sender.
                watchAppsManager?.sendWatchfaceUninstallRequest(deviceId, packageName)
            }
        })
    }

    fun sendAppsScreenSettingsToWearable(deviceId: String, settingInfo: AppsScreenSettingsInfo) {
        // The handler factory is looked up on each call, so these forwarders do nothing before
        // init and pick up the factory as soon as it is assigned.
        watchAppsHandlerFactory?.getWatchAppOrderHandler()?.sendAppsScreenSettingsToWearable(deviceId, settingInfo)
    }

    fun setMessageSuggestionStatus(status: Boolean, deviceId: String) {
        // The quick-response setters below each fetch the quick-response handler afresh and drop
        // the call when it is absent.
        watchAppsHandlerFactory?.getQuickResponseHandler()?.setMessageSuggestionStatus(status, deviceId)
    }

    fun setEmojiResponseStatus(status: Boolean, deviceId: String) {
        watchAppsHandlerFactory?.getQuickResponseHandler()?.setEmojiResponsesStatus(status, deviceId)
    }

    fun setCustomResponsesStatus(status: Boolean, deviceId: String) {
        watchAppsHandlerFactory?.getQuickResponseHandler()?.setCustomResponsesStatus(status, deviceId)
    }

    fun updateQuickMessage(deviceId: String, quickMessageList: List<QuickMessageItem>) {
        watchAppsHandlerFactory?.getQuickResponseHandler()?.updateQuickMessage(deviceId, quickMessageList)
    }

    fun updateEmojiTemplate(deviceId: String, emojiResponseList: List<String>) {
        watchAppsHandlerFactory?.getQuickResponseHandler()?.updateEmojiResponseList(deviceId, emojiResponseList)
    }

    fun getSuggestedReplySupportStatus(deviceId: String): Boolean {
        // Returns false when the handler factory is not ready, the same value as unsupported.
        return (watchAppsHandlerFactory?.getQuickResponseHandler()?.getSuggestedReplySupportStatus(deviceId)) ?: false
    }

    fun isEmojiResponseSupported(deviceId: String): Boolean {
        return watchAppsHandlerFactory?.getQuickResponseHandler()?.isEmojiResponseSupported(deviceId) ?: false
    }

    fun getEmojiTemplate(deviceId: String): List<String>? {
        return watchAppsHandlerFactory?.getQuickResponseHandler()?.getEmojiTemplate(deviceId)
    }

    fun getQuickResponseSettings(deviceId: String): QuickResponseSettings? {
        // Read straight from shared preferences through the object factory, not through the
        // quick-response handler.
        return watchAppsObjectFactory?.getSharedPrefUtil()?.getQuickResponseSettings(deviceId)
    }

    fun isWritingAssistActivated(): Int {
        // Falls back to -1 when the handler factory or its quick-response handler is absent.
        return (watchAppsHandlerFactory?.getQuickResponseHandler()?.isWritingAssistActivated()) ?: -1
    }

    fun getQuickMessageList(deviceId: String): List<QuickMessageItem>? {
        return watchAppsHandlerFactory?.getQuickResponseHandler()?.getQuickMessageList(deviceId)
    }

    fun getAppIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        return watchAppsManager?.getAppIconByteArray(deviceId, watchApp)
    }

    fun getAppIconByName(deviceId: String, packageName: String, className: String): ByteArray? {
        return watchAppsManager?.getAppIconByteArray(deviceId, packageName, className)
    }

    fun getAppPackageIcon(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        return watchAppsManager?.getAppPackageIconByteArray(deviceId, watchApp)
    }

    fun getImageByteArray(deviceId: String, imgFileName: String?): ByteArray? {
        // A null file name returns null without touching the factory.
        return imgFileName?.let { watchAppsObjectFactory?.getWatchAppUtils()?.getImageByteArray(deviceId, it) }
    }

    fun setServiceAccessNoticeAgreedValue(deviceId: String, packageName: String, status: Boolean) {
        // Same preference write as the linker listener's setter, without its log line.
        watchAppsObjectFactory?.getSharedPrefUtil()?.setServiceAccessNoticeAgreedValue(deviceId, packageName, status)
    }

    fun isServiceAccessNoticeAgreed(deviceId: String, pacakageName: String): Boolean {
        // False until the factory and its preference helper exist.
        return watchAppsObjectFactory?.getSharedPrefUtil()?.getServiceAccessNoticeAgreedValue(deviceId, pacakageName) ?: false
    }

    fun registerWatchAppsEventListener(listener: IWatchAppsEventListenerInterface, identifier: Int) {
        watchAppsManager?.registerWatchAppsEventListener(listener, identifier)
    }

    fun unregisterWatchAppsEventListener(identifier: Int) {
        watchAppsManager?.unregisterWatchAppsEventListener(identifier)
    }

    // Api for getting watch apps order
    fun getAppsOrderList(deviceId: String): List<WatchAppsOrderItem>? {
        return watchAppsManager?.getWatchAppsOrderList(deviceId)
    }

    fun getFolderAppsOrderList(deviceId: String): List<WatchFolderAppsOrderItem>? {
        return watchAppsManager?.getFolderWatchAppsOrderList(deviceId)
    }

    fun getRecentAppShowStatus(deviceId: String): Boolean {
        // Reaches shared preferences through the order handler's factory property rather than
        // watchAppsObjectFactory. It returns false until the handler factory exists.
        return watchAppsHandlerFactory?.getWatchAppOrderHandler()?.factory?.getSharedPrefUtil()?.getRecentAppShowStatus(deviceId) ?: false
    }

    fun isSupportFolderAppsList(deviceId: String): Boolean {
        // False, meaning folders not supported, until the object factory exists.
        return watchAppsObjectFactory?.getSharedPrefUtil()?.getAppsFolderSupportStatus(deviceId) ?: false
    }

    fun getAppsScreenSettingsInfo(deviceId: String): AppsScreenSettingsInfo? {
        // Same route to shared preferences as getRecentAppShowStatus. The result is null before
        // init.
        return watchAppsHandlerFactory?.getWatchAppOrderHandler()?.factory?.getSharedPrefUtil()?.getAppsScreenSettingsInfoFromSharedPref(deviceId)
    }

    fun sendAppsScreenFeaturedAppsListRequest(deviceId: String) {
        watchAppsHandlerFactory?.getWatchAppOrderHandler()?.sendAppsScreenFeaturedAppsListRequest(deviceId)
    }

    fun isPackageHidden(deviceId: String, packageName: String): Boolean {
        return watchAppsManager?.isPackageHidden(deviceId, packageName) ?: false
    }

    // API for getting app store related items
    fun getRelatedItems(deviceId: String, packageName: String): WatchAppRelatedItems? {
        return watchAppsManager?.getRelatedItems(deviceId, packageName)
    }

    fun getFeaturedAppsList(deviceId: String): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedAppsList] for deviceId: [$deviceId]")
        // Same generator chain as getFeaturedWatchfaceList in the linker listener, but with the
        // watch-app generator.
        return watchAppsHandlerFactory?.getFeaturedContentHandler()
            ?.getFeaturedWatchAppGenerator()
            ?.generateRecommendationApps(deviceId)
    }

    fun getUpdatableAppsList(deviceId: String): List<WatchAppUpdateStatusModel>? {
        // Unlike the linker's getUpdatableAppsList, this returns the update manager's list without
        // removing null entries.
        return packageUpdateManager?.getUpdatableAppsList(deviceId)
    }

    fun sendAppUninstallRequest(deviceId: String, packageNames: List<String>?) {
        // packageNames may be null and is passed on unchanged. The linker's requestRemoveApp uses
        // this same sender with a one-item list.
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppUninstallRequest(deviceId, packageNames)
    }

    fun sendAppEnableStatusUpdateRequest(deviceId: String, requestEnableStatus: Boolean, packageName: String, className: String) {
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppEnableStatusUpdateRequest(deviceId, requestEnableStatus, packageName, className)
    }

    // Api for getting installed app and watchface information
    fun getInstalledAppInfo(deviceId: String, packageName: String): WatchAppModel? {
        return watchAppsManager?.getAppInfo(deviceId, packageName)
    }

    /**
     * Decides in two stages. An installed app returns its own isExecutable, except that the store
     * package, when not executable, still counts as executable if any folder item has the
     * installed app's className. For example, a store model with isExecutable false and className
     * C returns true when some folder's items contain C. A package that is not an installed app
     * counts as executable when a watch face with that package name exists. Anything else,
     * including any call before init, returns false.
     */
    fun isWatchAppExecutable(deviceId: String, packageName: String): Boolean {
        val installedAppInfo = getInstalledAppInfo(deviceId, packageName)
        if (installedAppInfo != null) {
            val executable = installedAppInfo.isExecutable()
            // A non-executable store app still counts as executable when it is placed in a folder
            if (packageName == WatchAppsConstants.WatchAppsPackageName.STORE.value && !executable) {
                val folderAppsOrderList = getFolderAppsOrderList(deviceId)
                if (folderAppsOrderList != null) {
                    for (folderItem in folderAppsOrderList) {
                        for (appItem in folderItem.items) {
                            // Items are matched by class name alone, across all folders, and the
                            // first match returns.
                            if (appItem.className == installedAppInfo.className) {
                                return true
                            }
                        }
                    }
                }
            }
            return executable
        }
        // Not an installed app: a watch face of this package counts as executable
        val watchfaceList = watchAppsManager?.getWatchfaceList(deviceId)
        // A null list, as before init, falls through to false.
        if (watchfaceList != null) {
            for (watchfaceItem in watchfaceList) {
                if (watchfaceItem.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    fun sendWatchAppInfoRequest(deviceId: String, packageName: String) {
        watchAppsManager?.sendAppInfoRequest(deviceId, packageName)
    }

    /**
     * Returns the manager's list as is, null entries included.
     */
    fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel?>? {
        return watchAppsManager?.getInstalledHiddenAppInfoList(deviceId)
    }

    fun getAllAppsList(deviceId: String): List<WatchAppModel?>? {
        // Also unfiltered. The list may contain null entries, or the result may be null before
        // init.
        return watchAppsManager?.getAllAppsList(deviceId)
    }

    fun sendAppsOrderChangedRequest(deviceId: String, appOrder: List<WatchAppModel>?) {
        // Ordering changes go through the order handler, while the plain order request below goes
        // through the package request sender.
        watchAppsHandlerFactory?.getWatchAppOrderHandler()?.sendAppsOrderChangedRequest(deviceId, appOrder)
    }

    fun sendAppsListStorageInfoRequest(deviceId: String) {
        watchAppsManager?.sendAppsListStorageInfoRequest(deviceId)
    }

    fun sendFolderAppsOrderChangedRequest(deviceId: String, appOrder: List<WatchAppFolderUIModel>?) {
        watchAppsHandlerFactory?.getWatchAppOrderHandler()?.sendFolderAppsOrderChangedRequest(deviceId, appOrder)
    }

    fun sendAppsOrderRequest(deviceId: String) {
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppsOrderRequest(deviceId)
    }

    fun sendAppsPermissionInfoRequest(deviceId: String, packageName: String) {
        // Same sender call as the linker's sendAppPermissionListRequest.
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppPermissionListRequest(deviceId, packageName)
    }

    fun sendAppIconRequest(deviceId: String, packageName: String, className: String?) {
    }

    fun sendApplicationLaunchRequest(deviceId: String, packageName: String, className: String?) {
        // className may be null and is passed on unchanged.
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendApplicationLaunchRequest(deviceId, packageName, className)
    }

    fun sendAppForceStopRequest(deviceId: String, packageName: String) {
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppForceStopRequest(deviceId, packageName)
    }

    fun sendAppInstallRequest(deviceId: String?, downloadUri: String?) {
        // Same call as the linker listener's sendAppInstallRequest.
        watchAppsHandlerFactory?.getPackageRequestSender()?.sendAppInstallRequest(deviceId, downloadUri)
    }

    fun sendAppBackgroundActivityStatusRequest(deviceId: String, packageName: String, isChecked: Boolean) {
        // Goes through the manager, not the package request sender.
        watchAppsManager?.sendAppBackgroundActivityStatusRequest(deviceId, packageName, isChecked)
    }

    fun getWatchAppBackgroundActivityFeatureSupportStatus(deviceId: String): Boolean {
        // False until the object factory and its preference helper exist.
        return watchAppsObjectFactory?.getSharedPrefUtil()?.getWatchAppBackgroundActivityFeatureSupportStatus(deviceId) ?: false
    }

    /**
     * Works as a lazy per-device cache: the map lives on the repository's data object for the
     * device and is loaded from file the first time it is missing. The loaded map is stored back,
     * so later calls skip the file. If the file yields null, the next call tries again.
     */
    fun getWatchAppStorageHashMap(deviceId: String): HashMap<String, String>? {
        val watchAppsData = watchAppsObjectFactory?.getRepository()?.getWatchAppsDataObject(deviceId)
        if (watchAppsData?.watchAppStorageMap == null) {
            WALog.i(TAG, "[getWatchAppStorageHashMap] not found, read from file")
            // When the data object itself is null, Kotlin's safe-call assignment does not evaluate
            // the right side, so no file is read and the method returns null.
            watchAppsData?.watchAppStorageMap =
                watchAppsHandlerFactory?.getWatchAppStorageHandler()?.getWatchAppStorageMapFromFile(deviceId)
        }
        return watchAppsData?.watchAppStorageMap
    }

    fun backUpWatchAppsItem(
        filePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        // App backup and restore go through the manager, while quick-response data goes through
        // the handler factory's backup-restore helper. All arguments pass through unchanged, and
        // nothing happens before init.
        watchAppsManager?.backup(filePath, source, sessionKey, securityLevel, exportSessionTime, watchID, intent)
    }

    fun backUpQuickResponseItem(
        filePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        // Null before init, or when the factory provides no backup-restore helper. The backup is
        // then skipped without notice.
        watchAppsHandlerFactory?.getQuickResponseBackupRestore()?.backupQuickResponse(
            filePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            watchID,
            intent
        )
    }

    fun restoreWatchAppsItem(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        // Mirrors backUpWatchAppsItem, with savePath in place of filePath.
        watchAppsManager?.restore(savePath, source, sessionKey, securityLevel, exportSessionTime, watchID, intent)
    }

    fun restoreQuickResponseItem(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        // Mirrors backUpQuickResponseItem for restore, through the same helper.
        watchAppsHandlerFactory?.getQuickResponseBackupRestore()?.restoreQuickResponse(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            watchID,
            intent
        )
    }

    fun onWatchAppsOobeFinish(deviceId: String, isPhoneSwitching: Boolean) {
        // Dropped if setup finishes before init has built the manager.
        watchAppsManager?.onWatchAppsOobeFinish(deviceId, isPhoneSwitching)
    }

    fun prepareWatchAppsOnAppLaunch(deviceId: String) {
        watchAppsManager?.prepareWatchAppsOnAppLaunch(deviceId)
    }

    /**
     * Uses the same lazy caching as getWatchAppStorageHashMap, with the order handler's
     * getDefaultFolderColorSet as the source. A null data object means nothing is loaded and null
     * is returned.
     */
    fun getDefaultFolderColorSet(deviceId: String): WatchAppsDefaultFolderColorMessageData? {
        WALog.i(TAG, "[getDefaultFolderColorSet]")
        val watchAppsData = watchAppsObjectFactory?.getRepository()?.getWatchAppsDataObject(deviceId)
        if (watchAppsData?.folderColorSet == null) {
            WALog.i(TAG, "[getDefaultFolderColorSet] not found, read from file")
            watchAppsData?.folderColorSet =
                watchAppsHandlerFactory?.getWatchAppOrderHandler()?.getDefaultFolderColorSet(deviceId)
        }
        return watchAppsData?.folderColorSet
    }

    fun handleWatchAppsDeepLink(deviceId: String, deeplinkStr: String) {
        // Does not touch the manager, so it works before init. The deep link string is logged and
        // handed unchanged to PackageManageCompanionLinker.showOnPhone.
        WALog.i(TAG, "[handleWatchAppsDeepLink] deviceId: [$deviceId] deeplink: [$deeplinkStr]")
        PackageManageCompanionLinker.showOnPhone(deviceId, deeplinkStr)
    }

    // Api for wearable apps actions
    fun setCurrentDeviceId(deviceId: String) {
        // Has no effect if called before init, since the manager is null then.
        watchAppsManager?.setCurrentDeviceId(deviceId)
    }

    fun getAppsScreenVersion(deviceId: String): Int {
        // Falls back to version 1 when the handler factory, order handler, its factory or the
        // preference helper is missing.
        return watchAppsHandlerFactory?.getWatchAppOrderHandler()?.factory?.getSharedPrefUtil()?.getAppsScreenVersionFromSharedPref(deviceId)
            ?: 1
    }
}
