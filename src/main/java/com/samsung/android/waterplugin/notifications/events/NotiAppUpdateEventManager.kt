/*
 * Listens for app install, uninstall and block-status events from the repository, and for
 * single-app changes from the detail pages, then hands each one to a lazily built event handler.
 * Each handler reports back through one shared AppSettingsUpdateEventListener, which either passes
 * the change straight to the adapter listener or parks it in a settings-update queue. That queue
 * is drained when phone settings change. init must run before
 * subscribeToObserveChangeFromDetailPage and before deinit, because the observers and jobs are
 * lateinit and only assigned there. All collectors and most handlers run on one Main-dispatcher
 * scope, which deinit cancels.
 */
package com.samsung.android.waterplugin.notifications.events

import android.content.Context
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.common.adapter.NotificationAppsViewAdapterWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.NotiAppUpdateAdapterListener
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.constants.UpdateEventType
import com.samsung.android.waterplugin.notifications.data.AppBlockStatusInfo
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.isBlockedOnPhoneApiSupported
import com.samsung.android.waterplugin.notifications.utils.isPackageTypeWatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Suppress("all")
class NotiAppUpdateEventManager {
    /**
     * Job of the install-flow collector, assigned in listenToAppInstallEvent; cancelJobs reads it
     * and the other two jobs, so deinit has to follow init.
     */
    private lateinit var appInstalledEventJob: Job
    /**
     * Set in init and cleared in deinit; most paths skip their work through ?. when it is null,
     * but getAppsBasedOnType and both block-from-watch handlers require it to be non-null.
     */
    internal var viewModelStatesHolder: NotiManageViewModelStatesHolder? = null
    private lateinit var appUninstalledEventJob: Job
    /**
     * Needed by the phone-install and watch-uninstall handlers; while it is null, their launched
     * coroutines do nothing.
     */
    private var context: Context? = null
    internal val TAG = "NotiAppUpdateEventManager"
    private lateinit var blockFromWatchEventJob: Job
    private var viewModelListener: NotiAppUpdateAdapterListener? = null
    /**
     * Main-dispatcher scope, so collectors, observers and handlers all run on the main thread;
     * deinit cancels it.
     */
    private val customCoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Shared callback passed to every event handler: onAppUpdate notifies the UI at once through
     * notifyViewModel, while addToQueue defers the change into the settings-update queue.
     */
    private val appSettingsUpdateEventListener = object : AppSettingsUpdateEventListener {
        override fun onAppUpdate(
            notiApp: NotiApp,
            index: Int,
            updateEventType: Int,
            adapterNotifyType: Int,
            isWatchApp: Boolean,
        ) {
            NULog.i(TAG, "appUpdateEventListener", "event: " + UpdateEventType.toString(updateEventType))
            notifyViewModel(notiApp, index, adapterNotifyType, isWatchApp)
        }

        override fun addToQueue(
            notiApp: NotiApp,
            index: Int,
            updateEventType: Int,
            adapterNotifyType: Int,
            isWatchApp: Boolean,
        ) {
            // Entries stay queued until updateUiForBlockStateChangedFromPhone calls
            // checkQueueAndUpdateUiIfDataPresent.
            notiAppSettingsUpdateQueue.addToQueue(
                notiApp,
                index,
                updateEventType,
                adapterNotifyType,
                isWatchApp
            )
        }
    }

    /**
     * Handlers are built on first use by the companion builders, each wrapping the same
     * appSettingsUpdateEventListener; the phone-install handler is constructed directly instead.
     */
    private val appUpdateEventFromDetail by lazy { appUpdateEventFromDetailOf(this) }
    private val watchAppUninstalledEvent by lazy { watchAppUninstalledEventOf(this) }
    private val watchAppInstalledEvent by lazy { watchAppInstalledEventOf(this) }
    private val phoneAppInstalledEvent by lazy {
        PhoneAppInstalledEvent(
            appSettingsUpdateEventListener
        )
    }
    private val phoneAppUninstalledEvent by lazy { phoneAppUninstalledEventOf(this) }

