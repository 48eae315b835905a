/*
 * Keeps one process-wide store of notification data for the watch held in currentTarget. It pulls
 * settings, package lists and histories from getCompanionService(), publishes lasting state
 * through LiveData and one-off events through SharedFlow, and sends user changes back to the
 * service. createRepository must run first: it stores the Context, builds a
 * RepositoryBroadcastReceiver around this instance, sets currentTarget and starts the first loads.
 * The interface callbacks reload data or emit events on repositoryCoroutineScope.
 * phoneAppBlockInfoList is a shared cache that those coroutines and direct UI calls both change.
 */
package com.samsung.android.waterplugin.notifications.model

import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.plugin.sharedlib.consant.notifications.AlertStyleAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants.PackageType
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.data.AppBlockStatusInfo
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.data.PhoneAppBlockInfo
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance
import com.samsung.android.waterplugin.notifications.utils.isBlockedOnPhoneApiSupported
import com.samsung.android.waterplugin.notifications.utils.setSettingsStatusLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.utils.UIUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The private constructor leaves getInstance() as the only way in, so every caller shares these
 * LiveData objects, flows and cached lists until a later load replaces them.
 */
class NotificationDataRepository private constructor() : NotificationDataRepositoryInterface {
    private val tag = "NotificationDataRepository"

    /**
     * Matches the -1 that indexOfFirst returns when no element fits, and is compared against that
     * result below.
     */
    private val INVALID = -1

    /**
     * Filled by loadAppsData with postValue, so it can be written from a background thread as well
     * as the main thread.
     */
    private val packageDataListLiveData = MutableLiveData<PackageDataList>()
    /**
     * Filled only by loadWatchApps, which runs on the kids-mode path of createRepository and
     * loadAppsData.
     */
    private val watchPackageListLiveData = MutableLiveData<PackageDataList>()
    /**
     * Without the JvmName, the property's JVM getter would be getSettings() and would clash with
     * the getSettings() function below, so Java callers see settingsValue() instead.
     */
    @get:JvmName("settingsValue")
    val settings = MutableLiveData<NotificationSettings>()


    /**
     * These MutableSharedFlow instances use the default settings: no replay and no buffer. emit
     * suspends until every current collector has the value, and a collector that starts later
     * misses earlier events.
     */
    private val watchAppsEventFlow = MutableSharedFlow<ArrayList<AppDetail>>()
    private val phoneAppsEventFlow = MutableSharedFlow<ArrayList<AppDetail>>()
    private val blockStatusUpdatedFromWatchEventFlow = MutableSharedFlow<AppBlockStatusInfo>()
    private val appUninstalledEventFlow = MutableSharedFlow<Pair<Pair<Int, String>, AppDetail>>()
    private val appInstalledEventFlow = MutableSharedFlow<Pair<Pair<Int, String>, AppDetail>>()
    private val watchAppsReadyEventNotificationFlow = MutableSharedFlow<Boolean>()
    /**
     * Renamed for the same reason as settings: the default getter would clash with
     * getCurrentWatchAppsReadyStateFlow().
     */
    @get:JvmName("currentWatchAppsReadyStateFlowValue")
    val currentWatchAppsReadyStateFlow = MutableSharedFlow<Boolean>()

    private val watchAppsLiveData = MutableLiveData<SingleEvent<ArrayList<AppDetail>>>()
    private val phoneAppsLiveData = MutableLiveData<SingleEvent<ArrayList<AppDetail>>>()
    private val blockedOnPhoneAppLiveData = MutableLiveData<ArrayList<SimpleAppData>>()

    /**
     * Each pair holds the list position the caller passed together with the changed NotiApp. The
     * setters below choose this watch variant or the phone variant through
     * hasOnlyWatchAppOrCompanionApp().
     */
    internal val singleWatchAppUpdateLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()
    internal val singlePhoneAppUpdateLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()
    private val notificationSoundUpdateSingleEvent = MutableLiveData<SingleEvent<Int>>()
    private val notificationVibrationUpdateSingleEvent = MutableLiveData<SingleEvent<Int>>()

    /**
     * Every service call in this class passes this target. createRepository replaces it only when
     * it receives a non-empty macAddress, so calls made before that use this initial Device.
     */
    var currentTarget = Device("", true)

