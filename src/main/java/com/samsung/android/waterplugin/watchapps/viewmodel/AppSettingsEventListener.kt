/*
 * Receives watch app events from the companion service through the AIDL stub, and for list,
 * install and change events asks the fragment to reload its list. filterApps works separately:
 * from the device's full app list it keeps only a fixed set of package names and stores them,
 * sorted, in filteredApps. deviceId must be set before filterApps runs, since it chooses which
 * device's list is fetched.
 */
package com.samsung.android.waterplugin.watchapps.viewmodel

import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.common.LogFormatUtils
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.IWatchAppsEventType
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.common.utils.SortSettings
import com.samsung.android.waterplugin.watchapps.fragment.ConnectionStatusFragment

class AppSettingsEventListener(
    val listener: ConnectionStatusFragment?,
    val displayFromSamsung: Boolean,
    val isChina: Boolean
) : IWatchAppsEventListenerInterface.Stub() {
    /**
     * Empty until the owner assigns it. filterApps fetches the app list for this id.
     */
    var deviceId = ""
    /**
     * Null until filterApps has run on a non-null list. Each such run replaces it with a new
     * sorted list.
     */
    var filteredApps: List<WatchAppModel>? = null
    val isChinaCountry = true

    /**
     * Every other event type, including uninstalls and order changes, is logged and ignored. When
     * listener is null, nothing is refreshed.
     */
    override fun onWatchAppsEventReceived(eventType: Int, eventInfo: WatchAppEventInfo?) {
        LogFormatUtils.logWithInt(
            "[onWatchAppsEventReceived] eventType: [",
            eventType,
            "]",
            WALog,
            "AppSettingsViewModel"
        )
        when (eventType) {
            IWatchAppsEventType.APPS_LIST_UPDATED.value -> {
                WALog.i("AppSettingsViewModel", "[onWatchAppsEventReceived] APPS_LIST_UPDATED")
                listener?.refreshAppList()
            }

            IWatchAppsEventType.APP_INSTALLED.value -> {
                WALog.i("AppSettingsViewModel", "[onWatchAppsEventReceived] APP_INSTALLED")
                listener?.refreshAppList()
            }

            IWatchAppsEventType.APP_CHANGED.value -> {
                WALog.i("AppSettingsViewModel", "[onWatchAppsEventReceived] APP_CHANGED")
                listener?.refreshAppList()
            }
        }
    }

    /** Filters the [WatchAppModel] list based on the configuration */
    fun filterApps() {
        // When the fetched list is null, filteredApps keeps its previous value. Sorting uses the
        // shared SortSettings comparator as it stands, because this class never sets its sort
        // option or keyword. The order therefore follows whatever was last written there.
        val watchAppsModels = CompanionServiceClient.instance.getAllAppsList(deviceId)
        // A fifth package is admitted only when both flags are true. In each branch && binds
        // tighter than ||, so isChinaCountry gates only the calendar package.
        if (displayFromSamsung && isChina) {
            if (watchAppsModels != null) {
                val apps = arrayListOf<WatchAppModel>()
                for (`as` in watchAppsModels) {
                    if (`as`.packageName == "com.samsung.android.dialer" ||
                        `as`.packageName == "com.samsung.android.wear.voicerecorder" ||
                        `as`.packageName == "com.samsung.android.bixby.agent" ||
                        `as`.packageName == "com.samsung.android.calendar" && isChinaCountry ||
                        `as`.packageName == "com.samsung.android.samsungpay.gear"
                    ) {
                        apps.add(`as`)
                    }
                }
                filteredApps = apps.sortedWith(SortSettings.comparator)
            }
        } else if (watchAppsModels != null) {
            val apps = arrayListOf<WatchAppModel>()
            for (`as` in watchAppsModels) {
                if (`as`.packageName == "com.samsung.android.dialer" ||
                    `as`.packageName == "com.samsung.android.wear.voicerecorder" ||
                    `as`.packageName == "com.samsung.android.bixby.agent" ||
                    `as`.packageName == "com.samsung.android.calendar" && isChinaCountry
                ) {
                    apps.add(`as`)
                }
            }
            filteredApps = apps.sortedWith(SortSettings.comparator)
        }
    }
}