    /**
     * Cancels the three collector coroutines, but not the scope itself; deinit calls this before
     * clearing state.
     */
    private fun cancelJobs() {
        appInstalledEventJob.cancel()
        appUninstalledEventJob.cancel()
        blockFromWatchEventJob.cancel()
    }

    /**
     * Handles the block status change event from the watch
     * in normal mode. This method forwards the given `AppBlockStatusInfo`
     * and the current `NotiManageViewModelStatesHolder` to
     * `blockStatusChangeFromWatchEvent.handleInNormalMode` to process
     * the block status change.
     * NPE is possible.
     * @param appBlockStatusInfo The information about the app's block status change.
     */
    fun handleBlockFromWatchEventInNormalMode(appBlockStatusInfo: AppBlockStatusInfo) {
        // viewModelStatesHolder must be set, otherwise the non-null assertion throws.
        blockStatusChangeFromWatchEvent.handleInNormalMode(
            appBlockStatusInfo, viewModelStatesHolder!!
        )
    }

    /**
     * Handles the block status change event from the watch
     * in search mode. This method forwards the given `AppBlockStatusInfo`,
     * the current list of apps, and the `NotiManageViewModelStatesHolder`
     * to `blockStatusChangeFromWatchEvent.handleInSearchMode` to process
     * the block status change in the context of an active search.
     * NPE is possible.
     * @param appBlockStatusInfo The information about the app's block status change.
     * @param appListInAdapter The current list of apps in the adapter.
     */
    fun handleBlockFromWatchEventInSearchMode(
        appBlockStatusInfo: AppBlockStatusInfo,
        appListInAdapter: ArrayList<NotiApp>,
    ) {
        blockStatusChangeFromWatchEvent.handleInSearchMode(
            appBlockStatusInfo, appListInAdapter, viewModelStatesHolder!!
        )
    }

    /**
     * Returns null when the holder is null or holds no adapter of the requested kind.
     */
    private fun getAdapterBasedOnType(isWatchApp: Boolean): NotificationAppsViewAdapterWatch7<OnAppClickListener>? {
        return if (isWatchApp) viewModelStatesHolder?.watchAppsAdapter
        else viewModelStatesHolder?.phoneAppsAdapter
    }

    /**
     * Picks one of four holder lists; for example, isWatchApp=false with isOriginalApps=true gives
     * originalPhoneAppList. The trailing !! requires the holder and the chosen list to be
     * non-null.
     */
    private fun getAppsBasedOnType(isWatchApp: Boolean, isOriginalApps: Boolean): ArrayList<NotiApp> {
        return if (isWatchApp) {
            if (isOriginalApps) {
                viewModelStatesHolder?.originalWatchAppList
            } else {
                viewModelStatesHolder?.filteredWatchAppList
            }
        } else {
            if (isOriginalApps) {
                viewModelStatesHolder?.originalPhoneAppList
            } else {
                viewModelStatesHolder?.filteredPhoneAppList
            }
        }!!
    }


    /**
     * The adapter's current data, or null when the holder or adapter is missing; search-mode block
     * handling uses it in place of the holder lists.
     */
    private fun getAppListFromAdapter(isWatchApp: Boolean): ArrayList<NotiApp>? {
        return (if (isWatchApp) viewModelStatesHolder?.watchAppsAdapter
        else viewModelStatesHolder?.phoneAppsAdapter)?.data
    }

    /**
     * Each event gets its own coroutine, so the collector moves on to the next event at once;
     * context and holder are checked when the coroutine runs, so work queued before deinit is
     * skipped.
     */
    internal fun handlePhoneAppInstalled(userId: Int, appDetail: AppDetail) {
        customCoroutineScope.launch {
            context?.let { appContext ->
                viewModelStatesHolder?.let {
                    phoneAppInstalledEvent.handle(
                        appContext, userId, appDetail, it
                    )
                }
            }
        }
    }

