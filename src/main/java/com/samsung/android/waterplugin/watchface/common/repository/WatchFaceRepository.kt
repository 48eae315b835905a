/*
 * Keeps the app's single link to the companion service for watch faces. It holds the current watch
 * device id, binds to the service through CompanionServiceClient, and once bound registers two
 * event listeners and asks the other repositories to load their first data. Calls to init can come
 * from callers, from getWatchDeviceId or from the service-started broadcast, and each leads to
 * initAfterCompanionServiceBound, which does the registration and the initial fetches. Incoming
 * service events go through watchFaceEventListener, which mostly clears the matching
 * WatchFaceCache entry and then asks the owning repository to fetch again or handle the data.
 * deInit undoes the listener registration and clears the device id, so a later getWatchDeviceId
 * call starts the setup over.
 */
package com.samsung.android.waterplugin.watchface.common.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.watchface.common.model.cache.WatchFaceCache
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.WatchFacePrivateCustomizationUtil
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceCharacterRepository
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceCustomizationRepository
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFacePrivateCustomizationRepository
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceThirdPartyCustomizationRepository
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceRecommendedManager
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.WatchFaceCategoryListRepository
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.WatchFaceUninstallationRepository
import com.samsung.android.waterplugin.watchface.sampler.WatchFaceSamplerHelper
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerVersionInfo
import com.samsung.android.waterplugin.watchface.userimagepicker.repository.WatchFaceGalleryRepository
import com.samsung.android.waterplugin.watchface.watchfacemanager.WatchFaceManagerSyncRepository
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As a Kotlin object, it gives every caller one device id, one receiver slot, one cached OS
 * version and one pair of listener instances for the whole process.
 */
object WatchFaceRepository {
    private const val TAG = "WatchFaceRepository"
    const val CUSTOMIZATION_TAG = "[CUS]_"
    /**
     * The property accessors are renamed for the JVM so Java sees watchDeviceIdValue(). A plain
     * getter would be named getWatchDeviceId() and clash with the function declared below. Null
     * means no device is known yet, and deInit resets it to null.
     */
    @get:JvmName("watchDeviceIdValue")
    @set:JvmName("watchDeviceIdValue")
    var watchDeviceId: String? = null

    // Falls back to the connected wearable's id and re-initializes the repository with it
    fun getWatchDeviceId(): String? {
        // Only a null or empty id triggers the fallback. Once set, the stored value is returned
        // without asking the host manager again.
        if (watchDeviceId.isNullOrEmpty()) {
            watchDeviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
            // When the lookup finds a device, init runs with it, which also persists the id and
            // starts service setup. When it finds none, null is returned and nothing else happens.
            watchDeviceId?.let { deviceId ->
                WFLog.w(TAG, "getWatchDeviceId:: watchDeviceId was null and initialized from HostManagerUtils")
                init(deviceId)
            }
        }
        return watchDeviceId
    }

