package com.samsung.android.companionservice.watchapps.handler

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchfaceListRequest
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsMessageSenderThrottleOption
import com.samsung.android.companionservice.watchapps.common.data.WatchFaceEventsData
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.utils.WatchAppsSharedPrefUtil
import com.samsung.android.companionservice.watchapps.utils.WatchAppsUtils
import com.samsung.android.wreventhandler.EventHandlerManager

/**
 * Contains shared logic for managing watch apps list, loading from file,
 * and message handling.
 *
 * Handles:
 * - Watch apps list management (add, remove, update)
 * - Watchface list management
 * - Updatable apps/watchface list management
 * - File I/O for list persistence
 * - Initial data exchange status checks
 */
class WatchAppsPackageHandlerHelper(
    private val objectFactory: WatchAppsObjectFactory,
    private val featuredContentHandler: WatchAppsFeaturedContentHandler
) {
    private val TAG = "WatchAppsPackageHandlerHelper"

    private val fileUtil: WatchAppsFileUtils = objectFactory.watchAppsFileUtils
    private val appUtil: WatchAppsUtils = objectFactory.watchAppUtils
    private val mContext: Context = objectFactory.context
    private val sharedPrefUtil: WatchAppsSharedPrefUtil = objectFactory.sharedPrefUtil
    private val mEventHandlerManager: EventHandlerManager = objectFactory.eventHandlerManager

    var relatedItemsPackageList: HashSet<String>? = null

    private val appsListFileName = "WatchApps_AppsList.txt"
    private val hiddenAppsListFileName = "WatchApps_HiddenAppsList.txt"
    private val updatableAppsListFileName = "WatchApps_UpdatableAppsList.txt"
    private val watchfaceListFileName = "WatchApps_WatchfaceList.txt"
    private val updatableWatchfaceListFileName = "WatchApps_UpdatableWatchfaceList.txt"

    // ==================== Public Methods for App Management ====================

    /**
     * Adds or updates a WatchApp item in the list
     *
     * @param deviceId Device id to get data for
     * @param watchApp The app model to add or update
     * @return true if the app was newly added, false if it was updated
     */
    fun addOrUpdateWatchApp(deviceId: String, watchApp: WatchAppModel): Boolean {
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        var isNewApp = false
        // Shown and hidden apps are merged so that an app moving between the two lists is matched
        // once and then placed again by the filter below.
        val watchAppList: List<WatchAppModel> = watchAppsDataObject.watchAppsList +
                watchAppsDataObject.hiddenWatchAppsList

        val newList = watchAppList.toMutableList()
        var foundIndex = -1

        for (i in newList.indices) {
            val iApp = newList[i]
            // An entry is identified by package and class together, so one package with two
            // classes is two entries.
            if (iApp.packageName == watchApp.packageName && iApp.className == watchApp.className) {
                foundIndex = i
                WALog.lli(TAG, "[addOrUpdateWatchApp] app is found at index $foundIndex")
                // The isExtra flag is kept from the stored entry, because the incoming model may
                // not carry it.
                if (iApp.isExtra) {
                    watchApp.isExtra = true
                }
                break
            }
        }

        WALog.lli(
            TAG, "[addOrUpdateWatchApp] " +
                    "\nfoundIndex: [" + foundIndex + "]" +
                    " \npackageName [" + watchApp.packageName + "] " +
                    "\nclassName [" + watchApp.className + "]"
        )

        if (foundIndex == -1) {
            WALog.lli(TAG, "[addOrUpdateWatchApp] app is not in current list, need to add")
            newList.add(watchApp)
            isNewApp = true
        } else {
            WALog.lli(TAG, "[addOrUpdateWatchApp] app already exist, just replace")
            newList[foundIndex] = watchApp
        }

        // The filter decides which list each app lands in. A null result leaves that list and its
        // file unchanged, so the two lists can then overlap or drop the app.
        val filteredWatchAppResult = appUtil.getFilteredWatchAppList(newList, deviceId, mContext)
        val filteredShownApps = filteredWatchAppResult.shownApps
        if (filteredShownApps != null) {
            watchAppsDataObject.watchAppsList = filteredShownApps
            WALog.lli(TAG, "[addOrUpdateWatchApp] saving watch apps list to file")
            saveWatchAppsListToFile(deviceId, watchAppsDataObject.watchAppsList)
        }

        val filteredHiddenApps = filteredWatchAppResult.hiddenApps
        if (filteredHiddenApps != null) {
            watchAppsDataObject.hiddenWatchAppsList = filteredHiddenApps
            WALog.lli(TAG, "[addOrUpdateWatchApp] saving hidden watch apps list to file")
            saveHiddenWatchAppsListToFile(deviceId, watchAppsDataObject.hiddenWatchAppsList)
        }

        return isNewApp
    }

    /**
     * Gets WatchApp info with package name
     * @param deviceId Device id to get data for
     * @param packageName Package name which need to check
     * @return WatchAppModel which contains the package name
     */
    fun getAppInfo(deviceId: String, packageName: String): WatchAppModel? {
        WALog.i(TAG, "[getAppInfo] deviceId: $deviceId, packageName: $packageName")
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)

        // This check also loads the shown list from file as a side effect. A device whose shown
        // list is empty is treated as not exchanged, so nothing is returned even if the hidden
        // list has entries.
        if (isWatchAppsListInitialExchangeDone(deviceId)) {
            for (iApp in watchAppsDataObject.watchAppsList) {
                // Matching is by package only, so for a package with several classes the first
                // entry wins, and shown entries are searched before hidden ones.
                if (iApp.packageName == packageName) {
                    WALog.i(TAG, "[getAppInfo] found from shown list, packageName: [$packageName]")
                    return iApp
                }
            }

            for (iApp in watchAppsDataObject.hiddenWatchAppsList) {
                if (iApp.packageName == packageName) {
                    WALog.i(TAG, "[getAppInfo] found from hidden list, packageName: [$packageName]")
                    return iApp
                }
            }
        } else {
            WALog.i(TAG, "[getAppInfo] watch app list initial exchange not done yet")
        }

        WALog.i(TAG, "[getAppInfo] Not found in shown/hidden list, returning null")
        return null
    }

    /**
     * Gets list of WatchApps info, which are installed
     *
     * @param deviceId Device id to get data for
     * @return List of WatchAppModels
     */
    fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel> {
        WALog.i(TAG, "[getInstalledAppInfoList]")

        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        // Building this log line calls isWatchAppsListInitialExchangeDone, which loads the apps
        // list from file when memory is empty, so removing or reordering it changes what is
        // returned below.
        WALog.i(TAG, "[getInstalledAppInfoList] isWatchAppsListInitialExchangeDone [" + isWatchAppsListInitialExchangeDone(deviceId) + "]")

        WALog.i(
            TAG, "[getInstalledAppInfoList]" +
                    " deviceId: [" + deviceId + "]" +
                    " appCount: [" + watchAppsDataObject.watchAppsList.size + "]"
        )

        return watchAppsDataObject.watchAppsList
    }

    /**
     * Gets list of hidden WatchApps info, which are installed
     *
     * @param deviceId Device id to get data for
     * @return List of WatchAppModels
     */
    fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel> {
        WALog.i(TAG, "[getInstalledHiddenAppInfoList]")

        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        // Building this log line loads only the shown apps list from file when it is empty; the
        // hidden list returned below is not loaded here and may still be empty.
        WALog.i(TAG, "[getInstalledHiddenAppInfoList] isWatchAppsListInitialExchangeDone [" + isWatchAppsListInitialExchangeDone(deviceId) + "]")

        WALog.i(
            TAG, "[getInstalledHiddenAppInfoList]" +
                    " deviceId: [" + deviceId + "]" +
                    " hiddenAppCount: [" + watchAppsDataObject.hiddenWatchAppsList.size + "]"
        )

        return watchAppsDataObject.hiddenWatchAppsList
    }

    /**
     * Gets the related items (WatchApps & Watchfaces) mapped to a particular packageName
     * @param deviceId Device id to get data for
     * @param packageName packageName of which related items are required
     */
    fun getRelatedItems(deviceId: String, packageName: String): WatchAppRelatedItems? {
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        val relatedItems = WatchAppRelatedItems()

        // The set is rebuilt on each call from the lists of the requested device.
        relatedItemsPackageList = null
        if (relatedItemsPackageList == null) {
            relatedItemsPackageList = HashSet()

            val watchAppsList = watchAppsDataObject.watchAppsList
            val watchFaceList = watchAppsDataObject.watchfaceList

            for (app in watchAppsList) {
                for (watchface in watchFaceList) {
                    if (watchface.packageName == app.packageName) {
                        relatedItemsPackageList?.add(app.packageName.toString())
                        break
                    }
                }
            }
        }

        WALog.i(TAG, "[getRelatedItems] relatedItemsPackageList itemListCount: [" + relatedItemsPackageList?.size + "]")

        // A package not in the set gets null rather than an empty result. A package in the set had
        // at least one app and one watchface when the set was built.
        if (relatedItemsPackageList != null && !relatedItemsPackageList!!.contains(packageName)) {
            return null
        }

        val watchAppsList = watchAppsDataObject.watchAppsList
        for (app in watchAppsList) {
            if (app.packageName == packageName) {
                relatedItems.watchAppsList.add(app)
            }
        }

        val watchfaceList = watchAppsDataObject.watchfaceList
        for (watchface in watchfaceList) {
            if (watchface.packageName == packageName) {
                relatedItems.watchfaceList.add(watchface)
            }
        }

        return relatedItems
    }

    /**
     * Gets the watchface list
     *
     * @param deviceId Device id to get data for
     * @return List of WatchFaceItems
     */
    fun getWatchfaceList(deviceId: String): List<WatchFaceItem> {
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)

        // The file is read only when memory is empty, so a list that is already in memory is never
        // refreshed from disk here.
        if (watchAppsDataObject.watchfaceList.isEmpty()) {
            WALog.i(TAG, "[getWatchfaceList] watch list is empty, loading from file")
            val watchfaceList = fileUtil.getWatchfaceListFromFile(mContext, deviceId, watchfaceListFileName)
            if (watchfaceList != null) {
                watchAppsDataObject.watchfaceList = watchfaceList
            }
        }

        if (watchAppsDataObject.watchfaceList.isEmpty()) {
            WALog.i(TAG, "[getWatchfaceList] No watchfaceList found in file")
            if (isWatchAppsListInitialExchangeDone(deviceId)) {
                WALog.i(TAG, "[getWatchfaceList] sending request to wearable")
                // The sync status is cleared before the request, so a reply marks the list synced
                // again. The request itself is throttled, and the caller still gets the empty list
                // for now.
                sharedPrefUtil.setWatchfaceListSyncStatus(deviceId, false)
                sendWatchfaceListRequest(deviceId)
            } else {
                WALog.i(TAG, "[getWatchfaceList] initial exchange not done")
            }
        }

        return watchAppsDataObject.watchfaceList
    }

    // ==================== Public Methods for Data Loading ====================

    /**
     * Checks if watch apps list initial exchange is done
     * Loads from file if not yet present in memory
     *
     * @param deviceId Device id to check
     * @return true if initial exchange is completed
     */
    fun isWatchAppsListInitialExchangeDone(deviceId: String): Boolean {
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        // An empty shown list means "not exchanged yet", so a watch that really has zero shown
        // apps always gets false here and reloads from file on every call.
        if (watchAppsDataObject.watchAppsList.isEmpty()) {
            WALog.i(TAG, "[isWatchAppsListInitialExchangeDone] watch apps list was found empty, loading app list..")
            loadAppsList(deviceId)
            if (watchAppsDataObject.watchAppsList.isEmpty()) {
                WALog.i(TAG, "Even after loading from file apps list is empty, means data is not exchanged yet")
                return false
            }
        }
        return true
    }

    /**
     * Loads the watch apps list from file to memory
     *
     * @param deviceId Device id to load list for
     */
    fun loadAppsList(deviceId: String) {
        WALog.i(TAG, "[loadAppsList] deviceId: $deviceId")
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.watchAppsList.isEmpty()) {
            WALog.i(TAG, "[loadAppsList] apps list is empty, load from file")
            val list = fileUtil.getAppsListFromFile(mContext, deviceId, appsListFileName)
            if (list != null) {
                WALog.i(TAG, "[loadAppsList] apps list from file success")
                watchAppsDataObject.watchAppsList = list
            }
        }
    }

    /**
     * Loads the hidden watch apps list from file to memory
     *
     * @param deviceId Device id to load list for
     */
    fun loadHiddenAppsList(deviceId: String) {
        WALog.i(TAG, "[loadHiddenAppsList]")
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.hiddenWatchAppsList.isEmpty()) {
            WALog.i(TAG, "[loadHiddenAppsList] apps list is empty, load from file")
            val list = fileUtil.getAppsListFromFile(mContext, deviceId, hiddenAppsListFileName)
            if (list != null) {
                WALog.i(TAG, "[loadHiddenAppsList] apps list from file success")
                watchAppsDataObject.hiddenWatchAppsList = list
            }
        }
    }

    /**
     * Loads the updatable apps list from file to memory
     *
     * @param deviceId Device id to load list for
     */
    fun loadUpdatableAppsList(deviceId: String) {
        WALog.i(TAG, "[loadUpdatableAppsList]")
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        // Unlike the other loaders, this one replaces the in-memory list whenever the file gives a
        // list, so unsaved in-memory changes are lost.
        val list = fileUtil.getSaveUpdatableAppsListFromFile(
            mContext, deviceId, updatableAppsListFileName
        )
        if (list != null) {
            watchAppsDataObject.updatableAppsList = list
        } else {
            WALog.i(TAG, "[loadUpdatableAppsList] no updatableAppsList found in file")
        }
    }

    /**
     * Loads the updatable watchface list from file to memory
     *
     * @param deviceId Device id to load list for
     */
    fun loadUpdatableWatchfaceList(deviceId: String) {
        WALog.i(TAG, "[loadUpdatableWatchfaceList]")
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        // Any unsaved in-memory updatable watchface state is overwritten here, the same way as the
        // apps loader.
        val list = fileUtil.getSaveUpdatableAppsListFromFile(
            mContext, deviceId, updatableWatchfaceListFileName
        )
        if (list != null) {
            watchAppsDataObject.updatableWatchfaceList = list
        } else {
            WALog.i(TAG, "[loadUpdatableWatchfaceList] no updatableWatchfaceList found in file")
        }
    }

    /**
     * Loads the watchface list from file to memory
     *
     * @param deviceId Device id to load list for
     */
    fun loadWatchfaceList(deviceId: String) {
        WALog.i(TAG, "[loadWatchfaceList]")
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)
        if (watchAppsDataObject.watchfaceList.isEmpty()) {
            WALog.i(TAG, "[loadWatchfaceList] watchface list is empty, load from file")
            val list = fileUtil.getWatchfaceListFromFile(mContext, deviceId, watchfaceListFileName)
            if (list != null) {
                WALog.i(TAG, "[loadWatchfaceList] watchface list from file success")
                watchAppsDataObject.watchfaceList = list
            }
        }
    }

    // ==================== Methods for Updatable List Management ====================

    /**
     * Adds newly installed watchfaces to updatable list
     *
     * @param deviceId Device id
     */
    private fun addUpdatableWatchfaceToList(deviceId: String) {
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)

        val detectedNewlyUpdatedWatchfaceList: MutableList<WatchAppUpdateStatusModel> = ArrayList()
        for (watchface in watchAppsDataObject.watchfaceList) {
            var isNewWatchface = true
            for (updatableWatchface in watchAppsDataObject.updatableWatchfaceList) {
                // Watchfaces are matched by package only. For example, installed faces A and B
                // with only A already tracked add one entry, for B.
                if (watchface.packageName == updatableWatchface.packageName) {
                    isNewWatchface = false
                    break
                }
            }

            if (isNewWatchface) {
                // A new entry stores the installed version as its updatable version and is not
                // flagged as updatable, so it stays quiet until a server version is recorded.
                detectedNewlyUpdatedWatchfaceList.add(
                    WatchAppUpdateStatusModel(
                        watchface.packageName, false,
                        watchface.longVersionCode.toString(), null, watchface
                    )
                )
            }
        }

        if (detectedNewlyUpdatedWatchfaceList.size > 0) {
            WALog.i(TAG, "[addUpdatableWatchfaceToList] found newly installed watchface " + detectedNewlyUpdatedWatchfaceList.size)
            watchAppsDataObject.updatableWatchfaceList = watchAppsDataObject.updatableWatchfaceList + detectedNewlyUpdatedWatchfaceList
            fileUtil.saveUpdatableAppsListToFile(
                mContext, deviceId, updatableWatchfaceListFileName,
                watchAppsDataObject.updatableWatchfaceList
            )
        }
    }

    // ==================== Public Methods for State Management ====================

    /**
     * On connect device, sets watch info
     *
     * @param watch Watch object
     * @param mLifecycleOwner Lifecycle owner
     */
    fun onConnectDevice(watch: Watch?, mLifecycleOwner: LifecycleOwner?) {
        val lastConnectedDeviceId = objectFactory.repository.getLastConnectedDeviceId()
        // The featured content manager is looked up by the last connected device id, not by
        // anything taken from the watch argument.
        val featuredContentManager =
            featuredContentHandler.getFeaturedContentManager(lastConnectedDeviceId)
        featuredContentManager?.setCurrentWatch(watch, mLifecycleOwner)
    }

    /**
     * On local apps update, refreshes updatable app list
     *
     * @param deviceId Device id
     */
    fun refreshUpdatableAppsListOnUpdate(deviceId: String) {
        WALog.i(TAG, "[refreshUpdatableAppsListOnUpdate]")
        var isUpdated = false
        // The list is reloaded from file first, so the comparison below runs against the persisted
        // versions.
        loadUpdatableAppsList(deviceId)
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)

        for (updatableApp in watchAppsDataObject.updatableAppsList) {
            for (watchApp in watchAppsDataObject.watchAppsList) {
                if (watchApp.packageName == updatableApp.packageName) {
                    val previousVersion = updatableApp.watchAppModel?.longVersionCode
                    // Only entries whose recorded version is known and differs from the installed
                    // one are revisited. An entry with no recorded model is never updated here.
                    if (previousVersion != null && watchApp.longVersionCode != previousVersion) {
                        WALog.i(
                            TAG, "[refreshUpdatableAppsListOnUpdate] " +
                                    "Found localUpdate " +
                                    "\npackageName [" + watchApp.packageName + "]" +
                                    "\ncurrentLongVersion: [" + watchApp.longVersionCode + "]" +
                                    "\npreviousVersion: [" + previousVersion + "]" +
                                    "\nserverVersion: [" + updatableApp.updatableVersion + "]"
                        )

                        try {
                            // The model is assigned before the version parse, so a parse failure
                            // leaves the new model in memory without setting isUpdated, and it is
                            // saved only if another entry triggers the save.
                            updatableApp.watchAppModel = watchApp

                            // A null installed version compares as Long.MAX_VALUE, so no update is
                            // flagged. For example, server "105" against installed 104 gives true,
                            // and against 105 gives false. A non-numeric server version throws and
                            // is caught below.
                            if (updatableApp.updatableVersion.toLong() > (watchApp.longVersionCode?.toLong() ?: Long.MAX_VALUE)) {
                                WALog.i(TAG, "[refreshUpdatableAppsListOnUpdate] server has updated version")
                                updatableApp.isUpdateAvailable = true
                            } else {
                                WALog.i(TAG, "[refreshUpdatableAppsListOnUpdate] updated version already installed")
                                updatableApp.isUpdateAvailable = false
                            }

                            isUpdated = true
                        } catch (e: Exception) {
                            WALog.i(TAG, "[refreshUpdatableAppsListOnUpdate] got exception: " + e.message)
                        }
                    }
                    // Only the first installed app with this package is compared.
                    break
                }
            }
        }

        if (isUpdated) {
            fileUtil.saveUpdatableAppsListToFile(
                mContext, deviceId, updatableAppsListFileName,
                watchAppsDataObject.updatableAppsList
            )
        }
    }

    /**
     * On watchface update, refresh updatable watchface list
     *
     * @param deviceId Device id
     */
    fun refreshUpdatableWatchfaceListOnUpdate(deviceId: String) {
        var isUpdated = false
        loadUpdatableWatchfaceList(deviceId)
        val watchAppsDataObject = objectFactory.repository.getWatchAppsDataObject(deviceId)

        for (updatableWatchface in watchAppsDataObject.updatableWatchfaceList) {
            for (watchface in watchAppsDataObject.watchfaceList) {
                if (watchface.packageName == updatableWatchface.packageName) {
                    val previousWatchfaceItem = updatableWatchface.watchfaceItem
                    if (previousWatchfaceItem != null &&
                        watchface.longVersionCode != previousWatchfaceItem.longVersionCode
                    ) {
                        WALog.i(
                            TAG, "[refreshUpdatableWatchfaceListOnUpdate] " +
                                    "Found localUpdate " +
                                    "\npackageName [" + watchface.packageName + "]" +
                                    "\ncurrentLongVersion: [" + watchface.longVersionCode + "]" +
                                    "\npreviousVersion: [" + previousWatchfaceItem.longVersionCode + "]" +
                                    "\nserverVersion: [" + updatableWatchface.updatableVersion + "]"
                        )

                        try {
                            updatableWatchface.watchfaceItem = watchface

                            // A non-numeric updatable version throws here, and that entry keeps
                            // its old flag.
                            if (updatableWatchface.updatableVersion.toLong() > watchface.longVersionCode) {
                                WALog.i(TAG, "[refreshUpdatableWatchfaceListOnUpdate] server has updated version")
                                updatableWatchface.isUpdateAvailable = true
                            } else {
                                WALog.i(TAG, "[refreshUpdatableWatchfaceListOnUpdate] updated version already installed")
                                updatableWatchface.isUpdateAvailable = false
                            }

                            isUpdated = true
                        } catch (e: Exception) {
                            WALog.i(TAG, "[refreshUpdatableWatchfaceListOnUpdate] got exception: " + e.message)
                        }
                    }
                    break
                }
            }
        }

        // This runs whether or not anything changed above, and it saves the file itself when it
        // adds entries, so the save below may write the file a second time.
        addUpdatableWatchfaceToList(deviceId)

        if (isUpdated) {
            fileUtil.saveUpdatableAppsListToFile(
                mContext, deviceId, updatableWatchfaceListFileName,
                watchAppsDataObject.updatableWatchfaceList
            )

            // The event is posted only when at least one handler is registered.
            if (mEventHandlerManager.handlers.size > 0) {
                val params = WatchFaceEventsData.UpdateInfoData(
                    deviceId,
                    watchAppsDataObject.updatableWatchfaceList
                )
                mEventHandlerManager.dispatchEvent(
                    WatchAppsConstants.EventId.WATCHFACE_EVENTS.value,
                    WatchFaceEventHandler.WatchFaceEventId.EVENT_WATCHFACE_UPDATE_RECEIVED.value, params
                )
            }
        }
    }

    /**
     * Removes app from list on receiving uninstall event
     *
     * @param deviceId Device id to remove from
     * @param packageName Package name of the app to remove
     * @param appsList List to remove from
     * @return Updated list
     */
    fun removeAppFromList(
        deviceId: String, packageName: String,
        appsList: List<WatchAppModel>
    ): List<WatchAppModel> {
        // Every entry with this package is dropped, whatever its class. The repository is not
        // modified, so the caller must store the returned list.
        val newList: MutableList<WatchAppModel> = ArrayList()
        for (iApp in appsList) {
            if (iApp.packageName != packageName) {
                newList.add(iApp)
            }
        }

        WALog.lli(
            TAG, "[removeAppFromList]" +
                    " app count before uninstall: [" + appsList.size + "]" +
                    "\n app count after uninstall: [" + newList.size + "]"
        )

        // Icons of the removed apps are deleted in the background
        val deleteApps = ArrayList<WatchAppModel>()
        for (iApp in appsList) {
            if (iApp.packageName == packageName) {
                deleteApps.add(iApp)
            }
        }

        // Icon deletion runs on the executor after this returns. An empty deleteApps list is still
        // handed to it.
        objectFactory.multiThreadExecutor.execute {
            objectFactory.watchAppIconProvider.deleteWatchAppsIcon(mContext, deviceId, deleteApps)
        }
        return newList
    }

    /**
     * On resetSettings app, do required operations
     *
     * @param deviceId Device id
     */
    fun resetSettings(deviceId: String) {
        // Only the apps, hidden apps and watchface files are deleted. The updatable list files and
        // the in-memory lists are left as they are.
        fileUtil.deleteFile(mContext, deviceId, appsListFileName)
        fileUtil.deleteFile(mContext, deviceId, hiddenAppsListFileName)
        fileUtil.deleteFile(mContext, deviceId, watchfaceListFileName)

        val featuredContentManager =
            featuredContentHandler.getFeaturedContentManager(deviceId)
        featuredContentManager?.resetSettings()
    }

    // ==================== Public Methods for File Operations ====================

    /**
     * Saves the hidden watch apps list to file
     *
     * @param deviceId Device id to save list for
     * @param hiddenWatchAppsList The list to save
     */
    fun saveHiddenWatchAppsListToFile(deviceId: String, hiddenWatchAppsList: List<WatchAppModel>) {
        fileUtil.saveWatchAppsListToFile(mContext, deviceId, hiddenAppsListFileName, hiddenWatchAppsList)
    }

    /**
     * Saves the watch apps list to file
     *
     * @param deviceId Device id to save list for
     * @param watchAppsList The list to save
     */
    fun saveWatchAppsListToFile(deviceId: String, watchAppsList: List<WatchAppModel>) {
        fileUtil.saveWatchAppsListToFile(mContext, deviceId, appsListFileName, watchAppsList)
    }

    /**
     * Saves the watchface list to file
     *
     * @param deviceId Device id to save list for
     * @param watchfaceList The list to save
     */
    fun saveWatchfaceListToFile(deviceId: String, watchfaceList: List<WatchFaceItem>) {
        val watchFeaturedContentGenerator = featuredContentHandler.getFeaturedWatchfaceGenerator()
        // The featured watchface generator is told about the new list before the file is written,
        // and it is skipped when no generator exists.
        watchFeaturedContentGenerator?.onUpdateInstalledItemList(deviceId, watchfaceList)

        fileUtil.saveWatchfaceListToFile(mContext, deviceId, watchfaceListFileName, watchfaceList)
    }

    // ==================== Public Methods for Message Sending ====================

    /**
     * Sends the watchface list request to wearable
     *
     * @param deviceId Device id to send request to
     */
    fun sendWatchfaceListRequest(deviceId: String) {
        val requestMsg = WatchfaceListRequest(
            "watchface_list", WatchAppsConstants.MessageType.GET.value)
        val nodeId = objectFactory.repository.getNodeIdFromDeviceId(deviceId)

        // The request model is always non-null, so Gson is expected to return a string; the
        // assertion throws otherwise.
        val requestString = objectFactory.gson.toJson(requestMsg)!!
        WALog.i(TAG, "[sendWatchfaceListRequest] sending request: [$requestString]")

        // Requests sharing the WATCHFACE_LIST throttle id are limited by a 20000 ms window, so
        // repeated calls from getWatchfaceList do not flood the wearable.
        objectFactory.messageSender.send(
            requestString, "/wcs_extension/internal/packages", nodeId,
            useThrottleOption = WatchAppsMessageSenderThrottleOption(
                WatchAppsConstants.WatchAppsMessageThrottleId.WATCHFACE_LIST,
                20000L
            )
        )
    }
}