    /**
     * Unlike the install path, removal needs only the holder, not the context.
     */
    internal fun handlePhoneAppRemoved(userId: Int, appDetail: AppDetail) {
        customCoroutineScope.launch {
            viewModelStatesHolder?.let {
                phoneAppUninstalledEvent.handle(userId, appDetail, it)
            }
        }
    }

    /**
     * getAppsBasedOnType runs only inside this let, so its non-null assertion on the holder holds
     * here. Search mode also passes the adapter; normal mode passes only the filtered list and
     * then the original list.
     */
    internal fun handleUpdateFromDetailPageEvent(index: Int, updateNotiApp: NotiApp, isWatchApp: Boolean) {
        viewModelStatesHolder?.let {
            if (it.isSearchModeOn) {
                appUpdateEventFromDetail.handleAppUpdateEventInSearchMode(
                    index,
                    updateNotiApp,
                    getAdapterBasedOnType(isWatchApp),
                    getAppsBasedOnType(isWatchApp, false),
                    getAppsBasedOnType(isWatchApp, true),
                    isWatchApp,
                )
            } else {
                appUpdateEventFromDetail.handleAppUpdateEventInNormalMode(
                    index,
                    updateNotiApp,
                    getAppsBasedOnType(isWatchApp, false),
                    getAppsBasedOnType(isWatchApp, true),
                    isWatchApp
                )
            }
        }
    }

    /**
     * Assigned in prepareObserversAction during init; subscribing or unsubscribing before init
     * would touch it uninitialised.
     */
    private lateinit var watchAppUpdateFromDetailPageObserver: Observer<SingleEvent<Pair<Int, NotiApp>>>

    /**
     * The context check only gates the call, since the watch-install handler does not receive the
     * context.
     */
    internal fun handleWatchAppInstalled(appDetail: AppDetail) {
        customCoroutineScope.launch {
            context?.let {
                viewModelStatesHolder?.let {
                    watchAppInstalledEvent.handle(appDetail, it)
                }
            }
        }
    }

    internal fun handleWatchAppRemoved(appDetail: AppDetail) {
        // Launches on a fresh Main scope rather than customCoroutineScope, so cancelling that
        // scope in deinit does not cancel this; the null checks still skip the work once deinit
        // has cleared the fields.
        CoroutineScope(Dispatchers.Main).launch {
            context?.let { appContext ->
                viewModelStatesHolder?.let {
                    watchAppUninstalledEvent.handle(appContext, appDetail, it)
                }
            }
        }
    }

    /**
     * Starts the three flow collectors, then builds the detail-page observers; subscribing to
     * those observers is a separate call.
     */
    private fun initEventListeners() {
        listenToAppInstallEvent()
        listenToAppUninstallEvent()
        listenBlockStatusUpdatedFromWatchEvent()
        prepareObserversAction()
    }


    /**
     * If the holder or its repository is null when this coroutine starts, it ends without
     * collecting, and nothing restarts it later.
     */
    private fun listenBlockStatusUpdatedFromWatchEvent() {
        blockFromWatchEventJob = customCoroutineScope.launch {
            val blockStatusUpdatedFromWatchEvent =
                viewModelStatesHolder?.dataRepository?.blockStatusUpdatedFromWatchEvent
                    ?: return@launch

            blockStatusUpdatedFromWatchEvent.collect {
                NULog.debug(TAG, "listenBlockStatusUpdatedFromWatchEvent", it.toString())
                // The package type, not the adapter in use, decides whether the watch list or the
                // phone list is affected.
                val isWatchApp = it.packageType.isPackageTypeWatch()
                viewModelStatesHolder?.let { statesHolder ->
                    if (statesHolder.isSearchModeOn) {
                        // In search mode the event is dropped when the matching adapter is
                        // missing, because its list is required.
                        getAppListFromAdapter(isWatchApp)?.let { appListFromAdapter ->
                            handleBlockFromWatchEventInSearchMode(
                                it, appListFromAdapter
                            )
                        }
                    } else {
                        handleBlockFromWatchEventInNormalMode(it)
                    }
                }
            }
        }
    }