    companion object {
        @Volatile
        private var INSTANCE: NotificationDataRepository? = null

        // Double-checked locking: the @Volatile read skips the lock once the instance exists, and
        // the check inside synchronized makes two threads that race on the first call create only
        // one instance.
        fun getInstance() =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: NotificationDataRepository().also { INSTANCE = it }
            }
    }

    /**
     * Built on first use by a load or install handler, so a repository that never loads apps does
     * not create it.
     */
    private val appDataProcessor: AppDataProcessor by lazy {
        AppDataProcessor()
    }

    /**
     * Replaced on every loadAllAppsData call and passed to appDataProcessor to split into watch
     * and phone apps.
     */
    private var originalPackageDataList: PackageDataList? = null
    /**
     * null means the list has not been loaded yet or clearWatchApps has run. It can also stay null
     * after a load, because it takes whatever loadInstalledWatchApps returns.
     */
    private var allInstalledWatchApps: ArrayList<WatchAppModel>? = null

    /**
     * CopyOnWriteArrayList lets coroutines on Dispatchers.Default add or remove entries while
     * other callers iterate. The entries themselves are changed in place (blockStatus, appDetail),
     * so those field writes are not copied.
     */
    private var phoneAppBlockInfoList = CopyOnWriteArrayList<PhoneAppBlockInfo>()

    /**
     * Set once by createRepository, so later calls do not build a second
     * RepositoryBroadcastReceiver.
     */
    var isInitialized = false
    private var broadcastReceiver: RepositoryBroadcastReceiver? = null
    private var context: Context? = null
    private var repositoryCoroutineScope = CoroutineScope(Dispatchers.Default)

    val packageDataList: LiveData<PackageDataList> get() = packageDataListLiveData
    val watchPackageList: LiveData<PackageDataList> get() = watchPackageListLiveData

    val watchAppsReadyNotification: SharedFlow<Boolean> get() = watchAppsReadyEventNotificationFlow
    fun getCurrentWatchAppsReadyStateFlow(): SharedFlow<Boolean> = currentWatchAppsReadyStateFlow

    val watchAppList: SharedFlow<ArrayList<AppDetail>> get() = watchAppsEventFlow
    val phoneAppList: SharedFlow<ArrayList<AppDetail>> get() = phoneAppsEventFlow
    val blockStatusUpdatedFromWatchEvent: SharedFlow<AppBlockStatusInfo> get() = blockStatusUpdatedFromWatchEventFlow
    val appUninstalledEvent: SharedFlow<Pair<Pair<Int, String>, AppDetail>> get() = appUninstalledEventFlow
    val appInstalledEvent: SharedFlow<Pair<Pair<Int, String>, AppDetail>> get() = appInstalledEventFlow
    val blockedOnPhoneApps: MutableLiveData<ArrayList<SimpleAppData>> get() = blockedOnPhoneAppLiveData

    // This method is used to get the allSettings from CompanionService
    fun getSettings(): LiveData<NotificationSettings> {
        return settings
    }

    /**
     * postValue lets this run from the onConnected callback as well as from the caller's thread.
     * The status log is written only after createRepository has stored a context.
     */
    private fun setSettingsData(settingsData: NotificationSettings?) {
        NULog.i(tag, "setSetingsData","Enter")
        if(settingsData != null) {
            settings.postValue(settingsData!!)

            context?.let { setSettingsStatusLog(it, settingsData, isSupportEnhancedReadNotificationAloud()) }
        } else {
            NULog.e(tag, "loadSettingsData", "settingsData is null")
        }
    }

    /**
     * Returns false only when the target is invalid. A null result from the service, or a
     * connection still pending, still returns true. When the host manager is already available,
     * settings are fetched at once and getAllHistories is also called. Otherwise a listener
     * fetches the settings once the connection is made, and init2 starts the connection with the
     * application context.
     */
    fun loadSettingsData(): Boolean {
        if(!currentTarget.isValid()) {
            NULog.e(tag, "loadSettingsData", "target is invalid. returning false")
            return false
        }

        var settingsData: NotificationSettings? = null

        val ci = object : ConnectionListener {
            override fun onConnected() {
                NULog.i(tag, "HostManagerInterface: onConnected()")

                // currentTarget is read when the connection completes, not when loadSettingsData
                // was called, so a target changed in between is the one that gets fetched.
                settingsData = getCompanionService()?.getNotificationSettings(currentTarget)
                setSettingsData(settingsData)
            }
        }
        val hostManagerInterface = CompanionServiceClient.hostManager
        if(hostManagerInterface.isAvailable() == true) {
            NULog.i(tag, "CompanionService is available.")
            settingsData = getCompanionService()?.getNotificationSettings(currentTarget)

            setSettingsData(settingsData)
            // This call is made only on the already-connected path, not inside onConnected.
            getAllHistories()
        } else {
            NULog.i(tag, "loadSettingsData() connect to CompanionService.")
            hostManagerInterface.addConnCallback(ci)
            hostManagerInterface.init2(context?.applicationContext)
        }

        return true
    }

    /**
     * A settings update triggers a full refetch and repost of settings, including the isValid
     * check.
     */
    override fun onSettingsUpdated() {
        loadSettingsData()
    }

    /**
     * The icon is removed on the caller's thread before the coroutine starts, so collectors of the
     * uninstall event already see a map without it. The event key is Pair(userId, "WATCH").
     */
    private fun handleWatchAppRemoved(userId: Int, appDetail: AppDetail) {
        NULog.i(tag, "handleWatchAppRemoved", "enter")
        AdapterUtils.removeWatchAppIconFromMap(appDetail)
        repositoryCoroutineScope.launch {
            appUninstalledEventFlow.emit(Pair(Pair(userId, "WATCH"), appDetail))
        }
    }

    /**
     * The emit suspends until every collector has the event, and only then is block info and icon
     * cleanup done. Collectors therefore handle the event while the old entry and icon still
     * exist. removeFromPhoneAppBlockInfoList starts its own coroutine, so its removal may still be
     * pending when the icon line runs.
     */
    private fun handlePhoneAppRemoved(userId: Int, appDetail: AppDetail) {
        repositoryCoroutineScope.launch {
            appUninstalledEventFlow.emit(Pair(Pair(userId, "PHONE"), appDetail))
            if(isBlockedOnPhoneApiSupported())
                removeFromPhoneAppBlockInfoList(userId, appDetail.packageName)
            AdapterUtils.removeSinglePhoneAppIconFromMap(appDetail.packageName, userId)
        }
    }

    /**
     * The event goes out first. The block-info entry is added only when the API is supported, a
     * context is stored and appDetail has a user for userId; otherwise that step is skipped
     * without a log. The icon is added last.
     */
    private fun handlePhoneAppInstalled(userId: Int, appDetail: AppDetail) {
        repositoryCoroutineScope.launch {
            appInstalledEventFlow.emit(
                Pair(Pair(userId, "PHONE"), appDetail)
            )
            if (isBlockedOnPhoneApiSupported()) {
                context?.let { context ->
                    appDetail.getUser(userId)?.let { user ->
                        val singleAppInstance = getSingleAppInstance(appDetail, user)
                        appDataProcessor.addToPhoneAppBlockInfoList(
                            context,
                            singleAppInstance,
                            phoneAppBlockInfoList
                        )
                    }
                }
            }

            AdapterUtils.addNewlyInstalledPhoneAppIconInMap(appDetail.packageName, userId, context)
        }
    }

    /**
     * The icon map is updated synchronously, before the install event is emitted, which mirrors
     * the order used on removal.
     */
    private fun handleWatchAppInstalled(userId: Int, appDetail: AppDetail) {
        NULog.i(tag, "handleWatchAppInstalled", "enter")
        updateInstalledWatchAppIconInMap(appDetail)

        repositoryCoroutineScope.launch {
            appInstalledEventFlow.emit(
                Pair(Pair(userId, "WATCH"), appDetail)
            )
        }
    }

    /**
     * Setting the list to null makes the next retrySaveWatchAppIconInMap run load the installed
     * apps again.
     */
    fun clearWatchApps()
    {
        allInstalledWatchApps = null
        AdapterUtils.clearWatchAppIconMap()
    }

    fun clearPhoneAppBlockInfoList() {
        phoneAppBlockInfoList.clear()
    }

    /**
     * Returns false only when the reload leaves allInstalledWatchApps null. An empty list still
     * returns true after it is passed to setWatchAppIcon.
     */
    fun saveWatchAppIconInMap(): Boolean {
        loadAllInstalledWatchApps()
        allInstalledWatchApps?.let { installedWatchApp ->
            AdapterUtils.setWatchAppIcon(currentTarget.id, installedWatchApp)
        } ?: return false

        return true
    }

    /**
     * Each attempt runs once on a new Timer thread after 500 ms, and the timer is cancelled inside
     * run so that thread ends. The apps are reloaded when missing or empty and passed as a copy,
     * which is empty if the load stays null. AdapterUtils.count is never reset here. Starting from
     * 0 with the map staying empty, count goes 1 to 4 with a rescheduled attempt after each, and
     * the run that sets it to 5 stops, so there are five attempts about 500 ms apart.
     */
    fun retrySaveWatchAppIconInMap() {
        val timer = Timer("wait")
        timer.schedule(object: TimerTask(){
            override fun run() {
                timer.cancel()
                val watchAppList= ArrayList<WatchAppModel>()
                if (allInstalledWatchApps == null || allInstalledWatchApps!!.isEmpty())
                {
                    loadAllInstalledWatchApps()
                }
                if(allInstalledWatchApps!= null){
                    watchAppList.addAll(allInstalledWatchApps!!)
                    NULog.i(tag, "retrySaveWatchAppIconInMap", "watchApps size: ${watchAppList.size}")
                }
                AdapterUtils.setWatchAppIcon(currentTarget.id, watchAppList)
                AdapterUtils.count = AdapterUtils.count!!.plus(1)
                if(AdapterUtils.count!!< 5 && AdapterUtils.isWatchIconMapEmpty()){
                    NULog.i(tag, "retrySaveWatchAppIconInMap", "try again: ${AdapterUtils.count}")
                    retrySaveWatchAppIconInMap()

                }
            }
        },500)
    }

    /**
     * Order matters: the context must be stored before loadSettingsData, because setSettingsData
     * and the connection path read it. currentTarget must be set before any load, because each
     * load passes it to the service.
     */
    fun createRepository(context: Context, macAddress: String) {
        NULog.i(tag, "createRepository",
            "macAddress: $macAddress isInitialized $isInitialized")


        if (!isInitialized) {
            broadcastReceiver = RepositoryBroadcastReceiver(context, this)
            isInitialized = true
        }
        this.context = context
        val hostManagerInterface = CompanionServiceClient.hostManager
        if (hostManagerInterface.isAvailable() == false) {
            hostManagerInterface.init2(context.applicationContext)
        }

        if (macAddress.isNotEmpty()) {
            this.currentTarget = Device(macAddress, true)
            loadSettingsData()
            // Kids-mode watches load only the watch package list here; any other watch goes
            // through loadAppsData with PackageType.ALL.
            if (CompanionServiceClient.instance.isKidsModeWatch(macAddress)) {
                loadWatchApps()
            } else {
                loadAppsData()
            }

        } else {
            NULog.e(tag, "createRepository", "Invalid macAddress")
        }
    }

    /**
     * The ready state is handled before the app lists load, so a false state can reach collectors
     * of currentWatchAppsReadyStateFlow before the watch and phone app lists do.
     */
    fun loadAppForWatch7(context: Context) {
        NULog.i(tag, "loadAppForWatch7", "called")

        val state = fetchCurrentWatchAppsReadyStateFromService(currentTarget)
        handleCurrentWatchAppsReadyState(state = state)

        loadAllAppsData(context)
    }

    /**
     * Both flows are handed over so that appDataProcessor emits the watch and phone lists itself;
     * nothing is returned here.
     */
    fun loadMostFrequentApps(context: Context) {
        appDataProcessor.loadMostFrequentApps(context,
            currentTarget, watchAppsEventFlow, phoneAppsEventFlow)
    }

    fun loadMostRecentApps(context: Context) {
        appDataProcessor.loadMostRecentApps(context,
            currentTarget, watchAppsEventFlow, phoneAppsEventFlow)
    }

    /**
     * The list is assigned with value rather than postValue, so LiveData requires this to run on
     * the main thread.
     */
    fun loadBlockedOnPhoneApp() {
        val appList = getBlockedApps()
        blockedOnPhoneAppLiveData.value = appList

        NULog.i(tag, "loadBlockedOnPhoneApp", "appList size: ${appList.size}")
    }


    /**
     * Only a false state is emitted. A true or null state produces no emission.
     */
    private fun handleCurrentWatchAppsReadyState(state: Boolean?) {
        NULog.i(tag, "handleCurrentWatchAppsReadyState", "state: $state")
        state?.let { isReady ->
            if(!isReady) {
                repositoryCoroutineScope.launch {
                    currentWatchAppsReadyStateFlow.emit(state)
                }
            }
        }
    }


    /**
     * Each call replaces the cached full package list. Icon saving starts only when allApps is
     * non-null, and it passes no list, so prepareAppListForStoringPhoneAppIcon receives null. The
     * processor then emits to both flows and fills phoneAppBlockInfoList.
     */
    private fun loadAllAppsData(context: Context) {
        originalPackageDataList?.let {
            originalPackageDataList = null
        }
        originalPackageDataList = getAppsDataByType(PackageType.ALL, currentTarget)
        originalPackageDataList?.let{ packageDataList ->
            packageDataList.allApps?.let {
                initiateSavingPhoneAppIconInMap()
            }

            appDataProcessor.separateWatchAndPhoneAppsFromOriginalList(context,
                currentTarget, originalPackageDataList!!, watchAppsEventFlow,
                phoneAppsEventFlow, phoneAppBlockInfoList)
        }?:run{
            // packageDataList is null
            NULog.e(tag, "loadAllAppsData", "packageDataList is null")
        }

    }

    /**
     * Does nothing once the phone icon map holds any entry, so repeated loads save icons only
     * once. The context passed on may be null when createRepository has not run.
     */
    fun initiateSavingPhoneAppIconInMap(allApps: ArrayList<AppDetail>? = null) {
        if(AdapterUtils.isPhoneAppIconsMapEmpty())
        {
            repositoryCoroutineScope.launch {
                val phoneAppList = prepareAppListForStoringPhoneAppIcon(currentTarget,allApps)
                if(!phoneAppList.isEmpty()) {
                    val iconSaved = savePhoneAppIcon(context, phoneAppList)
                    NULog.i(
                        tag, "initiateSavingPhoneAppIconInMap",
                        "app list size: ${phoneAppList.size}, and icon saved: $iconSaved"
                    )
                }
                else
                {
                    NULog.i(
                        tag, "initiateSavingPhoneAppIconInMap",
                        "app list is empty, can not save phone app icon"
                    )
                }
            }
        }
    }

    /**
     * These no-argument members call the same-named top-level functions that take a context and
     * target id. Overload resolution picks those, so they do not call themselves.
     */
    fun get3PCompanionAppListForNotiTips() = get3PCompanionAppListForNotiTips(context, currentTarget.id)
    fun get3PExceptionAppListForShowWhileUsingPhone() = get3PExceptionAppListForShowWhileUsingPhone(context, currentTarget.id)


    @JvmName("observeForPhoneApp")
    fun observeForPhoneApp(): LiveData<SingleEvent<ArrayList<AppDetail>>> {
        return phoneAppsLiveData
    }

    @JvmName("observeForWatchApp")
    fun observeForWatchApp(): LiveData<SingleEvent<ArrayList<AppDetail>>> {
        return watchAppsLiveData
    }



    /**
     * Sets the block status of the item at [index] in phoneAppBlockInfoList.
     */
    fun updateSinglePhoneAppBlockInfoStatus(index: Int, updatedBlockedStatus: Boolean)
    {
        // The list is changed on a new Default-dispatcher coroutine, so a read right after this
        // call may still see the old status. The write happens only when index is below the
        // current size.
        CoroutineScope(Dispatchers.Default).launch {
            if(phoneAppBlockInfoList.size > 0 && index < phoneAppBlockInfoList.size)
            {
                val phoneAppBlockInfo = phoneAppBlockInfoList[index]
                phoneAppBlockInfo.blockStatus = updatedBlockedStatus
                NULog.debug(tag, "updateSinglePhoneAppBlockInfoStatus", "index: $index, $phoneAppBlockInfo")
            }
        }
    }

    /**
     * Returns the live list itself, not a copy, so callers see later additions, removals and
     * in-place status changes.
     */
    fun getPhoneAppBlockStatusList(): CopyOnWriteArrayList<PhoneAppBlockInfo> {
        return phoneAppBlockInfoList
    }

    /**
     * Apps for which hasOnlyWatchAppOrCompanionApp() is true go to the watch LiveData; all others
     * go to the phone LiveData. The detail-page setters below route the same way.
     */
    fun notifyNotiSoundAndVibrationIsUpdate(notiApp: NotiApp, index: Int){
        NULog.i(tag,"notifyNotiSoundAndVibrationIsUpdate","notiApp: ${notiApp.appDetail}, index: $index")
        if(notiApp.appDetail.hasOnlyWatchAppOrCompanionApp())
            singleWatchAppUpdateLiveData.postValue(SingleEvent((Pair(index, notiApp))))
        else
        {
            singlePhoneAppUpdateLiveData.postValue(SingleEvent((Pair(index, notiApp))))
        }
    }

    /**
     * Runs asynchronously and replaces appDetail only on the first entry that matches both
     * packageName and userId. An empty list or no match only writes a log line.
     */
    fun updateAppDetailOfSinglePhoneAppBlockInfoItem(packageName: String, userId: Int,
                                                     appDetail: AppDetail){
        NULog.debug(tag, "updateAppDetailOfSinglePhoneAppBlockInfoItem",  "package: $packageName, userID: $userId")
        CoroutineScope(Dispatchers.Default).launch {
            if(phoneAppBlockInfoList.size > 0)
            {
                val index = phoneAppBlockInfoList.indexOfFirst { it.packageName == packageName
                        && it.userId == userId }
                if(index != INVALID){
                    val appBlockInfo = phoneAppBlockInfoList[index]
                    NULog.debug(tag, "updateAppDetailOfSinglePhoneAppBlockInfoItem",
                        "updated at index: $index, " +
                            "$appBlockInfo")
                    appBlockInfo.appDetail = appDetail
                }
                else
                {
                    NULog.i(tag, "updateAppDetailOfSinglePhoneAppBlockInfoItem",
                        "invalid index")
                }
            }
            else
            {
                NULog.i(tag, "updateAppDetailOfSinglePhoneAppBlockInfoItem",
                "phoneAppBlockInfoList is empty")
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and changes the matched entry's AppDetail in
     * place. For example, an app with isAllowed false sets both that user's isAllowed and
     * mainSwitchAllowed to false.
     */
    fun updatePhoneAppBlockedInfoFromBlockedMenu(app: SimpleAppData){
        val packageName = app.packageName
        NULog.i(tag, "updatePhoneAppBlockedInfoFromBlockedMenu",  "package: $packageName, userID: ${app.userId}")

        if(phoneAppBlockInfoList.size > 0)
        {
            val index = phoneAppBlockInfoList.indexOfFirst { it.packageName == app.packageName
                    && it.userId == app.userId }
            if(index != INVALID){
                val appDetail = phoneAppBlockInfoList[index].appDetail
                appDetail.getUser(app.userId)?.isAllowed = app.isAllowed
                appDetail.mainSwitchAllowed = app.isAllowed
                NULog.debug(tag, "updatePhoneAppBlockedInfoFromBlockedMenu",
                    "updated at index: $index, " +
                        "$appDetail")
            }
            else
            {
                NULog.i(tag, "updatePhoneAppBlockedInfoFromBlockedMenu",
                    "invalid index")
            }
        }
        else
        {
            NULog.i(tag, "updatePhoneAppBlockedInfoFromBlockedMenu",
                "phoneAppBlockInfoList is empty")
        }
    }

    /**
     * Removes only the first entry that matches packageName and userID, on its own coroutine, so
     * the caller does not wait for it.
     */
    private fun removeFromPhoneAppBlockInfoList(userID: Int, packageName: String){
        CoroutineScope(Dispatchers.Default).launch {
            val size = phoneAppBlockInfoList.size
            if(size > 0) {
                val entry: PhoneAppBlockInfo? =
                    phoneAppBlockInfoList.firstOrNull {
                        it.packageName == packageName
                                && it.userId == userID
                    }
                if (entry != null && phoneAppBlockInfoList.remove(entry)) {
                    NULog.debug(
                        tag, "removeFromPhoneAppBlockInfoList",
                        "package: $packageName, userID: $userID removed"
                    )
                }
            }
        }
    }

    /**
     * PackageType.ALL is the default used by the history callback. A kids-mode watch loads the
     * watch list and then continues into the full package load below.
     */
    private fun loadAppsData(packageType: PackageType = PackageType.ALL) {// this is the packages data
        if(!currentTarget.isValid()) {
            NULog.e(tag, "loadAppsData", "target is invalid.")
            return
        }

        if(CompanionServiceClient.instance.isKidsModeWatch(currentTarget.id)) {
            loadWatchApps()
        }

        val packageDataList = getAppsDataByType(packageType, currentTarget)
        packageDataList?.let { data ->
            packageDataListLiveData.postValue(data!!)

            // isEmpty() == false treats a null list like an empty one, so the first recent app is
            // logged only when at least one exists.
            val lastRecentData = data.mostRecentApps
            if(lastRecentData?.isEmpty() == false) {
                NULog.d(tag, "loadAppsData", "last recent: " + lastRecentData?.get(0))
            }
        }?: run{
            NULog.e(tag, "loadAppsData", "packageDataList is null")
        }

    }

    private fun loadWatchApps() {
        val watchApps = getWatchApps(currentTarget)
        watchApps?.let {
            watchPackageListLiveData.postValue(it)
        } ?: run{
            NULog.e(tag, "loadWatchApps", "watchApps is null")
        }
    }

    /**
     * The clear empties the previous list object in place, which affects anyone still holding it.
     * The field is then pointed at the fresh result, which may be null.
     */
    private fun loadAllInstalledWatchApps() {
        NULog.d(tag, "loadAllInstalledWatchApps", "Enter")
        if(allInstalledWatchApps != null) {
            NULog.d(tag, "loadAllInstalledWatchApps", "Clearing previous values")
            allInstalledWatchApps?.clear()
        } else {
            NULog.d(tag, "loadAllInstalledWatchApps", "Initializing allInstalledWatchApps")
            allInstalledWatchApps = ArrayList()
        }
        allInstalledWatchApps = loadInstalledWatchApps(currentTarget.id)
    }

    /**
     * The update is skipped while the watch icon map is empty. The package name comes from
     * realPackageName, and falls back to packageName when realPackageName is null or empty.
     */
    private fun updateInstalledWatchAppIconInMap(appDetail: AppDetail){
        NULog.i(tag, "updateInstalledWatchAppIconInMap", "enter")
        if(!AdapterUtils.isWatchIconMapEmpty()) {
            loadAllInstalledWatchApps()
            var packageName = appDetail.realPackageName ?: ""
            if(packageName.isEmpty())
                packageName = appDetail.packageName
            allInstalledWatchApps?.let {
                AdapterUtils.updateWatchAppIcon(it, packageName, currentTarget.id)
            }
        }
        else
            NULog.i(tag, "updateInstalledWatchAppIconInMap", "WatchIconMap is empty. Map not updated.")
    }

    /**
     * Any history update reloads the whole package list with the default PackageType.ALL.
     */
    override fun onNotificationHistoryUpdated() {
        loadAppsData()
    }

    override fun onAppsUpdated(packageType: PackageType) {
        loadAppsData(packageType)
    }



    /**
     * This method will be responsible for processing the app blocked status
     * when user changes the switch status from menu item in Watch app list page
     *
     * @param packageName name of the App of which the switchStatus (set by the user)
     * @param switchStatus status of the switches which the user has SET
     */
    override fun onAppBlockStateChangedFromWatch(packageName: String?, switchStatus: Boolean, userId: Int,
                                                 packageType: String?) {
        NULog.i(tag, "onAppBlockStateChangedFromWatch", "package: $packageName, switchStatus: "+
                "$switchStatus, userId: $userId, packageType: $packageType")
        // The event is dropped when packageName or packageType is null, because AppBlockStatusInfo
        // needs both.
        if(packageName!= null && packageType != null)
        {
            repositoryCoroutineScope.launch {
                blockStatusUpdatedFromWatchEventFlow.emit(
                    AppBlockStatusInfo(
                        packageName,
                        switchStatus,
                        userId,
                        packageType
                    )
                )
            }
        }

    }

    /**
     * Only PHONE and WATCH types are handled; any other PackageType is ignored without a log.
     */
    override fun onAppInstalled(type: PackageType, appDetail: AppDetail?, userId: Int) {
        appDetail?.let {
            NULog.i(tag, "onAppInstalled", "appDetail: $appDetail")
            when (type) {
                PackageType.PHONE -> handlePhoneAppInstalled(userId, appDetail)
                PackageType.WATCH -> handleWatchAppInstalled(userId, appDetail)
                else -> {}
            }
        }?: run{
            NULog.i(tag, "onAppInstalled", "appDetail is null")
        }
    }

    override fun onAppUninstalled(type: PackageType, appDetail: AppDetail?, userId: Int) {
        appDetail?.let {
            NULog.i(
                tag,
                "onAppUninstalled",
                " userId: $userId, appDetail: $appDetail"
            )
            when (type) {
                PackageType.PHONE -> handlePhoneAppRemoved(userId, appDetail)
                PackageType.WATCH -> handleWatchAppRemoved(userId, appDetail)
                else -> {}
            }
        } ?: run {
            NULog.i(tag, "onAppUnInstalled", "appDetail is null")
        }
    }

    /**
     * This path only ever emits true; false states reach collectors through
     * currentWatchAppsReadyStateFlow instead.
     */
    override fun onWatchAppsReady() {
        NULog.i(tag, "onWatchAppsReady", "called")
        repositoryCoroutineScope.launch {
            watchAppsReadyEventNotificationFlow.emit(true)
        }
    }

    fun sendRequestMessageToWatch(msgId: String, value: Boolean) {
        NULog.d(tag, "sendRequestMessageToWatch", "message: $msgId, value: $value")
        getCompanionService()?.sendRequestMessageToWatch(currentTarget, msgId, value)
    }

    /**
     * The index is sent to the service and then posted to the UI even when getCompanionService()
     * returns null and nothing was sent.
     */
    fun setNotificationSound(attribute: AlertStyleAttribute, packageName: String, selectedIndex: Int) {
        NULog.i(
            tag,"setNotificationSound",
            "packageName: $packageName, selectedIndex: $selectedIndex"
        )

        setAlertStyleAttribute(attribute, packageName, selectedIndex)

        // update the UI
        notificationSoundUpdateSingleEvent.postValue(SingleEvent((selectedIndex)))
    }

    fun onNotificationSoundUpdate(): LiveData<SingleEvent<Int>>{
        return notificationSoundUpdateSingleEvent
    }

    fun setNotificationVibration(attribute: AlertStyleAttribute, packageName: String, selectedIndex: Int) {
        NULog.i(tag,"setNotificationVibration", "packageName: $packageName, selectedIndex: $selectedIndex")

        setAlertStyleAttribute(attribute, packageName, selectedIndex)

        // update the UI
        notificationVibrationUpdateSingleEvent.postValue(SingleEvent((selectedIndex)))
    }

    fun onNotificationVibrationUpdate(): LiveData<SingleEvent<Int>>{
        return notificationVibrationUpdateSingleEvent
    }

    /**
     * The call is chosen by runtime type. A Boolean, such as isSilent true, goes to
     * setAlertStyleAttribute; an Int, such as selectedIndex 2, goes to
     * setAlertStyleAttributeIndex. Any other type is ignored. The attribute's toString() is sent
     * as its name.
     */
    fun setAlertStyleAttribute(attribute: AlertStyleAttribute, packageName: String, value: Any) {
        NULog.d(tag, "setAlertStyleAttribute", "attribute: $attribute, value: $value")
        value?.let{
            if(value is Boolean)
                getCompanionService()?.setAlertStyleAttribute(currentTarget, attribute.toString(), packageName, value as Boolean)
            else if(value is Int)
                getCompanionService()?.setAlertStyleAttributeIndex(currentTarget, attribute.toString(), packageName, value as Int)
        }
    }

    fun setAlertStyleAttributeForWatch7(notiApp: NotiApp, index: Int, userId: Int, isSilent: Boolean)
    {
        NULog.i(tag, "setAlertStyleAttributeForWatch7", "package: ${notiApp.appDetail.packageName}, "+
                "isSilent: $isSilent, index: $index")

        setAlertStyleAttribute(AlertStyleAttribute.AlertTypeIsSilent, notiApp.appDetail.packageName, isSilent)

        // update the UI
        if(notiApp.appDetail.hasOnlyWatchAppOrCompanionApp())
            singleWatchAppUpdateLiveData.postValue(SingleEvent((Pair(index, notiApp))))
        else
        {
            singlePhoneAppUpdateLiveData.postValue(SingleEvent((Pair(index, notiApp))))
        }

    }

    fun setCustomAlertSwitchForWatch7(notiApp: NotiApp, positionInList: Int, userId: Int, isEnabled: Boolean)
    {
        NULog.i(tag, "setCustomAlertSwitchForWatch7", "package: ${notiApp.appDetail.packageName}, "+
                "isEnabled: $isEnabled, position: $positionInList")

        setAlertStyleAttribute(AlertStyleAttribute.CustomAlertStyleEnabled, notiApp.appDetail.packageName, isEnabled)

        // update the UI
        if(notiApp.appDetail.hasOnlyWatchAppOrCompanionApp())
            singleWatchAppUpdateLiveData.postValue(SingleEvent(Pair(positionInList, notiApp)))
        else
        {
            singlePhoneAppUpdateLiveData.postValue(SingleEvent(Pair(positionInList, notiApp)))
        }
    }

    fun setAppSwitchStatus(userId: Int, packageName: String, value: Boolean) {
        setAppsAttribute(AppsAttribute.AppSwitch, userId, packageName, value)
    }

    /**
     * The service call is made synchronously. The local model change and the UI post run later on
     * the Main dispatcher, so the AppDetail still shows the old value when this returns.
     */
    fun setAppSwitchStatusFromDetailPage(notiApp: NotiApp, index: Int, switchStatus: Boolean, userId: Int)
    {
        NULog.i(tag, "setAppSwitchStatusFromDetailPage", "package: ${notiApp.appDetail.packageName}, "+
                "userID: $userId, value: $switchStatus, index: $index")

        setAppsAttribute(AppsAttribute.AppSwitch, userId, notiApp.appDetail.packageName, switchStatus)

        //update appdetail object
        CoroutineScope(Dispatchers.Main).launch {
            notiApp.appDetail.getUser(userId)?.let { user ->
                user.isAllowed = switchStatus
            }
            // update the UI
            if(notiApp.appDetail.hasOnlyWatchAppOrCompanionApp())
                singleWatchAppUpdateLiveData.postValue(SingleEvent((Pair(index, notiApp))))
            else
            {
                singlePhoneAppUpdateLiveData.postValue(SingleEvent((Pair(index, notiApp))))
            }
        }
    }

    fun setAppsAttribute(attribute: AppsAttribute, userId: Int, packageName: String, value: Boolean) {
        NULog.d(
            tag,
            "setAppsAttribute",
            "attribute: $attribute, userId:$userId, packageName: $packageName, value: $value"
        )
        getCompanionService()?.setAppsAttribute(currentTarget, attribute.toString(), userId, packageName, value)
    }

    /**
     * Sub-channel changes always use userId 0 and send virtualName where a package name normally
     * goes.
     */
    fun setAppsSubChannelAttribute(virtualName: String, value: Boolean) {
        setAppsAttribute(AppsAttribute.SubChannelChanged, 0, virtualName, value)
    }

    fun setAppsSubChannelAttributeForWatch7(notiApp: NotiApp, position: Int, virtualName: String, value: Boolean)
    {
        NULog.i(tag, "setAppsSubChannelAttributeForWatch7", "package: ${notiApp.appDetail.packageName}, "+
                "virtualName: $virtualName, value: $value, position: $position")

        setAppsAttribute(AppsAttribute.SubChannelChanged, 0, virtualName, value)

        // update the UI
        if(notiApp.appDetail.hasOnlyWatchAppOrCompanionApp())
            singleWatchAppUpdateLiveData.postValue(SingleEvent((Pair(position, notiApp))))
        else
        {
            singlePhoneAppUpdateLiveData.postValue(SingleEvent((Pair(position, notiApp))))
        }
    }

    fun setSettingsAttribute(attribute: SettingsAttribute, value: Boolean) {
        NULog.d(tag, "setSettingsAttribute", "attribute: $attribute, value: $value")
        getCompanionService()?.setSettingsAttribute(currentTarget, attribute.toString(), value)
    }

    fun setIntSettingsAttribute(attribute: SettingsAttribute, value: Int) {
        NULog.d(tag, "setIntSettingsAttribute", "attribute: $attribute, value: $value")
        getCompanionService()?.setIntSettingsAttribute(currentTarget, attribute.toString(), value)
    }

    fun onUpdateSinglePhoneAppFromDetailPage(): LiveData<SingleEvent<Pair<Int, NotiApp>>>{
        return singlePhoneAppUpdateLiveData
    }

    fun onUpdateSingleWatchAppFromDetailPage(): LiveData<SingleEvent<Pair<Int, NotiApp>>>{
        return singleWatchAppUpdateLiveData
    }


    /**
     * Derived from currentTarget on each read, so it follows whichever Device createRepository set
     * last.
     */
    val macAddress: String
        get()  {
            return currentTarget.id
    }

    fun getTheLatestHistory(): AppDetail?
    {
        return getCompanionService()?.getTheLatestReceivedNotificationAppDetail(currentTarget)
    }

    /**
     * Returns null either when getCompanionService() returns null or when the call throws, after
     * the stack trace is printed.
     */
    fun getAllHistories(): List<AppDetail>?
    {
        try{
            return getCompanionService()?.getAllHistories(currentTarget)
        }catch (e: Exception) { e.printStackTrace()
            return null
        }
    }

    fun getBlockedApps(): ArrayList<SimpleAppData> {
        return getBlockedApps(context, currentTarget)
    }

    @Throws(RemoteException::class)
    fun isAppEnabled(nodeId: String, userId: Int, packageName: String): Boolean? {
        return getCompanionService()?.isAppEnabled(nodeId, userId, packageName)
    }

    fun isSupportEnhancedReadNotificationAloud(): Boolean
    {
        // Defaults to false when getCompanionService() returns null. isSupportShowDetails below
        // returns null in that case instead.
        return getCompanionService()?.isSupportEnhancedReadNotificationAloud(currentTarget) ?: false
    }

    fun isSupportShowDetails(): Boolean? {
        return getCompanionService()?.isSupportShowDetails(currentTarget)
    }

    /**
     * Writes go through SettingsDataManager under currentTarget.id, not through
     * getCompanionService().
     */
    fun setDndSyncValue(value: Boolean) {
        SettingsDataManager.putDataItem(currentTarget.id,
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED,
            value)
    }

    fun setWatchSoundMode(value: String) {
        SettingsDataManager.putDataItem(currentTarget.id, SoundSettings.SOUND_MODE, value)
    }
}
