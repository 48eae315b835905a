/*
 * ViewModel for a marketplace screen that fetches categories for a device filter, then the
 * capsules of one category, and publishes the capsules as layout items through the base class's
 * item data. `load` runs `loadCategories` and then `loadCapsules` inside `requestLoad`; along the
 * way it posts the device-filter chips and the category chips as `StateData` lists.
 * `currentDeviceFilter`, `currentCategories` and `currentCategory` are shared between these calls,
 * and a repeated selection of the same filter or category is skipped. The companion click handlers
 * check the network first, and while offline they only show a toast.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import com.samsung.android.bixby.companion.marketplace.main.Category
import com.samsung.android.bixby.companion.marketplace.main.MarketplaceUseCases
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.StateData
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import kotlinx.coroutines.rx2.await

/**
 * ViewModel to handle bixby marketplace
 */
class BixbyMarketPlaceViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider,
    private val bixbyFeature: BixbyFeature,
    private val marketplaceUseCases: MarketplaceUseCases
) : BixbyBaseViewModel<List<LayoutItem>>(savedStateHandle, dataStore, systemService, dispatcherProvider) {

    companion object {
        /** A capsule of the list was tapped (SearchActionConsumer 1): logged, then its detail opens. */
        @JvmStatic
        fun onCapsuleClick(category: Category, capsuleSummary: CapsuleSummary, viewModel: BixbyMarketPlaceViewModel, context: Context) {
            // The category with id "all" is logged under its localized label rather than its own
            // name.
            val categoryName = if ("all" == category.id) {
                context.getString(R.string.bixby_filter_all_categories)
            } else {
                category.name
            }

            val logExtras = mapOf(
                "Category name" to categoryName,
                "Capsule name" to capsuleSummary.name
            )

            BixbySaLogger.sendLog("553", "5530", logExtras)

            // Opens the capsule detail screen by capsule id, passing the device address held by
            // the ViewModel.
            context.navigateTo(BixbyNavigation.CapsuleDetail(capsuleSummary.id), viewModel.deviceAddress)
        }

        private const val TAG = "MarketPlaceViewModel"

        /** Whether the screen has items to show (ViewModelResultHandler's list kinds). */
        @JvmStatic
        fun isNonEmpty(items: List<*>): Boolean = items.isNotEmpty()

        /** A category chip was tapped (also CallbackDispatcher kind 5). */
        @JvmStatic
        fun onCategoryClick(viewModel: BixbyMarketPlaceViewModel, category: Category, context: Context) {
            // While offline nothing is reloaded and the selection stays unchanged.
            if (viewModel.isNetworkAvailable()) {
                viewModel.changeCategory(category)
            } else {
                context.showToast(R.string.bixby_couldnt_connect_to_network)
            }
        }

        /** A device filter was tapped (also CallbackDispatcher kind 4). */
        @JvmStatic
        fun onDeviceFilterClick(viewModel: BixbyMarketPlaceViewModel, filterName: String, context: Context) {
            if (viewModel.isNetworkAvailable()) {
                viewModel.load(filterName)
            } else {
                context.showToast(R.string.bixby_couldnt_connect_to_network)
            }
        }
    }

    /**
     * Holds the last category whose capsules were requested, and stays null until the first
     * capsule fetch. It is compared against to ignore re-taps, kept across filter reloads while
     * still listed, and reused by `loadMoreCapsules`.
     */
    private var currentCategory: Category? = null

    /**
     *  Current selected device filter
     */
    internal var currentDeviceFilter: String? = null

    /**
     *  Cached categories list
     */
    internal var currentCategories = emptyList<Category>()

    private val _deviceFilters = MutableLiveData<List<StateData>>()
    private val _categories = MutableLiveData<List<StateData>>()

    val deviceFilters: LiveData<List<StateData>>
        get() = _deviceFilters

    val categories: LiveData<List<StateData>>
        get() = _categories

    /**
     * Derived from the base class's item data, so it is true whenever the loaded capsule list is
     * non-empty.
     */
    val hasItems = item.map { isNonEmpty(it) }

    /**
     * When offline at creation, nothing loads until a filter tap calls `load`, which then passes
     * the duplicate check because `currentDeviceFilter` is still null.
     */
    init {
        if (isNetworkAvailable()) {
            load()
        }
    }

    private fun changeCategory(category: Category) {
        // Relies on `Category` equality, so tapping the already selected chip does nothing.
        if (category == currentCategory) {
            BLog.d(TAG, "Same category. Ignore loading.")
            return
        }

        launchWithErrorHandler(dispatcherProvider.io) {
            requestLoad {
                // The chips are reposted from the cached category list before the capsule fetch,
                // so the new selection is marked without fetching categories again.
                notifyCategoryChanged(currentCategories, category)
                loadCapsules(category)
            }
        }
    }

    /**
     * A state of true marks the chip as selected. The "CONTENT" callback receives the Context that
     * the click handler needs for toasts.
     */
    private fun createCategory(category: Category, state: Boolean): StateData {
        return StateData(category, state).apply {
            setCallback("CONTENT") { onCategoryClick(this@BixbyMarketPlaceViewModel, category, it) }
        }
    }

    private fun createDeviceFilterItem(filterName: String, state: Boolean): StateData {
        return StateData(filterName, state).apply {
            setCallback("CONTENT") { onDeviceFilterClick(this@BixbyMarketPlaceViewModel, filterName, it) }
        }
    }

    /**
     * Asynchronously loads all categories.
     *
     * @param deviceFilter Filter for the loaded categories to only include those that support
     *                     the current device or all devices.
     * @return List of [Category]
     */
    private suspend fun getCategories(deviceFilter: String?) =
        marketplaceUseCases.loadCategories(deviceFilter!!).await() ?: emptyList<Category>()

    /**
     * Asynchronously loads all the capsules under a given category.
     *
     * @param category [Category] whose capsules are to be loaded.
     * @return List of [CapsuleSummary]
     */
    private suspend fun getCapsules(category: Category, forMoreCapsules: Boolean): List<CapsuleSummary> {
        // This is assigned before the request is awaited, so it already names the new category
        // even if the fetch then fails.
        currentCategory = category
        // A null result from the use case becomes an empty list.
        return marketplaceUseCases.loadCapsules(category, forMoreCapsules).await() ?: emptyList<CapsuleSummary>()
    }

    fun isMarketPlaceSupported(): Boolean {
        return bixbyFeature.isMarketPlaceSupported()
    }

    /**
     * For example, `load()` selects "this_device"; a later `load("this_device")` is ignored, while
     * `load("all_devices")` reloads categories and capsules.
     */
    fun load(deviceFilter: String? = null) = launchWithErrorHandler(dispatcherProvider.io) {
        // Without an explicit filter, the current device's filter is selected
        var deviceFilterFinal = deviceFilter ?: "this_device"

        if (deviceFilterFinal == currentDeviceFilter) {
            BLog.d(TAG, "Same device filter. Ignore Loading")
            return@launchWithErrorHandler
        }

        requestLoad {
            // If the filter yields no categories, the item list becomes empty.
            loadCategories(deviceFilterFinal)?.let { category ->
                loadCapsules(category)
            } ?: listOf()
        }
    }

    fun loadMoreCapsules() = launchWithErrorHandler(dispatcherProvider.io) {
        // Skipped while a load is running, while offline, or before any category has been chosen.
        if (isLoading.value != true && isNetworkAvailable()) {
            currentCategory?.let { category ->
                requestLoad {
                    // Passing true asks the use case for the next capsules of the same category.
                    loadCapsules(category, true)
                }
            }
        }
    }

    /**
     * Each summary becomes a capsule-info layout item. Its click callback captures the category so
     * the log names where the tap happened.
     */
    internal suspend fun loadCapsules(category: Category, forMoreCapsules: Boolean = false) =
        getCapsules(category, forMoreCapsules).map { capsuleSummary ->
            LayoutItem(capsuleSummary, R.layout.companionui_capsule_info).apply {
                setCallback("CONTENT") { onCapsuleClick(category, capsuleSummary, this@BixbyMarketPlaceViewModel, it) }
            }
        }

    internal suspend fun loadCategories(deviceFilterFinal: String?): Category? {
        // The cache is replaced on every filter load, and `changeCategory` reuses it. The filter
        // passed here must be non-null, because `getCategories` asserts it; `load` always supplies
        // one.
        currentCategories = getCategories(deviceFilterFinal)

        // Filter chips are posted only after the categories arrive, and this also records the
        // filter as current.
        notifyDeviceFilterChanged(deviceFilterFinal)

        val categories = currentCategories
        // The previous selection is kept if the new list still contains it, otherwise the first
        // category is chosen. For example, if the selection is absent from [A, B], A is chosen;
        // with an empty list the result is null and no category chips are posted.
        val category = currentCategory.let {
            if (it != null && it in categories) it else categories.firstOrNull()
        }

        category?.let {
            notifyCategoryChanged(categories, it)
        }

        return category
    }

    internal fun notifyCategoryChanged(categories: List<Category>, newCategory: Category) {
        // `postValue` is used because this runs on the io dispatcher. Exactly the chip equal to
        // `newCategory` is marked selected.
        _categories.postValue(
            categories.map { category ->
                createCategory(category, newCategory == category)
            })
    }

    private fun notifyDeviceFilterChanged(deviceFilter: String?) {
        currentDeviceFilter = deviceFilter
        // There are always these two filter chips; a filter value other than their names leaves
        // both unselected.
        _deviceFilters.postValue(listOf(
                createDeviceFilterItem("this_device", "this_device" == deviceFilter),
                createDeviceFilterItem("all_devices", "all_devices" == deviceFilter)))
    }
}
