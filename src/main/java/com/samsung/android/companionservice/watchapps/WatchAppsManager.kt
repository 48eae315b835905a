/*
 * Coordinates the phone-side handling of a paired watch's apps, acting as the message handler that
 * WatchAppsMessageReceiver calls, the listener registry for UI events, and a system event
 * listener. Data for each device is kept in a repository object that is filled lazily from files
 * and refreshed by requests written to the watch through WatchAppsMessageSender. Incoming messages
 * are routed by path or by a JSON message id to handlers from WatchAppsHandlerFactory, and results
 * reach registered listeners through notifyToListener. onConnectDevice should run before the
 * getters, since it records the connected watch and loads per-device lists into memory.
 */
package com.samsung.android.companionservice.watchapps

import android.content.Context
import android.content.Intent
import android.os.DeadObjectException

import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppInfoRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppInfoResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.EventId
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.IWatchAppsEventType
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncTimeOut
import com.samsung.android.companionservice.watchapps.common.data.GalaxyStoreInstallRes
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.SystemEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageReceiverHandlerInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsRepositoryInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsUIEventProviderInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsWriteDataItemRequestInterface
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsInfoChangedEventHandler.WatchAppsInfoChangedEventId
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.handler.WatchAppsHandlerFactory
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageReceiver
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSender
import com.samsung.android.companionservice.watchapps.utils.WatchAppIconProvider
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.watchappsstore.WatchAppsPackageUpdateManager
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.wreventhandler.EventHandlerManager
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Most work is delegated: list and icon queries go to package handlers and WatchAppIconProvider,
 * and backup and restore go to the smart switch utilities. The one-line public methods below only
 * forward their arguments to those collaborators.
 */