    /**
     * Each element is ((userId, osType), appDetail); only an osType of exactly "PHONE" goes down
     * the phone path, and any other value, including other casing, is treated as a watch app.
     */
    private fun listenToAppInstallEvent() {
        appInstalledEventJob = customCoroutineScope.launch {
            val eventFlow = viewModelStatesHolder?.dataRepository?.appInstalledEvent
                ?: return@launch
            eventFlow.collect {
                val userId = it.first.first
                val appOsType = it.first.second
                val appDetail = it.second
                NULog.i(TAG, "listenToAppInstallEvent", "name: " + appDetail.name)
                // For example, ((0, "PHONE"), detail) calls handlePhoneAppInstalled(0, detail),
                // while ((0, "WATCH"), detail) calls handleWatchAppInstalled(detail) and drops the
                // userId.
                if (appOsType == "PHONE") {
                    handlePhoneAppInstalled(userId, appDetail)
                } else {
                    handleWatchAppInstalled(appDetail)
                }
            }
        }
    }

    /**
     * Mirrors the install collector, splitting on the same exact "PHONE" value.
     */
    private fun listenToAppUninstallEvent() {
        appUninstalledEventJob = customCoroutineScope.launch {
            val eventFlow =
                viewModelStatesHolder?.dataRepository?.appUninstalledEvent ?: return@launch
            eventFlow.collect {
                val userId = it.first.first
                val appOsType = it.first.second
                val appDetail = it.second
                NULog.i(TAG, "listenToAppUninstallEvent", "name: " + appDetail.name)
                if (appOsType == "PHONE") {
                    handlePhoneAppRemoved(userId, appDetail)
                } else {
                    handleWatchAppRemoved(appDetail)
                }
            }
        }
    }

    /**
     * Target of every handler's onAppUpdate; it turns a numeric notify type into a single call on
     * the adapter listener.
     */
    private fun notifyViewModel(notiApp: NotiApp, index: Int, adapterNotifyType: Int, isWatchApp: Boolean) {
        NULog.i(
            TAG, "notifyViewModel",
            "package: ${notiApp.appDetail?.packageName}, index: $index, notifyType: $adapterNotifyType"
                    + ", isWatchApp: $isWatchApp"
        )
        // Unless the watch-apps ready state is exactly true, the update is logged and dropped,
        // even for phone apps and even when the holder is null.
        if (viewModelStatesHolder?.currentWatchAppsReadyState != true) {
            NULog.e(TAG, "notifyViewModel", "can not update as watch apps are not ready")
        } else {
            // 0: update item, 1: insert item, 2: remove item, 3: reset data set
            when (adapterNotifyType) {
                // The final false is passed through unchanged to onSingleAppItemUpdate.
                0 -> {
                    viewModelListener?.onSingleAppItemUpdate(
                        notiApp, index, isWatchApp, false
                    )
                }

                1 -> {
                    viewModelListener?.onAppItemInserted(notiApp, index, isWatchApp)
                }

                2 -> {
                    viewModelListener?.onAppItemRemoved(notiApp, index, isWatchApp)
                }

                // A reset ignores notiApp and index, because only the list side is needed; notify
                // types outside 0 to 3 match no branch and are ignored.
                3 -> {
                    viewModelListener?.onDatasetResetFromEventManager(isWatchApp)
                }
            }
        }
    }

    private lateinit var phoneAppUpdateFromDetailPageObserver: Observer<SingleEvent<Pair<Int, NotiApp>>>


