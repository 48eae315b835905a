/*
 * Drives the customization section of the main info screen by binding the activity's customization
 * layout to a CustomizationViewModel and observing its flows and the watch face repository. Their
 * events become enabled or dimmed item layouts, dot badges, accessibility descriptions and screen
 * launches. onCreate must run first: it sets the activity, binding and view model that every other
 * method reads, then registers all observers once. Connection changes enable or dim the apps,
 * quick settings and tile layouts and trigger a recheck of updatable items, as does each onResume.
 * Badge visibility and description text come from the items map fetched at registration.
 */
package com.samsung.android.waterplugin.maininfo.views

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.waterplugin.databinding.HomeCustomizationLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.MainInfoInterface
import com.samsung.android.waterplugin.maininfo.data.model.CustomizationItemInfo
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.manager.HomeLiveDataManager
import com.samsung.android.waterplugin.maininfo.manager.MainActivityLauncher
import com.samsung.android.waterplugin.maininfo.viewmodel.CustomizationViewModel

class MainCustomizationView : MainInfoInterface.IView {

    /**
     * Null until onCreate copies the activity's customization binding; the getter below throws
     * NullPointerException if read before then.
     */
    private var _binding: HomeCustomizationLayoutBinding? = null

    private val binding: HomeCustomizationLayoutBinding get() = _binding!!
    private lateinit var activity: MainInfoActivity
    private lateinit var viewModel: CustomizationViewModel

    /**
     * Item info keyed by category id; replaced in registerObserver with the view model's items and
     * read by the description and badge methods.
     */
    private var items: HashMap<Int, CustomizationItemInfo> = HashMap()
    /**
     * Last connection state applied to the layouts. Starting at true means a first connected
     * status changes nothing, while a first disconnected status dims the three layouts.
     */
    private var connectionStatusChanged: Boolean = true

    /**
     * Null views are ignored. A disabled view is drawn at 0.4 alpha and also stops taking focus
     * and clicks, so dimming both shows and blocks the item.
     */
    private fun changeLayoutEnableState(view: View?, state: Boolean) {
        if (view == null) {
            return
        }
        view.alpha = if (state) 1.0f else 0.4f
        view.isEnabled = state
        view.isFocusable = state
        view.isClickable = state
    }

    private fun registerObserver() {
        registerViewEventObserver()
        viewModel.registerWatchFaceListObserver(activity)
        // Fetched after the watch face list observer is registered and before setTTSContents,
        // which reads this map to fill the descriptions.
        items = viewModel.getCustomItems()
        setTTSContents()

        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) { connectionStatus: ConnectionStatus ->
            if (connectionStatus.isConnected() != connectionStatusChanged) {
                changeLayoutEnableState(binding.customizationAppsLayout, connectionStatus.isConnected())
                changeLayoutEnableState(binding.customizationQuickSettingsLayout, connectionStatus.isConnected())
                changeLayoutEnableState(binding.customizationTileLayout, connectionStatus.isConnected())
                connectionStatusChanged = connectionStatus.isConnected()
                // The watch face layout is not part of this connection handling; it changes only
                // through changedItemDimStatus.
                viewModel.checkUpdatableItems()
            }
        }