class WatchAppsManager(
    val mContext: Context,
    val mEventHandlerManager: EventHandlerManager,
    val watchAppIconProvider: WatchAppIconProvider,
    val packageUpdateManager: WatchAppsPackageUpdateManager,
    val objectFactory: WatchAppsObjectFactory,
    val handlerFactory: WatchAppsHandlerFactory
) : WatchAppsMessageReceiverHandlerInterface, WatchAppsUIEventProviderInterface, SystemEventListener {
    internal val TAG = WatchAppsManager::class.java.simpleName

    private val gson: Gson = objectFactory.getGson()
    private val fileUtil: WatchAppsFileUtils = objectFactory.getWatchAppsFileUtils()
    private val messageSender: WatchAppsMessageSender = objectFactory.getMessageSender()
    /**
     * Keyed by the caller-chosen identifier, so registering again with the same identifier
     * replaces the earlier listener. ConcurrentHashMap lets binder threads register or unregister
     * while notifyToListener is iterating.
     */
    private var eventListenerMap = ConcurrentHashMap<Int, IWatchAppsEventListenerInterface>()
    private val repository: WatchAppsRepositoryInterface = objectFactory.getRepository()
    private val sharedPrefUtil = objectFactory.getSharedPrefUtil()

    /**
     * Kotlin runs property initializers in declaration order before this block, so gson,
     * messageSender, repository and the other fields already exist when this instance becomes the
     * global message handler and callbacks can start arriving.
     */
    init {
        WatchAppsMessageReceiver.setWatchAppsMessageHandler(this)
    }

    /**
     * An empty deviceId is replaced by the user's last selected device, or by the repository's
     * last connected device when there is no selection. Any non-empty id is passed through
     * unchanged, and the lookup itself is done by the icon provider.
     */
    fun getAppIconByteArray(deviceId: String, packageName: String, className: String): ByteArray? {
        var deviceIdNew = deviceId
        if (deviceId.isEmpty()) {
            WALog.i(
                TAG,
                "[getAppIconByteArray] deviceId is empty, lastConnectedDeviceId: [${repository.getLastConnectedDeviceId()}] userLastSelectDevice:[${ConnectionCompanionLinker.getUserLastSelectedDevice()}]"
            )
            deviceIdNew = ConnectionCompanionLinker.getUserLastSelectedDevice()
                ?: repository.getLastConnectedDeviceId()
        }
        return watchAppIconProvider.getAppIconByteArray(mContext, deviceIdNew, packageName, className)
    }

    /**
     * Same empty-deviceId fallback as the overload above, but the icon is looked up from a
     * WatchAppModel, which may be null, instead of a package and class name.
     */
    fun getAppIconByteArray(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        var deviceIdNew = deviceId
        if (deviceId.isEmpty()) {
            WALog.i(
                TAG,
                "[getAppIconByteArray] deviceId is empty, lastConnectedDeviceId: [${repository.getLastConnectedDeviceId()}] userLastSelectDevice:[${ConnectionCompanionLinker.getUserLastSelectedDevice()}]"
            )
            deviceIdNew = ConnectionCompanionLinker.getUserLastSelectedDevice()
                ?: repository.getLastConnectedDeviceId()
        }
        return watchAppIconProvider.getAppIconByteArray(mContext, deviceIdNew, watchApp)
    }

    /**
     * Parses an install response from the watch. When it reports that the package is already
     * installed, the watch-face list sync flag for the sending device is cleared. A parse failure
     * is only logged and leaves all state unchanged.
     */
    private fun checkForInstallationFail(receivedString: String, sourceNodeId: String) {
        WALog.i(TAG, "[checkForInstallationFail] receivedString: $receivedString")
        var isErrorTypeAlreadyInstalled = false
        try {
            // The builder returned here is given a Kotlin reflection adapter factory on the next
            // line and then builds the adapter used to read GalaxyStoreInstallRes from the JSON
            // text.
            val moshiBuilder = com.bumptech.glide.load.resource.transcode.a_2(0.toByte(), 7)
            moshiBuilder.b(KotlinJsonAdapterFactory())
            val installRes: GalaxyStoreInstallRes? =
                moshiBuilder.build().adapter(GalaxyStoreInstallRes::class.java)
                    .fromJson(receivedString)
            // If the JSON parses to null, the response counts as not already installed, so no flag
            // is changed.
            isErrorTypeAlreadyInstalled = installRes?.isErrorTypeAlreadyInstalled() ?: false
            WALog.i(
                TAG,
                "[checkForInstallationFail] isErrorTypeAlreadyInstalled() $isErrorTypeAlreadyInstalled"
            )

            if (isErrorTypeAlreadyInstalled) {
                WALog.i(
                    TAG,
                    "[checkForInstallationFail] watchFace install fail as already installed, need to sync watchface list!!"
                )

                // The sender's node id is turned into a device id so that the sync flag is stored
                // for the device and not for the transport node.
                val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
                sharedPrefUtil.setWatchfaceListSyncStatus(deviceId, false)
            }
        } catch (e: Exception) {
            WALog.e(TAG, "[checkForInstallationFail] failed while parsing ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Overwrites the in-memory order list only when the file read returns a list. A null result
     * from the file leaves the existing list, possibly empty, as it was.
     */
    private fun loadAppsOrderList(deviceId: String) {
        WALog.i(TAG, "[loadAppsOrderList]")
        val watchAppsDataObject = objectFactory.getRepository().getWatchAppsDataObject(deviceId)
        val appsOrderListFromFile =
            fileUtil.getAppsOrderListFromFile(mContext, deviceId, "WatchApps_AppsOrder.txt")
        if (appsOrderListFromFile != null) {
            watchAppsDataObject.appsOrderList = appsOrderListFromFile
            WALog.i(
                TAG,
                "[loadAppsOrderList] from file success, count: [${watchAppsDataObject.appsOrderList.size}]"
            )
        }
    }

    /**
     * Same pattern as loadAppsOrderList, applied to the folder order file. The cached list is
     * replaced only on a non-null read.
     */
    private fun loadFolderAppsOrderList(deviceId: String) {
        WALog.i(TAG, "[loadFolderAppsOrderList]")
        val watchAppsDataObject = objectFactory.getRepository().getWatchAppsDataObject(deviceId)
        val folderAppsOrderListFromFile =
            fileUtil.getFolderAppsOrderListFromFile(
                mContext,
                deviceId,
                "WatchApps_FolderAppsOrder.txt"
            )
        if (folderAppsOrderListFromFile != null) {
            watchAppsDataObject.folderAppsOrderList = folderAppsOrderListFromFile
            WALog.i(
                TAG,
                "[loadFolderAppsOrderList] from file success, count: [${watchAppsDataObject.folderAppsOrderList.size}]"
            )
        }
    }

    /**
     * Called with the watch's MAC address as the device id. Only the apps order, quick messages
     * and storage map are loaded here; the folder order list is loaded later, on demand, by
     * getFolderWatchAppsOrderList.
     */
    private fun loadOnConnectDevice(deviceId: String) {
        WALog.i(TAG, "[loadOnConnectDevice] load items")
        loadAppsOrderList(deviceId)
        loadQuickMessages(deviceId)
        loadWatchAppStorageMap(deviceId)
    }

    private fun loadQuickMessages(deviceId: String) {
        handlerFactory.getQuickResponseHandler().loadQuickMessages(deviceId)
    }

    /**
     * The storage map is read from file only while the cached value is null. Once it is set, later
     * connections keep the in-memory map and do not reread the file.
     */
    private fun loadWatchAppStorageMap(deviceId: String) {
        WALog.i(TAG, "[loadWatchAppStorageMap]")
        val watchAppsDataObject = objectFactory.getRepository().getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.watchAppStorageMap == null) {
            WALog.i(TAG, "[loadWatchAppStorageMap] not found, read from file")
            watchAppsDataObject.watchAppStorageMap =
                handlerFactory.getWatchAppStorageHandler().getWatchAppStorageMapFromFile(deviceId)
        }
    }

    /**
     * A null watchID makes the elvis return exit backup before startBackUp is called, so nothing
     * is backed up. The backup handler comes from the apps order handler.
     */
    fun backup(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        objectFactory.getSmartSwitchUtils().startBackUp(
            mContext,
            watchID ?: return,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            intent,
            handlerFactory.getWatchAppOrderHandler().getBackupHandler()
        )
    }

    fun destroy() {
        mEventHandlerManager.destroy()
    }

    /**
     * Lookup order is memory first, then the apps list file. If both are empty and setup has
     * finished for this device, the apps-list and icon sync flags are cleared and a fresh list is
     * requested from the watch. The list returned is still the current, possibly empty, one.
     */
    fun getAllAppsList(deviceId: String): List<WatchAppModel> {
        WALog.i(TAG, "[getAllAppsList] for deviceId: [$deviceId]")
        val watchAppsDataObject =
            objectFactory.getRepository().getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.watchAppsList.isEmpty()) {
            WALog.i(TAG, "[getAllAppsList] watch list is empty, loading from file")
            val appsListFromFile =
                fileUtil.getAppsListFromFile(mContext, deviceId, "WatchApps_AppsList.txt")
            // A null read from the file leaves the cached list untouched.
            appsListFromFile?.let { watchAppsDataObject.watchAppsList = it }
        }
        // Before setup has finished an empty list is returned without sending a request, so the
        // watch is not asked for its apps while pairing is still running.
        if (watchAppsDataObject.watchAppsList.isEmpty() && SetupWizardCompanionLinker.isSetupWizardCompleted(
                deviceId
            )
        ) {
            WALog.i(
                TAG,
                "[getAllAppsList] OOBE is done but No apps found in file, sending request to wearable"
            )
            sharedPrefUtil.setAppsListSyncStatus(
                deviceId,
                false
            )
            sharedPrefUtil.setIconSyncStatus(
                deviceId,
                false
            )
            handlerFactory.getPackageRequestSender().sendAppsListRequest(deviceId)
        }
        WALog.i(
            TAG,
            "[getAllAppsList] deviceId: [${deviceId}] appCount: [${watchAppsDataObject.watchAppsList.size}]"
        )
        return watchAppsDataObject.watchAppsList
    }

    fun getAppInfo(deviceId: String, packageName: String): WatchAppModel? {
        return handlerFactory.getPackageHandler().getAppInfo(deviceId, packageName)
    }

    fun getAppPackageIconByteArray(deviceId: String, watchApp: WatchAppModel?): ByteArray? {
        return watchAppIconProvider.getAppPackageIconByteArray(mContext, deviceId, watchApp)
    }

    fun getAppsOrderList(deviceId: String): List<WatchAppsOrderItem> {
        return getWatchAppsOrderList(deviceId)
    }

    override fun getContext(): Context {
        return objectFactory.getContext()
    }

    /**
     * If the cached folder order list is empty it is loaded from file. When that still leaves it
     * empty the file is read again, and a non-null result is both cached and returned directly;
     * otherwise the cached list, possibly empty, is returned.
     */
    fun getFolderWatchAppsOrderList(deviceId: String): List<WatchFolderAppsOrderItem> {
        val watchAppsDataObject =
            repository.getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.folderAppsOrderList.isEmpty()) {
            loadFolderAppsOrderList(deviceId)
        }
        WALog.i(
            TAG,
            "[getFolderWatchAppsOrderList] count: ${watchAppsDataObject.folderAppsOrderList.size}"
        )
        if (watchAppsDataObject.folderAppsOrderList.isEmpty()) {
            val folderAppsOrderListFromFile =
                fileUtil.getFolderAppsOrderListFromFile(
                    mContext,
                    deviceId,
                    "WatchApps_FolderAppsOrder.txt"
                )
            if (folderAppsOrderListFromFile != null) {
                watchAppsDataObject.folderAppsOrderList = folderAppsOrderListFromFile
                WALog.i(
                    TAG,
                    "[getFolderWatchAppsOrderList] count: ${watchAppsDataObject.folderAppsOrderList.size}"
                )
                return folderAppsOrderListFromFile
            }
        }
        WALog.d(
            TAG,
            "getFolderWatchAppsOrderList, appList size: ${watchAppsDataObject.folderAppsOrderList.size}"
        )
        return watchAppsDataObject.folderAppsOrderList
    }

    fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel> {
        return handlerFactory.getPackageHandler().getInstalledAppInfoList(deviceId)
    }

    fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel> {
        return handlerFactory.getPackageHandler().getInstalledHiddenAppInfoList(deviceId)
    }

    fun getRelatedItems(deviceId: String, packageName: String): WatchAppRelatedItems? {
        return handlerFactory.getPackageHandler().getRelatedItems(deviceId, packageName)
    }

    override fun getSingleThreadExecutor(): ExecutorService {
        return objectFactory.singleThreadExecutor
    }

    /**
     * Mirrors getFolderWatchAppsOrderList for the main apps order list: memory first, then
     * loadAppsOrderList, then one more direct file read that is cached and returned if non-null.
     */
    fun getWatchAppsOrderList(deviceId: String): List<WatchAppsOrderItem> {
        val watchAppsDataObject = repository.getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.appsOrderList.isEmpty()) {
            loadAppsOrderList(deviceId)
        }
        WALog.i(
            TAG,
            "[getWatchAppsOrderList] count: ${watchAppsDataObject.appsOrderList.size}"
        )
        if (watchAppsDataObject.appsOrderList.isEmpty()) {
            val appsOrderListFromFile =
                fileUtil.getAppsOrderListFromFile(
                    mContext,
                    deviceId,
                    "WatchApps_AppsOrder.txt"
                )
            if (appsOrderListFromFile != null) {
                watchAppsDataObject.appsOrderList = appsOrderListFromFile
                WALog.i(
                    TAG,
                    "[getWatchAppsOrderList] count: ${watchAppsDataObject.appsOrderList.size}"
                )
                return appsOrderListFromFile
            }
        }
        return watchAppsDataObject.appsOrderList
    }

    fun getWatchfaceList(deviceId: String): List<WatchFaceItem> {
        return handlerFactory.getPackageHandler().getWatchfaceList(deviceId)
    }

    /**
     * Searches visible and hidden apps together. If an enabled entry matches, the result is that
     * entry's isNotiPermissionUnchangeable flag, with null read as false. Otherwise the result is
     * true only when a disabled entry matches. Example: for a package present only as a disabled
     * entry the result is true; for a package absent from both lists it is false.
     */
    fun isPackageHidden(deviceId: String, packageName: String): Boolean {
        WALog.i(TAG, "[isPackageHidden] packageName: $packageName")
        val watchAppsDataObject =
            repository.getWatchAppsDataObject(deviceId)

        // A copy is taken so that adding the hidden apps does not change the repository's own
        // visible list.
        val totalList: MutableList<WatchAppModel> =
            ArrayList(watchAppsDataObject.watchAppsList)
        totalList.addAll(watchAppsDataObject.hiddenWatchAppsList)

        val resultList: List<WatchAppModel> = totalList.filter { e -> e.packageName == packageName && e.isEnabled }
        return if (resultList.isEmpty()) {
            WALog.i(
                TAG,
                "[isPackageHidden] packageName: $packageName is not found in enabled list"
            )
            val resultList1: List<WatchAppModel> = totalList.filter {
                    e -> e.packageName == packageName && !e.isEnabled
            }
            if (resultList1.isEmpty()) {
                WALog.i(TAG, "[isPackageHidden] packageName: $packageName is not found")
                false
            } else {
                WALog.i(TAG, "[isPackageHidden] packageName: $packageName is found in disabled list")
                true
            }
        } else {
            WALog.i(
                TAG,
                "[isPackageHidden] packageName: $packageName item count: [${resultList.size}]isNotiPermissionUnchangeable: ${resultList[0].isNotiPermissionUnchangeable}"
            )
            // With duplicate enabled entries only the first match decides the result.
            resultList[0].isNotiPermissionUnchangeable ?: false
        }
    }

    /**
     * Delivers one event to every registered listener. Listeners that throw DeadObjectException,
     * meaning their remote process is gone, are removed; any other exception is logged and the
     * listener stays registered.
     */
    override fun notifyToListener(eventType: IWatchAppsEventType, eventInfo: WatchAppEventInfo) {
        WALog.i(
            TAG,
            "[notifyToListener] eventType: [$eventType] listenerCount: [${eventListenerMap.size}, packageName: ${eventInfo.watchAppModel?.packageName}"
        )
        // Dead keys are gathered and removed after the loop, so the map is not changed while its
        // key set is being walked.
        val deadKeys = mutableListOf<Int>()
        eventListenerMap.keys.forEach { key ->
            try {
                // A key removed by another thread after the key set was read gives null here and
                // is skipped by the safe call.
                eventListenerMap[key]?.onWatchAppsEventReceived(eventType.value, eventInfo)
            } catch (e: DeadObjectException) {
                WALog.i(TAG, "[notifyToListener] caught DeadObjectException, removing listener")
                deadKeys.add(key)
            } catch (e: Exception) {
                WALog.i(
                    TAG,
                    "[notifyToListener] exception occurred, ${e.stackTrace}"
                )
            }
        }
        deadKeys.forEach { key ->
            WALog.i(TAG, "[notifyToListener] removing dead key [$key]")
            eventListenerMap.remove(key)
        }
    }

    override fun onChannelExceptionOccurred(nodeId: String, path: String) {
        handlerFactory.getPackageHandler().onChannelExceptionOccurred(nodeId, path)
    }

    /**
     * The repository records the watch first, so the last-connected values read later in this
     * method refer to this connection. Per-device data is loaded only when both the peer id and
     * the MAC address are available, and the MAC address is used as the device id.
     */
    fun onConnectDevice(
        watch: Watch?,
        mLifecycleOwner: LifecycleOwner?,
        isSetupWizardCompleted: Boolean
    ) {
        repository.onConnectDevice(watch, mLifecycleOwner)
        val peerId = watch?.getPeerId()
        // getMacAddress returns a holder whose get call supplies the value; a null watch leaves
        // both values null and skips the loading below.
        val macAddress: String? = watch?.getMacAddress()?.get()

        if (macAddress != null && peerId != null) {
            handlerFactory.getPackageHandler().loadOnConnectDevice(macAddress)
            loadOnConnectDevice(macAddress)
        }

        // Quick response settings are synced only after setup has finished, using the device id
        // that the repository now reports as last connected.
        if (isSetupWizardCompleted) {
            WALog.i(TAG, "[onConnectDevice] isSetupWizardCompleted = True")
            handlerFactory.getQuickResponseHandler()
                .syncQuickResponseSettingsOnReconnection(repository.getLastConnectedDeviceId())
        }
        // The package handler is told about the connection whether or not the ids above were
        // available.
        handlerFactory.getPackageHandler().onConnectDevice(watch, mLifecycleOwner)
    }

    fun onDisconnectDevice(watch: Watch?) {
        // Only the message sender is told about the disconnect; the watch argument is not read and
        // the cached per-device data is kept.
        messageSender.onDisconnectDevice()
    }

    /**
     * The package update manager is always notified. Featured apps and watch faces for the last
     * connected device are refreshed, with true passed to each fetch, only when
     * isChinaPhoneByGoogleLogic returns true; otherwise the change is only logged.
     */
    fun onGalaxyStoreChange() {
        packageUpdateManager.onGalaxyStoreChange()

        val lastConnectedDeviceId = objectFactory.getRepository().getLastConnectedDeviceId()
        if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(objectFactory.getContext())) {
            handlerFactory.getFeaturedContentHandler()
                .getFeaturedContentManager(lastConnectedDeviceId)?.getFeaturedApps(true)
            handlerFactory.getFeaturedContentHandler()
                .getFeaturedContentManager(lastConnectedDeviceId)?.getFeaturedWatchface(true)
        } else {
            WALog.i(TAG, "[onGalaxyStoreChange] device region is global skipping featured items")
        }
    }

    /**
     * A phone language change makes the quick response handler re-check suggested reply support
     * for the last connected device, passing false and MessageType.SET.
     */
    override fun onSystemLanguageChanged() {
        WALog.i(
            TAG,
            "[onSystemLanguageChange] updated phone language set as: ${Locale.getDefault().language}"
        )
        val lastConnectedDeviceId = objectFactory.getRepository().getLastConnectedDeviceId()

        handlerFactory.getQuickResponseHandler().checkSuggestedReplySupportStatusUpdate(
            lastConnectedDeviceId,
            false,
            MessageType.SET
        )
    }

    fun onWatchAppsOobeFinish(deviceId: String, isPhoneSwitching: Boolean) {
        WALog.lli(TAG, "[onWatchAppsOobeFinish] deviceId: [$deviceId] isPhoneSwitching: [$isPhoneSwitching]")
        handlerFactory.getQuickResponseHandler().setupQuickResponseSettings(deviceId)
    }

    fun prepareModuleBackup(deviceId: String) {
        handlerFactory.getQuickResponseBackupRestore().prepareModuleBackup(deviceId)
    }

    fun prepareModuleRestore(deviceId: String) {
        handlerFactory.getQuickResponseBackupRestore().prepareModuleRestore(deviceId)
    }

    /**
     * A null current watch is only logged and does not stop the preparation. Featured apps are
     * fetched on Dispatchers.Default without being awaited, while the app sync and the storage
     * info request start on the calling thread. The method returns true in every case.
     */
    fun prepareWatchAppsOnAppLaunch(deviceId: String): Boolean {
        WALog.i(TAG, "[prepareWatchAppsOnAppLaunch] deviceId $deviceId")

        val currentWatch: Watch? = objectFactory.getRepository().getCurrentWatch()
        if (currentWatch == null) {
            WALog.i(TAG, "[prepareWatchAppsOnAppLaunch] Current watch is null")
        }

        objectFactory.getCoroutineScope().launch(Dispatchers.Default) {
            handlerFactory.getFeaturedContentHandler()
                .getFeaturedContentManager(deviceId)?.getFeaturedApps(false)
        }
        // No OOBE flag and no sync listener are passed, so this is a plain background sync that
        // uses the default timeout.
        syncApps(deviceId, false, null)
        sendAppsListStorageInfoRequest(deviceId)
        return true
    }

    /**
     * Reads an app detail data item from the watch and passes it to listeners as
     * APP_INFO_RECEIVED. Missing numeric keys read as 0, except the background activity value,
     * which stays null when its key is absent so that it can signal whether the watch supports
     * that feature.
     */
    override fun processAppDetailInfoResponse(dataMapItem: DataMapItem, fromSourceNode: String?) {
        val dataMap = dataMapItem.dataMap
        val action = dataMap.getString("action").orEmpty()
        val packageId = dataMap.getString("package_id")
        val mem_info = dataMap.getLong(
            "memory_info",
            0L
        )
        val battery_info =
            dataMap.getInt("battery_info", 0)
        val storage_info =
            dataMap.getLong(
                "storage_info",
                0L
            )
        val background_info: Int? =
            if (dataMap.containsKey(
                    "background_activity_info"
                )
            ) {
                dataMap.getInt(
                    "background_activity_info",
                    0
                )
            } else {
                WALog.i(
                    TAG,
                    "[processAppDetailInfoResponse] KEY_WATCH_APPS_BACKGROUND_ACTIVITY_INFO key not found"
                )
                null
            }

        // Data items whose action starts with "request", such as the one sendAppInfoRequest
        // writes, are only logged and dropped, so listeners see responses alone.
        if (action.startsWith("request")) {
            WALog.i(TAG, "No need to handle request message")
            WALog.i(
                TAG,
                "action: $action" + ", package_id: $packageId" + ", memory_info: $mem_info" + ", battery_info: $battery_info" + ", storage_info: $storage_info" + ", background_activity_info: $background_info"
            )
            return
        }

        WALog.i(TAG, ">>>> App Detail information received from Wearable >>>>")
        WALog.i(
            TAG,
            "action: $action" + "\npackage_id: $packageId" + "\nmemory_info: $mem_info" + " \nbattery_info: $battery_info" + " \nstorage_info: $storage_info" + "\nbackground_activity_info: $background_info"
        )
        try {
            val packageDetails = WatchAppInfoResponse(
                action,
                packageId,
                mem_info,
                battery_info,
                storage_info,
                background_info
            )
            // Without a source node there is no device id to key the flag on, so the support
            // status is not updated but listeners are still notified.
            if (fromSourceNode != null) {
                // packageDetails.background_activity_info being not null indicates
                // background activity feature supported on watch side
                val backgroundActivityFeatureSupportStatus =
                    packageDetails.background_activity_info != null
                val deviceId = repository.getDeviceIdFromNodeId(fromSourceNode)
                val sharedPrefStatus =
                    sharedPrefUtil.getWatchAppBackgroundActivityFeatureSupportStatus(
                        deviceId
                    )
                // The stored flag is written only when it differs from the current value, which
                // avoids a preference write on every response.
                if (sharedPrefStatus != backgroundActivityFeatureSupportStatus) {
                    sharedPrefUtil.setWatchAppBackgroundActivityFeatureSupportStatus(
                        deviceId,
                        backgroundActivityFeatureSupportStatus
                    )
                }
            } else {
                WALog.i(TAG, "[processAppDetailInfoResponse] fromSourceNode is null")
            }
            notifyToListener(
                IWatchAppsEventType.APP_INFO_RECEIVED,
                WatchAppEventInfo(
                    watchAppInfoResponse = packageDetails
                )
            )
        } catch (e: Exception) {
            WALog.d(TAG, "[processAppDetailInfoResponse] Exception: ${e.message}")
        }
    }

    /**
     * The quick response handler processes the suggestion data first, so the settings then read
     * from shared preferences and sent to listeners already reflect it.
     */
    override fun processQuickMessageSuggestionResponse(
        dataMapItem: DataMapItem,
        fromSourceNode: String?
    ) {
        handlerFactory.getQuickResponseHandler()
            .processQuickMessageSuggestionResponse(dataMapItem, fromSourceNode)

        val calClass = WatchAppEventInfo(
            quickResponseSettings = sharedPrefUtil.getQuickResponseSettings(
                repository.getDeviceIdFromNodeId(fromSourceNode ?: "")
            )
        )
        notifyToListener(
            IWatchAppsEventType.QUICK_RESPONSE_SETTINGS_RECEIVED,
            calClass
        )
    }

    /**
     * Routes a message from the watch. A sender node id that differs from the last connected node
     * is first mapped to the last connected device id, so later node-to-device lookups resolve to
     * that device.
     */
    override fun processReceivedMessage(receivedString: String, sourceNodeId: String, path: String) {
        val lastConnectedNodeId = repository.getLastConnectedNodeId()
        if (lastConnectedNodeId != sourceNodeId) {
            WALog.i(
                TAG,
                "[processReceivedMessage] sourceNodeId has been changed [${repository.getLastConnectedNodeId()}] -> [$sourceNodeId] for deviceId [${repository.getLastConnectedDeviceId()}]"
            )
            repository.mapNodeIdWithDeviceId(
                sourceNodeId,
                repository.getLastConnectedDeviceId()
            )
        }

        // Install result messages, matched by path prefix ignoring case, are not in the JSON id
        // format read below and go straight to checkForInstallationFail.
        if (path.startsWith("/w_apps_galaxy_store/install_res", true)) {
            checkForInstallationFail(receivedString, sourceNodeId)
            return
        }
        // Other messages must be JSON with a string message id and an integer type. A missing key
        // or invalid JSON throws, which is logged here and drops the message; an id with no
        // registered handler is also logged and ignored.
        try {
            val jsonObject = JSONObject(receivedString)
            val msgId = jsonObject.getString(WatchAppsConstants.WearableMessageJsonKeys.MSG_ID.value)
            val msgType = jsonObject.getInt(WatchAppsConstants.WearableMessageJsonKeys.MSG_TYPE.value)
            WALog.i(TAG, "[processReceivedMessage] with msgId: [$msgId] msgtype: [$msgType]")
            val handler = handlerFactory.getMessageHandler(msgId)
            if (handler == null) {
                WALog.i(TAG, "[processReceivedMessage] no handler found for msgId [$msgId]")
            } else {
                handler.processReceivedString(msgId, receivedString, sourceNodeId)
            }
        } catch (e: Exception) {
            WALog.e(TAG, "[processReceivedMessage] exception: ${e.message}")
        }
    }

    override fun registerWatchAppsEventListener(
        listener: IWatchAppsEventListenerInterface,
        identifier: Int
    ) {
        WALog.i(TAG, "[registerWatchAppsEventListener]")
        eventListenerMap[identifier] = listener
        WALog.i(
            TAG,
            "[registerWatchAppsEventListener] listener count in map [${eventListenerMap.size}]"
        )
    }

    /**
     * Clears all stored state for one device: shared preference keys, the cached repository data,
     * package update settings, and the settings held by the order, quick response and package
     * handlers.
     */
    fun resetWatchSettings(deviceId: String) {
        WALog.i(TAG, "[resetWatchSettings] for deviceId: [$deviceId]")
        sharedPrefUtil.resetAllKeys(deviceId)
        repository.removeWatchAppsData(deviceId)
        packageUpdateManager.resetSettings(deviceId)
        handlerFactory.getWatchAppOrderHandler().resetSettings(mContext, deviceId)
        handlerFactory.getQuickResponseHandler().resetSettings(mContext, deviceId)
        handlerFactory.getPackageHandler().resetSettings(mContext, deviceId)
    }

    /**
     * A null or empty watchID falls back to the last connected device id, so a restore always runs
     * against some device, unlike backup, which stops on a null id.
     */
    fun restore(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent
    ) {
        objectFactory.getSmartSwitchUtils().startRestore(
            mContext,
            if (watchID.isNullOrEmpty()) {
                WALog.lli(TAG, "deviceID is null, use currently connected deviceID")
                repository.getLastConnectedDeviceId()
            } else {
                watchID
            },
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            intent,
            handlerFactory.getWatchAppOrderHandler().getRestoreHandler()
        )
    }

    /**
     * Writes the new background activity setting for one app to the watch as a data item built on
     * top of the existing item at the background_activity path. After that, an app info changed
     * event is dispatched locally, but only when the event handler manager has handlers
     * registered.
     */
    fun sendAppBackgroundActivityStatusRequest(
        deviceId: String,
        packageName: String,
        isChecked: Boolean
    ) {
        WALog.i(
            TAG,
            "[sendAppBackgroundActivityStatusRequest] packageName -> [$packageName] isChecked -> [$isChecked]"
        )
        messageSender.writeDataItemRequest(
            repository.getNodeIdFromDeviceId(deviceId),
            object : WatchAppsWriteDataItemRequestInterface {
                override fun getPutDataRequest(fromDataMapItem: DataMapItem): PutDataRequest {
                    val dataMapRequestBuilder =
                        PutDataMapRequest.createFromDataMapItem(fromDataMapItem)
                    WALog.i(
                        TAG,
                        "[sendAppBackgroundActivityStatusRequest] createFromDataMapItem success with url- ${dataMapRequestBuilder.uri}"
                    )
                    val dataMap = dataMapRequestBuilder.dataMap
                    dataMap.putBoolean(
                        "booleanIsChecked",
                        isChecked
                    )
                    dataMap.putString(
                        "package_id",
                        packageName
                    )
                    dataMap.putString(
                        "from",
                        "phone"
                    )
                    return dataMapRequestBuilder.asPutDataRequest()
                }

                override fun getWriteDataItemPath(): String {
                    return "/w_module_sec_watch_setting/info/application_info/background_activity"
                }
            }
        )
        // Event dispatch failures are caught and logged, so they do not undo the data item write
        // above.
        try {
            if (mEventHandlerManager.handlers.size > 0) {
                val unusedAppRestrictionData = WatchAppsEventsData.BackgroundUsageInfoData(
                    deviceId,
                    packageName,
                    isChecked
                )
                mEventHandlerManager.dispatchEvent(
                    EventId.WATCH_APP_INFO_CHANGED_EVENT.value,
                    WatchAppsInfoChangedEventId.EVENT_APP_BACKGROUND_USAGE_INFO_CHANGED.value,
                    unusedAppRestrictionData
                )
            } else {
                WALog.i(
                    TAG,
                    "[sendAppBackgroundActivityStatusRequest] mEventHandlerManager registered count is 0"
                )
            }
        } catch (e: java.lang.Exception) {
            WALog.i(
                TAG,
                "[sendAppBackgroundActivityStatusRequest] mEventHandlerManager exception: ${e.message}"
            )
        }
    }

    /**
     * Asks the watch for details of one app by writing a data item whose action is "request". The
     * watch's answer comes back through processAppDetailInfoResponse, which ignores items whose
     * action starts with "request".
     */
    fun sendAppInfoRequest(deviceId: String, packageName: String) {
        val request =
            WatchAppInfoRequest(
                "request",
                packageName
            )

        messageSender.writeDataItemRequest(
            repository.getNodeIdFromDeviceId(deviceId),
            object : WatchAppsWriteDataItemRequestInterface {
                override fun getPutDataRequest(fromDataMapItem: DataMapItem): PutDataRequest {
                    val dataMapRequestBuilder =
                        PutDataMapRequest.createFromDataMapItem(fromDataMapItem)
                    WALog.i(
                        TAG,
                        "[sendAppInfoRequest] createFromDataMapItem success with url- ${dataMapRequestBuilder.uri}"
                    )
                    val dataMap = dataMapRequestBuilder.dataMap
                    dataMap.putString(
                        "action",
                        request.action
                    )
                    dataMap.putString(
                        "package_id",
                        request.package_id
                    )
                    dataMap.putString(
                        "from",
                        "phone"
                    )
                    return dataMapRequestBuilder.asPutDataRequest()
                }

                override fun getWriteDataItemPath(): String {
                    return "/w_module_sec_watch_setting/info/application_info"
                }
            }
        )
    }

    fun sendAppsListStorageInfoRequest(deviceId: String) {
        WALog.d(TAG, "[sendAppsListStorageInfoRequest]")
        handlerFactory.getWatchAppStorageHandler().sendWatchAppsStorageRequest(deviceId)
    }

    fun sendWatchfaceUninstallRequest(deviceId: String, packageName: String) {
        handlerFactory.getPackageRequestSender().sendWatchfaceUninstallRequest(deviceId, packageName)
    }

    /**
     * Only logs the id; no state is stored.
     */
    fun setCurrentDeviceId(deviceId: String) {
        WALog.i(TAG, "Set current deviceId: [$deviceId]")
    }

    /**
     * Delegates the sync to packageSyncHelper with the given timeout. During OOBE a quick
     * responses feature update message is also sent to the watch node mapped to this device.
     */
    fun syncApps(deviceId: String,
                 isOOBEonGoing: Boolean,
                 eventListener: WatchAppsSyncEventListener?,
                 timeLimit: WatchAppsSyncTimeOut = WatchAppsSyncTimeOut.DEFAULT) {
        handlerFactory.packageSyncHelper.syncApps(deviceId, isOOBEonGoing, eventListener,
            timeLimit)
        if (isOOBEonGoing) {
            WALog.i(TAG, "[syncAppsList] OOBE is ongoing")
            handlerFactory.getQuickResponseHandler().getQuickResponsePackageRequestSender()
                .sendQuickResponsesFeatureUpdateMessage(repository.getNodeIdFromDeviceId(deviceId))
        }
    }

    /**
     * Removing an identifier that was never registered changes nothing; only the count is logged.
     */
    override fun unregisterWatchAppsEventListener(identifier: Int) {
        WALog.i(TAG, "[unregisterWatchAppsEventListener]")
        eventListenerMap.remove(identifier)
        WALog.i(
            TAG,
            "[unregisterWatchAppsEventListener] listener count in map [${eventListenerMap.size}]"
        )
    }

    fun unregisterWatchAppsSyncEventListener() {
        handlerFactory.packageSyncHelper.unregisterWatchAppsSyncEventListener()
    }

    /**
     * Reads the peer id of the active watch for this device and lets the repository decide whether
     * its stored node id needs replacing.
     */
    fun updateNodeIdIfNeeded(deviceId: String) {
        val nodeId = objectFactory.getWatchAppUtils().getPeerIdFromActiveWatch(deviceId)
        repository.updateNodeIdIfRequired(deviceId, nodeId)
    }
}
