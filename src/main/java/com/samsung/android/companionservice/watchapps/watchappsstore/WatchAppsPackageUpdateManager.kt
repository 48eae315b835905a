/*
 * Serves the lists of watch apps and watch faces that have updates for a device, and refreshes
 * those lists in the background. The getters return a copy of the list cached in the repository's
 * per-device data straight away. They also launch an IO coroutine on the factory's scope that asks
 * a lazily created WatchAppsStoreUpdateManager to check again. That manager reports back through
 * onFinishAppUpdateCheck or onFinishWatchfaceUpdateCheck, which replace the cached list, save it
 * to a per-device file and post an event dispatch to the main looper. onGalaxyStoreChange forces
 * both checks for the last connected device, and resetSettings deletes both files.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore

import android.os.Handler
import android.os.Looper

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.data.WatchFaceEventsData
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsUpdateCheckEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.repo.WatchAppsRepository
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateManagerListener
import com.samsung.android.companionservice.watchapps.watchappsstore.update.WatchAppsStoreUpdateManager
import com.samsung.android.plugin.sharedlib.settings.SettingsSharedUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchAppsPackageUpdateManager(private val objectFactory: WatchAppsObjectFactory):
    WatchAppsStoreUpdateManagerListener {
    private val TAG = "WatchAppsPackageUpdateManager"
    private val updatableAppsListFileName: String = "WatchApps_UpdatableAppsList.txt"
    private val updatableWatchfaceListFileName: String = "WatchApps_UpdatableWatchfaceList.txt"
    /**
     * Created on first use by a getter or resetSettings with that call's deviceId and this as
     * listener, then reused for later devices; while it is still null, the launch in
     * onGalaxyStoreChange does nothing.
     */
    private var watchAppsStoreUpdateManager: WatchAppsStoreUpdateManager? = null

    fun getUpdatableAppsList(deviceId: String): MutableList<WatchAppUpdateStatusModel> {
        LogHelper.logStringValue("[getUpdatableAppsList] for deviceId: [", deviceId, "]", WALog, TAG)
        // Fetched before the launch so the coroutine works on this device's data object.
        val watchAppsData = objectFactory.getRepository().getWatchAppsDataObject(deviceId)

        if (watchAppsStoreUpdateManager == null)
            watchAppsStoreUpdateManager = WatchAppsStoreUpdateManager(objectFactory.getContext(), deviceId, this)

        objectFactory.getCoroutineScope().launch (Dispatchers.IO) {
            WALog.i(TAG, "[getUpdatableAppsList] launch")
            // false is passed here, while onGalaxyStoreChange passes true; the result of this
            // check arrives only later, through onFinishAppUpdateCheck.
            watchAppsStoreUpdateManager?.checkForUpdatableApps(
                watchAppsData.watchAppsList,
                false
            )
        }
        LogHelper.logIntValue("[getUpdatableAppsList] count: [", watchAppsData.updatableAppsList.size, "]", WALog, TAG)
        // Returns the list as cached before this check; toMutableList copies it, so callers can
        // change the result without touching the repository.
        return watchAppsData.updatableAppsList.toMutableList()
    }

    fun getUpdatableWatchfaceList(deviceId: String): MutableList<WatchAppUpdateStatusModel> {
        LogHelper.logStringValue("[getUpdatableWatchfaceList] for deviceId: [", deviceId, "]", WALog, TAG)
        val watchAppsData = objectFactory.getRepository().getWatchAppsDataObject(deviceId)

        if (watchAppsStoreUpdateManager == null)
            watchAppsStoreUpdateManager = WatchAppsStoreUpdateManager(objectFactory.getContext(), deviceId, this)

        objectFactory.getCoroutineScope().launch(Dispatchers.IO) {
            WALog.i(TAG, "[getUpdatableWatchfaceList] launch")

            // Same pattern as the app list, with the result arriving through
            // onFinishWatchfaceUpdateCheck.
            watchAppsStoreUpdateManager?.checkForUpdatableWatchface(
                watchAppsData.watchfaceList,
                false
            )
        }
        LogHelper.logIntValue("[getUpdatableWatchfaceList] count: [", watchAppsData.updatableWatchfaceList.size, "]", WALog, TAG)
        return watchAppsData.updatableWatchfaceList.toMutableList()
    }

    override fun onFinishAppUpdateCheck(
        deviceId: String,
        itemList: MutableList<WatchAppUpdateStatusModel>?
    ) {
        WALog.i(TAG, "[onFinishAppUpdateCheck]")
        val watchAppsData = objectFactory.getRepository().getWatchAppsDataObject(deviceId)
        // A null itemList leaves the cached list, the file and the listeners untouched.
        itemList?.let {
            LogHelper.logIntValue("[onFinishAppUpdateCheck] itemListCount: [", it.size, "]", WALog, TAG)

            // The cache is replaced before the file is written, so a getter called in between
            // already returns the new list.
            watchAppsData.updatableAppsList = it

            objectFactory.getWatchAppsFileUtils().saveUpdatableAppsListToFile(
                objectFactory.getContext(),
                deviceId,
                updatableAppsListFileName,
                it
            )

            // Posting with delay 0 runs the dispatch on the main looper after the messages already
            // queued there, whatever thread delivered this callback.
            Handler(Looper.getMainLooper()).postDelayed({
                dispatchAppUpdateCheck(deviceId, watchAppsData, this)
            }, 0)
        }
    }

    override fun onFinishWatchfaceUpdateCheck(
        deviceId: String,
        itemList: MutableList<WatchAppUpdateStatusModel>?
    ) {
        WALog.i(TAG, "[onFinishWatchfaceUpdateCheck]")
        val watchAppsData = objectFactory.getRepository().getWatchAppsDataObject(deviceId)

        itemList?.let {
            LogHelper.logIntValue("[onFinishWatchfaceUpdateCheck] itemListCount: [", it.size, "]", WALog, TAG)

            watchAppsData.updatableWatchfaceList = it

            // Uses the same save helper as the app path, with the watch-face file name.
            objectFactory.getWatchAppsFileUtils().saveUpdatableAppsListToFile(
                objectFactory.getContext(),
                deviceId,
                updatableWatchfaceListFileName,
                it
            )

            Handler(Looper.getMainLooper()).postDelayed({
                dispatchWatchfaceUpdateCheck(this, deviceId, itemList)
            }, 0)
        }
    }

    fun onGalaxyStoreChange() {
        WALog.i(TAG, "[onGalaxyStoreChange] isGalaxyStoreQAMode: [${SettingsSharedUtil.isGalaxyStoreQAMode(objectFactory.getContext())}]")
        // Works on the repository's last connected device rather than on an id supplied by the
        // caller.
        val lastConnectedDeviceId = objectFactory.getRepository().getLastConnectedDeviceId()
        val watchAppsData = objectFactory.getRepository().getWatchAppsDataObject(lastConnectedDeviceId)

        objectFactory.getCoroutineScope().launch(Dispatchers.IO) {
            LogHelper.logStringValue("[onGalaxyStoreChange] fetch updates and featured items forcefully, lastConnectedDeviceId: [", lastConnectedDeviceId, "]", WALog, TAG)

            // true forces both checks, which run one after the other in a single coroutine, apps
            // first.
            watchAppsStoreUpdateManager?.checkForUpdatableApps(
                watchAppsData.watchAppsList,
                true
            )

            watchAppsStoreUpdateManager?.checkForUpdatableWatchface(
                watchAppsData.watchfaceList,
                true
            )
        }
    }

    fun resetSettings(deviceId: String) {
        if (watchAppsStoreUpdateManager == null)
            watchAppsStoreUpdateManager = WatchAppsStoreUpdateManager(objectFactory.getContext(), deviceId, this)

        // Both files are deleted before the store manager resets its own state for the device.
        objectFactory.getWatchAppsFileUtils().deleteFile(objectFactory.getContext(), deviceId, updatableAppsListFileName)
        objectFactory.getWatchAppsFileUtils().deleteFile(objectFactory.getContext(), deviceId, updatableWatchfaceListFileName)
        watchAppsStoreUpdateManager?.resetSettings(deviceId)
    }

    companion object {
        private fun dispatchWatchfaceUpdateCheck(
            watchAppsPackageUpdateManager: WatchAppsPackageUpdateManager,
            deviceId: String,
            itemList: MutableList<WatchAppUpdateStatusModel>
        ) {
            // Only dispatch while at least one event handler is registered
            if (watchAppsPackageUpdateManager.objectFactory.getEventHandlerManager().handlers.size > 0) {
                val updateeInfo = WatchFaceEventsData.UpdateInfoData(
                    deviceId,
                    itemList
                )

                // Sent as a watch-face event carrying the update-received id, together with the
                // device id and the list passed in.
                watchAppsPackageUpdateManager.objectFactory.getEventHandlerManager().dispatchEvent(
                    WatchAppsConstants.EventId.WATCHFACE_EVENTS.value,
                    WatchFaceEventHandler.WatchFaceEventId.EVENT_WATCHFACE_UPDATE_RECEIVED.value, updateeInfo
                )

            }
        }

        private fun dispatchAppUpdateCheck(
            deviceId: String,
            watchAppsData: WatchAppsRepository.WatchAppsData,
            watchAppsPackageUpdateManager: WatchAppsPackageUpdateManager
        ) {
            // Reads updatableAppsList when the posted task runs, so any list stored after the post
            // is the one sent; unlike the watch-face path, nothing here checks whether handlers
            // are registered.
            val updateeInfo = WatchAppsEventsData.UpdatedAppList(
                deviceId,
                watchAppsData.updatableAppsList
            )

            watchAppsPackageUpdateManager.objectFactory.getEventHandlerManager().dispatchEvent(
                WatchAppsConstants.EventId.WATCH_APP_FINISH_APP_UPDATE_INFO_EVENT.value,
                WatchAppsUpdateCheckEventHandler.WatchAppsUpdateCheckEventId.EVENT_FINISH_APP_UPDATE_CHECK_EVENT_RECEIVED.value, updateeInfo
            )
        }
    }
}