    /**
     * Both observers capture this manager and delegate to the companion functions; they differ
     * only in the watch/phone flag passed on.
     */
    private fun prepareObserversAction() {
        watchAppUpdateFromDetailPageObserver =
            Observer<SingleEvent<Pair<Int, NotiApp>>> { event -> onWatchDetailPageEvent(this, event) }
        phoneAppUpdateFromDetailPageObserver =
            Observer<SingleEvent<Pair<Int, NotiApp>>> { event -> onPhoneDetailPageEvent(this, event) }
    }

    /**
     * Stores the listener, context and holder before the queue and collectors start, because the
     * collector coroutines read the holder when they begin.
     */
    fun init(
        context: Context,
        listener: NotiAppUpdateAdapterListener,
        viewModelStatesHolder: NotiManageViewModelStatesHolder,
    ) {
        viewModelListener = listener
        this.context = context
        this.viewModelStatesHolder = viewModelStatesHolder
        notiAppSettingsUpdateQueue.init(listener, viewModelStatesHolder)
        initEventListeners()
    }

    /**
     * Cancels the jobs before clearing fields and cancels the whole scope last; any launch on
     * customCoroutineScope after this starts already cancelled, so the same instance cannot be
     * re-initialised.
     */
    fun deinit() {
        cancelJobs()
        context = null
        viewModelStatesHolder = null
        notiAppSettingsUpdateQueue.deinit()
        viewModelListener = null
        customCoroutineScope.cancel()
    }

    /**
     * The queue builder ignores the manager; the queue gets its listener and holder later, through
     * init.
     */
    private val notiAppSettingsUpdateQueue by lazy { notiAppSettingsUpdateQueueOf(this) }

    private val blockStatusChangeFromWatchEvent by lazy { blockStatusChangeFromWatchEventOf(this) }

    /**
     * observeForever is not bound to any lifecycle, so these observers stay registered until
     * unsubscriptionToObserverChangeFromDetailPage removes them; nothing happens if the holder or
     * its repository is null.
     */
    fun subscribeToObserveChangeFromDetailPage() {
        viewModelStatesHolder?.let { vMStatesHolder ->
            vMStatesHolder.dataRepository?.let { dataRepository ->
                NULog.i(
                    TAG,
                    "subscribeToObserveChangeFromDetailPage",
                    "Enter"
                )
                dataRepository.onUpdateSingleWatchAppFromDetailPage()
                    .observeForever(watchAppUpdateFromDetailPageObserver)
                dataRepository.onUpdateSinglePhoneAppFromDetailPage()
                    .observeForever(phoneAppUpdateFromDetailPageObserver)
            }
        }
    }

    /**
     * Each observer is removed only when its LiveData has any observers at all; nothing happens if
     * the holder or repository is null at call time.
     */
    fun unsubscriptionToObserverChangeFromDetailPage() {
        viewModelStatesHolder?.let { vMStatesHolder ->
            vMStatesHolder.dataRepository?.let { dataRepository ->
                NULog.i(
                    TAG,
                    "removeSubscriptionToObserverChangeFromDetailPage",
                    "Enter"
                )

                // The phone observer is removed first here, whereas subscribing registered the
                // watch observer first.
                if (dataRepository.onUpdateSinglePhoneAppFromDetailPage().hasObservers()) {
                    dataRepository.onUpdateSinglePhoneAppFromDetailPage()
                        .removeObserver(phoneAppUpdateFromDetailPageObserver)
                }
                if (dataRepository.onUpdateSingleWatchAppFromDetailPage().hasObservers()) {
                    dataRepository.onUpdateSingleWatchAppFromDetailPage()
                        .removeObserver(watchAppUpdateFromDetailPageObserver)
                }
            }
        }
    }




    /**
     * When the settings changed from phone, also check block status when settings changed
     */
    fun updateUiForBlockStateChangedFromPhone(
        context: Context,
        repository: NotificationDataRepository,
        filteredPhoneAppList: ArrayList<NotiApp>,
        convertedPhoneAppList: ArrayList<NotiApp>,
        notiManageViewModelStatesHolder: NotiManageViewModelStatesHolder,
    ) {
        // Pending queued updates are drained before the block-status check, and the check runs
        // only when isBlockedOnPhoneApiSupported returns true.
        notiAppSettingsUpdateQueue.checkQueueAndUpdateUiIfDataPresent()
        if (isBlockedOnPhoneApiSupported()) {
            phoneAppBlockEvent.check(
                context,
                repository,
                filteredPhoneAppList,
                convertedPhoneAppList,
                notiManageViewModelStatesHolder
            )
        }
    }