    /**
     * Exposed as a plain Observable so subscribers can't push values. The BehaviorSubject behind
     * it replays its latest Notification to each new subscriber.
     */
    val deviceConnectionStatus: Observable<Notification<Boolean>>
        get() = _deviceConnectionStatus
    private val _deviceConnectionStatus: BehaviorSubject<Notification<Boolean>> = BehaviorSubject.create()
    /**
     * These Exception instances are built once, when the object is created. Their stack traces
     * therefore point at this initialization rather than at the place where they are later used,
     * and every user shares the same instance.
     */
    val NULL_OR_EMPTY_EXCEPTION = Exception("Received null or empty from Service")
    val DEVICE_ID_IS_NULL_EXCEPTION = Exception("Device id is null in repository")
    val REQUEST_TIME_OUT = Exception("Request time out")
    /**
     * Reads the stored field directly, not getWatchDeviceId(), so a null id goes to the client
     * without the host-manager fallback. Use the overload below to ask about a given device.
     */
    val isDeviceConnected: ConnectionStatus
        get() = CompanionServiceClient.instance.getConnectionStatus(watchDeviceId)
    /**
     * Each read makes a fresh service call and wraps the result in a new ArrayList. With no stored
     * id, it returns an empty list instead of calling the service.
     */
    val watchFaces: ArrayList<ExWatchFace>
        get() = watchDeviceId.let { deviceId ->
            if (deviceId == null) ArrayList() else ArrayList(CompanionServiceClient.instance.getFavoriteWatchFaceList(deviceId))
        }
    /**
     * Shared cache for the two version checks below. It starts at 0, so the first check always
     * asks the client.
     */
    private var wearOSVersion = 0f
    fun isNewFeatureSupported(): Boolean {
        WFLog.d(TAG, "FeatureVersion $wearOSVersion")
        // Once a value of 3.5 or more is cached, no further service calls are made; below that,
        // each call queries again. For example, with wearOs 3.0 every call asks and returns false.
        // With 4.0, the first call stores 4.0, and later calls to either check return true at
        // once.
        return if (wearOSVersion >= 3.5f) {
            true
        } else {
            wearOSVersion = CompanionServiceClient.instance.wearOs
            wearOSVersion >= 3.5f
        }
    }

    /**
     * Uses the same caching as isNewFeatureSupported, but with a 4.0 threshold. A cached 3.5 from
     * that method still forces a fresh query here.
     */
    fun isTOSOrUpperVersion(): Boolean {
        return if (wearOSVersion >= 4.0f) {
            true
        } else {
            wearOSVersion = CompanionServiceClient.instance.wearOs
            wearOSVersion >= 4.0f
        }
    }

    fun isDeviceConnected(deviceId: String): ConnectionStatus {
        return CompanionServiceClient.instance.getConnectionStatus(deviceId)
    }

    val latestSyncStatus: CustomizedDataSyncInfo
        get() {
            val connector: HostManagerConnector = CompanionServiceClient.instance
            var customizedDataSyncInfo = CustomizedDataSyncInfo()
            val mICompanionService: ICompanionServiceInterface? = connector.mICompanionService
            // Falls back to a default-constructed CustomizedDataSyncInfo when the service
            // interface isn't bound yet. Unlike watchfaceRestoreState, this getter doesn't catch
            // exceptions from the remote call, so they reach the caller.
            if (mICompanionService != null) {
                customizedDataSyncInfo = mICompanionService.latestSyncStatus
            }
            // The same requestedId and syncStatus pair is logged twice, once under the client's
            // tag and once under this repository's tag.
            WFLog.d(
                CompanionServiceClient.TAG,
                customizedDataSyncInfo.requestedId
                    .toString() + ", " + customizedDataSyncInfo.syncStatus
            )
            WFLog.d(
                TAG,
                customizedDataSyncInfo.requestedId
                    .toString() + " , " + customizedDataSyncInfo.syncStatus
            )
            return customizedDataSyncInfo
        }