        HomeLiveDataManager.observe(activity, viewModel.watchfaceRepo) { eventType: Int ->
            onWatchFaceEvent(this, eventType)
        }
    }

    private fun registerViewEventObserver() {
        // Badge refresh events: 1012 for the watch face, 1013 for tiles
        HomeFlowManager.observeWithLifecycle(activity, viewModel.getUpdateViewFlow()) { event: Int ->
            when (event) {
                1012 -> updateWatchfaceBadgeIcon()
                1013 -> updateTilesBadgeIcon()
            }
        }

        // Click events 1008..1011 open the matching customization screen
        HomeFlowManager.observeWithLifecycle(activity, viewModel.getOnClickFlow()) { event: Int ->
            when (event) {
                1008 -> MainActivityLauncher.launchWatchFaceInCustom(activity)
                1009 -> MainActivityLauncher.launchApps(activity)
                1010 -> MainActivityLauncher.launchTiles(activity)
                1011 -> MainActivityLauncher.launchQuickPanel(activity)
            }
        }
    }

    private fun setTTSContents() {
        binding.customizationWatchfaceLayout.contentDescription =
            items.get(CustomizationItemInfo.CustomItemCategory.WATCH_FACE.id)?.ttsText
        binding.customizationAppsLayout.contentDescription =
            items.get(CustomizationItemInfo.CustomItemCategory.APPS_SCREEN.id)?.ttsText
        binding.customizationTileLayout.contentDescription =
            items.get(CustomizationItemInfo.CustomItemCategory.TILES.id)?.ttsText
        binding.customizationQuickSettingsLayout.contentDescription =
            items.get(CustomizationItemInfo.CustomItemCategory.QUICK_PANEL.id)?.ttsText
    }

    private fun updateTilesBadgeIcon() {
        binding.customizationTileLayout.contentDescription =
            items.get(CustomizationItemInfo.CustomItemCategory.TILES.id)?.ttsText
        // The badge shows only when the tiles entry exists and its isUpdatable is true; a missing
        // entry hides it.
        binding.tilesDotBadgeIcon.visibility = if (items.get(CustomizationItemInfo.CustomItemCategory.TILES.id)?.isUpdatable == true) View.VISIBLE else View.GONE
    }

    private fun updateWatchfaceBadgeIcon() {
        binding.customizationWatchfaceLayout.contentDescription =
            items.get(CustomizationItemInfo.CustomItemCategory.WATCH_FACE.id)?.ttsText
        binding.watchfaceDotBadgeIcon.visibility = if (items.get(CustomizationItemInfo.CustomItemCategory.WATCH_FACE.id)?.isUpdatable == true) View.VISIBLE else View.GONE
    }

    /**
     * dimStatus true enables the item at full alpha and false dims it; the when covers all four
     * categories, so it needs no else branch.
     */
    fun changedItemDimStatus(category: CustomizationItemInfo.CustomItemCategory, dimStatus: Boolean) {
        val layout = when (category) {
            CustomizationItemInfo.CustomItemCategory.WATCH_FACE -> binding.customizationWatchfaceLayout
            CustomizationItemInfo.CustomItemCategory.APPS_SCREEN -> binding.customizationAppsLayout
            CustomizationItemInfo.CustomItemCategory.TILES -> binding.customizationTileLayout
            CustomizationItemInfo.CustomItemCategory.QUICK_PANEL -> binding.customizationQuickSettingsLayout
        }
        changeLayoutEnableState(layout, dimStatus)
    }

    override fun onCreate(activity: MainInfoActivity) {
        this.activity = activity

        // The binding is taken from the activity rather than inflated here.
        _binding = activity.customBinding
        val factory = CustomizationViewModel.Factory(activity.application)

        viewModel = ViewModelProvider(activity, factory).get(CustomizationViewModel::class.java)
        binding.lifecycleOwner = activity
        binding.customizationViewModel = viewModel

        // initialize is called before the observers are registered and before the items map is
        // read.
        viewModel.initialize()
        registerObserver()
    }

    override fun onStart() {}
    override fun onResume() {
        // Runs on every resume, so updatable state is rechecked each time the screen returns to
        // the foreground.
        viewModel.checkUpdatableItems()
    }

    override fun onPause() {}
    override fun onDestroy() {
        viewModel.onDestroy()
    }

    companion object {
        private const val TAG = "MainCustomizationView"

        @JvmStatic
        fun onWatchFaceEvent(mainCustomizationView: MainCustomizationView, eventType: Int) {
            // 1021: watch face repository event; dims the watch face item while a restore runs
            if (eventType == 1021) {
                // Passing the negated restore flag gives false during a restore, which dims the
                // item, and true otherwise, which re-enables it.
                mainCustomizationView.changedItemDimStatus(CustomizationItemInfo.CustomItemCategory.WATCH_FACE, !HomeWatchfaceRepository.isRestoreProcess())
            }
        }
    }
}
