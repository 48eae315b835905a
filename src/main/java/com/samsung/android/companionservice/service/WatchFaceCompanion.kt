/*
 * Connects the phone's watch face features to one paired watch. setContext wires the shared watch
 * face managers to this companion through its listener objects. Connection changes and binder
 * calls become queued event requests, which handleEventRequest runs one at a time on the main
 * looper. The paths share the watch id in mDeviceID, the live stream transaction and the editing
 * status, and the transaction exists only between a handled connect and the next handled
 * disconnect. UI notices go through notifyUiEventSafely to the single registered listener, while
 * favorites and edit-resource changes travel through two shared flows that notifiers collect.
 * setContext must run before init and before any call that touches the event queue or the resource
 * messenger, because both are lateinit.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager
import com.samsung.android.companionservice.watchface.resource.listener.OnWatchFaceResourceMessageListener
import com.samsung.android.companionservice.watchface.resource.listener.OnWatchFaceResourceMessageListenerImpl
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BNRWatchFrameUtil
import com.samsung.android.companionservice.linker.watchface.IWatchFaceCompanionLinkerListener
import com.samsung.android.companionservice.service.watchface.checkIfNeedToCleanUpPngFiles
import com.samsung.android.companionservice.service.watchface.copySKUPreviewImage
import com.samsung.android.companionservice.service.watchface.getPermissionRequiredPackages
import com.samsung.android.companionservice.service.watchface.isWatchFacePermissionFeatureSupported
import com.samsung.android.companionservice.service.watchface.sendTimeZone
import com.samsung.android.companionservice.service.watchface.syncGalleryPicker
import com.samsung.android.companionservice.watchface.category.WatchFaceCategoryManager
import com.samsung.android.companionservice.watchface.characterwatchface.CharacterWatchFaceListener
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.AREmojiWatchFaceManager
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data.AREmojiItemDataRepository
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.database.DbManager
import com.samsung.android.companionservice.watchface.favorite.FavoritesChangedNotifier
import com.samsung.android.companionservice.watchface.favorite.FavoritesChangedUpdate
import com.samsung.android.companionservice.watchface.database.worker.CustomizableItemResourceUpdater
import com.samsung.android.companionservice.watchface.feature.WatchFaceCapabilityEvent
import com.samsung.android.companionservice.watchface.manager.WatchFaceAppManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.manager.WatchFaceMessageManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceWorkerManager
import com.samsung.android.companionservice.watchface.manager.dependency.WatchFaceDataManagerDependencyProvider
import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.message.ResponseType
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryHandler
import com.samsung.android.companionservice.watchface.message.ResponseWaitRetryListener
import com.samsung.android.companionservice.watchface.message.sender.AvailableWatchFaceRequestSender
import com.samsung.android.companionservice.watchface.message.sender.favorite.WatchFaceOrderRequestSender
import com.samsung.android.companionservice.watchface.model.EventId
import com.samsung.android.companionservice.watchface.model.WatchFaceEventRequest
import com.samsung.android.companionservice.watchface.permission.WatchFacePermissionGetter
import com.samsung.android.companionservice.watchface.queue.EventRequestQueueHandler
import com.samsung.android.companionservice.watchface.receiver.SystemBroadCastReceiver
import com.samsung.android.companionservice.watchface.resource.ResourceUpdateInEditing
import com.samsung.android.companionservice.watchface.resource.ResourceUpdateNotifier
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import com.samsung.android.companionservice.watchface.resource.job.WifiDirectDataJobLauncher
import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceFetcher
import com.samsung.android.companionservice.watchface.routine.IActiveWatchFaceChanged
import com.samsung.android.companionservice.watchface.routine.WatchFaceRoutineData
import com.samsung.android.companionservice.watchface.setupstep.SetupStepStatus
import com.samsung.android.companionservice.watchface.test.WatchFaceHiddenTest
import com.samsung.android.companionservice.watchface.transaction.ILiveStreamListener
import com.samsung.android.companionservice.watchface.transaction.LiveStreamTransaction
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.android.companionservice.watchface.watchfacemanager.WatchFaceManagerSyncCache
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The watch face module of the binder API. It owns the watch face managers (app, data, message,
 * resource), keeps the connected watch's device id, queues watch face events on the main looper
 * and hands every change on to the one registered UI listener. Its listener classes
 * (WatchFaceCompanionAppListener, WatchFaceCompanionDataManagerListener,
 * WatchFaceCompanionMessageListener, WatchfaceResourceListener, WatchFacePermissionListener) call
 * back into it.
 */