    val watchfaceRestoreState: String?
        get() {
            val connector: HostManagerConnector = CompanionServiceClient.instance
            var state: String? = null
            // Returns null both when the service isn't bound and when the remote call throws.
            // Callers can't tell these cases apart from a genuinely null state.
            try {
                val mICompanionService: ICompanionServiceInterface? = connector.mICompanionService
                if (mICompanionService != null) {
                    state = mICompanionService.watchFaceRestoreState
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return state
        }

    @JvmStatic
    fun init(deviceId: String?, registerEventListener: Boolean = true) {
        WFLog.w(TAG, "Initialized deviceId: $deviceId registerEventListener $registerEventListener")
        DashboardUtils2.logWarnConcat(" thread name ", Thread.currentThread().name, TAG)
        // The cache is initialized on every call, including repeated calls from getWatchDeviceId
        // and from the service-started broadcast.
        WatchFaceCache.init()
        // A null or empty id leaves the previously stored id in place, so the broadcast path can
        // re-run setup with whatever id is current.
        if (!deviceId.isNullOrEmpty()) {
            watchDeviceId = deviceId
        } else {
            WFLog.w(TAG, "Init watchface repository deviceId is null or empty")
        }
        val connector: HostManagerConnector = CompanionServiceClient.instance
        try {
            // If the connector is already bound, setup runs synchronously on this thread.
            // Otherwise the callback is added first and init2 is called after it, so the callback
            // is in place before binding starts, and setup then runs from onConnected.
            if (connector.isAvailable) {
                WFLog.i(TAG, "connectToCompanionService() HostManagerInterface is available.")
                initAfterCompanionServiceBound(registerEventListener)
            } else {
                WFLog.i(TAG, "onCreate() connect to CompanionService.")
                connector.addConnCallback(object : ConnectionListener {
                    override fun onConnected() {
                        WFLog.i(TAG, "HostManagerInterface: onConnected()")
                        initAfterCompanionServiceBound(registerEventListener)
                        // Only this deferred path tells the private customization repository that
                        // the service connection is up; the immediate path above does not.
                        WatchFacePrivateCustomizationRepository.getServiceConnectionStatus(true)
                    }
                })
                connector.init2(AppResourcesHolder.getAppContext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Persists the current id. If the argument was null or empty, this is the id stored
        // earlier.
        watchDeviceId?.let { saveDeviceId(it) }
    }

    /**
     * Runs once the service interface is usable. It registers the listeners if asked, then starts
     * the initial loads in the order below.
     */
    private fun initAfterCompanionServiceBound(registerEventListener: Boolean) {
        WFLog.w(TAG, "initAfterCompanionServiceBound:: registerEventListener $registerEventListener")
        if (registerEventListener) {
            // Listener registration happens on the main thread. From any other thread it is posted
            // to the main looper, so it runs after the loads below have already started.
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                CompanionServiceClient.instance.registerWatchFaceEventListener(watchFaceEventListener)
                // The watch-apps listener is keyed by this object's hashCode, and deInit passes
                // the same value back to unregister it.
                CompanionServiceClient.instance
                    .registerWatchAppsEventListener(watchAppListenerInterface, this.hashCode())
            } else {
                WFLog.w(TAG, "It is not main thread " + Thread.currentThread().name)
                Handler(Looper.getMainLooper())
                    .post(Runnable {
                        CompanionServiceClient.instance.registerWatchFaceEventListener(watchFaceEventListener)
                        // Inside the lambda, hashCode() resolves to the enclosing object, so the
                        // key matches the one used on the main-thread path and in deInit.
                        CompanionServiceClient.instance
                            .registerWatchAppsEventListener(watchAppListenerInterface, hashCode())
                    })
            }
        }
        // Each of these calls starts a fetch in another repository. Listener events later ask the
        // same repositories to fetch again.
        WatchFaceCharacterRepository.init()
        DeviceInfoRepository.init()
        // Because of its null check, the receiver is registered only the first time, even though
        // this runs on every setup.
        addServiceBroadcastReceiver()
        IdleWatchFaceRepository.getIdleWatchFace()
        MyWatchFaceListRepository.getFavoriteWatchfaceList()
        MyWatchFaceListRepository.getAvailableWatchfaceList()
        MyWatchFaceListRepository.getWatchFaceOrderType()
        WatchFaceCategoryListRepository.getWatchFaceCategoryLists()
        WatchFaceRecommendedManager.init()
    }

    /**
     * A null id is ignored, so this method never clears an id that was stored earlier.
     */
    private fun saveDeviceId(deviceId: String?) {
        if (deviceId != null) {
            WatchFaceSharedUtil.setDeviceID(AppResourcesHolder.getAppContext(), deviceId)
        }
    }

    /**
     * Each step is wrapped separately, so a failure unregistering the watch-face listener still
     * lets the watch-apps listener be unregistered. Any failure is printed rather than thrown.
     */
    fun deInit() {
        try {
            val connector: HostManagerConnector = CompanionServiceClient.instance
            try {
                val mICompanionService: ICompanionServiceInterface? = connector.mICompanionService
                if (mICompanionService != null) {
                    // Unregistered directly through the service interface. If the service isn't
                    // bound, only an error is logged.
                    mICompanionService.unRegisterWatchFaceEventListener()
                } else {
                    WFLog.e(CompanionServiceClient.TAG, "unRegisterWatchFaceEventListener mICompanionService is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CompanionServiceClient.instance.unregisterWatchAppsEventListener(this.hashCode())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WatchFaceCharacterRepository.deInit()
        // Clearing the id makes the next getWatchDeviceId call fall back to the connected wearable
        // and run init again. The broadcast receiver added during setup stays registered.
        watchDeviceId = null
    }

    fun setDeviceId(deviceId: String) {
        // Unlike init, this only stores the id. It doesn't persist it, bind to the service or
        // start any loading.
        watchDeviceId = deviceId
    }

    /**
     * Held so the receiver is created and registered at most once. Nothing in this object sets it
     * back to null.
     */
    private var mServiceBroadcastReceiver: BroadcastReceiver? = null

    // add Broadcast receiver..
    private fun addServiceBroadcastReceiver() {
        if (mServiceBroadcastReceiver == null) {
            WFLog.d(TAG, " mServiceBroadcastReceiver is null")
            val waterplugin = IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")
            mServiceBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    DashboardUtils2.logWarnConcat(" observerFeaturedWatchFaceList initBroadcast : ", intent?.action, TAG)
                    // On a null intent or action, equals returns false and nothing happens. On the
                    // service-started action, init runs again with the current id, so listener
                    // registration and the initial loads are repeated.
                    if (intent?.action.equals("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")) {
                        WFLog.w(TAG, "Device Id $watchDeviceId")
                        init(watchDeviceId)
                    }
                }
            }
            // From API 33 (TIRAMISU), the overload that takes a flags argument is used with
            // RECEIVER_EXPORTED. Older versions use the two-argument overload, which has no flags
            // parameter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppResourcesHolder.getAppContext()
                    .registerReceiver(
                        mServiceBroadcastReceiver,
                        IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED"),
                        Context.RECEIVER_EXPORTED
                    )
            } else {
                AppResourcesHolder.getAppContext()
                    .registerReceiver(
                        mServiceBroadcastReceiver,
                        IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")
                    )
            }
        }
    }

    /**
     * Only APPS_LIST_UPDATED and APP_CHANGED events are acted on; every other event type is
     * ignored, and eventInfo isn't read.
     */
    private val watchAppListenerInterface: IWatchAppsEventListenerInterface =
        object : IWatchAppsEventListenerInterface.Stub() {
            override fun onWatchAppsEventReceived(
                eventType: Int,
                eventInfo: WatchAppEventInfo?
            ) {
                if (eventType == WatchAppsConstants.IWatchAppsEventType.APPS_LIST_UPDATED.value
                    || eventType == WatchAppsConstants.IWatchAppsEventType.APP_CHANGED.value
                ) {
                    DashboardUtils2.logInfoWithInt(eventType, "[onWatchAppsEventReceived] Event: ", TAG)
                    WatchFacePrivateCustomizationUtil.updateSupportedComponentNameSet()
                }
            }
        }
    /**
     * Binder stub handed to the service in initAfterCompanionServiceBound. Each callback logs,
     * then forwards to the repository that owns that data, often after clearing the matching cache
     * entry so the re-fetch reloads from the service.
     */
    private val watchFaceEventListener: IWatchFaceEventListener = object : IWatchFaceEventListener.Stub() {
        override fun onUninstallComplete(packageName: String, isCompleted: Boolean) {
            WFLog.w(TAG, "onUninstallComplete")
            WatchFaceUninstallationRepository.getUninstallWatchFaceStatus(packageName, isCompleted)
        }

        override fun onReceiveWatchFacePermission(permissions: MutableList<CustomPermissionModel>) {
            WFLog.d(TAG, "onReceiveWatchFacePermission")
            MyWatchFaceListRepository.onWatchFacePermissionDataReceived(permissions)
        }

        override fun onFavoriteWatchFaceListChanged() {
            WFLog.i("WatchFaceRepository", "onFavoriteWatchFaceListChanged")
            // The favorites cache is cleared before the fetch so the fetch reloads from the
            // service. On versions below 3.5, the order type is re-read only when
            // MyWatchFaceListRepository has flagged a change. The flag is then reset so the next
            // event doesn't re-read it.
            WatchFaceCache.clearFavoriteWatchFaces()
            MyWatchFaceListRepository.getFavoriteWatchfaceList()
            if (!isNewFeatureSupported()) {
                val user = MyWatchFaceListRepository
                if (user.isOrderTypeChanged()) {
                    user.getWatchFaceOrderType()
                    user.setOrderTypeChangeStatus(false)
                }
            }
        }

        override fun onAvailableWatchFaceListChanged() {
            WFLog.w(TAG, "onAvailableWatchFaceListChanged")
            // Same clear-then-fetch order as the favorites case, applied to the available-face
            // list.
            WatchFaceCache.clearAvailableWatchFaces()
            MyWatchFaceListRepository.getAvailableWatchfaceList()
        }

        override fun onOrderTypeChanged(orderType: WatchFaceOrderType) {
            WFLog.w(TAG, "onOrderTypeChanged $orderType")
            // The passed orderType is only logged, and the current order type is fetched again
            // through the repository.
            MyWatchFaceListRepository.getWatchFaceOrderType()
        }

        override fun onWatchfaceOrderUpdated() {
            WFLog.w(TAG, "onWatchfaceOrderUpdated")
            // Handled the same way as onFavoriteWatchFaceListChanged: clear, re-fetch, then
            // re-read the order type on versions below 3.5 only when flagged.
            WatchFaceCache.clearFavoriteWatchFaces()
            MyWatchFaceListRepository.getFavoriteWatchfaceList()
            if (!isNewFeatureSupported()) {
                val user = MyWatchFaceListRepository
                if (user.isOrderTypeChanged()) {
                    user.getWatchFaceOrderType()
                    user.setOrderTypeChangeStatus(false)
                }
            }
        }

        override fun onWatchfaceDotInformationUpdated() {
            WFLog.w(TAG, "onWatchfaceDotInformationUpdated")
            // do nothing
        }

        override fun onFrequentlyUsedComplicationsUpdated() {
            WFLog.d(TAG, "onFrequentlyUsedComplicationsUpdated")
        }

        override fun onCompanionEditorError(reason: Int) {
            // CUSTOMIZATION_TAG is passed as an extra log argument for customization events such
            // as this one.
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onCompanionEditorError $reason")
            WatchFaceThirdPartyCustomizationRepository.getCompanionEditorError(reason)
        }

        override fun onCompanionCustomizeStylingDataReceived(packageName: String, className: String) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onCompanionCustomizeStylingDataReceived")
            WatchFaceCustomizationRepository.onStylingDataReceived(packageName, className)
        }

        override fun onSettingAndResultFileReceived(versionChanged: Boolean) {
            WFLog.w(TAG, "onSettingAndResultFileReceived versionChanged: $versionChanged")
            WatchFaceCustomizationRepository.onSettingAndResultFileReceived(versionChanged)
        }

        override fun onResourceReceivedCompleted(list: MutableList<ExWatchFace>?) {
            WFLog.d(TAG, "onResourceReceivedCompleted() ")
            // Draws sampler images for the whole received list on the calling thread. By contrast,
            // onResourceReceived below draws a single face on an IO coroutine.
            WatchFaceSamplerHelper().drawWatchFaceSamplerImages(
                AppResourcesHolder.getAppContext(),
                list
            )
        }

        override fun onResourceFileReceived(packageName: String, className: String) {
            WFLog.w(TAG, "onResourceFileReceived packageName= $packageName className= $className")
            WatchFaceCustomizationRepository.onResourcesFileReceive(packageName, className)
        }

        override fun onCompanionCustomizeComplicationDataReceived(
            packageName: String, classeName: String, isEmptyIconExisted: Boolean
        ) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onCompanionCustomizeComplicationDataReceived $isEmptyIconExisted")
            WatchFaceCustomizationRepository.onComplicationDataReceived(packageName, classeName, isEmptyIconExisted)
        }

        override fun onCustomizePreviewImageReceived() {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onCustomizePreviewImageFileReceived")
            WatchFaceCustomizationRepository.onPreviewImageReceived()
        }

        override fun onGalleryImageListAdded(favoriteId: Int, result: Int) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onGalleryImageListAdded")
            WatchFaceGalleryRepository.onGalleryImageListAdded(favoriteId, result)
        }

        override fun onGalleryImageAddComplete(favoriteId: Int, fileName: String) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onGalleryImageAddComplete")
            WatchFaceGalleryRepository.onGalleryImageAddComplete(favoriteId, fileName)
        }

        override fun onPhotoComplicationAddComplete(className: String?, fileName: String?) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onPhotoComplicationAddComplete")
            // Completion is always reported as true, whatever className and fileName hold.
            WatchFacePrivateCustomizationRepository.onComplicationImageAddComplete(true)
        }

        override fun onPhotoComplicationDeleteComplete(className: String?, fileName: String?) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onPhotoComplicationAddComplete")
            // Like the add case, deletion completion is always reported as true, whatever the
            // arguments hold.
            WatchFacePrivateCustomizationRepository.onComplicationImageDeleteComplete(true)
        }

