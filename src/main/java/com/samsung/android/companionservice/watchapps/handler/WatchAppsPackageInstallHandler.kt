/*
 * Handles wearable messages about watch app and watch face installs, uninstalls and changes.
 * processReceivedString routes each message id to a private handler, which parses the JSON with
 * gson and reads the per-device WatchAppsData from the repository. Successful changes update that
 * data's lists, save them and icons to file through packageHelper, and refresh app
 * recommendations. Each handler then notifies the event provider or dispatches to
 * mEventHandlerManager. The three app handlers that change the lists, install and changed, return
 * early until the helper reports the device's initial list exchange as done. Related-item
 * registration runs on the factory's multi-thread executor, so it can overlap with later steps
 * that use packageHelper.relatedItemsPackageList.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.content.Context

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.WatchAppChangedMessage
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppIcon
import com.samsung.android.companionservice.aidl.watchapps.WatchAppInstallResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUninstallResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchfaceInstallResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchfaceUninstallResponse
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.EventId
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.IWatchAppsEventType
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.MessageType
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WearableResponseResultCode.SUCCESS
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.data.WatchFaceEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsEventHandler.WatchAppsEventId
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler.WatchFaceEventId
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.repo.WatchAppsRepository

/**
 * Built with a factory that supplies shared services, a helper that owns list persistence and
 * related-item tracking, and a handler for recommendations; only processReceivedString and
 * resetSettings are entry points.
 */
