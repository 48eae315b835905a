/*
 * Handles the apps-related replies a watch sends back and keeps the per-device app and watchface
 * data in step with them. processReceivedString routes each reply by its message id to one of
 * three parsers. Each parser updates the repository's per-device data object, writes it to file
 * through packageHelper and sets a sync flag in shared preferences. The flags drive a chain of
 * requests: apps list, then icons, then watchface list, then finishAppsSync. Lookups, loading on
 * connect and resets are handed to packageHelper, and the icon reply always ends with an apps
 * order request.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.GetWatchAppsResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppIconsResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchfaceListResponse
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchFaceEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPackageDataProvider
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppsUtils

/**
 * Implements both the data provider and the message handler interfaces, so one instance both
 * answers list queries and consumes incoming watch replies.
 */
class WatchAppsPackageHandler(
    private val objectFactory: WatchAppsObjectFactory,
    private val packageHelper: WatchAppsPackageHandlerHelper,
    private val featuredContentHandler: WatchAppsFeaturedContentHandler,
    private val requestSender: WatchAppsPackageRequestSender,
    private val syncHelper: WatchAppsPackageSyncHelper
) : WatchAppsPackageDataProvider, WatchAppsMessageHandlerInterface {

    private val TAG = "WatchAppsPackageHandler"
    /**
     * These helpers are fetched from the factory once, when the handler is constructed, and reused
     * for every message.
     */
    private val appUtil = objectFactory.getWatchAppUtils()
    private val gson = objectFactory.getGson()
    private val repository = objectFactory.getRepository()
    private val mContext = objectFactory.getContext()
    private val sharedPrefUtil = objectFactory.getSharedPrefUtil()
    private val mEventHandlerManager = objectFactory.getEventHandlerManager()
    private val watchAppIconProvider = objectFactory.getWatchAppIconProvider()

    init {
        // Registers this handler as the featured content handler's data provider in the
        // constructor, so the provider is in place before any reply is processed.
        featuredContentHandler.setDataProvider(this)
    }

    override fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel> {
        return packageHelper.getInstalledAppInfoList(deviceId)
    }

    override fun getWatchfaceList(deviceId: String): List<WatchFaceItem> {
        return packageHelper.getWatchfaceList(deviceId)
    }

    /**
     * Any exception, including a Gson parse failure, is caught and logged here, which skips the
     * sync flag, the next request in the chain and the listener notification for that reply.
     */
    private fun processWappsListResponse(jsonString: String,sourceNodeId: String) {
        try {
            val response = gson.fromJson(jsonString, GetWatchAppsResponse::class.java)

            WALog.lli(TAG,"[processWappsListResponse] msgId: [${response.msgId}], appCount: [${response.data?.appList?.size?.takeIf { response.data?.appList != null }}]")

            // The reply identifies the sender only by node id, so it is mapped to the device id
            // that keys the repository, files and preferences.
            val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)

            if (response.data?.appList != null) {
                val originalAppsList = response.data?.appList!!.toList()
                WALog.lli(TAG,"[processWappsListResponse] Apps count before filter: [${originalAppsList.toList().size}]")

                var shownAppList: List<WatchAppModel>?
                val filteredList = appUtil.getFilteredWatchAppList(originalAppsList, deviceId, mContext)

                shownAppList = filteredList.shownApps

                WALog.lli(TAG,"[processWappsListResponse] ===TotalAppsCount===> shown: [${filteredList.shownApps?.toList()?.size}] hidden: [${filteredList.hiddenApps?.toList()?.size}] extra: [${response.data?.extraList?.takeIf { response.data?.extraList != null }?.size}]")

                // Only shown apps are sorted with WatchAppComparator; extra apps keep the order in
                // which the watch sent them.
                shownAppList = shownAppList?.sortedWith(WatchAppsUtils.WatchAppComparator)

                var mergedWithExtraAppList = emptyList<WatchAppModel>()
                response.data?.extraList?.let {
                    WALog.lli(TAG,"Extra app list count: ${it.size}")
                    mergedWithExtraAppList = it.toList()
                    // map is run only for its side effect: it sets isExtra to true on each extra
                    // entry and logs it.
                    mergedWithExtraAppList.map { it.isExtra = true; WALog.lli(TAG,"[processWappsListResponse] extra app $it") }
                }

                // Extra apps come first, followed by the sorted shown apps
                if (shownAppList != null) {
                    // The list here is read-only, so += builds a new list and reassigns the
                    // variable; with extras [E1, E2] and sorted shown apps [A, B] the result is
                    // [E1, E2, A, B].
                    mergedWithExtraAppList+= (shownAppList)
                }

                // The cached in-memory object is updated first, and the file writes below read
                // their lists back from it.
                val appsListObject = objectFactory.getRepository().getWatchAppsDataObject(deviceId)
                appsListObject.watchAppsList = mergedWithExtraAppList

                // When the reply carries no hidden list, the previously cached hidden list is kept
                // and is written to file again below.
                if (filteredList.hiddenApps != null) {
                    appsListObject.hiddenWatchAppsList = filteredList.hiddenApps!!
                }
                packageHelper.saveWatchAppsListToFile(deviceId, appsListObject.watchAppsList)
                packageHelper.saveHiddenWatchAppsListToFile(deviceId, appsListObject.hiddenWatchAppsList)

                // Recommendations are recomputed from the merged list, so extra apps count as
                // present along with the shown apps.
                featuredContentHandler.updateAppRecommendationOnAppsListChanged(deviceId, appsListObject.watchAppsList)

                WALog.lli(TAG,"set watch app list data, watchAppsList size: [${mergedWithExtraAppList.size}]")

                // Logging walks the raw received list, which includes apps the filter moved to the
                // hidden list.
                if (response.data?.appList != null) {
                    response.data?.appList!!.forEach { watchAppModel ->
                        WALog.lli(TAG, "[processWappsListResponse] $watchAppModel")
                        if (watchAppModel.permList != null) {
                            WALog.lli(TAG, "[processWappsListResponse] permission count: ${watchAppModel.permList!!.size}")
                            watchAppModel.permList!!.forEach { permList ->
                                WALog.lli(TAG, "\npermissionName: ${permList.permissionName}" +
                                        "\npermissionDescription: ${permList.permissionDescription}")
                            }
                        }
                    }
                }
            } else {
                WALog.lli(TAG,"response.data?.appList is null, can not save apps list to file")
            }

            // This sits outside the null check, so the apps list counts as synced even when the
            // reply carried no app list.
            sharedPrefUtil.setAppsListSyncStatus(deviceId, true)
            syncHelper.getSyncEventListener()?.onFinishWatchAppsSync(WatchAppsConstants.WatchAppsSyncResult.APPS_LIST_ONLY)

            packageHelper.refreshUpdatableAppsListOnUpdate(deviceId = deviceId)
            // Continues the sync chain at the first step not yet done: with icons unsynced the
            // icon request goes out, with icons synced but watchfaces unsynced the watchface
            // request goes out, and with both synced the sync is finished here.
            if (!sharedPrefUtil.getIconSyncStatus(deviceId)) {
                WALog.lli(TAG, "[processWappsListResponse] Apps icon needs to be synced")
                requestSender.sendAppsIconRequest(deviceId)
            }
            else if (!sharedPrefUtil.getWatchfaceListSyncStatus(deviceId)) {
                WALog.lli(TAG,"[processWappsListResponse] Watchface list is not synced, sending request")
                packageHelper.sendWatchfaceListRequest(deviceId)
            } else {
                WALog.lli(TAG, "[processWappsListResponse] Apps list, icon list and watchface are synced")
                syncHelper.finishAppsSync(deviceId, true)
            }

            // Listeners are notified after the next request has been sent; a missing event
            // provider skips the notification.
            objectFactory.getEventProvider()?.notifyToListener(WatchAppsConstants.IWatchAppsEventType.APPS_LIST_UPDATED, WatchAppEventInfo())
        } catch (e : Exception) {
            WALog.lli(TAG,"[processWappsListResponse] exception occurred: ${e.stackTraceToString()}")
        }
    }

    /**
     * The device id is resolved before the try block so the apps order request at the end can
     * still use it when parsing fails.
     */
    private fun processAppsIconResponse(jsonString: String,sourceNodeId: String) {
        val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
        try{
            val response = gson.fromJson(jsonString, WatchAppIconsResponse::class.java)
            if(response.data?.icons != null) {
                watchAppIconProvider.storeAppIconListToFile(mContext, deviceId, response.data?.icons!!.toList())
                sharedPrefUtil.setIconSyncStatus(deviceId, true)
                syncHelper.getSyncEventListener()?.onFinishWatchAppsSync(WatchAppsConstants.WatchAppsSyncResult.APPS_WITH_ICON_ONLY)
            } else {
                WALog.i(TAG, "Failed to save app icon list")
                // Clearing the flag makes the next apps list reply request icons again.
                sharedPrefUtil.setIconSyncStatus(deviceId, false)
            }

            // The chain moves on to the watchface list whether or not icons were stored.
            if (!sharedPrefUtil.getWatchfaceListSyncStatus(deviceId)) {
                WALog.i(TAG,"[processAppsIconResponse] Watchface list is not synced, sending request")
                packageHelper.sendWatchfaceListRequest(deviceId)
            } else {
                WALog.d(TAG, "[processAppsIconResponse] Apps list, icon list and watchface are synced")
                syncHelper.finishAppsSync(deviceId, true)
            }

            objectFactory.getEventProvider()?.notifyToListener(WatchAppsConstants.IWatchAppsEventType.ALL_APPS_ICON_UPDATED, WatchAppEventInfo())
        } catch (e : Exception) {
            MessageLog.logWatchApps("processAppsIconResponse exception while parsing json: ", e.message, WALog, TAG)
        }

        WALog.i(TAG,"[processAppsIconResponse] sendAppsOrderRequest")
        // This runs after the try/catch, so an apps order request is sent after every icon reply,
        // including ones that failed to parse.
        requestSender.sendAppsOrderRequest(deviceId)
    }

    /**
     * Unlike the other two parsers, this one ends the chain: when parsing succeeds it marks
     * watchfaces synced and finishes the apps sync even if the reply had no list.
     */
    private fun processWatchfaceListResponse(jsonString: String,sourceNodeId: String) {
        val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
        try{
            val response = gson.fromJson(jsonString, WatchfaceListResponse::class.java)

            WALog.lli(TAG," [processWatchfaceListResponse] msgId: [${response.msgId}], watchfaceCount: [${response.data?.watchfaceList?.size?.takeIf { response.data?.watchfaceList != null }}]")

            if (response.data?.watchfaceList != null) {
                val appsListObject = objectFactory.getRepository().getWatchAppsDataObject(deviceId)
                // Replaces the cached watchface list wholesale and persists that same list.
                appsListObject.watchfaceList = response.data?.watchfaceList!!.toList()
                packageHelper.saveWatchfaceListToFile(deviceId, appsListObject.watchfaceList)

                WALog.lli(TAG,"[processWatchfaceListResponse] set watchface list data, watchfaceList size: [${appsListObject.watchfaceList.size}]")

                response.data?.let { data ->
                    if (data.watchfaceList != null) {
                        data.watchfaceList!!.forEach { watchface ->
                            WALog.lli(TAG, "[processWatchfaceListResponse] \npackageName: [${watchface.packageName}]\n className: [${watchface.className}]\n" +
                                        "longVersionCode: [${watchface.longVersionCode}]\nversion: [${watchface.version}]\nisAppPermission: [${watchface.isAppPermission}]" +
                                        "\nisPreloaded: [${watchface.isPreloaded}]\n\n")
                        }
                    }
                }
            } else {
                WALog.lli(TAG,"[processWatchfaceListResponse] watchfaceList is null, can not save watfcface list to file")
            }

            // Set outside the null check, so a reply without a list still counts as a completed
            // watchface sync.
            sharedPrefUtil.setWatchfaceListSyncStatus(deviceId, true)

            WALog.d(TAG, "[processWatchfaceListResponse] Apps list, icon list and watchface are synced")
            syncHelper.finishAppsSync(deviceId, true)
            // Updatable watchfaces are refreshed only after the new installed list is cached.
            packageHelper.refreshUpdatableWatchfaceListOnUpdate(deviceId = deviceId)

            // The event is built only when handlers are registered; its list is read back from the
            // repository, so a reply with no list dispatches the previously cached watchfaces.
            if (mEventHandlerManager.handlers.size > 0) {
                val data = WatchFaceEventsData.InstalledListUpdatedData(deviceId , objectFactory.getRepository().getWatchAppsDataObject(deviceId).watchfaceList)
                mEventHandlerManager.dispatchEvent(WatchAppsConstants.EventId.WATCHFACE_EVENTS.value, WatchFaceEventHandler.WatchFaceEventId.EVENT_WATCHFACE_LIST_UPDATED.value, data )
            }
        }
        catch (e: Exception){
            WALog.lli(TAG,"[processWatchfaceListResponse] exception while parsing json: ${e.message}")
        }
    }

    /**
     * Message ids other than these three are ignored without logging.
     */
    override fun processReceivedString(msgId: String, receivedString: String, nodeId: String) {
        when (msgId) {
            "wappslist" -> {
                processWappsListResponse(receivedString, nodeId)
            }
            "apps_icon" -> {
                processAppsIconResponse(receivedString, nodeId)
            }
            "watchface_list" -> {
                processWatchfaceListResponse(receivedString, nodeId)
            }
        }
    }

    /**
     * Resets the sync helper's state before the package helper clears the stored data for this
     * device.
     */
    override fun resetSettings(context: Context, deviceId: String) {
        syncHelper.resetSettings()
        packageHelper.resetSettings(deviceId)
    }

    /**
     * A channel failure on a node is turned into a retry of the whole apps sync for the matching
     * device.
     */
    fun onChannelExceptionOccurred(nodeId: String, path: String) {
        WALog.i(TAG, "[onChannelExceptionOccurred] nodeId [$nodeId] path: [$path]")
        syncHelper.retryAppsSync(repository.getDeviceIdFromNodeId(nodeId))
    }

    fun onConnectDevice(watch: Watch?, mLifecycleOwner: LifecycleOwner?) {
        packageHelper.onConnectDevice(watch, mLifecycleOwner)
    }

    /**
     * Loads the five persisted lists for the device from storage, so queries can be answered
     * before a fresh sync completes.
     */
    fun loadOnConnectDevice(deviceId: String) {
        WALog.i(TAG, "[loadOnConnectDevice] load items")
        packageHelper.loadAppsList(deviceId)
        packageHelper.loadHiddenAppsList(deviceId)
        packageHelper.loadWatchfaceList(deviceId)
        packageHelper.loadUpdatableAppsList(deviceId)
        packageHelper.loadUpdatableWatchfaceList(deviceId)
    }

    /**
     * Returns the hidden list kept by packageHelper, which is filled from the filter step of the
     * apps list reply or loaded on connect.
     */
    fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel> {
        return packageHelper.getInstalledHiddenAppInfoList(deviceId)
    }

    /**
     * Returns null when packageHelper has no entry for the package on that device.
     */
    fun getAppInfo(deviceId: String, packageName: String): WatchAppModel? {
        return packageHelper.getAppInfo(deviceId, packageName)
    }

    fun getRelatedItems(deviceId: String, packageName: String): WatchAppRelatedItems? {
        return packageHelper.getRelatedItems(deviceId, packageName)
    }
}