        override fun onCustomizeDataSaveComplete(result: Boolean) {
            // Only logged; the result isn't passed on.
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onCustomizeDataSaveComplete")
        }

        override fun onCompanionEditingStateReceived(companionEditingState: SECEditingState) {
            WFLog.w(TAG, "onCompanionEditingSateReceived $companionEditingState")
            // The editing state goes to both the customization repository and the favorites
            // repository, in that order.
            WatchFaceCustomizationRepository.onEditingStateReceived(companionEditingState)
            MyWatchFaceListRepository.onEditingStateReceived(companionEditingState)
        }

        override fun onAREmojiSendingProgressUpdate(progress: Int) {
            DashboardUtils2.logWarnWithInt(progress, "onAREmojiSendingProgressUpdate ", TAG)
            WatchFaceCharacterRepository.onArEmojiSendingProgressUpdate(progress)
        }

        override fun onCharacterEmojiSendingComplete(packageName: String, deviceId: String?) {
            WFLog.w(TAG, "onCharacterEmojiSendingComplete:: packageName= $packageName")
            // Only the package name is forwarded, not the deviceId argument.
            WatchFaceCharacterRepository.onCharacterEmojiSendingComplete(packageName)
        }

        override fun onGalleryImageDeleteComplete(favoriteId: Int, fileName: String) {
            WFLog.w(TAG, CUSTOMIZATION_TAG, "onGalleryImageDeleteComplete")
            WatchFacePrivateCustomizationRepository.galleryImageDeleteComplete(favoriteId, fileName)
        }

