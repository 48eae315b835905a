/*
 * Listens for watch-app events from the companion service about the one app held in watchAppModel,
 * and turns the ones it handles into updates on the attached detail view model. Each event arrives
 * as a type code plus a WatchAppEventInfo, and each branch reads only the field that type carries.
 * An event is dropped without any error when that field is null or no view model is attached, so
 * viewModel must be set before events arrive. watchAppModel.isEnabled is shared state:
 * enable-status and app-changed events overwrite it, and isAppEnabled reads it back. Constructing
 * an instance also makes sure the shared WatchAppsUIDataRepository exists.
 */
package com.samsung.android.waterplugin.watchapps.repository

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.LoggingCallback
import com.samsung.android.companionservice.aidl.watchapps.ApplicationLaunchResponse
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.IWatchAppsEventType
import com.samsung.android.sdk.smp.data.SmpDataHelper
import com.samsung.android.sdk.smp.push.PushRegistrationManager
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchapps.common.model.AppDetailInfo
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIUtils
import com.samsung.android.waterplugin.watchapps.viewmodel.AppDetailViewModel

/**
 * Receives binder callbacks as an AIDL stub and changes the watchAppModel it was given in place,
 * so any other holder of that same object sees the new enable flag.
 */
class AppDetailInfoDataRepository(
    val context: Context,
    val deviceId: String,
    val watchAppModel: WatchAppModel,
) : IWatchAppsEventListenerInterface.Stub() {
    companion object {
        private const val TAG = "AppDetailInfoDataRepository"
    }

    val commonUtils: WatchAppsUIUtils
    /**
     * Target of every result this class posts; while it is null, events are still logged but their
     * results are thrown away.
     */
    var viewModel: AppDetailViewModel? = null
    var secondaryViewModel: AppDetailViewModel? = null

    val dataCache: LoggingCallback
    val dataStore: SmpDataHelper
    val pushHelper: PushRegistrationManager
    val uiDataRepository: WatchAppsUIDataRepository?

    init {
        commonUtils = WatchAppsUIUtils()

        dataCache = LoggingCallback(12)
        dataStore = SmpDataHelper(12)
        pushHelper = PushRegistrationManager()

        // Shared UI data repository, created on first use
        if (WatchAppsUIDataRepository.instance == null) {
            WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(context)
        }
        uiDataRepository = WatchAppsUIDataRepository.instance
    }

    override fun onWatchAppsEventReceived(eventType: Int, data: WatchAppEventInfo?) {
        WALog.i(TAG, "[onWatchAppsEventReceived] eventType: [$eventType]")
        if (eventType == IWatchAppsEventType.APP_INFO_RECEIVED.value) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_INFO_RECEIVED")
            if (data != null) {
                val appInfo = data.watchAppInfoResponse
                if (appInfo != null) {
                    // package_id and battery_info are turned into text with toString(); a null
                    // value becomes the text "null" rather than failing.
                    val id = appInfo.package_id.toString()
                    val battery = appInfo.battery_info.toString()
                    val memory = appInfo.memory_info
                    val memoryText = com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.o(context, memory)
                    val storageText = com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.o(context, appInfo.storage_info)
                    val backgroundActivityInfo = appInfo.background_activity_info
                    // The constructor takes its arguments by position, so memory comes before
                    // battery and storage comes last.
                    val appDetailInfo =
                        AppDetailInfo(
                            id,
                            memoryText,
                            battery,
                            backgroundActivityInfo,
                            storageText,
                        )
                    viewModel?.let { model ->
                        WALog.i(model.TAG, "onAppDetailInfoReceived: $id: (memory: $memoryText, battery: $battery, storage: $storageText), background activity info: $backgroundActivityInfo")
                        model.appDetailInfo.postValue(appDetailInfo)
                    }
                }
            }
        } else if (eventType == IWatchAppsEventType.APP_UNINSTALLED.value) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_UNINSTALLED")
            var isUninstalled = false
            if (data != null) {
                val uninstallCount = data.uninstalledAppCount
                if (uninstallCount != null) {
                    // Any non-zero count counts as an uninstall. For example, a count of 1 posts
                    // true and 0 posts false, while a null count posts nothing.
                    isUninstalled = uninstallCount != 0
                    viewModel?.let { model ->
                        model.appUninstalled.postValue(isUninstalled)
                    }
                }
            }
        } else if (eventType == IWatchAppsEventType.APP_ENABLE_STATUS_RECEIVED.value) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_ENABLE_STATUS_RECEIVED")
            if (data != null) {
                val appModel = data.watchAppModel
                // Matches on className only, unlike APP_CHANGED, which also compares packageName.
                if (appModel != null && watchAppModel.className == appModel.className) {
                    WALog.d(TAG, "mWatchAppModel.isEnabled: " + watchAppModel.isEnabled)
                    // The view model is told whether the flag really changed. For example, local
                    // true and incoming false sets the flag to false and calls
                    // onEnableStatusUpdated(true); equal flags call it with false.
                    if (watchAppModel.isEnabled != appModel.isEnabled) {
                        watchAppModel.isEnabled = appModel.isEnabled
                        viewModel?.let { model ->
                            model.onEnableStatusUpdated(true)
                        }
                    } else {
                        viewModel?.let { model ->
                            model.onEnableStatusUpdated(false)
                        }
                    }
                }
            }
        } else if (eventType == IWatchAppsEventType.APP_LAUNCH_RESPONSE_RECEIVED.value) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_LAUNCH_RESPONSE_RECEIVED")
            if (data != null) {
                val appLaunchResponse: ApplicationLaunchResponse? = data.appLaunchResponse
                if (appLaunchResponse != null) {
                    // Only the exact SUCCESS result code gives true; every other code posts false.
                    val result = appLaunchResponse.result == WatchAppsConstants.WearableResponseResultCode.SUCCESS.value
                    viewModel?.let { model ->
                        WALog.i(model.TAG, "onAppLaunchResponseReceived: $result")
                        model.appLaunchResult.postValue(result)
                    }
                }
            }
        } else if (eventType == IWatchAppsEventType.APP_CHANGED.value) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_CHANGED")
            if (data != null) {
                val appModel = data.watchAppModel
                if (appModel != null) {
                    if (appModel.packageName == watchAppModel.packageName &&
                        appModel.className == watchAppModel.className
                    ) {
                        // The flag is copied without checking whether it differs, and the value
                        // posted below is read back through the view model's repository rather
                        // than taken from appModel.
                        watchAppModel.isEnabled = appModel.isEnabled
                        WALog.d(TAG, "mWatchAppModel.isEnabled: " + watchAppModel.isEnabled)
                        WALog.d(TAG, "this app has been updated package: " + watchAppModel.packageName)
                        viewModel?.let { model ->
                            WALog.i(model.TAG, "[onAppChangeMessageReceived] updated enable status: " + model.repository.isAppEnabled())
                            model.enableStatus.postValue(model.repository.isAppEnabled())
                        }
                    } else {
                        WALog.d(TAG, "app updated with package: " + watchAppModel.packageName)
                    }
                }
            }
        }
    }

    /**
     * Returns the cached flag with no service call, so it is only as fresh as the last
     * enable-status or app-changed event.
     */
    fun isAppEnabled(): Boolean {
        val isEnabled = watchAppModel.isEnabled
        WALog.d(TAG, " [getAppEnableStatus] [appName]: " + watchAppModel.appName + ", isEnable: " + isEnabled)
        return isEnabled
    }

    /**
     * True only when both conditions hold: this is the retail-mode package and UIUtils reports
     * retail mode active on this context.
     */
    fun isRetailModeApp(): Boolean {
        if (watchAppModel.packageName == "com.samsung.android.wear.retailmode" && UIUtils.isRetailModeActivated(context)
        ) {
            WALog.d(TAG, "[isRetailModeActivated] Retail mode activated, so disable uninstall/force stop button for retail mode app. Returning true..")
            return true
        }
        return false
    }
}