    /**
     * Built only the first time a phone settings change passes the API support check.
     */
    private val phoneAppBlockEvent by lazy { phoneAppBlockEventOf(this) }

    companion object {
        // The lazy events' builders (NotiAppUpdateSupplier).
        @JvmStatic
        fun appUpdateEventFromDetailOf(manager: NotiAppUpdateEventManager): AppUpdateFromDetailEvent = AppUpdateFromDetailEvent(manager.appSettingsUpdateEventListener)

        @JvmStatic
        fun watchAppUninstalledEventOf(manager: NotiAppUpdateEventManager): WatchAppUninstalledEvent = WatchAppUninstalledEvent(manager.appSettingsUpdateEventListener)

        @JvmStatic
        fun watchAppInstalledEventOf(manager: NotiAppUpdateEventManager): WatchAppInstalledEvent = WatchAppInstalledEvent(manager.appSettingsUpdateEventListener)

        @JvmStatic
        fun phoneAppUninstalledEventOf(manager: NotiAppUpdateEventManager): PhoneAppUninstalledEvent = PhoneAppUninstalledEvent(manager.appSettingsUpdateEventListener)

        @JvmStatic
        fun blockStatusChangeFromWatchEventOf(manager: NotiAppUpdateEventManager): BlockStatusChangeFromWatchEvent = BlockStatusChangeFromWatchEvent(manager.appSettingsUpdateEventListener)

        @JvmStatic
        fun phoneAppBlockEventOf(manager: NotiAppUpdateEventManager): PhoneAppBlockEvent = PhoneAppBlockEvent(manager.appSettingsUpdateEventListener)

        /**
         * Does not use the manager; the queue is wired up later through init.
         */
        @JvmStatic
        fun notiAppSettingsUpdateQueueOf(manager: NotiAppUpdateEventManager): NotiAppSettingsUpdateQueue = NotiAppSettingsUpdateQueue()

        /** The detail pages' observers: an app's settings changed on its watch app page. */
        @JvmStatic
        fun onWatchDetailPageEvent(manager: NotiAppUpdateEventManager, event: SingleEvent<Pair<Int, NotiApp>>) {
            // Only content not yet handled goes on, so each SingleEvent triggers one update at
            // most. The first element of the pair is the list index and the second is the app.
            event.getContentIfNotHandled()?.let {
                manager.customCoroutineScope.launch {
                    NULog.i(
                        manager.TAG, "watchAppUpdateFromDetailPageObserver",
                        "package: ${it.second.appDetail.packageName}, index: ${it.first}"
                    )
                    // The true flag selects the watch adapter and the watch lists in
                    // handleUpdateFromDetailPageEvent.
                    manager.handleUpdateFromDetailPageEvent(
                        it.first, it.second, true
                    )
                }
            }
        }

        /** An app's settings changed on its phone app page. */
        @JvmStatic
        fun onPhoneDetailPageEvent(manager: NotiAppUpdateEventManager, event: SingleEvent<Pair<Int, NotiApp>>) {
            // Same single-delivery rule as the watch observer, but false routes the update to the
            // phone adapter and phone lists.
            event.getContentIfNotHandled()?.let {
                manager.customCoroutineScope.launch {
                    NULog.i(
                        manager.TAG, "phoneAppUpdateFromDetailPageObserver",
                        "package: ${it.second.appDetail.packageName}, index: ${it.first}"
                    )
                    manager.handleUpdateFromDetailPageEvent(
                        it.first, it.second, false
                    )
                }
            }
        }
    }
}