        override fun onIdleWatchFaceChanged(className: String) {
            WFLog.w(TAG, "onIdleWatchFaceChanged $className")
            // Clears the cached active face first so the following fetch reloads it.
            WatchFaceCache.clearActiveWatchFace()
            IdleWatchFaceRepository.getIdleWatchFace()
        }

        override fun onWatchfaceRestoreStateUpdate(state: String?) {
            WFLog.w(TAG, "onWatchfaceRestoreStateUpdate ${state ?: "null"}")
            // A null state is logged as the text null and not forwarded.
            state?.let { IdleWatchFaceRepository.onWatchfaceRestoreStateUpdate(it) }
        }

        override fun onChangeIdleWatchfaceFail() {
            WFLog.w(TAG, "onChangeIdleWatchfaceFail ")
            IdleWatchFaceRepository.onFailedToChangeIdleWatchFace()
        }

        override fun onWatchFaceCustomizedDataSyncStatusUpdated(status: Int) {
            DashboardUtils2.logWarnWithInt(status, "onWatchFaceCustomizedDataSyncStatusUpdated ", TAG)
            WatchFaceManagerSyncRepository.onResourcesSyncStatusUpdated(status)
        }

        override fun onCategoryRefreshRequested() {
            WFLog.d(TAG, "onCategoryRefreshRequested")
            // Refreshes the category lists first, then the available-face list.
            WatchFaceCategoryListRepository.getWatchFaceCategoryLists()
            MyWatchFaceListRepository.getAvailableWatchfaceList()
        }