class WatchAppsPackageInstallHandler(
    private val objectFactory: WatchAppsObjectFactory,
    private val packageHelper: WatchAppsPackageHandlerHelper,
    private val featuredContentHandler: WatchAppsFeaturedContentHandler
): WatchAppsMessageHandlerInterface {

    private val TAG = "WatchAppsPackageInstallHandler"
    /**
     * These collaborators are read from the factory once, at construction, and reused for every
     * message; some code below still calls objectFactory.repository directly, and both refer to
     * the same factory property.
     */
    private val appUtil = objectFactory.watchAppUtils
    private val gson = objectFactory.gson
    private val repository = objectFactory.repository
    private val mContext = objectFactory.context
    private val mEventHandlerManager = objectFactory.eventHandlerManager
    private val watchAppIconProvider = objectFactory.watchAppIconProvider

    /**
     * Applies an app change the wearable reports: the app is added or updated through the helper,
     * its icon is stored if present, and listeners get APP_CHANGED. A result other than SUCCESS is
     * only logged.
     */
    private fun processAppChangedMessage(jsonString: String, sourceNodeId: String) {
        try {
            val appInfo = gson.fromJson(jsonString, WatchAppChangedMessage::class.java) as WatchAppChangedMessage
            if (appInfo.result == SUCCESS.value) {
                WALog.lli(TAG, "[processAppChangedMessage] app is changed in wearable")
                val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
                // Here watchAppsData is used only for the app and hidden-app counts logged further
                // down.
                val watchAppsData = objectFactory.repository.getWatchAppsDataObject(deviceId)
                // Until the first full list exchange with this device has finished, change
                // messages are dropped with no state change and no notification.
                if (!packageHelper.isWatchAppsListInitialExchangeDone(deviceId)) {
                    WALog.lli(TAG, "[processAppChangedMessage] WatchApps List initial exchange not done yet, return")
                    return
                }
                // A message without an app model ends the handler silently, so no icon is saved
                // and no listener is told.
                val app = appInfo.data?.app ?: return
                // The returned flag is only logged here; the icon and notification steps run
                // whether or not the helper reported a change.
                val isUpdated = packageHelper.addOrUpdateWatchApp(deviceId, app)

                WALog.lli(TAG, "[processAppChangedMessage] isUpdated [$isUpdated]")
                // A missing icon is logged and turned into null, which skips the whole icon block
                // below.
                val encodedIcon = appInfo.data?.icon ?: run {
                    WALog.lli(TAG, "[processAppChangedMessage] icon is null")
                    null
                }
                if (encodedIcon != null) {
                    // The icon record is keyed by package and class name, so an app missing either
                    // one gets no stored icon even when icon data came with it.
                    if (app.packageName != null && app.className != null) {
                        val watchAppIcon =
                            WatchAppIcon(
                                app.packageName!!,
                                app.className!!,
                                encodedIcon,
                                appInfo.data?.packageIcon
                            )
                        WALog.lli(
                            TAG,
                            "[processAppChangedMessage] saving app icon for \npackageName [${app.packageName}]" +
                                "\nclassName: [${app.className}]"
                        )
                        // The device id is resolved from the node id again rather than reused, and
                        // a single-element list is stored for this one app.
                        watchAppIconProvider.storeAppIconListToFile(
                            mContext, repository.getDeviceIdFromNodeId(sourceNodeId),
                            listOf(watchAppIcon)
                        )
                    } else
                    WALog.lli(TAG, "[processAppChangedMessage] Could not store app icon to file")
                }
                WALog.lli(TAG, "[processAppChangedMessage] $app")
                WALog.lli(TAG, "[processAppChangedMessage] AppsCount: [${watchAppsData.watchAppsList
                    .size}] hiddenAppCount: [${watchAppsData.hiddenWatchAppsList.size}]")

                // If the factory returns no event provider, the notification is skipped without
                // any log.
                objectFactory.getEventProvider()?.notifyToListener(IWatchAppsEventType.APP_CHANGED,
                                                              WatchAppEventInfo(null, app))

            } else {
                WALog.lli(TAG, "[processAppChangedMessage] failure :" + appInfo.result)
            }
        } catch (e: Exception) {
            // Any parse or processing exception is only logged; the caller is never told of the
            // failure.
            WALog.lli(TAG, "[processAppChangedMessage] exception while parsing,\n " + e.message)
        }

    }

    /**
     * Handles an install report from the wearable. RESP messages are only logged. A successful
     * report updates the app list, may raise a launch notification, stores the icon and notifies
     * listeners and event handlers.
     */
    private fun processAppInstallResponse(jsonString: String, sourceNodeId: String) {
        try {
            val appInfo = gson.fromJson(jsonString, WatchAppInstallResponse::class.java) as WatchAppInstallResponse
            // RESP messages return before the result is checked, so they never touch the lists,
            // icons or listeners.
            if (appInfo.msgType == MessageType.RESP.value) {
                WALog.lli(TAG, "[processAppInstallResponse] message type RESP")
                if (appInfo.data?.downloadUri != null) {
                    WALog.lli(TAG, "[processAppInstallResponse] result [${appInfo.result}] " +
                        "downloadUri: [${appInfo.data?.downloadUri}]")
                }
                return
            }

            if (appInfo.result == SUCCESS.value) {
                WALog.lli(TAG, "[processAppInstallResponse] new app installed or updated")
                val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
                val watchAppsData = objectFactory.repository.getWatchAppsDataObject(deviceId)
                // Like app changes, installs reported before the initial list exchange are dropped
                // entirely.
                if (!packageHelper.isWatchAppsListInitialExchangeDone(deviceId)) {
                    WALog.lli(TAG, "[processAppInstallResponse] WatchApps List initial exchange not done yet, return")
                    return
                }
                WALog.lli(TAG, "[processAppInstallResponse] json [$jsonString]")

                val app = appInfo.data?.app ?: return
                // For this one package, a disabled app is ignored completely, with no list update,
                // icon or notification; the enabled case goes on as usual.
                if(app.packageName.equals("apps.r.compass")) {
                    if(!app.isEnabled) {
                        return
                    }
                }
                val isUpdated = packageHelper.addOrUpdateWatchApp(deviceId, app)

                if (isUpdated) {
                    // The launch notification needs three things: the helper saw a real change,
                    // the message says this is not an update, and appUtil allows it. A null
                    // data.isUpdated does not equal false, so it blocks the notification.
                    if (appInfo.data?.isUpdated == false &&
                            appUtil.needToShowLaunchSuggestionNotification(app.packageName)) {
                        WALog.lli(TAG, "[processAppInstallResponse] Throw notification to launch [${app.packageName}]")
                        objectFactory.getWatchAppsNotificationGeneratorObject().
                            createNotificationOnNewWatchAppInstallation(app.appName ?: "")
                    }
                    WALog.lli(TAG,"[processAppInstallResponse] new app is installed" +
                        " \npackageName [${app.packageName}] \nclassName [${app.className}]")
               }
                // Recommendations are refreshed with the current list even when the helper
                // reported no change.
                featuredContentHandler.
                    updateAppRecommendationOnAppsListChanged(deviceId,
                                                             watchAppsData.watchAppsList)

                // The updatable-list refresh and the related-item check run later on another
                // thread, so they may not be done when the listeners below are notified.
                objectFactory.multiThreadExecutor.execute {
                    registerRelatedApp(deviceId, watchAppsData, app)
                }

                if (appInfo.data?.icon != null) {
                    if (app.packageName != null && app.className != null) {
                        val watchAppIcon =
                            WatchAppIcon(
                                app.packageName!!,
                                app.className!!,
                                appInfo.data?.icon!!,
                                appInfo.data?.packageIcon
                            )
                        WALog.lli(
                            TAG,
                            "[processAppInstallResponse] saving app icon for \nPackageName [${app.packageName}]" +
                                "\nclassName: [${app.className}]"
                        )
                        watchAppIconProvider.storeAppIconListToFile(
                            mContext, repository.getDeviceIdFromNodeId(sourceNodeId),
                            listOf(watchAppIcon)
                        )
                    } else
                        WALog.lli(TAG, "[processAppInstallResponse] Could not store app icon to file")
                } else {
                    WALog.lli(TAG, "[processAppInstallResponse] icon is null")
                }
                WALog.lli(TAG, "[processAppInstallResponse] $app")

                objectFactory.getEventProvider()?.notifyToListener(IWatchAppsEventType.APP_INSTALLED,
                                                              WatchAppEventInfo(null, app))

                // With no registered event handlers, the installed event is only logged as
                // skipped.
                if (mEventHandlerManager.handlers.size > 0) {
                    val eventData = WatchAppsEventsData.InstalledData(sourceNodeId, app)
                    mEventHandlerManager.dispatchEvent(
                        EventId.WATCH_APP_EVENTS.value,
                        WatchAppsEventId.EVENT_APP_INSTALLED.value, eventData)
                } else {
                    WALog.lli(TAG, "[processAppInstallResponse] mEventHandlerManager registered count is 0")
                }
            } else {
                WALog.lli(TAG, "[processAppInstallResponse] received invalid app installation")
            }
        } catch (e: Exception) {
            WALog.lli(TAG, "[processAppInstallResponse] exception while parsing,\n " + e.message)
        }
    }

    /**
     * Handles an uninstall report. A successful non-RESP report removes the app from both the
     * visible and the hidden list and saves them. Then, unless the report is marked as part of an
     * update, listeners and event handlers are told of success or failure.
     */
    private fun processAppUninstallResponse(jsonString: String, sourceNodeId: String) {
        WALog.lli(TAG, "[processAppUninstallResponse] jsonString: $jsonString")
        // These two are declared outside the try so the notification step after it can still read
        // whatever was parsed before an exception.
        var removedApp: WatchAppModel? = null
        var uninstallResponse: WatchAppUninstallResponse? = null
        try {
            uninstallResponse = gson.fromJson(jsonString, WatchAppUninstallResponse::class.java) as WatchAppUninstallResponse
            // The update flag is only logged here; it matters again for the notification step at
            // the end.
            val isAppUpdated = uninstallResponse.data?.isUpdated == true
            if (isAppUpdated) {
                WALog.lli(TAG, "[processAppUninstallResponse] Uninstall - on appUpdate" +
                    " for packageName: [${uninstallResponse.data?.packageName}]")
            }
            if (uninstallResponse.result == SUCCESS.value) {
                // The RESP check sits inside the success branch, so a successful RESP returns with
                // nothing notified. A failed RESP falls through to the notification step.
                if (uninstallResponse.msgType == MessageType.RESP.value) {
                    WALog.lli(TAG, "[processAppUninstallResponse] response message of GW uninstall request," +
                        " no need to process. Returning...")
                    return
                }

                val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
                val watchAppsData = objectFactory.repository.getWatchAppsDataObject(deviceId)

                // Without a package name in the data, nothing is removed or saved, yet the
                // notification step below still runs.
                uninstallResponse.data?.packageName?.let { packageName ->
                    removedApp = packageHelper.getAppInfo(deviceId, packageName)
                    // Both the visible and the hidden list are filtered, because the package may
                    // sit in either one.
                    watchAppsData.watchAppsList =
                        packageHelper.removeAppFromList(
                            deviceId, packageName, watchAppsData.watchAppsList)

                    watchAppsData.hiddenWatchAppsList =
                        packageHelper.removeAppFromList(
                            deviceId, packageName, watchAppsData.hiddenWatchAppsList)

                    // The package also stops counting as a related item once it is uninstalled.
                    packageHelper.relatedItemsPackageList?.remove(packageName)

                    WALog.lli(TAG, "[processAppUninstallResponse] saving watch apps list/hidden" +
                            " watch apps list to file")
                    packageHelper.saveWatchAppsListToFile(deviceId, watchAppsData.watchAppsList)
                    packageHelper.saveHiddenWatchAppsListToFile(deviceId, watchAppsData.hiddenWatchAppsList)
                    featuredContentHandler
                        .updateAppRecommendationOnAppsListChanged(deviceId,
                            watchAppsData.watchAppsList)

                }
            } else {
                WALog.lli(TAG, "[processAppUninstallResponse] App uninstallation failed [$jsonString]")
            }

        } catch (e: Exception) {
            WALog.lli(TAG, "[processAppUninstallResponse] response parsing exception: ${e.message}")
        }

        // Despite its name, this flag is true only when the data explicitly says isUpdated is
        // false. Null data, a parse failure or an update-driven uninstall sends no notification at
        // all.
        val isUpdated = uninstallResponse?.data?.isUpdated == false
        if (isUpdated) {
            WALog.lli(TAG, "[processAppUninstallResponse] notify listeners")
            // 1 on success, 0 on failure
            val successFlag = if (uninstallResponse?.result == SUCCESS.value) 1 else 0

            objectFactory.getEventProvider()?.notifyToListener(IWatchAppsEventType.APP_UNINSTALLED,
                                                          WatchAppEventInfo(null, removedApp, successFlag))

            // Event dispatch has its own try because it runs after the first try has already
            // ended.
            try {
                if (mEventHandlerManager.handlers.size > 0) {
                    val isSuccess = uninstallResponse?.result == SUCCESS.value
                    val eventData = WatchAppsEventsData.AppRemovedData(
                        sourceNodeId, uninstallResponse?.data?.packageName ?: "", isSuccess)
                    mEventHandlerManager.dispatchEvent(
                        EventId.WATCH_APP_EVENTS.value,
                        WatchAppsEventId.EVENT_APP_REMOVAL_COMPLETED.value, eventData)
                } else {
                    WALog.lli(TAG, "[processAppUninstallResponse] mEventHandlerManager registered count is 0")
                }
            } catch (e: Exception) {
                WALog.lli(TAG, "[processAppUninstallResponse] mEventHandlerManager exception: ${e.message}")
            }

        }
    }

    /**
     * Handles a watch face install report. Unlike app installs, it has no RESP check and no
     * initial-exchange check. A successful report replaces or appends the watch face, saves the
     * list, refreshes updatable items and dispatches an installed event.
     */
    private fun processWatchfaceInstallResponse(jsonString: String, sourceNodeId: String) {
        try {
            val watchfaceInfo = gson.fromJson(jsonString, WatchfaceInstallResponse::class.java) as WatchfaceInstallResponse
            if (watchfaceInfo.result == SUCCESS.value) {
                WALog.i(TAG, "[processWatchfaceInstallResponse] new watchface installed or updated")
                val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
                val watchAppsData = objectFactory.repository.getWatchAppsDataObject(deviceId)

                val watchface = watchfaceInfo.data?.watchface ?: return
                var updatedIndex = -1
                // The scan matches on both package and class name and does not stop early, so if
                // several entries match, the last index wins.
                watchAppsData.watchfaceList.forEachIndexed { index, watchfaceItem ->
                    if (watchfaceItem.packageName == watchface.packageName
                         && watchfaceItem.className == watchface.className) {
                        updatedIndex = index
                    }
                }
                // A new list is built and assigned back as a whole, so the previous list object is
                // never changed in place.
                val updatedWatchfaceList = mutableListOf<WatchFaceItem>()
                updatedWatchfaceList.addAll(watchAppsData.watchfaceList)
                // An update keeps the entry at its old position; a new install is appended and its
                // package is added to the related-item set.
                if (updatedIndex >= 0) {
                    // watchface is updated
                    updatedWatchfaceList[updatedIndex] = watchface
                    WALog.i(TAG, "[processWatchfaceInstallResponse] watchface is " +
                        "updated \npackageName [${watchface.packageName}] \nclassName [${watchface.className}]")
                } else {
                    WALog.i(TAG,"[processWatchfaceInstallResponse] new watchface is installed" +
                        " \npackageName [${watchface.packageName}] \nclassName [${watchface.className}]")

                    updatedWatchfaceList.add(watchface)
                    packageHelper.relatedItemsPackageList?.add(watchface.packageName)

                }
                watchAppsData.watchfaceList = updatedWatchfaceList
                // The list is saved before the updatable-watchface refresh runs, so both steps
                // work from the new contents.
                packageHelper.saveWatchfaceListToFile(deviceId, watchAppsData.watchfaceList)
                packageHelper.refreshUpdatableWatchfaceListOnUpdate(deviceId)

                WALog.i(TAG, "[processWatchfaceInstallResponse] \npackageName: [${watchface.packageName}]" +
                    " \n longVersionCode: [${watchface.longVersionCode}] \nversion: [${watchface.version}]" +
                    " \nisAppPermission: [${watchface.isAppPermission}] \nisPreloaded: [${watchface.isPreloaded}]\n\n")

                // Related-item registration runs in the background and may finish after the event
                // below is dispatched.
                objectFactory.multiThreadExecutor.execute {
                    registerRelatedWatchface(watchAppsData, watchface)
                }
                if (mEventHandlerManager.handlers.size > 0) {
                    val eventData = WatchFaceEventsData.InstalledData(sourceNodeId, watchface)
                    mEventHandlerManager.dispatchEvent(
                        EventId.WATCHFACE_EVENTS.value,
                        WatchFaceEventId.EVENT_WATCHFACE_INSTALLED.value, eventData)
                } else {
                    WALog.i(TAG, "[processWatchfaceInstallResponse] mEventHandlerManager registered count is 0")
                }
            } else {
                WALog.i(TAG, "[processWatchfaceInstallResponse] received invalid watchface installation")
            }
        } catch (e: Exception) {
            // Exceptions here go through MessageLog rather than WALog.lli directly, and are not
            // passed on.
            MessageLog.logWatchApps("[processWatchfaceInstallResponse] exception while parsing,\n ",
                e.message, WALog, TAG)
        }
    }

    /**
     * Handles a watch face uninstall report. RESP messages return at once. A successful report
     * drops every watch face of that package and saves the list. Unless the report is marked as an
     * update, a removal-completed event carries the result.
     */
    private fun processWatchfaceUninstallResponse(jsonString: String, sourceNodeId: String) {
        try {
            val watchfaceResponse = gson.fromJson(jsonString, WatchfaceUninstallResponse::class.java) as WatchfaceUninstallResponse
            val isWatchfaceUpdated = watchfaceResponse.data?.isUpdated == true
            if (isWatchfaceUpdated) {
                WALog.i(TAG, "[processWatchfaceUninstallResponse] Uninstall - on watchfaceUpdate" +
                    " for packageName: [${watchfaceResponse.data?.packageName}]")
            }

            // Unlike the app uninstall path, RESP is checked before the result, so a RESP returns
            // whether it succeeded or failed.
            if (watchfaceResponse.msgType == MessageType.RESP.value) {
                WALog.i(TAG, "[processWatchfaceUninstallResponse] response of GW uninstall request," +
                    " no need to process. Return")
                return
            }
            if (watchfaceResponse.result == SUCCESS.value) {
                val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)
                val watchAppsData = objectFactory.repository.getWatchAppsDataObject(deviceId)
                // The filter compares only package names, so every watch face of that package
                // goes, whatever its class name.
                val watchfaceList = watchAppsData.watchfaceList.filter { watchFaceItem ->
                    watchFaceItem.packageName != watchfaceResponse.data?.packageName
                }
                packageHelper.relatedItemsPackageList?.remove(watchfaceResponse.data?.packageName)
                WALog.i(TAG, "[processWatchfaceUninstallResponse] \nwatchface count " +
                    "before uninstallation: [${watchAppsData.watchfaceList.size}]\n watchface count after uninstallation: [${watchfaceList.size}]")
                watchAppsData.watchfaceList = watchfaceList
                packageHelper.saveWatchfaceListToFile(deviceId, watchAppsData.watchfaceList)

            } else {
                WALog.i(TAG, "[processWatchfaceUninstallResponse] Watchface uninstallation failed [$jsonString]")
            }

            // Any isUpdated value other than true, null included, dispatches the event, on both
            // success and failure. For example, a failed result with no data sends an empty
            // package name with isSuccess false.
            if (watchfaceResponse.data?.isUpdated != true) {
                if (mEventHandlerManager.handlers.size > 0) {
                    val isSuccess = watchfaceResponse.result == SUCCESS.value
                    val eventData = WatchFaceEventsData.AppRemovedData(sourceNodeId, watchfaceResponse.data?.packageName ?: "", isSuccess)
                    mEventHandlerManager.dispatchEvent(
                        EventId.WATCHFACE_EVENTS.value,
                        WatchFaceEventId.EVENT_WATCHFACE_REMOVAL_COMPLETED.value, eventData)
                } else {
                    WALog.i(TAG, "[processWatchfaceUninstallResponse] mEventHandlerManager registered count is 0")
                }

            }
        } catch (e: Exception) {
            MessageLog.logWatchApps("[processWatchfaceUninstallResponse] exception: ",
                e.message, WALog, TAG)
        }
    }

    /**
     * Message ids not listed here are ignored without any log.
     */
    override fun processReceivedString(msgId: String, receivedString: String, nodeId: String) {
        when(msgId) {
            "apps_install" -> processAppInstallResponse(receivedString, nodeId)
            "apps_uninstall" -> processAppUninstallResponse(receivedString, nodeId)
            "app_changed" -> processAppChangedMessage(receivedString, nodeId)
            "watchface_uninstall" -> processWatchfaceUninstallResponse(receivedString, nodeId)
            "watchface_install" -> processWatchfaceInstallResponse(receivedString, nodeId)
        }
    }

    /**
     * Runs on the executor after an app install. It refreshes the updatable apps list first, then
     * records the package as related if appUtil finds it related to the current apps and watch
     * faces. A null package name is never added.
     */
    private fun registerRelatedApp(deviceId: String,
                                   watchAppsData: WatchAppsRepository.WatchAppsData,
                                   app: WatchAppModel) {
        packageHelper.refreshUpdatableAppsListOnUpdate(deviceId)
        if (appUtil.checkIfAppIsRelatedItem(watchAppsData.watchAppsList,
                watchAppsData.watchfaceList, app.packageName)) {
            app.packageName?.let { packageHelper.relatedItemsPackageList?.add(it) }
        }
    }

    /**
     * Runs on the executor after a watch face install, with the same related-item check as for
     * apps, but without any updatable-list refresh.
     */
    private fun registerRelatedWatchface(watchAppsData: WatchAppsRepository.WatchAppsData,
                                         watchface: WatchFaceItem) {
        if (appUtil.checkIfAppIsRelatedItem(watchAppsData.watchAppsList,
                                         watchAppsData.watchfaceList, watchface.packageName)) {
            packageHelper.relatedItemsPackageList?.add(watchface.packageName)
        }
    }

    /**
     * There is nothing to reset, so this override does nothing for any device.
     */
    override fun resetSettings(context: Context, deviceId: String) { }
}
