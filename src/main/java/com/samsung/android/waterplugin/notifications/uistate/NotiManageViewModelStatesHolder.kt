/*
 * Holds the UI state of a notification app-management screen in one object: the phone and watch
 * list adapters, the data repository, the unfiltered and filtered app lists for phone and watch,
 * and flags for search mode, fragment visibility and watch-app readiness. init() hands in the four
 * list references. The getters and list properties then return those same instances rather than
 * copies, so a change made through any holder is seen by all. Every update method is synchronized
 * on the instance, as are the list and adapter getters. Flag readers such as isSearchModeOn() and
 * isFragmentVisible take no lock.
 */
package com.samsung.android.waterplugin.notifications.uistate

import com.samsung.android.waterplugin.notifications.common.adapter.NotificationAppsViewAdapterWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository

class NotiManageViewModelStatesHolder {

    private val TAG = "NotiManageViewModelStatesHolder"
    /**
     * Changed only by updateWatchAppsReadyStateReceiveEventState and read by
     * getWatchAppsReadyStateReceiveEventState; it starts false.
     */
    private var watchAppsReadyStateEventReceiveState: Boolean = false
    private var fragmentVisibleState = true
    var searchKeyword = ""
        private set
    @set:Synchronized
    var deviceID = ""
    @set:Synchronized
    var currentFilter: Int = AppListFilter.All.ordinal
    private var searchModeState = false
    /**
     * Declared false, but the init block sets it to true, so a new holder reports the watch apps
     * as ready until updateCurrentWatchAppsReadyState(false) is called.
     */
    var currentWatchAppsReadyState = false
        private set
    private var wasFragmentInvisibleState = false

    /**
     * The JvmName renames keep this property's generated accessors from clashing on the JVM with
     * the explicit getPhoneAppsAdapter and setPhoneAppsAdapter methods below, which have the same
     * signatures; the next two properties are renamed for the same reason.
     */
    @get:JvmName("phoneAppsAdapterValue")
    @set:JvmName("phoneAppsAdapterValue")
    var phoneAppsAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>? =
        null
    @get:JvmName("watchAppsAdapterValue")
    @set:JvmName("watchAppsAdapterValue")
    var watchAppsAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>? =
        null
    @get:JvmName("dataRepositoryValue")
    @set:JvmName("dataRepositoryValue")
    var dataRepository: NotificationDataRepository? = null

    /**
     * The original lists are the unfiltered app sets, and the BasedOnFilterValue lists hold what
     * passes the current filter; init() replaces all four by reference.
     */
    private var originalWatchApps = ArrayList<NotiApp>()
    private var originalPhoneApps = ArrayList<NotiApp>()
    private var currentWatchAppsBasedOnFilterValue = ArrayList<NotiApp>()
    private var currentPhoneAppsBasedOnFilterValue = ArrayList<NotiApp>()

    /**
     * Runs after the field initializers, so its values win; only currentWatchAppsReadyState
     * differs from its declared default.
     */
    init {
        currentFilter = AppListFilter.All.ordinal
        currentWatchAppsReadyState = true
        searchModeState = false
        fragmentVisibleState = true
        wasFragmentInvisibleState = false
    }

    @Synchronized
    fun getPhoneAppsAdapter(): NotificationAppsViewAdapterWatch7<OnAppClickListener>? {
        return phoneAppsAdapter
    }

    @Synchronized
    fun setPhoneAppsAdapter(adapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>) {
        phoneAppsAdapter = adapter
    }

    @Synchronized
    fun getWatchAppsAdapter(): NotificationAppsViewAdapterWatch7<OnAppClickListener>? {
        return watchAppsAdapter
    }

    @Synchronized
    fun setWatchAppsAdapter(adapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>) {
        watchAppsAdapter = adapter
    }

    @Synchronized
    fun getDataRepository(): NotificationDataRepository? {
        return dataRepository
    }

    @Synchronized
    fun setDataRepository(dataRepository: NotificationDataRepository) {
        this.dataRepository = dataRepository
    }