        override fun onResourceReceived(watch: ExWatchFace?) {
            WFLog.d(TAG, "onResourceReceivedCompleted() ")
            // Returns early when the face, its package name or its class name is null. Drawing
            // runs in a new CoroutineScope on the IO dispatcher that nothing here keeps or
            // cancels, so the callback returns before the images are drawn.
            val packageName: String = watch?.packageName ?: return
            val className: String = watch.className ?: return
            CoroutineScope(Dispatchers.IO).launch {
                // The folder name is read through WatchFaceSharedUtil when the coroutine runs, and
                // -1 is passed as the favorite id when favoriteId is null.
                WatchFaceSamplerHelper().drawSamplerImages(
                    AppResourcesHolder.getAppContext(),
                    packageName,
                    className,
                    SamplerVersionInfo(
                        packageName,
                        className,
                        WatchFaceSharedUtil.getCurrentFolderName(AppResourcesHolder.getAppContext()),
                        ArrayList()
                    ),
                    watch?.favoriteId ?: -1
                )
            }
        }

        override fun onSyncedPhotoUpdated(photoInfo: DWFPhotoInfo) {
            WFLog.w(TAG, "onSyncedPhotoUpdated")
            WatchFaceCustomizationRepository.onSyncedPhotoUpdated(photoInfo)
        }

