/*
 * Keeps the watch-face header in step with the shared device list in DeviceListRepository: a
 * ViewPager2 with one page per connected device, plus a swipe indicator. Construction builds the
 * view model, adapter, page transformer and indicator, sizes the header, then subscribes to
 * connection, other-device and watch-face events. Connection events make the view model report
 * batches tagged "Add Item" or "Remove Item". updateDeviceList applies each batch to the list,
 * indicator and adapter, then resizes the header. Watch-face event codes go through dispatchEvent
 * to refresh, dim or rebuild the current device's page.
 */
package com.samsung.android.waterplugin.maininfo.views.module

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.waterplugin.databinding.HomeHeaderLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.manager.HomeLiveDataManager
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel
import com.samsung.android.waterplugin.maininfo.views.adapter.HeaderViewAdapter
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchfaceModuleView(private val activity: MainInfoActivity) {
    private var viewPagerIndicator: IndicatorModuleView? = null
    private var headerAdapter: HeaderViewAdapter? = null
    private lateinit var viewModel: HeaderViewModel

    private val btAddress: String get() = activity.btAddress

    /**
     * Returns the repository's shared mutable list itself, so every add, remove, sort and clear
     * here changes what any other reader of DeviceListRepository.deviceList sees.
     */
    private val connectedDeviceList: MutableList<ConnectedDeviceInfo>
        get() = DeviceListRepository.deviceList

    private val headerBinding: HomeHeaderLayoutBinding
        get() = activity.getMainBinding().headerArea

    /**
     * Recomputed on each read from btAddress and the current list, so it follows every sort, add
     * and remove.
     */
    private val watchPosition: Int
        get() = MainInfoUtils.getWatchPositionInList(btAddress, connectedDeviceList)

    init {
        HomeLog.d(TAG, "initialPreview()")
        // ViewModelProvider returns the activity's stored HeaderViewModel if there is one;
        // otherwise the factory builds it from the application and btAddress.
        viewModel = ViewModelProvider(activity, HeaderViewModel.Factory(activity.getApplication(), btAddress))[HeaderViewModel::class.java]
        headerAdapter = HeaderViewAdapter(activity)
        with(headerBinding.watchfaceViewPager) {
            adapter = headerAdapter
            setPageTransformer(ZoomOutPageTransformer())
        }
        // The indicator is built only after the adapter is attached, and the header is sized for
        // the list as it stands before any observer is registered.
        initIndicator(headerBinding.watchfaceViewPager)
        updateViewPagerArea()
        registerObserver()
    }

    /**
     * Items rejected by isDeviceListUnmodifiable are logged and skipped. A command other than the
     * two known strings changes nothing, but the header is still resized after the loop.
     */
    private fun updateDeviceList(command: String, resultList: List<ConnectedDeviceInfo>) {
        for(item in resultList) {
            if (isDeviceListUnmodifiable(command, item)) {
                HomeLog.e(TAG, "$command >> findIndex(${item.deviceName}) :: The device list cannot be modified.")
                continue
            }
            HomeLog.w(TAG, "$command >> target name :  ${item.deviceName}, deviceId : ${item.deviceId}")
            if(command == "Add Item") {
                handleAddDevice(item)
            } else if(command == "Remove Item") {
                handleRemoveDevice(item)
            }
        }
        HomeLog.d(TAG, "updateDeviceList >> Result list size ${connectedDeviceList.size}")
        updateViewPagerArea()
    }

    /**
     * The position is looked up after sorting, so the indicator and adapter get the item's final
     * place. Example: deviceOrder keys [2, 5] plus a new item with key 3 gives index 1. A null
     * deviceName throws here.
     */
    private fun handleAddDevice(item: ConnectedDeviceInfo) {
        connectedDeviceList.add(item)
        sortDeviceList()
        connectedDeviceList.indexOf(item).also {
            viewPagerIndicator?.addNewIndicator(item.deviceName!!, it)
            headerAdapter?.notifyItemInserted(it)
        }
    }

    private fun handleRemoveDevice(item: ConnectedDeviceInfo) {
        // The index is read while the item is still present; isDeviceListUnmodifiable has already
        // rejected items not in the list, so it is not -1 here.
        connectedDeviceList.indexOf(item).also {
            viewPagerIndicator?.removeIndicator(it)
            headerAdapter?.notifyItemRemoved(it)
        }
        // The device is removed from the list after the indicator and adapter are updated.
        connectedDeviceList.remove(item)
        sortDeviceList()
    }

    private fun updateWatchFaceDimStatus() {
        // The flag is read before the coroutine starts. It is false while a restore is in
        // progress, which disables the pager and dims it to 0.4 alpha.
        val isEnable = !HomeWatchfaceRepository.isRestoreProcess()
        // Runs on the Main dispatcher because it changes view properties.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            WFLog.w(TAG, "updateWatchFacePreviewImage : $isEnable")
            headerBinding.watchfaceViewPager.apply {
                this.isEnabled = isEnable
                alpha = if (isEnable) 1.0f else 0.4f
            }
        }
    }

    /**
     * Posted to the pager's first child, its inner RecyclerView, so the work runs on a later pass
     * of that view's queue. If that child is not a RecyclerView, nothing happens.
     */
    private fun notifyHeaderChanged() {
        (headerBinding.watchfaceViewPager.getChildAt(0) as? RecyclerView)?.post {
            headerAdapter?.let {
                HomeLog.w(TAG, "notifyHeaderChanged()")
                viewPagerIndicator?.initIndicator()
                updateViewPagerArea()
                it.notifyItemChanged(watchPosition)
            } ?: HomeLog.e(TAG, "notifyHeaderChanged() headerAdapter is null ")
        }
    }

    /**
     * With zero or one device, the header uses the expanded height, hides the indicator and turns
     * swiping off. With two or more, it uses the swipe height, shows the indicator and allows
     * swiping. The pager then jumps to watchPosition without animation.
     */
    private fun updateViewPagerArea() {
        val mainBinding = activity.getMainBinding()
        MainInfoUIUtils.resizeMainHeaderArea(
            activity, mainBinding,
            if (connectedDeviceList.size <= 1)
                R.dimen.main_info_expanded_area_height
            else
                R.dimen.main_info_expanded_area_divice_swipe_height
        )
        headerBinding.swipeIndicator.visibility =
            if (connectedDeviceList.size > 1) View.VISIBLE else View.GONE
        headerBinding.watchfaceViewPager.run {
            isUserInputEnabled = connectedDeviceList.size > 1
            setCurrentItem(watchPosition, false)
        }
    }

    private fun initIndicator(watchfaceViewPager: ViewPager2) {
        viewPagerIndicator = IndicatorModuleView(activity, headerBinding.swipeIndicator)
        viewPagerIndicator?.show(watchfaceViewPager)
    }

    private fun sortDeviceList() {
        // The key is chosen on each comparison: pairingTime when DashboardHelper.isOldSort() is
        // true, otherwise deviceOrder.
        connectedDeviceList.sortWith(compareBy {
            if(DashboardHelper.isOldSort()) {
                it.pairingTime
            } else {
                it.deviceOrder
            }
        })
    }

    private fun registerObserver() {
        // The connection flow and the other-device live data both trigger the same re-query. A
        // null result becomes an empty list, so the list is left as it is but the header is still
        // resized.
        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) {
            viewModel.updateConnectedDeviceList { command, resultList ->
                updateDeviceList(command, resultList.orEmpty())
            }
        }

        HomeLiveDataManager.observe(activity, viewModel.otherDeviceLiveData) {
            viewModel.updateConnectedDeviceList { command, resultList ->
                updateDeviceList(command, resultList.orEmpty())
            }
        }

        // Each watch-face code is passed to dispatchEvent together with this view.
        HomeLiveDataManager.observe(activity, viewModel.watchfaceRepo) { dispatchEvent(activity, this, it) }
    }

    /**
     * "Remove Item" is refused for the current device (deviceId equals btAddress) or for an item
     * not found in the list. "Add Item" is refused when an entry with the same deviceId already
     * exists, which keeps duplicates out.
     */
    private fun isDeviceListUnmodifiable(command: String, item: ConnectedDeviceInfo) : Boolean {
        var returnValue = false
        if(command == "Remove Item") {
            returnValue = (btAddress == item.deviceId || connectedDeviceList.indexOf(item) < 0)
        } else if(command == "Add Item") {
            returnValue = connectedDeviceList.any { it.deviceId == item.deviceId }
        }
        return returnValue
    }

    inner class ZoomOutPageTransformer : ViewPager2.PageTransformer {
        /**
         * position is the page's offset from the centre in page widths; only offsets from -1 to 1
         * are drawn, and pages further out get alpha 0.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            val pageHeight = page.height
            when {
                position < -1 -> page.alpha = 0F
                position <= 1 -> {
                    val minScale = 0.85f
                    // Offset 0 gives scale 1 and offset ±0.1 gives 0.9; from ±0.15 outward the
                    // scale is held at 0.85.
                    val scaleFactor = max(0.85f, 1 - abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    page.apply {
                        // Example: width 1000, height 400, scale 0.9 gives vertMargin 20,
                        // horzMargin 50, so translationX is 40 left of centre and -40 right of it.
                        translationX = if (position < 0) {
                            horzMargin - vertMargin / 2
                        } else {
                            -horzMargin + vertMargin / 2
                        }
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        // Maps scale 0.85–1 onto alpha 0.5–1; for example, scale 0.9 gives 0.5 +
                        // (0.05 / 0.15) × 0.5 ≈ 0.67.
                        alpha = (0.5f + (((scaleFactor - minScale) / (1 - minScale)) * (1 - 0.5f)))
                    }
                }
                else -> page.alpha = 0F
            }
        }
    }

    fun onDestroy() {
        // Detaching the adapter stops the pager from binding pages. Clearing empties the shared
        // repository list for every reader until it is refilled.
        headerBinding.watchfaceViewPager.adapter = null
        connectedDeviceList.clear()
    }

    fun onResume() {
        // Rebinds only the current device's page.
        headerAdapter?.notifyItemChanged(watchPosition)
    }

    companion object {
        private const val TAG = "WatchfaceModuleView"

        /** The watch face repository's event code (GoogleSetupObserver kind 3). */
        @JvmStatic
        fun dispatchEvent(activity: MainInfoActivity, view: WatchfaceModuleView, code: Int?) {
            // The companion can reach the view's private members, so these handlers call them
            // directly.
            with(view) {
                // 1020 refreshes the idle watch face and then rebinds the page, 1021 updates
                // dimming, 1022 rebuilds the header, and 1019 sets the default image and then
                // rebinds. Any other code, or null, does nothing.
                when (code) {
                    1020 -> {
                        HomeWatchfaceRepository.refreshIdleWatchface(activity, activity.btAddress)
                        headerAdapter?.notifyItemChanged(watchPosition)
                    }
                    1021 -> updateWatchFaceDimStatus()
                    1022 -> notifyHeaderChanged()
                    1019 -> {
                        HomeWatchfaceRepository.setDefaultWatchfaceImage(activity, activity.btAddress)
                        headerAdapter?.notifyItemChanged(watchPosition)
                    }
                }
            }
        }

        /** Another device connected or disconnected: the device list is asked again. */
        @JvmStatic
        fun refreshConnectedDevices(view: WatchfaceModuleView, event: Int) {
            // Runs the same re-query and list update as the registered observers.
            view.viewModel.updateConnectedDeviceList { command, resultList ->
                view.updateDeviceList(command, resultList.orEmpty())
            }
        }

        /** The devices added ("Add Item") or removed ("Remove Item"), as the device list reports them. */
        @JvmStatic
        fun handleDeviceListResult(view: WatchfaceModuleView, command: String, resultList: List<ConnectedDeviceInfo>?): Any {
            // A null list is treated as empty, so the header is resized without any list change.
            view.updateDeviceList(command, resultList.orEmpty())
            return Unit
        }
    }
}
