/*
 * Shows the home screen's settings entries as a list and starts the screen behind a tapped entry.
 * onCreate gets the activity's SettingViewModel, builds the adapter over its settingItems and
 * inserts the list into the activity's whole layout. Taps go to the view model, which answers
 * through onClickFlow, and onClickEvent then opens the matching screen. Changes to the settings or
 * the update status, and every resume, make the view model rebuild its item list; an update-view
 * command redraws the rows.
 */
package com.samsung.android.waterplugin.maininfo.views

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.MainInfoInterface
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.manager.MainActivityLauncher
import com.samsung.android.waterplugin.maininfo.util.HomeConstant
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.viewmodel.SettingViewModel
import com.samsung.android.waterplugin.maininfo.views.adapter.SettingItemsAdapter
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper

/**
 * The home screen's list of settings items (watch settings, find my watch, tips, store), under the
 * customization area; a tap opens the item's screen.
 */
class MainSettingView : MainInfoInterface.IView {
    /**
     * Set only in onCreate, so every other lifecycle method needs onCreate to have run first, or
     * reading these throws.
     */
    private lateinit var activity: MainInfoActivity
    private lateinit var viewModel: SettingViewModel
    private var adapter: SettingItemsAdapter? = null

    override fun onCreate(activity: MainInfoActivity) {
        this.activity = activity
        // The activity is the owner, so each lookup with the same activity returns the same view
        // model instance.
        viewModel = ViewModelProvider(
            activity, SettingViewModel.Factory(activity.application, activity.btAddress)
        )[SettingViewModel::class.java]
        // A tap is not handled here: the item goes to the view model, and any resulting command
        // comes back through onClickFlow.
        adapter = SettingItemsAdapter(activity, viewModel.settingItems) { viewModel.onClickViewItem(it) }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Nested scrolling is off, so the list scrolls together with the layout around it.
            isNestedScrollingEnabled = false
            adapter = this@MainSettingView.adapter
        }
        // The list sits above the bottom rounding of the scrolled area.
        val wholeLayout = activity.mainBinding.wholeLayout
        // If bottomRoundLayout is at index 3, the list takes index 3 and the rounding moves to 4;
        // if it is not a child, indexOfChild gives -1 and the list goes to index 0.
        wholeLayout.addView(list, wholeLayout.indexOfChild(activity.mainBinding.bottomRoundLayout).coerceAtLeast(0))
        registerObserver()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserver() {
        // Only COMMAND_UPDATE_VIEW redraws, and it rebinds every row; other values are ignored.
        HomeFlowManager.observeWithLifecycle(activity, viewModel.updateViewFlow) { event ->
            if (event == HomeConstant.COMMAND_UPDATE_VIEW) {
                adapter?.notifyDataSetChanged()
            }
        }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.settingLiveData) { viewModel.updateSettingList() }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.fotaStatusFlow) { viewModel.updateSettingList() }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.onClickFlow) { event -> onClickEvent(event) }
    }

    private fun onClickEvent(event: Int) {
        HomeLog.d(TAG, "onClickEvent() : $event")
        // Commands with no branch here do nothing.
        when (event) {
            HomeConstant.COMMAND_SHOW_NAL_ACCEPT_DIALOG ->
                // The watch has not accepted the network access terms yet; its settings stay closed.
                Toast.makeText(activity, R.string.home_nal_not_accepted, Toast.LENGTH_LONG).show()
            HomeConstant.COMMAND_START_ACTIVITY_WATCH_SETTING -> MainActivityLauncher.startWatchSettingList(activity)
            HomeConstant.COMMAND_START_ACTIVITY_FIND_MY_WATCH ->
                MainActivityLauncher.navigateToFindWearable(activity, activity.btAddress, viewModel.fmwJumpingInfo)
            HomeConstant.COMMAND_START_ACTIVITY_STORE -> MainActivityLauncher.launchStoreActivity(activity, activity.btAddress)
            HomeConstant.COMMAND_START_ACTIVITY_TIPS -> TipsAndUserManualActionHelper.showTipsAndUserManualPage(activity)
        }
    }

    override fun onStart() {
    }

    override fun onResume() {
        // The list is rebuilt on each resume.
        viewModel.updateSettingList()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        // Only the view model is torn down here.
        viewModel.onDestroy()
    }

    companion object {
        private const val TAG = "MainSettingView"
    }
}