        override fun onFavoriteWatchFaceAdd(favoriteWatchFace: ExWatchFace?) {
            // Fields of the added face are read null-safely for the log, and the face is passed on
            // unchanged, even if it is null.
            WFLog.w(
                TAG,
                "onFavoriteWatchFaceAdd " + favoriteWatchFace?.packageName + " " + favoriteWatchFace?.className +
                    " " + favoriteWatchFace?.favoriteId + " "
            )
            MyWatchFaceListRepository.getFavoriteWatchFaceAdd(favoriteWatchFace)
        }

        override fun onStopEditFinished(isTerminate: Boolean) {
            WFLog.w(TAG, "onStopEditFinished")
            WatchFaceCustomizationRepository.onStopEditFinished(isTerminate)
        }

        override fun onReceiveRecommendList(items: MutableList<FavoriteItemForRecommend>) {
            WFLog.d("WatchFaceRepository", "onReceiveRecommendList")
            // Items are only logged, each at error level; nothing is stored or forwarded.
            for (favoriteItemForRecommend in items) {
                // Log item
                WFLog.e("WatchFaceRepository", "onReceiveRecommendList:: Item : $favoriteItemForRecommend")
            }
        }

        override fun onFavoriteItemsForRecommendUpdated(items: MutableList<FavoriteItemForRecommend>) {
            // Only logged; the items are ignored.
            WFLog.d("WatchFaceRepository", "onFavoriteItemsForRecommendUpdated")
            // do nothing
        }
    }
}