    @Synchronized
    fun getFilteredPhoneAppList(): ArrayList<NotiApp> {
        // Logs the size on every call, including each read through the filteredPhoneAppList
        // property.
        NULog.i(TAG, "getFilteredPhoneAppList", "return size: ${currentPhoneAppsBasedOnFilterValue.size}")
        return currentPhoneAppsBasedOnFilterValue
    }

    @Synchronized
    fun getFilteredWatchAppList(): ArrayList<NotiApp> {
        NULog.i(TAG, "getFilteredWatchAppList", "return size: ${currentWatchAppsBasedOnFilterValue.size}")
        return currentWatchAppsBasedOnFilterValue
    }

    @Synchronized
    fun getOriginalPhoneAppList(): ArrayList<NotiApp> {
        NULog.i(TAG, "getOriginalPhoneAppList", "return size: ${originalPhoneApps.size}")
        return originalPhoneApps
    }

    @Synchronized
    fun getOriginalWatchAppList(): ArrayList<NotiApp> {
        NULog.i(TAG, "getOriginalWatchAppList", "return size: ${originalWatchApps.size}")
        return originalWatchApps
    }

    /** The four lists read as properties, as the event handlers write them. */
    val filteredPhoneAppList: ArrayList<NotiApp>
        @JvmName("filteredPhoneAppListValue") get() = getFilteredPhoneAppList()

    val filteredWatchAppList: ArrayList<NotiApp>
        @JvmName("filteredWatchAppListValue") get() = getFilteredWatchAppList()

    val originalPhoneAppList: ArrayList<NotiApp>
        @JvmName("originalPhoneAppListValue") get() = getOriginalPhoneAppList()

    val originalWatchAppList: ArrayList<NotiApp>
        @JvmName("originalWatchAppListValue") get() = getOriginalWatchAppList()

    fun getWatchAppsReadyStateReceiveEventState(): Boolean {
        return watchAppsReadyStateEventReceiveState
    }

    /**
     * Until this runs, each list getter returns the empty list created at construction. The lists
     * are stored as given, not copied, and this method takes no lock of its own, though the
     * deviceID setter it calls does.
     */
    fun init(
        deviceId: String,
        repository: NotificationDataRepository,
        originalWatchAppList: ArrayList<NotiApp>,
        filteredWatchAppList: ArrayList<NotiApp>,
        originalPhoneAppList: ArrayList<NotiApp>,
        filteredPhoneAppList: ArrayList<NotiApp>
    ) {
        NULog.i(TAG, "init", "enter")
        deviceID = deviceId
        this.dataRepository = repository
        originalWatchApps = originalWatchAppList
        currentWatchAppsBasedOnFilterValue = filteredWatchAppList
        originalPhoneApps = originalPhoneAppList
        currentPhoneAppsBasedOnFilterValue = filteredPhoneAppList
    }

    val isFragmentVisible: Boolean
        get() = fragmentVisibleState

    /** isSearchModeOn() for the callers that read it as a property. */
    val isSearchModeOn: Boolean
        @JvmName("searchModeOn")
        get() = isSearchModeOn()

    fun isSearchModeOn(): Boolean {
        // Logs only when search mode is on.
        if (searchModeState) NULog.i(TAG, "isSearchModeOn", searchModeState.toString())
        return searchModeState
    }

    fun isUiFromInvisibleToVisibleState(): Boolean {
        return wasFragmentInvisibleState
    }

    @Synchronized
    fun updateCurrentWatchAppsReadyState(newState: Boolean) {
        currentWatchAppsReadyState = newState
    }

    @Synchronized
    fun updateFragmentVisibilityState(state: Boolean) {
        // Becomes true only on a hidden-to-shown change: starting visible, update(false) gives
        // false, then update(true) gives !false && true = true, and a repeated update(true) sets
        // it back to false.
        wasFragmentInvisibleState = !fragmentVisibleState && state
        fragmentVisibleState = state
    }

    @Synchronized
    fun updateSearchKeyword(keyword: String) {
        searchKeyword = keyword
    }

    @Synchronized
    fun updateSearchModeState(state: Boolean) {
        searchModeState = state
    }

    @Synchronized
    fun updateWatchAppsReadyStateReceiveEventState(newState: Boolean) {
        watchAppsReadyStateEventReceiveState = newState
    }

}