class WatchFaceCompanion : BaseCompanion(), CoroutineScopeOwner, IWatchFaceCompanionLinkerListener,
    CharacterWatchFaceListener, ResponseWaitRetryListener {

    /**
     * Tag for every WFLog call in this class, and the first word of the dumpState line.
     */
    val TAG = "WatchFaceCompanion"
    val CUS_TAG = "[CUS]_"

    /**
     * The SupervisorJob keeps one failed child from cancelling its siblings. The job launcher,
     * resource messenger, retry handler and both notifiers are given this scope, and destroy
     * cancels it, which cancels the work they started in it.
     */
    override val ownScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The Bluetooth address of the connected watch; null while none is connected. */
    @Volatile
    var mDeviceID: String? = null

    /**
     * State last heard for the followed watch, read by isWatchConnected and dumpState.
     * onConnectionStateChanged sets it on the caller's thread at once, not through the queue, so
     * it can be ahead of the queued connect or disconnect.
     */
    private var connectionState: ConnectionState = ConnectionState.DISCONNECTED

    /**
     * Set in init. onConnected builds the live stream transaction only when this is non-null, so a
     * connect handled before init leaves the transaction null and every call that goes through it
     * is skipped.
     */
    private var mLifeCycle: LifecycleOwner? = null

    /**
     * The single UI listener used by notifyUiEventSafely; each registration replaces the one
     * before.
     */
    private var mWatchFaceEventListener: IWatchFaceEventListener? = null
    /**
     * Listener for the AR emoji notices; notifyCharacterEventSafely does nothing while it is null.
     */
    private var mCharacterWatchFaceEventListener: ICharacterWatchFaceEventListener? = null
    /**
     * Routine callback that onActiveWatchFaceChanged tells before it tells the UI listener.
     */
    private var activeWatchFaceChangedCallback: IActiveWatchFaceChanged? = null

    /** The live stream of the watch's watch faces; built when a watch connects. */
    var mLiveStreamTransaction: LiveStreamTransaction? = null
    /**
     * Read-only view of mLiveStreamTransaction for outside callers; it turns null at every handled
     * disconnect.
     */
    val liveStreamTransaction: LiveStreamTransaction?
        get() = mLiveStreamTransaction

    /**
     * Built in setContext. Reading it, or either of its two aliases below, before setContext
     * throws UninitializedPropertyAccessException.
     */
    lateinit var resourceMessenger: WatchFaceResourceMessenger
    val watchFaceResourceMessenger: WatchFaceResourceMessenger
        get() = resourceMessenger

    /** The watch face photo requests go through the resource messenger with the gallery's. */
    val photoHandler: WatchFaceResourceMessenger
        get() = resourceMessenger

    /** Hands the watch's resource channels and messages on to the resource messenger; set with it. */
    var watchFaceResourceMessageListener: OnWatchFaceResourceMessageListener? = null
        private set

    /**
     * Built in setContext after the messenger and the event queue, because createResourceFetcher
     * passes both of them in.
     */
    lateinit var oobeResourceFetcher: OOBEResourceFetcher
    /**
     * Built in setContext with this companion as listener, so answers and failed waits come back
     * through onResponseSuccessfullyReceived and onResponseWaitFailed.
     */
    lateinit var responseWaitRetryHandler: ResponseWaitRetryHandler

    /**
     * Made at construction with ownScope, before setContext runs, and shared by the resource
     * messenger and the OOBE fetcher.
     */
    private val jobLauncher = WifiDirectDataJobLauncher(ownScope)
    /**
     * Shared setup-step state. The broadcast receiver clears it, the fetcher and the capability
     * event are given it, and it decides whether the available list and the order requests are
     * sent.
     */
    private val setupStepStatus = SetupStepStatus()
    /**
     * Built in setContext. destroy checks isInitialized because it may run when setContext never
     * did.
     */
    private lateinit var eventHandler: EventRequestQueueHandler

    /**
     * Exists only between a handled connect and a handled disconnect. The JvmName pair keeps the
     * property's JVM accessors apart from the explicit getAREmojiWatchFaceManager function below;
     * without it the two would clash on the same JVM signature.
     */
    @get:JvmName("aREmojiWatchFaceManagerValue")
    @set:JvmName("aREmojiWatchFaceManagerAssign")
    var aREmojiWatchFaceManager: AREmojiWatchFaceManager? = null
    /**
     * Built in setContext over the shared DbManager; getCategoryData returns an empty list while
     * it is null.
     */
    var watchFaceCategoryManager: WatchFaceCategoryManager? = null
    /**
     * Built in setContext; getWatchFacePermission does nothing while it is null.
     */
    private var permissionGetter: WatchFacePermissionGetter? = null
    /** Answers the watch face screens' resync requests while the companion runs. */
    private var reSyncManager: WatchFaceReSyncManager? = null
    /** The phone's setup end, time zone and locale changes, for the connected watch. */
    private var systemBroadCastReceiver: SystemBroadCastReceiver? = null
    /** After each capability exchange: the phone's status, and the resources again after a watch update. */
    private var capabilityEvent: WatchFaceCapabilityEvent? = null

    val hiddenTest = WatchFaceHiddenTest()

    /** Set once a customize watch face is installed, so the next category read refreshes it. */
    var postFotaCategoryRefresh = false

    /** True while the phone draws the edited preview itself rather than the watch. */
    var isLocalRendering = false
    /**
     * Cleared by the next customize preview that arrives through the live stream listener.
     */
    var isWaitForFinalPreview = false

    /**
     * Set to PRE_IS_EDITING when a start is queued, IS_EDITING when the transaction reports the
     * start, STOP_EDIT on a stop and UNKNOWN on disconnect, and the watch's own reports overwrite
     * it. The JvmName pair keeps its accessors apart from getWatchFaceEditingStatus(), which has
     * the same JVM signature.
     */
    @get:JvmName("watchFaceEditingStatusValue")
    @set:JvmName("watchFaceEditingStatusAssign")
    var watchFaceEditingStatus: SECEditingState = SECEditingState.UNKNOWN

    /** The favorite set whose add is waiting for the watch's answer; null when none is. */
    var addFavoriteWatchFaceSet: WatchFacePackageClassSet? = null

    /** The photo state of the watch face being edited. */
    var dwfPhotoInfoList: DWFPhotoInfo = DWFPhotoInfo()

    /** The package and device of the last notification-style request, as the binder reads them. */
    var packageNameForRequest: String? = null
    /**
     * Both conversation log calls write this together with packageNameForRequest.
     */
    var notificationDevice: String? = null

    /**
     * Set by addFavoriteWatchFace and by a handled REQUEST_SET_FLAVOR_ID, where a null flavor
     * stays null here.
     */
    private var currentFlavorId: String? = null
    private var stickerModeEnabled = false

    /**
     * The flow has no replay and 16 extra slots, and it drops the oldest update when full, so
     * tryEmit never suspends and can be called from any thread. An emission made while nothing
     * collects is lost. FavoritesChangedNotifier collects it.
     */
    internal val favoritesChangedUpdate = MutableSharedFlow<FavoritesChangedUpdate>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Uses the same buffering for edit resource updates. It is public, so code outside this class
     * can emit into it, and ResourceUpdateNotifier collects it.
     */
    val resourceUpdateFlowInEditing = MutableSharedFlow<ResourceUpdateInEditing>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Collects favoritesChangedUpdate in ownScope; its callback tells the UI that the favorite
     * list changed.
     */
    private var favoritesChangedNotifier: FavoritesChangedNotifier? = null
    /**
     * Kept so that a later setContext can cancel this notifier's scope before replacing it.
     */
    private var resourceUpdateNotifier: ResourceUpdateNotifier? = null

    /**
     * The five listener objects are made at construction, each holding this companion. setContext
     * hands them to the managers, the messenger and the permission getter, which call back through
     * them.
     */
    private val appListener = WatchFaceCompanionAppListener(this)
    private val dataManagerListener = WatchFaceCompanionDataManagerListener(this)
    private val messageListener = WatchFaceCompanionMessageListener(this)
    private val resourceListener = WatchfaceResourceListener(this)
    private val permissionListener = WatchFacePermissionListener(this)

    /**
     * Builds every lateinit member, so it must run before init. The order matters: the event queue
     * and the retry handler come first, the messenger needs the job launcher, the fetcher needs
     * the messenger and the queue, and the messenger then gets the fetcher as its OOBE listener.
     * The linker is created last, after every member is set.
     */
    override fun setContext(context: Context) {
        super.setContext(context)
        WFLog.d(TAG, "setContext")
        WatchFaceDataMap.init(context)
        WatchFaceDataManager.init(context, WatchFaceDataManagerDependencyProvider())
        // From here on, events from the three shared managers reach this companion through the
        // listener objects.
        WatchFaceDataManager.registerWatchFaceEventListener(dataManagerListener)
        WatchFaceAppManager.instance.setContext(context)
        WatchFaceAppManager.instance.registerListener(appListener)
        WatchFaceMessageManager.instance.setContext(context)
        WatchFaceMessageManager.instance.registerListener(messageListener)

        // The queue is built first because createResourceFetcher, called below, passes it in.
        eventHandler = createEventHandler(this)
        responseWaitRetryHandler = createMessageHandler(this)
        // The messenger's init() is called at once, and its result is the value kept.
        resourceMessenger = WatchFaceResourceMessenger(context, ownScope, jobLauncher, resourceListener).init()
        watchFaceResourceMessageListener = OnWatchFaceResourceMessageListenerImpl(resourceMessenger)
        oobeResourceFetcher = createResourceFetcher()
        resourceMessenger.setOOBEResourceListener(oobeResourceFetcher)
        watchFaceCategoryManager = WatchFaceCategoryManager(context, DbManager.getInstance(context))
        permissionGetter = WatchFacePermissionGetter(context, permissionListener)
        reSyncManager = WatchFaceReSyncManager(context).also { it.register() }
        // When the receiver fires, the setup steps are cleared and, if a watch id is known, the
        // available watch face list is requested again directly rather than through the queue.
        systemBroadCastReceiver = SystemBroadCastReceiver {
            setupStepStatus.clear()
            mDeviceID?.let { sendAvailableWatchFaceRequest(it) }
        }.also { it.register(context) }

        // The callback runs whenever the notifier decides the favorites changed, and it reaches
        // the UI only while a listener is registered.
        favoritesChangedNotifier = FavoritesChangedNotifier(ownScope, favoritesChangedUpdate) {
            notifyUiEventSafely { onFavoriteWatchFaceListChanged() }
        }
        // The service started again in this process sets the companion up again: the earlier
        // notifier stops collecting, so each edit start reaches the UI once.
        resourceUpdateNotifier?.ownScope?.cancel()
        // Each collected update becomes a WatchFaceStateInvoker for the face, carrying whether its
        // version or its XML changed, and that invoker runs against the UI listener.
        resourceUpdateNotifier = ResourceUpdateNotifier(resourceUpdateFlowInEditing) { packageName, className, versionChanged, xmlChanged ->
            notifyUiEventSafely { WatchFaceStateInvoker(packageName, className, versionChanged, xmlChanged).invoke(this) }
        }
        WatchFaceCompanionLinker.create(this)
    }

    /** A fetcher of the OOBE watch face resources for this companion's messenger and queue. */
    fun createResourceFetcher(): OOBEResourceFetcher =
        OOBEResourceFetcher(context, setupStepStatus, resourceMessenger, jobLauncher, eventHandler)

    /**
     * Runs after setContext, which built the fetcher this method uses. Keeps the lifecycle for
     * later live stream transactions and registers the capability event; that event's callback
     * refetches the OOBE resources in FOTA mode whenever a watch id is known.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        mLifeCycle = lifeCycle
        // registered once the capability companion's linker is created (its init runs first)
        capabilityEvent = WatchFaceCapabilityEvent(context, setupStepStatus, CustomizableItemResourceUpdater()) {
            mDeviceID?.let { oobeResourceFetcher.initialize(it, forFOTA = true) }
        }.also { it.registerHandler() }
        // A watch that is already connected when the module starts is taken up at once.
        pairedWatch.values.firstOrNull { it.isConnected().a() != ConnectionState.DISCONNECTED }
            ?.let { onConnectionStateChanged(it, it.isConnected().a()) }
    }

    /**
     * Destroys the event queue first, before the members its requests use are released. Then it
     * tears down the transaction, the emoji manager, the resync manager, the broadcast receiver
     * and the capability event, then the shared data manager. Clearing both listeners stops UI
     * notices, and cancelling ownScope ends the coroutines started in it.
     */
    override fun destroy() {
        WFLog.d(TAG, "destroy")
        if (::eventHandler.isInitialized) eventHandler.destroy()
        mLiveStreamTransaction?.destroy()
        mLiveStreamTransaction = null
        aREmojiWatchFaceManager?.destroy()
        aREmojiWatchFaceManager = null
        reSyncManager?.unregister()
        reSyncManager = null
        systemBroadCastReceiver?.unregister(context)
        systemBroadCastReceiver = null
        capabilityEvent?.unregisterHandler()
        capabilityEvent = null
        WatchFaceDataManager.destroy()
        mWatchFaceEventListener = null
        mCharacterWatchFaceEventListener = null
        ownScope.cancel()
    }

    /**
     * Only logs the level; nothing is released here.
     */
    override fun onTrimMemory(level: Int) {
        WFLog.d(TAG, "onTrimMemory $level")
    }

    /**
     * Runs on the caller's thread, where it only records state and queues work; the connect or
     * disconnect itself is handled later on the main looper. Example: while A is followed, B
     * reports DISCONNECTED. B differs from mDeviceID A, so connectionState stays as it was, and
     * the queued disconnect for B is ignored in handleEventRequest.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        val deviceId = watch?.macAddress?.orNull()
        // another watch's disconnection leaves the followed watch's state
        if (status != ConnectionState.DISCONNECTED || (deviceId ?: mDeviceID) == mDeviceID) connectionState = status
        WFLog.d(TAG, "onConnectionStateChanged $status")
        if (status != ConnectionState.DISCONNECTED && deviceId != null) {
            // Set before queuing, so isWatchConnected and getDeviceId see the new watch at once;
            // onConnected sets it again on the main looper.
            mDeviceID = deviceId
            // Runs only when the watch has a peer id. getCategoryData may already have made the
            // same synchronized call for this watch.
            watch?.peerId?.let { takeUpWatch(deviceId, it) }
            eventHandler.request(WatchFaceEventRequest(EventId.REQUEST_CONNECTED, deviceId))
        } else {
            // Falls back to the followed id, then to an empty one. A disconnect is handled only
            // when its id equals mDeviceID, so an empty id does nothing while mDeviceID is null.
            eventHandler.request(WatchFaceEventRequest(EventId.REQUEST_DISCONNECTED, deviceId ?: mDeviceID ?: ""))
        }
    }

    /** Runs one queued watch face event on the main looper. */
    private fun handleEventRequest(request: WatchFaceEventRequest) {
        WFLog.d(TAG, "handleEventRequest ${request.eventId}")
        // Every request runs on the main looper in queued order, so connects, edits and favorite
        // changes never interleave. Any step that goes through a null transaction (no watch, or
        // init not yet run) is skipped by the safe calls.
        when (request.eventId) {
            EventId.REQUEST_CONNECTED -> onConnected(request.deviceId)
            // another watch's disconnection, heard after this one connected, leaves this one's state
            EventId.REQUEST_DISCONNECTED -> if (request.deviceId == mDeviceID) onDisconnected()
            // Both ids take the same path: the idle face is set from the request device's
            // available list.
            EventId.REQUEST_SET_IDLE_WATCHFACE, EventId.REQUEST_UPDATE_IDLE_WATCHFACE ->
                WatchFaceDataManager.setIdleWatchFaceFromAvailableList(
                    request.deviceId, request.packageName, request.className
                )
            EventId.REQUEST_WATCHFACE_ORDER_LIST -> sendWatchFaceOrderRequest(request.deviceId)
            // After the last OOBE step, the order is requested if the setup steps allow it, and
            // the UI rereads its favorites either way.
            EventId.REQUEST_FINISH_SYNC_FOR_FINAL_OOBE_STEP -> {
                sendWatchFaceOrderRequest(request.deviceId)
                notifyUiEventSafely { onFavoriteWatchFaceListChanged() }
            }
            // addFavoriteWatchFace has already recorded addFavoriteWatchFaceSet. The set is
            // cleared later by onFavoriteWatchFaceAdd, onErrorToAddFavoriteWatchFace or the answer
            // or failure of the order request.
            EventId.REQUEST_ADD_FAVORITE_WATCHFACE ->
                mLiveStreamTransaction?.addFavoriteWatchface(request.packageName, request.className)
            EventId.REQUEST_REMOVE_FAVORITE_WATCHFACE -> removeStoredFavorite(request)
            // These four start kinds share one path; only REQUEST_PRELOAD_START_EDIT passes true
            // as the last startEditing argument.
            EventId.REQUEST_PRELOAD_START_EDIT, EventId.REQUEST_COMPANION_SDK_START_EDIT,
            EventId.REQUEST_COMPANION_SDK_START_EDIT_3RD, EventId.REQUEST_RESUME_EDIT -> {
                // The face's resource is asked for only when the phone lacks it; otherwise the
                // watch's answer alone completes the start.
                if (!WatchFaceResourceUtil.haveResource(context, request.deviceId, request.packageName, request.className)) {
                    resourceUpdateFlowInEditing.tryEmit(ResourceUpdateInEditing.OnResourceRequest(request.packageName))
                }
                // The watch's editor reports its state, slots and styles (the slots and styles on
                // the watch face thread); the face's settings and result follow on that thread.
                mLiveStreamTransaction?.startEditing(
                    request.packageName, request.className, request.favoriteId,
                    request.eventId == EventId.REQUEST_PRELOAD_START_EDIT
                )
                // The data manager's start request is handed to the watch face main handler
                // through toHandler, after the transaction's start call.
                toHandler(watchFaceMainHandler) {
                    WatchFaceDataManager.requestStartEdit(
                        request.packageName, request.className, request.favoriteId, request.deviceId
                    )
                }
            }
            // A stop clears the transaction's edit and marks STOP_EDIT. It passes booleanValue
            // both to the resource notifier and, through dispatchEventRequest, to the UI's
            // onStopEditFinished.
            EventId.REQUEST_COMPANION_SDK_STOP_EDIT, EventId.REQUEST_COMPANION_SDK_STOP_EDIT_TO_REGITSTER_LISTENER -> {
                mLiveStreamTransaction?.stopEditing()
                watchFaceEditingStatus = SECEditingState.STOP_EDIT
                resourceUpdateFlowInEditing.tryEmit(ResourceUpdateInEditing.OnStopEdit(request.booleanValue))
                notifyUiEventSafely { dispatchEventRequest(request, this) }
            }
            // The request's data field is passed to the data manager unchanged.
            EventId.REQUEST_SCREEN_SHOT -> WatchFaceDataManager.requestScreenShot(
                request.packageName, request.className, request.favoriteId, request.deviceId, request.data
            )
            EventId.REQUEST_MODIFY_SAVED -> WatchFaceDataManager.requestModifySaved(
                request.packageName, request.className, request.favoriteId, request.deviceId, request.data
            )
            // The package-level syncGalleryPicker is named in full, which keeps it apart from this
            // class's no-argument override of the same name.
            EventId.REQUEST_GALLERY_AUTO_SYNC -> com.samsung.android.companionservice.service.watchface.syncGalleryPicker(
                context, request.packageName, request.className, request.favoriteId, request.deviceId
            )
            // The UI gets the stored favorites of the request's device as the list whose resources
            // arrived.
            EventId.REQUEST_OOBE_RESOURCE_RECEIVED -> {
                val favorites = WatchFaceDataMap.getFavoriteWatchFaceList(request.deviceId)
                notifyUiEventSafely { notifyWatchFaceList(favorites, this) }
            }
            // A flavor picked while editing is the edited face's flavor style.
            EventId.REQUEST_SET_FLAVOR_ID -> {
                currentFlavorId = request.data
                // A null flavor becomes an empty option id for the transaction, while
                // currentFlavorId keeps the null.
                mLiveStreamTransaction?.setUserStyle(WatchFaceConstant.WATCHFACE_ATTRIBUTE_FLAVOR_ID, request.data.orEmpty())
            }
            EventId.REQUEST_START_ACTIVITY_FOR_WSL_WATCHFACE -> startConfigActivity(request)
            // Queued by setPreloadDefaultSECUserStyle, so this preview notice reaches the UI in
            // order with the edit requests.
            EventId.REQUEST_SET_PRELOAD_DEFAULT_STYLE -> notifyUiEventSafely { notifyLiveStreamStarted(this) }
        }
    }

    /** Drops one favorite from the stored list and tells the UI the list changed. */
    private fun removeStoredFavorite(request: WatchFaceEventRequest) {
        // Rebuilds the map from every favorite except the exact package, class and favorite id
        // match, keyed package_class_favoriteId. Example: stored (p,c,1) and (p,c,2), remove
        // (p,c,1): only key p_c_2 remains. Entries that share a triple collapse into one key. Only
        // the phone's stored list changes here.
        val kept = HashMap<String, ExWatchFace>()
        WatchFaceDataMap.getFavoriteWatchFaceList(request.deviceId)
            .filterNot {
                it.packageName == request.packageName && it.className == request.className &&
                    it.favoriteId == request.favoriteId
            }
            .forEach { kept["${it.packageName}_${it.className}_${it.favoriteId}"] = it }
        WatchFaceDataMap.setFavoriteWatchFaceList(request.deviceId, kept, true)
        favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnReceiveFavoritesChanged(false))
    }

    /**
     * The main-looper half of a connect. A transaction left from another watch is torn down first,
     * while one for the same watch is kept rather than rebuilt. The id then goes to the receiver
     * and the shared util, the flow and the fetcher learn of the connection, and the idle info,
     * phone status, time zone, PNG cleanup and category calls run for this watch.
     */
    private fun onConnected(deviceId: String) {
        WFLog.d(TAG, "onConnected")
        // the watch before, whose disconnection is still to come, gives way to this one
        if (mLiveStreamTransaction.let { it != null && it.deviceId != deviceId }) onDisconnected()
        mDeviceID = deviceId
        systemBroadCastReceiver?.setDeviceId(deviceId)
        WatchFaceSharedUtil.setDeviceID(context, deviceId)
        favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnConnectionChanged(true))
        oobeResourceFetcher.setConnected(true)
        if (mLiveStreamTransaction == null) {
            // Stays null when init has not run, and then nothing is attached below.
            mLiveStreamTransaction = mLifeCycle?.let { LiveStreamTransaction(it, context, deviceId, mLiveStreamListener) }
            // The transaction follows the connected watch's watch face streams from the SDK.
            pairedWatch[deviceId]?.watchFacesModel?.let { model ->
                mLiveStreamTransaction?.attach(model.availableWatchFaces.e(), model.favoriteWatchFaces.e(), model.activeWatchFace.e(), model)
            }
        }
        // Made once per connection; onDisconnected destroys it and clears it.
        if (aREmojiWatchFaceManager == null) {
            aREmojiWatchFaceManager = AREmojiWatchFaceManager(context, deviceId, this)
        }
        WatchFaceDataManager.requestIdleWatchFaceInfo(deviceId)
        WatchFaceDataManager.sendWFPhoneStatus(deviceId)
        sendTimeZone(context, deviceId)
        checkIfNeedToCleanUpPngFiles(context, deviceId, this)
        watchFaceCategoryManager?.checkWatchFaceCategory(deviceId)
        // The available list is requested only when the setup steps allow it; the receiver's
        // callback requests it again later.
        if (setupStepStatus.isReadyToSendAvailableWatchFaceRequest()) {
            sendAvailableWatchFaceRequest(deviceId)
        }
        // The UI rereads the available list on every handled connect.
        notifyUiEventSafely { onAvailableWatchFaceListChanged() }
    }

    /**
     * Also runs from onConnected when another watch takes over. mDeviceID is left as it was, so
     * isWatchConnected turns false through connectionState instead, and getDeviceId still returns
     * the last watch.
     */
    private fun onDisconnected() {
        WFLog.d(TAG, "onDisconnected")
        favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnConnectionChanged(false))
        oobeResourceFetcher.setConnected(false)
        watchFaceEditingStatus = SECEditingState.UNKNOWN
        systemBroadCastReceiver?.setDeviceId(null)
        mLiveStreamTransaction?.destroy()
        mLiveStreamTransaction = null
        aREmojiWatchFaceManager?.destroy()
        aREmojiWatchFaceManager = null
    }

    /**
     * Sends nothing for an empty id or while the setup steps are not ready. Each send builds a new
     * sender over the shared retry handler, whose answer or failure clears
     * addFavoriteWatchFaceSet.
     */
    private fun sendWatchFaceOrderRequest(deviceId: String) {
        if (deviceId.isNotEmpty() && setupStepStatus.isReadyToSendWatchFaceOrder()) {
            WatchFaceOrderRequestSender(responseWaitRetryHandler).send(context, deviceId)
        }
    }

    /** Runs [event] on the registered UI listener; a dead or missing listener is logged only. */
    fun notifyUiEventSafely(event: IWatchFaceEventListener.() -> Unit) {
        // Copied to a local once, so an unregister from another thread between the check and the
        // call cannot make it null.
        val listener = mWatchFaceEventListener
        if (listener == null) {
            WFLog.d(TAG, "notifyUiEventSafely : no listener")
            return
        }
        try {
            listener.event()
        } catch (e: RemoteException) {
            WFLog.e(TAG, "notifyUiEventSafely : $e")
        } catch (e: RuntimeException) {
            WFLog.e(TAG, "notifyUiEventSafely : $e")
        }
    }

    /**
     * Replaces any earlier listener; passing null works like unRegisterWatchFaceEventListener.
     */
    fun registerWatchFaceEventListener(listener: IWatchFaceEventListener?) {
        WFLog.d(TAG, "registerWatchFaceEventListener")
        mWatchFaceEventListener = listener
    }

    fun unRegisterWatchFaceEventListener() {
        WFLog.d(TAG, "unRegisterWatchFaceEventListener")
        mWatchFaceEventListener = null
    }

    /**
     * The emoji manager exists only while a watch is connected, so start runs only then.
     */
    fun registerCharacterWatchFaceEventListener(listener: ICharacterWatchFaceEventListener?) {
        mCharacterWatchFaceEventListener = listener
        aREmojiWatchFaceManager?.start()
    }

    fun unRegisterCharacterWatchFaceEventListener() {
        mCharacterWatchFaceEventListener = null
    }

    /**
     * Unlike notifyUiEventSafely, only RemoteException is caught, so any other exception reaches
     * the caller.
     */
    private fun notifyCharacterEventSafely(event: ICharacterWatchFaceEventListener.() -> Unit) {
        try {
            mCharacterWatchFaceEventListener?.event()
        } catch (e: RemoteException) {
            WFLog.e(TAG, "notifyCharacterEventSafely : $e")
        }
    }

    /**
     * An explicit getter; the property's JvmName accessors keep their own names beside it.
     */
    fun getAREmojiWatchFaceManager(): AREmojiWatchFaceManager? = aREmojiWatchFaceManager

    // CharacterWatchFaceListener

    override fun onAREmojiAvatarListChanged() {
        notifyCharacterEventSafely { onArEmojiAvatarListChanged() }
    }

    /**
     * The messenger is told about the sticker first, then the character listener.
     */
    override fun onAREmojiAvatarUpdated(stickerId: String) {
        resourceMessenger.setAvatarDataUpdated(stickerId)
        notifyCharacterEventSafely { onArEmojiAvatarUpdated(stickerId) }
    }

    /**
     * A failed result is only logged, and no UI notice is sent.
     */
    override fun onReceiveThumbNailImageAdded(packageId: String, result: Boolean) {
        WFLog.d(TAG, "onReceiveThumbNailImageAdded $packageId $result")
        if (result) notifyCharacterEventSafely { onArEmojiAvatarUpdated(packageId) }
    }

    /**
     * Only a successful result sends the optimized data; a failure is just logged.
     */
    override fun onReceiveOptimizedSticker(packageId: String, result: Boolean) {
        WFLog.d(TAG, "onReceiveOptimizedSticker $packageId $result")
        if (result) resourceMessenger.sendOptimizedArEmojiData(packageId)
    }

    override fun onReceiveBindingFailed() {
        notifyCharacterEventSafely { onAremojiBindingFailed() }
    }

    // ResponseWaitRetryListener

    override fun onResponseSuccessfullyReceived(originalRequest: RequestType, response: ResponseType) {
        // Only an answer to the request whose id is watchface_order ends a pending favorite add.
        // Any failed wait ends it, whatever the request was.
        WFLog.d(TAG, "onResponseSuccessfullyReceived $originalRequest")
        if (originalRequest.id == "watchface_order") {
            addFavoriteWatchFaceSet = null
        }
    }

    override fun onResponseWaitFailed(originalRequest: RequestType, reason: String, totalAttempts: Int) {
        WFLog.e(TAG, "onResponseWaitFailed $originalRequest $reason $totalAttempts")
        addFavoriteWatchFaceSet = null
    }

    // IWatchFaceCompanionLinkerListener

    override fun isWatchConnected(): Boolean =
        connectionState != ConnectionState.DISCONNECTED && !mDeviceID.isNullOrEmpty()

    /**
     * isWatchConnected above needs both a state that is not DISCONNECTED and a non-empty id. Both
     * are set at once in onConnectionStateChanged, before the queued connect runs.
     */
    override fun getDeviceId(): String? = mDeviceID

    /**
     * Does nothing without a stored idle face or a live transaction.
     */
    override fun selectPhoto() {
        val idle = WatchFaceDataMap.getIdleWatchFace(mDeviceID) ?: return
        mLiveStreamTransaction?.selectPhotos(idle.favoriteId)
    }

    /**
     * Returns early when either the idle face or the device id is missing.
     */
    override fun syncPickerToWatch() {
        val idle = WatchFaceDataMap.getIdleWatchFace(mDeviceID) ?: return
        val deviceId = mDeviceID ?: return
        resourceMessenger.requestSyncAddImageOnChannel(idle.packageName, idle.className, idle.favoriteId, deviceId)
    }

    /**
     * Unlike syncPickerToWatch, this passes null names, favorite id and device on to the package
     * function.
     */
    override fun syncGalleryPicker() {
        val idle = WatchFaceDataMap.getIdleWatchFace(mDeviceID)
        com.samsung.android.companionservice.service.watchface.syncGalleryPicker(context, idle?.packageName, idle?.className, idle?.favoriteId, mDeviceID)
    }

    /**
     * Nulls from the binder become empty strings, and the call is dropped when no watch id is
     * known.
     */
    override fun setIdleWatchFace(packageName: String?, className: String?, favoriteId: Int) {
        val deviceId = mDeviceID ?: return
        setIdleWatchFace(deviceId, packageName.orEmpty(), className.orEmpty(), favoriteId)
    }

    /**
     * Queued, so it runs after any request already waiting, such as a favorite add queued just
     * before.
     */
    fun setIdleWatchFace(deviceID: String, packageName: String, className: String, favoriteId: Int) {
        WFLog.d(TAG, "setIdleWatchFace $packageName $className $favoriteId")
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_SET_IDLE_WATCHFACE, packageName, className, favoriteId, deviceID)
        )
    }

    /**
     * Reads the stored list for mDeviceID, which may be null.
     */
    override fun getFavoriteWatchfaceList(): ArrayList<ExWatchFace> =
        WatchFaceDataMap.getFavoriteWatchFaceList(mDeviceID)

    /**
     * A routine's own device id is used when it has one, otherwise mDeviceID. A match needs the
     * package, class and favorite id all to be equal.
     */
    override fun isFavoriteWatchFaceExisted(watchFace: WatchFaceRoutineData): Boolean =
        WatchFaceDataMap.getFavoriteWatchFaceList(watchFace.deviceId ?: mDeviceID).any {
            it.packageName == watchFace.packageName && it.className == watchFace.className &&
                it.favoriteId == watchFace.favoriteId
        }

    /**
     * Drops the call when any id or name is missing; otherwise it adds the face without making it
     * idle.
     */
    override fun addFavoriteWatchfaceFlavor(
        deviceId: String?,
        packageName: String?,
        className: String?,
        flavorId: String?
    ) {
        if (deviceId.isNullOrEmpty() || packageName.isNullOrEmpty() || className.isNullOrEmpty()) return
        addFavoriteWatchFace(packageName, className, false, deviceId, flavorId)
    }

    override fun getWatchFaceEditingStatus(): SECEditingState? = watchFaceEditingStatus

    /**
     * A recommended add from the linker is never forced: mustAdd is false.
     */
    override fun addRecommendFavoriteWatchFaceRequest(packageName: String?, samplerNumber: Int) {
        val deviceId = mDeviceID ?: return
        addRecommendFavorite(packageName.orEmpty(), samplerNumber, false, deviceId)
    }

    /**
     * Without a stored idle face, every field except the device is null and favoriteId is -1.
     */
    override fun getActiveWatchFaceForRoutine(): WatchFaceRoutineData {
        val idle = WatchFaceDataMap.getIdleWatchFace(mDeviceID)
        return WatchFaceRoutineData(
            mDeviceID, idle?.packageName, idle?.className, idle?.favoriteId ?: -1, idle?.displayName
        )
    }

    /**
     * Package and class are left empty; the flavor travels in the request's data.
     */
    override fun setFlavorOnEditMode(flavorId: String?) {
        eventHandler.request(WatchFaceEventRequest(EventId.REQUEST_SET_FLAVOR_ID, "", "", mDeviceID.orEmpty(), flavorId.orEmpty()))
    }

    override fun registerActiveWatchfaceChangedCallback(callback: IActiveWatchFaceChanged?) {
        activeWatchFaceChangedCallback = callback
    }

    /** Tells the UI and a waiting routine that the watch shows another face. */
    fun onActiveWatchFaceChanged(watchFace: ExWatchFace) {
        activeWatchFaceChangedCallback?.onActiveWatchFaceChanged(
            watchFace.packageName, watchFace.className, watchFace.favoriteId
        )
        notifyUiEventSafely { onIdleWatchFaceChanged(watchFace.className) }
    }

    // Binder API

    fun addFavoriteWatchFace(
        packageName: String,
        className: String,
        setIdle: Boolean,
        deviceID: String,
        flavorId: String?
    ) {
        // Records the pending set and the flavor before queuing, so that an answer can clear the
        // set. With setIdle, the idle request is queued right after, so it runs once the add
        // request has been handled, which is not the same as the watch having answered.
        WFLog.d(TAG, "addFavoriteWatchFace $packageName $className $setIdle")
        addFavoriteWatchFaceSet = WatchFacePackageClassSet(packageName, className)
        currentFlavorId = flavorId
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_ADD_FAVORITE_WATCHFACE, packageName, className, deviceID)
        )
        if (setIdle) {
            eventHandler.request(
                WatchFaceEventRequest(EventId.REQUEST_SET_IDLE_WATCHFACE, packageName, className, deviceID)
            )
        }
    }

    /**
     * Tells the favorites flow first, then hands the add to the data manager directly rather than
     * through the queue.
     */
    fun addRecommendFavorite(packageName: String, samplerNumber: Int, mustAdd: Boolean, deviceId: String) {
        favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnAddRecommendFavorite)
        WatchFaceDataManager.addRecommendFavoriteWatchFaceRequest(packageName, samplerNumber, mustAdd, deviceId)
    }

    /**
     * Queued; when it runs, only the phone's stored favorite list changes (see
     * removeStoredFavorite).
     */
    fun removeFavoriteWatchFace(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        WFLog.d(TAG, "removeFavoriteWatchFace $packageName $className $favoriteId")
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_REMOVE_FAVORITE_WATCHFACE, packageName, className, favoriteId, deviceID)
        )
    }

    /**
     * This call and deletePhoto need a live transaction and are dropped without one.
     */
    fun changeRepresentativeImage(photoId: String) {
        mLiveStreamTransaction?.changeRepresentativeImage(photoId)
    }

    fun deletePhoto(photoId: String) {
        mLiveStreamTransaction?.deletePhoto(photoId)
    }

    fun getIdleWatchFace(deviceID: String?): ExWatchFace? = WatchFaceDataMap.getIdleWatchFace(deviceID)

    /**
     * Sent at once, not queued. It is called on a handled connect when the setup steps allow and
     * whenever the system receiver fires.
     */
    fun sendAvailableWatchFaceRequest(deviceId: String) {
        WFLog.d(TAG, "sendAvailableWatchFaceRequest")
        AvailableWatchFaceRequestSender(context).send(deviceId)
    }

    /**
     * Keeps the watch's node and makes its table (WatchFaceDataMap.setPeerID), once: its
     * connection and a read that comes first (the connection reaches this module on the
     * connection worker, later than the watch manager opens the home) may both ask.
     */
    @Synchronized
    private fun takeUpWatch(deviceId: String, peerId: String) = WatchFaceDataMap.setPeerID(deviceId, peerId)

    /**
     * postFotaCategoryRefresh is read and cleared here, so only the first read after it was set
     * updates the category. The result is an empty list while the manager is null.
     */
    fun getCategoryData(deviceId: String): List<WatchFaceCategory> {
        // the category list reads the watch's table, which must exist first
        pairedWatch[deviceId]?.peerId?.let { takeUpWatch(deviceId, it) }
        if (postFotaCategoryRefresh) {
            postFotaCategoryRefresh = false
            watchFaceCategoryManager?.updateWatchfaceCategory(deviceId)
        }
        return watchFaceCategoryManager?.getCategoryData(deviceId) ?: emptyList()
    }

    /** The picture of the watch model (chosen by its SKU, as the restore screens choose it), as PNG bytes. */
    fun getWatchOutlineByteArray(deviceID: String?): ByteArray? {
        // The explicit id is used first, then mDeviceID; with neither, the result is null.
        val id = deviceID ?: mDeviceID ?: return null
        val drawable = androidx.core.content.ContextCompat.getDrawable(
            context, BNRWatchFrameUtil().getWatchImage(context, id)
        ) ?: return null
        // Drawables without an intrinsic size report -1, and coerceAtLeast(1) keeps toBitmap from
        // getting a size of zero or less, which it would reject. Example: a width of -1 becomes a
        // 1-pixel-wide bitmap.
        val bitmap = drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
        // use closes the stream after the bytes are taken; PNG is lossless, so the quality of 100
        // has no effect.
        return java.io.ByteArrayOutputStream().use {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }

    /**
     * A missing setting counts as 0, so only a stored value of 1 means the mode is on.
     */
    fun isSchoolTimeModeOn(): Boolean =
        android.provider.Settings.Global.getInt(context.contentResolver, "school_time_mode", 0) == 1

    /**
     * Three gates apply: a known watch, the feature supported on it, and each package being in the
     * required set. The getter is given the filtered list, which may be empty.
     */
    fun getWatchFacePermission(packageNames: List<String>) {
        val deviceId = mDeviceID ?: return
        if (!isWatchFacePermissionFeatureSupported(deviceId)) return
        val required = getPermissionRequiredPackages(deviceId)
        permissionGetter?.getThenNotify(deviceId, packageNames.filter { it in required })
    }

    fun requestStartEdit(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        // PRE_IS_EDITING is set before the start is queued, so readers see the edit as pending at
        // once. The preload start and the SDK start below differ only in their event id.
        watchFaceEditingStatus = SECEditingState.PRE_IS_EDITING
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_PRELOAD_START_EDIT, packageName, className, favoriteId, deviceID)
        )
    }

    fun companionStartEditing(packageName: String, className: String, favoriteId: Int, deviceID: String) {
        watchFaceEditingStatus = SECEditingState.PRE_IS_EDITING
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_COMPANION_SDK_START_EDIT, packageName, className, favoriteId, deviceID)
        )
    }

    fun resumeEditRequest() {
        // Resumes the face stored as currently edited, and does nothing when none is stored.
        val editing = WatchFaceDataMap.getCurrentEditWatchFace(mDeviceID) ?: return
        eventHandler.request(
            WatchFaceEventRequest(
                EventId.REQUEST_RESUME_EDIT, editing.packageName, editing.className, editing.favoriteId, mDeviceID.orEmpty()
            )
        )
    }

    fun requestModifyChanged(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceID: String,
        data: String,
        isRemoteRendering: Boolean
    ) {
        // isRemoteRendering false means the phone draws the preview itself.
        isLocalRendering = !isRemoteRendering
        // A save of changed settings ([data], the face's result XML): the watch keeps them and
        // the edit ends with its screen, as in requestStopEdit.
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_MODIFY_SAVED, packageName, className, favoriteId, deviceID, data)
        )
        // Queued after the save, so the save is handled first. The true flag ends up as
        // booleanValue in the UI's onStopEditFinished.
        eventHandler.request(WatchFaceEventRequest(EventId.REQUEST_COMPANION_SDK_STOP_EDIT, true, deviceID))
    }

    fun requestStopEdit(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceID: String,
        status: Boolean,
        is1PWatchFace: Boolean,
        isSetIdle: Boolean
    ) {
        WFLog.d(TAG, "requestStopEdit save=$status 1p=$is1PWatchFace idle=$isSetIdle")
        // A save queues REQUEST_MODIFY_SAVED without data. A cancel goes straight to the data
        // manager, so it runs ahead of anything already queued. The idle request, if any, and then
        // the stop are queued in that order.
        if (status) {
            eventHandler.request(
                WatchFaceEventRequest(EventId.REQUEST_MODIFY_SAVED, packageName, className, favoriteId, deviceID)
            )
        } else {
            WatchFaceDataManager.requestModifyCanceled(packageName, className, favoriteId, deviceID)
        }
        if (isSetIdle) setIdleWatchFace(deviceID, packageName, className, favoriteId)
        // The edit the user ended, saved or not, ends its screen.
        eventHandler.request(WatchFaceEventRequest(EventId.REQUEST_COMPANION_SDK_STOP_EDIT, true, deviceID))
    }

    /** The watch's preview of the edited face came for [deviceId] (its screenshot answer): the UI takes it on the main looper. */
    fun setPreloadDefaultSECUserStyle(deviceId: String) {
        eventHandler.request(WatchFaceEventRequest(EventId.REQUEST_SET_PRELOAD_DEFAULT_STYLE, deviceId))
    }

    fun forcedProgressCancel() {
        // Unlike the queued stop, neither the transaction nor the UI listener is called; only the
        // status and the resource flow change.
        watchFaceEditingStatus = SECEditingState.STOP_EDIT
        resourceUpdateFlowInEditing.tryEmit(ResourceUpdateInEditing.OnStopEdit(true))
    }

    fun requestSendingCharacterEmoji(packageName: String, deviceID: String?) {
        // The sticker is marked on the messenger first, then requested from the emoji manager when
        // one exists.
        resourceMessenger.setRequestStickerData(packageName)
        aREmojiWatchFaceManager?.requestContentItem(packageName)
    }

    fun restoreWatchfaceResource(deviceID: String?) {
        // The explicit id wins over mDeviceID; with neither, nothing is sent.
        val deviceId = deviceID ?: mDeviceID ?: return
        resourceMessenger.sendRestoreResourceRequestUsingJob(deviceId)
    }

    fun requestGalleryImageOnWifiDirect(
        packageName: String,
        className: String,
        favoriteId: Int,
        imgList: ArrayList<String>,
        deviceId: String
    ) {
        resourceMessenger.requestGalleryImageOnWifiDirect(packageName, className, favoriteId, imgList, deviceId)
    }

    /** The stored facts of an installed watch face, as the binder hands them out. */
    fun requestPackageInfo(packageName: String?, className: String?): Bundle {
        // Without both names, or for a face that is not stored, the bundle holds only the two
        // names, so readers must treat version, appVersion, type and isEditable as possibly
        // absent.
        val watchFace = if (packageName != null && className != null) {
            WatchFaceDataMap.getAvailableWatchFace(packageName, className, mDeviceID)
        } else null
        return Bundle().apply {
            putString("packageName", packageName)
            putString("className", className)
            watchFace?.let {
                putInt("version", it.version)
                putLong("appVersion", it.appVersion)
                putString("type", it.type)
                putBoolean("isEditable", it.isEditable)
            }
        }
    }

    fun requestGalleryImageInfo(packageName: String?, className: String?, favoriteId: Int, deviceID: String?): Bundle =
        Bundle().apply {
            putString("packageName", packageName)
            putString("className", className)
            putInt("favoriteId", favoriteId)
            // Only the auto sync image list comes from stored state, and an absent list becomes an
            // empty one.
            putStringArrayList("imageList", AutoSyncData.getImageList() ?: arrayListOf())
        }

    fun requestFavoriteId(packageName: String?, className: String?, favoriteId: Int, deviceID: String?): Bundle {
        // favoriteId is -1 when a name is missing or no stored favorite matches.
        val favorite = if (packageName != null && className != null) {
            WatchFaceDataMap.getFavoriteWatchFace(packageName, className, favoriteId, deviceID)
        } else null
        return Bundle().apply { putInt("favoriteId", favorite?.favoriteId ?: -1) }
    }

    fun requestApplyingResult(packageName: String?, className: String?, favoriteId: Int, deviceID: String?): Bundle {
        // result is true only when the stored idle face matches the package, the class and the
        // favorite id.
        val idle = WatchFaceDataMap.getIdleWatchFace(deviceID)
        return Bundle().apply {
            putBoolean(
                "result",
                idle != null && idle.packageName == packageName && idle.className == className &&
                    idle.favoriteId == favoriteId
            )
        }
    }

    fun requestWatchFaceList(
        packageName: String?,
        className: String?,
        favoriteId: Int,
        start: Int,
        offset: Int,
        deviceID: String?
    ): Bundle {
        // Pages over the stored favorites. start is clamped to 0..size and the end to start..size,
        // so a bad page gives an empty list instead of throwing. Example: 5 favorites, start 3,
        // offset 4: from 3, to 5, two items, total 5. With start 9, from is 5 and the list is
        // empty; a negative offset also gives an empty list.
        val favorites = WatchFaceDataMap.getFavoriteWatchFaceList(deviceID)
        val from = start.coerceIn(0, favorites.size)
        val to = (from + offset).coerceIn(from, favorites.size)
        return Bundle().apply {
            putInt("total", favorites.size)
            putParcelableArrayList("list", ArrayList(favorites.subList(from, to)))
        }
    }

    fun requestSimulatingEdgeEffect(
        packageName: String?,
        className: String?,
        editorId: Int,
        deviceID: String?,
        jsonData: String?
    ) {
        // Any missing name or id drops the call; otherwise it becomes a screenshot request with
        // the JSON as data.
        if (packageName == null || className == null || deviceID == null) return
        WatchFaceDataManager.requestScreenShot(packageName, className, editorId, deviceID, jsonData)
    }

    fun requestGalleryImageModifyDone(
        packageName: String?,
        className: String?,
        editorId: Int,
        deviceID: String?,
        isSuccess: Boolean
    ) {
        if (packageName == null || className == null || deviceID == null) return
        // On success the data manager is asked for the result XML; on failure the auto sync
        // process is only marked as ended.
        if (isSuccess) {
            WatchFaceDataManager.requestSyncResultXmlForAutoSync(packageName, className, editorId, deviceID)
        } else {
            AutoSyncData.setAutoSyncProcess(false)
        }
    }

    fun enableStickerMode(isEnable: Boolean) {
        stickerModeEnabled = isEnable
    }

    fun deleteSticker(deviceId: String?) {
        // The avatar stickers kept for the device are dropped, and the watch face lists them anew.
        val id = deviceId ?: mDeviceID ?: return
        AREmojiItemDataRepository[id] = emptyList()
        notifyCharacterEventSafely { onArEmojiAvatarListChanged() }
    }

    fun addConversationLog(
        packageName: String?,
        applicationName: String?,
        addTimeStamp: String?,
        addReceiver: String?,
        senderDeviceID: String?
    ) {
        // Both conversation calls remember the package and the sender. Only addConversationLog
        // records a history line, joined as application,time,receiver.
        packageNameForRequest = packageName
        notificationDevice = senderDeviceID
        WatchFaceDataManager.setHistoryDump("conversation", packageName, "$applicationName,$addTimeStamp,$addReceiver")
    }

    fun checkConversationLogList(
        packageName: String?,
        applicationName: String?,
        addTimeStamp: String?,
        addReceiver: String?,
        senderDeviceID: String?
    ) {
        packageNameForRequest = packageName
        notificationDevice = senderDeviceID
    }

    fun requestWatchFaceResourceModel(deviceID: String?) {
        // This call and the two below take the explicit id, else mDeviceID, and otherwise do
        // nothing.
        val deviceId = deviceID ?: mDeviceID ?: return
        oobeResourceFetcher.sendResourceRequest(deviceId, "bt")
    }

    fun requestWatchFaceResourceDelete(deviceID: String?) {
        val deviceId = deviceID ?: mDeviceID ?: return
        WatchFaceResourceFolder.clearResourceVersionInfo(context, deviceId)
    }

    fun requestWatchFaceResourcePackage(deviceID: String?) {
        val deviceId = deviceID ?: mDeviceID ?: return
        // Also needs a stored idle face for that device.
        val idle = WatchFaceDataMap.getIdleWatchFace(deviceId) ?: return
        resourceMessenger.requestWatchFaceResource(idle.packageName, idle.className, deviceId)
    }

    fun setCompanionComplication(deviceID: String, slotId: Int, complicationProviderName: String) {
        // Both complication calls need a live transaction; removing a complication sets the slot's
        // provider to null.
        mLiveStreamTransaction?.setComplication(slotId, complicationProviderName)
    }

    fun removeCompanionComplication(deviceID: String, complicationSlotId: Int) {
        mLiveStreamTransaction?.setComplication(complicationSlotId, null)
    }

    fun setPrivateUserStyle(deviceID: String, data: String) {
        // Saves the data against the stored idle face directly, not through the queue.
        val idle = WatchFaceDataMap.getIdleWatchFace(deviceID) ?: return
        WatchFaceDataManager.requestModifySaved(idle.packageName, idle.className, idle.favoriteId, deviceID, data)
    }

    fun setSECUserStyle(styleId: String, styleOptionId: String) {
        mLiveStreamTransaction?.setUserStyle(styleId, styleOptionId)
    }

    fun setWatchFaceList(deviceID: String?, list: ArrayList<ExWatchFace>?) {
        // A null list or an empty id does nothing. Each face is added in list order, paired with
        // its favorite id.
        if (deviceID.isNullOrEmpty() || list == null) return
        val orderList = WatchFaceOrderList()
        list.forEach {
            orderList.addOrderList(WatchFacePackageClassSet(it.packageName, it.className, it.type, it.favoriteId), it.favoriteId)
        }
        WatchFaceDataManager.setWatchFaceOrder(deviceID, orderList)
    }

    fun setWatchFaceOrderType(orderType: WatchFaceOrderType, deviceID: String?) {
        // The order type is stored even for a null id, but it is sent to the data manager only
        // when an id is given.
        WatchFaceDataMap.setWatchFaceOrderType(context, deviceID, orderType)
        if (!deviceID.isNullOrEmpty()) WatchFaceDataManager.setWatchFaceOrderType(deviceID, orderType)
    }

    fun startConfigActivityForWSLWatchface(packageName: String, className: String, deviceID: String, favoriteId: Int) {
        // Queued, so the editor opens in order with the other requests.
        eventHandler.request(
            WatchFaceEventRequest(EventId.REQUEST_START_ACTIVITY_FOR_WSL_WATCHFACE, packageName, className, favoriteId, deviceID)
        )
    }

    private fun startConfigActivity(request: WatchFaceEventRequest) {
        // An implicit intent for a watch face editor with the companion configuration category,
        // naming the face as package/class. NEW_TASK is required because context is not an
        // activity here. An absent editor is only logged.
        val intent = Intent("com.google.android.wearable.watchface.action.WATCH_FACE_EDITOR")
            .addCategory("com.google.android.wearable.watchface.category.COMPANION_CONFIGURATION")
            .putExtra("android.support.wearable.watchface.extra.WATCH_FACE_COMPONENT", "${request.packageName}/${request.className}")
            .putExtra("favorite_id", request.favoriteId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            WFLog.e(TAG, "startConfigActivity : $e")
        }
    }

    /**
     * Adds the watch faces kept by the watch face manager app to the watch's favorites one after
     * another: the next is added once the previous one has come back as a favorite, and each added
     * favorite gets its customized data (see [mLiveStreamListener]).
     */
    fun syncToWatchFromWatchFaceManager(watchfaces: MutableList<WatchFacePackageClassSet>) {
        // Copied to a local, so the check and the use below see the same id.
        val deviceId = mDeviceID
        if (watchfaces.isEmpty() || deviceId.isNullOrEmpty()) return
        // The cache gets the faces to sync together with the watch's current favorites.
        WatchFaceManagerSyncCache.setWatchFaceManagerListForSync(watchfaces, WatchFaceDataMap.getFavoriteWatchFaceList(deviceId))
        addNextWatchFaceManagerFavorite(deviceId)
    }

    private fun addNextWatchFaceManagerFavorite(deviceId: String) {
        // The chain ends when the cache has nothing left. Each next face is added without making
        // it idle and without a flavor.
        if (!WatchFaceManagerSyncCache.hasMoreWatchFaceToSync()) return
        val next = WatchFaceManagerSyncCache.getWatchFaceFromWatchFaceManagerList()
        addFavoriteWatchFace(next.packageName, next.className, false, deviceId, null)
    }

    /** Hands the watch's live watch face changes on to the UI. */
    private val mLiveStreamListener = object : ILiveStreamListener {
        // The transaction's start report moves the status from PRE_IS_EDITING to IS_EDITING.
        override fun onStartEdit(packageName: String, className: String, favoriteId: Int, deviceId: String) {
            watchFaceEditingStatus = SECEditingState.IS_EDITING
        }

        override fun onStopEditFinished(isTerminate: Boolean) {
            // The resource flow and the UI both get the stop, with the same flag.
            resourceUpdateFlowInEditing.tryEmit(ResourceUpdateInEditing.OnStopEdit(isTerminate))
            notifyUiEventSafely { onStopEditFinished(isTerminate) }
        }

        override fun onStopEditSaveFinished(packageName: String, className: String, favoriteId: Int) {
            WFLog.d(TAG, "onStopEditSaveFinished $packageName $favoriteId")
        }

        override fun onCustomizePreviewImageReceived(
            packageName: String,
            className: String,
            deviceId: String,
            isPreviewChanged: Boolean
        ) {
            // Any customize preview ends the wait for a final one, and the UI is told either way.
            if (isWaitForFinalPreview) isWaitForFinalPreview = false
            notifyUiEventSafely { notifyLiveStreamStarted(this) }
        }

        override fun onCompanionCustomizeComplicationDataReceived(
            packageName: String,
            className: String,
            isEmptyIconExisted: Boolean
        ) {
            notifyUiEventSafely { notifyLiveStreamState(packageName, className, isEmptyIconExisted, this) }
        }

        override fun onCompanionCustomizeStylingDataReceived(packageName: String, className: String) {
            notifyUiEventSafely { notifyLiveStreamListener(packageName, className, this) }
        }

        override fun onCompanionEditingStateReceived(companionEditingState: SECEditingState) {
            // The watch's report replaces whatever status was set locally.
            watchFaceEditingStatus = companionEditingState
            notifyUiEventSafely { onCompanionEditingStateReceived(companionEditingState) }
        }

        override fun onSyncedPhotoUpdated(photoInfo: DWFPhotoInfo) {
            dwfPhotoInfoList = photoInfo
            notifyUiEventSafely { onSyncedPhotoUpdated(photoInfo) }
        }

        override fun onCompanionEditorError(packageName: String, className: String, reason: Int) {
            notifyUiEventSafely { onCompanionEditorError(reason) }
        }

        override fun onErrorToAddFavoriteWatchFace(packageName: String, className: String) {
            // A failed add ends the pending set, and the UI rereads its favorites.
            addFavoriteWatchFaceSet = null
            notifyUiEventSafely { notifyLiveStreamStopped(this) }
        }

        override fun onErrorToSetIdleWatchFace(packageName: String, className: String, sendToWatch: Boolean) {
            notifyUiEventSafely { notifyLiveStreamFailed(this) }
        }

        override fun requestScreenshotAgain() {
            // Resends the last screenshot request for the current watch, even when mDeviceID is
            // null.
            WatchFaceDataManager.sendAgainWithLastSentScreenshot(mDeviceID)
        }

        override fun sendPublicComplications(
            publicComplicationSetList: java.util.ArrayList<com.samsung.android.companionservice.watchface.data.PublicComplicationSet>,
            packageName: String,
            className: String,
            favoriteId: Int
        ) {
            // Nothing is requested while no watch id is known.
            val deviceId = mDeviceID ?: return
            WatchFaceDataManager.requestPublicComplicationData(publicComplicationSetList, deviceId, packageName, className, favoriteId)
        }

        override fun onAvailableWatchFaceListUpdated() {
            notifyUiEventSafely { onAvailableWatchFaceListChanged() }
        }

        override fun onActiveWatchFaceUpdated(deviceID: String, watchFaces: ExWatchFace) {
            onActiveWatchFaceChanged(watchFaces)
        }

        override fun onFavoriteWatchFaceListUpdated() {
            // Emits false to the favorites flow; the notifier then decides when to tell the UI.
            favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnReceiveFavoritesChanged(false))
        }

        override fun onFavoriteWatchFaceAdd(favoriteWatchface: ExWatchFace) {
            // During a sync from the watch face manager, needMoreSyncAfterThis is read before the
            // add task runs, and the next face is then added. This is the chain that
            // syncToWatchFromWatchFaceManager starts. Without a device id, the chain stops after
            // the UI is told.
            addFavoriteWatchFaceSet = null
            notifyUiEventSafely { onFavoriteWatchFaceAdd(favoriteWatchface) }
            val deviceId = mDeviceID ?: return
            if (WatchFaceManagerSyncCache.isSyncFromWatchFaceManager()) {
                val more = WatchFaceManagerSyncCache.needMoreSyncAfterThis(favoriteWatchface)
                // this@WatchFaceCompanion is needed because a plain this is the listener object.
                FavoriteWatchFaceAddTask(this@WatchFaceCompanion, favoriteWatchface).run()
                if (more) addNextWatchFaceManagerFavorite(deviceId)
            }
        }
    }

    // Used by the listener classes

    fun checkSKUData() {
        // The UI hears of a preview only when copySKUPreviewImage returns true.
        val deviceId = mDeviceID ?: return
        if (copySKUPreviewImage(context, deviceId)) {
            notifyUiEventSafely { onCustomizePreviewImageReceived() }
        }
    }

    fun retryToDownloadWatchFaceResources(deviceID: String) {
        // Calls the fetcher directly rather than through the queue.
        oobeResourceFetcher.fetch(deviceID)
    }

    fun removeAutoSyncWorker() {
        WatchFaceWorkerManager.getInstance(context).stopWork()
    }

    fun updatedWatchFaceCustomizedDataSyncStatus(packageName: String, requestedId: Int, status: Int) {
        // Only the status reaches the UI; the package and id are just logged.
        WFLog.d(TAG, "updatedWatchFaceCustomizedDataSyncStatus $packageName $requestedId $status")
        notifyUiEventSafely { onWatchFaceCustomizedDataSyncStatusUpdated(status) }
    }

    /*
     * The UI notices that the Java invokers (ArgInvoker, ExWatchFaceInvoker, NameInvoker,
     * ResourceInvoker, ServiceInvoker) hand to the registered listener.
     */
    companion object {
        /** The queue that runs the companion's watch face event requests in order (CompanionSupplier id 0). */
        @JvmStatic
        fun createEventHandler(companion: WatchFaceCompanion): EventRequestQueueHandler =
            EventRequestQueueHandler(Looper.getMainLooper()) { companion.handleEventRequest(it) }

        /** The handler that resends the companion's requests the watch has not answered (CompanionSupplier id 1). */
        @JvmStatic
        fun createMessageHandler(companion: WatchFaceCompanion): ResponseWaitRetryHandler =
            ResponseWaitRetryHandler(companion.ownScope, listener = companion)

        /** The companion's state for a dump (WatchFaceDispatcher id 0). */
        @JvmStatic
        fun dumpState(companion: WatchFaceCompanion, writer: PrintWriter): Any {
            // Each helper here returns Unit typed as Any, so callers that keep results as Any can
            // use it.
            writer.println("${companion.TAG} : device ${companion.mDeviceID}, connection ${companion.connectionState}")
            return Unit
        }

        /** The watch connected or went away (WatchFaceDispatcher id 1): queued like a connection change. */
        @JvmStatic
        fun onConnectionChanged(companion: WatchFaceCompanion, connected: Boolean): Any {
            // Queued with the current mDeviceID, or an empty id when none is known. A disconnect
            // then matches the followed watch and runs onDisconnected, while a connect reruns
            // onConnected for the same id.
            val eventId = if (connected) EventId.REQUEST_CONNECTED else EventId.REQUEST_DISCONNECTED
            companion.eventHandler.request(WatchFaceEventRequest(eventId, companion.mDeviceID.orEmpty()))
            return Unit
        }

        /** A face's resources arrived while it is edited: the screen rereads its files (WatchFaceStateInvoker). */
        @JvmStatic
        fun notifyWatchFaceState(
            versionChanged: Boolean, packageName: String, className: String, xmlChanged: Boolean,
            listener: IWatchFaceEventListener
        ): Any {
            // The settings-and-result notice comes before the resource file notice.
            listener.onSettingAndResultFileReceived(versionChanged)
            listener.onResourceFileReceived(packageName, className)
            return Unit
        }

        /** Editing stopped on the watch (ArgInvoker id 4). */
        @JvmStatic
        fun dispatchEventRequest(request: WatchFaceEventRequest, listener: IWatchFaceEventListener): Any {
            listener.onStopEditFinished(request.booleanValue)
            return Unit
        }

        /** The watch faces whose resources arrived (ListHandler's other ids). */
        @JvmStatic
        fun notifyWatchFaceList(watchFaces: List<*>, listener: IWatchFaceEventListener): Any {
            // The cast is unchecked: nothing here checks the element type of the list.
            @Suppress("UNCHECKED_CAST")
            listener.onResourceReceivedCompleted(watchFaces as List<ExWatchFace>)
            return Unit
        }

        @JvmStatic
        fun handleEventRequest(watchFaceCompanion: WatchFaceCompanion, request: WatchFaceEventRequest): Any {
            // Lets outside callers run a request at once, outside the queue's order.
            watchFaceCompanion.handleEventRequest(request)
            return Unit
        }

        /** The watch's customized styling data arrived for this face (the live stream listener). */
        @JvmStatic
        fun notifyLiveStreamListener(packageName: String, className: String, listener: IWatchFaceEventListener): Any {
            listener.onCompanionCustomizeStylingDataReceived(packageName, className)
            return Unit
        }

        @JvmStatic
        fun deliverPermissions(permissions: List<*>, listener: IWatchFaceEventListener): Any {
            // As in notifyWatchFaceList, the element type is not checked.
            @Suppress("UNCHECKED_CAST")
            listener.onReceiveWatchFacePermission(permissions as List<CustomPermissionModel>)
            return Unit
        }

        @JvmStatic
        fun notifyPhotoInfo(photoInfo: DWFPhotoInfo, listener: IWatchFaceEventListener): Any {
            listener.onSyncedPhotoUpdated(photoInfo)
            return Unit
        }

        @JvmStatic
        fun notifyEditingState(state: SECEditingState, listener: IWatchFaceEventListener): Any {
            listener.onCompanionEditingStateReceived(state)
            return Unit
        }

        @JvmStatic
        fun notifyOrderTypeChanged(orderType: WatchFaceOrderType, listener: IWatchFaceEventListener): Any {
            listener.onOrderTypeChanged(orderType)
            return Unit
        }

        @JvmStatic
        fun notifyWatchFaceAdded(watchFace: ExWatchFace, listener: IWatchFaceEventListener): Any {
            listener.onFavoriteWatchFaceAdd(watchFace)
            return Unit
        }

        /** The watch face in use changed. */
        @JvmStatic
        fun notifyWatchFaceUpdated(watchFace: ExWatchFace, listener: IWatchFaceEventListener): Any {
            listener.onIdleWatchFaceChanged(watchFace.className)
            return Unit
        }

        @JvmStatic
        fun notifyIdleWatchFaceChanged(className: String, listener: IWatchFaceEventListener): Any {
            listener.onIdleWatchFaceChanged(className)
            return Unit
        }

        @JvmStatic
        fun notifyWatchfaceRestoreStateUpdate(state: String, listener: IWatchFaceEventListener): Any {
            listener.onWatchfaceRestoreStateUpdate(state)
            return Unit
        }

        /** The AR emoji transfer's progress (a percentage as text). */
        @JvmStatic
        fun emojiSendingStatusAction(progress: String, companion: WatchFaceCompanion, listener: IWatchFaceEventListener): Any {
            // Text that is not a whole number is dropped silently. Example: "42" reports 42, while
            // "42%" reports nothing.
            progress.toIntOrNull()?.let { listener.onAREmojiSendingProgressUpdate(it) }
            return Unit
        }

        @JvmStatic
        fun characterEmojiCompleteAction(packageName: String, companion: WatchFaceCompanion, listener: IWatchFaceEventListener): Any {
            // The device id passed is the current mDeviceID, which may be null.
            listener.onCharacterEmojiSendingComplete(packageName, companion.mDeviceID)
            return Unit
        }

        /** The watch sent a face's customized complication data (SettingsFlagHandler's listener kind). */
        @JvmStatic
        fun notifyLiveStreamState(packageName: String, className: String, isEmptyIconExisted: Boolean, listener: IWatchFaceEventListener): Any {
            listener.onCompanionCustomizeComplicationDataReceived(packageName, className, isEmptyIconExisted)
            return Unit
        }

        /** The watch's customized preview came (mLiveStreamListener; ServiceInvoker kind 10). */
        @JvmStatic
        fun notifyLiveStreamStarted(listener: IWatchFaceEventListener): Any {
            listener.onCustomizePreviewImageReceived()
            return Unit
        }

        /** The watch could not add a favorite: the UI reads the favorites again (ServiceInvoker kind 11). */
        @JvmStatic
        fun notifyLiveStreamStopped(listener: IWatchFaceEventListener): Any {
            listener.onFavoriteWatchFaceListChanged()
            return Unit
        }

        /** The watch could not set the idle watch face (ServiceInvoker kind 12). */
        @JvmStatic
        fun notifyLiveStreamFailed(listener: IWatchFaceEventListener): Any {
            listener.onChangeIdleWatchfaceFail()
            return Unit
        }

        /** Updates for installed watch faces changed: the available and favorite lists are read again (ServiceInvoker kind 13). */
        @JvmStatic
        fun notifyUpdatableWatchFaceListUpdated(listener: IWatchFaceEventListener): Any {
            // Both lists are announced, the available list first.
            listener.onAvailableWatchFaceListChanged()
            listener.onFavoriteWatchFaceListChanged()
            return Unit
        }

        @JvmStatic
        fun notifyWatchFaceListUpdated(listener: IWatchFaceEventListener): Any {
            listener.onAvailableWatchFaceListChanged()
            return Unit
        }

        /** The watch went away: the favorites the screen shows are no longer the watch's (ServiceInvoker kind 9). */
        @JvmStatic
        fun notifyWatchFaceDisconnected(listener: IWatchFaceEventListener): Any {
            listener.onFavoriteWatchFaceListChanged()
            return Unit
        }

        @JvmStatic
        fun notifyFrequentlyUsedComplicationsUpdated(listener: IWatchFaceEventListener): Any {
            listener.onFrequentlyUsedComplicationsUpdated()
            return Unit
        }

        @JvmStatic
        fun notifyWatchfaceDotInformationUpdated(listener: IWatchFaceEventListener): Any {
            listener.onWatchfaceDotInformationUpdated()
            return Unit
        }

        @JvmStatic
        fun orderUpdatedAction(listener: IWatchFaceEventListener): Any {
            listener.onWatchfaceOrderUpdated()
            return Unit
        }
    }
}
