/*
 * Builds and holds the watch app list for one device, receives app events through the AIDL stub,
 * and stores inline cue state in private SharedPreferences. initWatchAppsList fetches the device's
 * apps, drops excluded packages and class names, keeps one entry per package, sorts, and splits
 * the result into enabledAppList and disabledAppList. Sorting goes through the shared SortSettings
 * object, which sortBy configures from sortByIndex before each sort. Events only ask the fragment
 * to refresh. Once context is null, the preference setters silently do nothing.
 */
package com.samsung.android.waterplugin.watchapps.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.parser.l_2
import com.google.android.gms.internal.measurement.t
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.common.LogFormatUtils
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.IWatchAppsEventType
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.common.utils.SortSettings
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppComparator.Companion.SortByOptions
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository
import unnamed.StringFormatter

class WatchAppsViewModel internal constructor(
    private var context: Context?,
    val deviceId: String,
    private var fragment: WatchAppsFragment?,
    val primaryAdapter: l_2,
    val secondaryAdapter: l_2
) : IWatchAppsEventListenerInterface.Stub() {
    /**
     * Unfiltered list from the service. It is null when the fetch returned null.
     */
    var allWatchApps: List<WatchAppModel>? = null
    /**
     * The JVM names are changed because the default getter would clash with getDisabledAppList()
     * below, which has the same JVM name and no parameters.
     */
    @get:JvmName("disabledAppListValue")
    @set:JvmName("disabledAppListValue")
    var disabledAppList: MutableList<WatchAppModel> = arrayListOf()
    /**
     * Rebuilt from scratch on each initWatchAppsList. setSelectedSortByOption does not re-sort it.
     */
    var enabledAppList: MutableList<WatchAppModel> = arrayListOf()
    private var repository: WatchAppsUIDataRepository? = null
    @JvmField
    val appsLiveData = MutableLiveData<Any>()
    @JvmField
    val updateLiveData = MutableLiveData<Any>()
    @JvmField
    val statusLiveData = MutableLiveData<Any>()
    private val storeCategoryUrl = "https://play.google.com/store/apps/category/ANDROID_WEAR"
    /**
     * Filtered, deduplicated and sorted list. It keeps its previous value when the service returns
     * null.
     */
    var watchAppList: List<WatchAppModel> =
        emptyList()
    /**
     * Written only through setSelectedSortByOption, where null becomes 0.
     */
    var sortByIndex = 0
        private set
    private var updateStatus: WatchAppUpdateStatusModel? = null
    private var tempList: ArrayList<WatchAppModel>? = null

    /**
     * Any index other than NAME's ordinal sorts by SIZE. The SIZE branch also hands the repository
     * to SortSettings, but only once initWatchAppsList has set it; before that, the comparator
     * uses whatever repository SortSettings already held. Because SortSettings is shared, this
     * call changes the order for every other user of its comparator. Returns a new list and leaves
     * the input unmodified.
     */
    fun sortBy(list: List<WatchAppModel>): List<WatchAppModel> {
        if (SortByOptions.NAME.ordinal == sortByIndex) {
            WALog.d(TAG, "[sortBy] sort selection is : NAME")
            SortSettings.sortOption = SortByOptions.LABEL
        } else {
            WALog.d(TAG, "[sortBy] sort selection is : SIZE")
            SortSettings.sortOption = SortByOptions.SIZE
            repository?.let {
                SortSettings.repository = it
            }
        }
        SortSettings.sortKeyword = deviceId
        return list.sortedWith(SortSettings.comparator)
    }

    /**
     * Uninstall, install, change and list events refresh the fragment. Order changes are only
     * logged, and any other type is ignored.
     */
    override fun onWatchAppsEventReceived(
        eventType: Int, watchAppEventInfo: WatchAppEventInfo?
    ) {
        LogFormatUtils.logWithInt("[onWatchAppsEventReceived] eventType: [", eventType, "]", WALog, TAG)
        if (IWatchAppsEventType.APPS_LIST_UPDATED.value == eventType) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APPS_LIST_UPDATED")
            fragment?.refreshAppList()
        } else if (IWatchAppsEventType.APPS_ORDER_CHANGED.value == eventType) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APPS_ORDER_CHANGED")
            fragment?.let { WALog.i(it.logTag, "[onWatchAppsOrderReceived]") }
        } else if (IWatchAppsEventType.APP_CHANGED.value == eventType) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_CHANGED")
            fragment?.refreshAppList()
        } else if (IWatchAppsEventType.APP_INSTALLED.value == eventType) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_INSTALLED")
            fragment?.refreshAppList()
        } else if (IWatchAppsEventType.APP_UNINSTALLED.value == eventType) {
            WALog.i(TAG, "[onWatchAppsEventReceived] APP_UNINSTALLED")
            // Nothing to refresh when no app was actually uninstalled
            if (null != watchAppEventInfo && watchAppEventInfo.uninstalledAppCount == 0) return
            // A null event info still triggers a refresh, since only a reported count of zero
            // returns early.
            fragment?.refreshAppList()
        }
    }

    /**
     * Re-sorts lazily with the current sort option and stores the sorted copy back, so an option
     * changed by setSelectedSortByOption takes effect here. An empty list is returned as is.
     */
    fun getDisabledAppList(): List<WatchAppModel> {
        if (disabledAppList.isEmpty()) return disabledAppList
        disabledAppList = sortBy(disabledAppList) as MutableList<WatchAppModel>
        return disabledAppList
    }

    private val preferences: SharedPreferences?
        get() {
            val context = context
            // This returns null once the context is null, and then
            // every preference setter below does nothing.
            return context?.getSharedPreferences("com.samsung.android.waterplugin.watchApps.SHARED_PREF_FILE", Context.MODE_PRIVATE)
        }

    /**
     * The repository is shared: the first call creates the single instance, and later calls reuse
     * it and point its listener at this fragment. With a null context, no repository is set, so
     * sortBy never passes one to SortSettings.
     */
    fun initWatchAppsList() {
        val appContext = context
        if (appContext != null) {
            // Shared repository instance, created on first use
            if (WatchAppsUIDataRepository.instance == null) {
                WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(appContext)
            }
            val repository = WatchAppsUIDataRepository.instance
            this.repository = repository
            repository?.listener = fragment
        }
        allWatchApps = CompanionServiceClient.getAllAppsList(
            deviceId
        )
        // In the non-China case, one fixed package name and both class names in excludedClassNames
        // are dropped. In the China case, only chinaExcludedClassNames is applied.
        val isChinaPhone = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
        if (!isChinaPhone) {
            WALog.d(TAG, "[initWatchAppsList] Global case:")

            allWatchApps?.filter { it.packageName != "com.samsung.android.samsungpay.gear" }
                ?.filter { it.className !in excludedClassNames }?.let {
                watchAppList = it
            }
        } else {
            WALog.d(TAG, "[initWatchAppsList] China case:")

            allWatchApps?.filter { it.className !in chinaExcludedClassNames }?.let {
                watchAppList = it
            }
        }
        // Order matters here. Duplicates are removed before sorting, so the entry kept for each
        // package is the first one in the filtered service order, not in sorted order. The split
        // below then keeps the sorted order in both lists.
        watchAppList = initWatchAppListByPackage(watchAppList)
        watchAppList = sortBy(watchAppList)
        enabledAppList = arrayListOf()
        disabledAppList = arrayListOf()
        for (watchAppModel in watchAppList) {
            if (watchAppModel.isEnabled) {
                enabledAppList.add(watchAppModel)
            } else {
                disabledAppList.add(watchAppModel)
            }
        }
        // Posting queues the runnable on the main thread's message queue, so it runs after this
        // method returns, even when called on the main thread.
        Handler(Looper.getMainLooper()).post(
            SettingsActionRunnable(
                this, 20
            )
        )
    }

    /**
     * Keeps the first app seen for each package name; for example, packages A, B, A give A, B.
     * Apps with a null package name are never recorded in the set, so all of them are kept.
     */
    private fun initWatchAppListByPackage(list: List<WatchAppModel>): List<WatchAppModel> {
        WALog.i(TAG, "[initWatchAppListByPackage] update watchAppList by package name")
        val updatedList = mutableListOf<WatchAppModel>()
        val packageNames = mutableSetOf<String>()

        list.forEach { app ->
            if (app.packageName !in packageNames) {
                updatedList.add(app)
                WALog.i(TAG, "[initWatchAppListByPackage] package name : ${app.packageName}")
                app.packageName?.let { packageNames.add(it) }
            }
        }
        return updatedList
    }


    /**
     * Writes with apply(), which returns before the value reaches disk. Nothing happens when
     * preferences is null.
     */
    fun setRestoreInlineCueShowStatus(status: Boolean) {
        WALog.i(TAG, "[setRestoreInlineCueShowStatus] status -> $status")

        this.preferences?.let { preferences ->
            preferences.edit().run {
                WALog.i(TAG, "[setRestoreInlineCueShowStatus] set success")
                putBoolean(INLINE_CUE_RESTORE_IS_SHOWN_STATUS_KEY, status)
                apply()
            }
        }
    }

    fun setUpdateAppsInlineCueShowStatus(status: Boolean) {
        WALog.i(TAG, "[setUpdateAppsInlineCueShowStatus] status -> $status")

        this.preferences?.let {
            it.edit().run {
                putBoolean(INLINE_CUE_UPDATE_APPS_IS_SHOWN_STATUS_KEY, status)
                apply()
            }
        }
    }

    private fun setUpdateSingleAppInlineCueShowStatus(status: Boolean) {
        WALog.i(TAG, "[setUpdateSingleAppInlineCueShowStatus] status -> $status")

        this.preferences?.let {
            it.edit().run {
                putBoolean(INLINE_CUE_UPDATE_SINGLE_APP_IS_SHOWN_STATUS_KEY, status)
                apply()
            }
        }
    }

    /**
     * Stored through LogHelper.putLongPreference, the same helper setShowStatus uses for the other
     * cue timestamps.
     */
    private fun setLastUpdateSingleAppInlineCueShowTime(timestamp: Long) {
        WALog.i(TAG, "[setLastUpdateSingleAppInlineCueShowTime] timestamp -> $timestamp")

        this.preferences?.let {
            LogHelper.putLongPreference(
                it, INLINE_CUE_UPDATE_SINGLE_APP_USER_TAP_TIMESTAMP_KEY, timestamp
            )
        }
    }

    /**
     * Only setShowStatus calls this, passing the incremented count.
     */
    private fun setSingleAppUpdateShowCount(count: Int) {
        WALog.i(TAG, "[setSingleAppUpdateShowCountToPreference] count -> $count")

        this.preferences?.let {
            t.u(
                it, INLINE_CUE_UPDATE_SINGLE_APP_SHOW_COUNT_KEY, count
            )
        }
    }

    /**
     * Re-sorts only watchAppList. enabledAppList is untouched, and disabledAppList is re-sorted on
     * its next getDisabledAppList call.
     */
    fun setSelectedSortByOption(sortByOption: Int?) {
        WALog.d(TAG, "[setSelectedSortByOption] sortBy selected index: $sortByOption")
        this.sortByIndex = sortByOption ?: 0
        this.watchAppList = sortBy(watchAppList)
    }

    /**
     * For UPDATE_SINGLE_APP, a stored count of 2 is read, incremented, and written back as 3. A
     * missing key reads as 0, so the first call stores 1. SAMSUNG_ACCOUNT_LOG_IN falls into the
     * empty else branch, like NONE.
     */
    fun setShowStatus(inlineCueType: InlineCueType) {
        WALog.i(TAG, "[setShowStatus] inlineCueType: $inlineCueType ")
        // Each cue stores a shown flag plus the time of the call. NONE stores nothing.
        when (inlineCueType) {
            InlineCueType.RESTORE_APPS -> {
                setRestoreInlineCueShowStatus(true)
                val timestamp = System.currentTimeMillis()
                WALog.i(TAG, "[setLastRestoreInlineCueShowTime] timestamp -> $timestamp")
                preferences?.let {
                    LogHelper.putLongPreference(
                        it, INLINE_CUE_RESTORE_USER_TAP_TIMESTAMP_KEY, timestamp
                    )
                }
            }
            InlineCueType.UPDATE_APPS -> {
                setUpdateAppsInlineCueShowStatus(true)
                val timestamp = System.currentTimeMillis()
                WALog.i(TAG, "[setLastUpdateAppsInlineCueShowTime] timestamp -> $timestamp")
                preferences?.let {
                    LogHelper.putLongPreference(
                        it, INLINE_CUE_UPDATE_APPS_USER_TAP_TIMESTAMP_KEY, timestamp
                    )
                }
            }
            InlineCueType.UPDATE_SINGLE_APP -> {
                setUpdateSingleAppInlineCueShowStatus(true)
                setLastUpdateSingleAppInlineCueShowTime(System.currentTimeMillis())
                var showCount = preferences?.getInt(
                    INLINE_CUE_UPDATE_SINGLE_APP_SHOW_COUNT_KEY, 0
                ) ?: 0
                showCount++
                setSingleAppUpdateShowCount(showCount)
            }
            else -> {}
        }
    }

    enum class InlineCueType(val value: Int) {
        NONE(0),
        RESTORE_APPS(1),
        UPDATE_APPS(2),
        UPDATE_SINGLE_APP(3),
        SAMSUNG_ACCOUNT_LOG_IN(4)
    }

    companion object {
        private const val TAG = "WatchAppsViewModel"

        /**
         * Each preference key is its own name, and all of them live in the file that the
         * preferences getter opens.
         */
        private const val INLINE_CUE_RESTORE_IS_SHOWN_STATUS_KEY = "INLINE_CUE_RESTORE_IS_SHOWN_STATUS_KEY"
        private const val INLINE_CUE_RESTORE_USER_TAP_TIMESTAMP_KEY = "INLINE_CUE_RESTORE_USER_TAP_TIMESTAMP_KEY"
        private const val INLINE_CUE_UPDATE_APPS_IS_SHOWN_STATUS_KEY = "INLINE_CUE_UPDATE_APPS_IS_SHOWN_STATUS_KEY"
        private const val INLINE_CUE_UPDATE_APPS_USER_TAP_TIMESTAMP_KEY =
            "INLINE_CUE_UPDATE_APPS_USER_TAP_TIMESTAMP_KEY"
        private const val INLINE_CUE_UPDATE_SINGLE_APP_IS_SHOWN_STATUS_KEY =
            "INLINE_CUE_UPDATE_SINGLE_APP_IS_SHOWN_STATUS_KEY"
        private const val INLINE_CUE_UPDATE_SINGLE_APP_USER_TAP_TIMESTAMP_KEY =
            "INLINE_CUE_UPDATE_SINGLE_APP_USER_TAP_TIMESTAMP_KEY"
        private const val INLINE_CUE_UPDATE_SINGLE_APP_SHOW_COUNT_KEY = "INLINE_CUE_UPDATE_SINGLE_APP_SHOW_COUNT_KEY"

        /**
         * Used in the non-China case of initWatchAppsList. chinaExcludedClassNames below is its
         * China counterpart and omits the first entry.
         */
        private val excludedClassNames = listOf(
            "com.sec.android.app.samsungapps.GSLauncherActivity",
            "com.samsung.android.clockwork.recent.activity.RecentActivity"
        )

        private val chinaExcludedClassNames = listOf(
            "com.samsung.android.clockwork.recent.activity.RecentActivity"
        )

        /**
         * context must be non-null, since the !! throws NullPointerException otherwise. The model
         * name comes from StringFormatter.format applied to the phone model name, "_" and the
         * watch model number for deviceId. That name goes to the launch helper together with a
         * fixed deep link.
         */
        fun launchGalaxyStore(context: Context?, deviceId: String) {
            val modelName = StringFormatter.format(
                SharedCommonUtils.getModelName(),
                "_",
                CompanionServiceClient.getWatchModelNumber(deviceId)
            )
            val deepLinkUri = "samsungapps://GearMain/0"
            WALog.d(TAG, "[launchGalaxyStore] deeplink: [$deepLinkUri]")
            GalaxyAppsLaunchHelper.linkToDeepLink(context!!, modelName, deviceId, deepLinkUri)
        }
    }
}
