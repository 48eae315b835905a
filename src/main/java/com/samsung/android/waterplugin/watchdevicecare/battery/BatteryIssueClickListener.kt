/*
 * Dispatches a click to one of seventeen behaviours chosen by the integer action fixed at
 * construction, casting the stored target to the type that behaviour needs. Actions 0 to 2 run
 * here: putting selected battery-issue apps to sleep, passing an adapter's selected app to its
 * callback, and toggling select-all on the background usage limit screen. Actions 3 to 15, and any
 * other value, pass the target and clicked view to a static handler on the matching class. The
 * action and target must agree, because a mismatched `as` cast throws at click time, not when the
 * listener is built.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.view.View
import app.state.battery.sleep.PutAppToSleepState
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchdevicecare.battery.adapters.BatteryWatchAppAdapter
import com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view.BackgroundUsageLimitActivity
import com.samsung.android.waterplugin.watchface.common.presentation.uihelper.CustomListViewDialog
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropBaseActivity
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiActivatingFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationPreviewFragment
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.heritageclassic.WatchFaceUserImagePickerHeritageClassicAdapter
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagFirstPageFragment
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagSelectFragment
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceUninstallHelper
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.WatchFaceManageFragment
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.WatchFaceShareFragment
import com.samsung.android.waterplugin.watchstatus.fragments.PreviewImageFragment
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment
import com.samsung.android.waterplugin.watchstatus.fragments.UseDetailFragment
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.AboutStorageSubItem

class BatteryIssueClickListener(target: Any, action: Int) : View.OnClickListener {
    /**
     * Held as Any so that one listener class can serve unrelated screens; each branch narrows it
     * with its own cast.
     */
    val target: Any
    val action: Int
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as BatteryIssueFragment
                val selectedApps = fragment.batteryIssueAppsListAdapter.selectedApps()
                // With nothing selected the click does nothing: no flag is set, no request is sent
                // and no screen opens.
                if (!selectedApps.isEmpty()) {
                    // The shared sleep flag is raised before the request is sent, so it is already
                    // set by the time PutAppToSleepFragment is started.
                    PutAppToSleepState.sleepRequested = true
                    CompanionServiceClient.connector.putAppsToSleep(selectedApps)
                    // The same selectedApps list that was just sent goes to the new screen through
                    // BatteryIssueAppsIntentHandler.
                    Navigator.startSecondLvlFragment(fragment.requireContext(), PutAppToSleepFragment::class.java, BatteryIssueAppsIntentHandler(selectedApps))
                }
            }

            1 -> {
                val adapter = target as BatteryWatchAppAdapter
                val app = adapter.selectedApp
                // A null selectedApp is skipped, so onAppSelected only ever receives a non-null
                // app.
                app?.let { adapter.onAppSelected.invoke(it) }
            }

            2 -> {
                val activity = target as BackgroundUsageLimitActivity
                val adapter = activity.batteryAppLimitAdapter
                val list = adapter.apps
                // Select every app unless all of them are already selected
                val isSelectAll = list.isEmpty() || list.size != adapter.selectedApps().size
                // Example: with 3 apps and 1 selected, the sizes differ, isSelectAll is true and
                // all 3 become checked; with 3 of 3 selected it is false and all 3 are unchecked.
                // An empty list counts as select-all: the loop does nothing but the header
                // checkbox is still ticked.
                for (app in list) {
                    app.checked = isSelectAll
                }
                // Every row is redrawn because the loop changed each app's checked flag in place.
                adapter.notifyDataSetChanged()
                activity.actionbarBinding.actionbarSelectCheckbox.isChecked = isSelectAll
                // Makes the header checkbox show its new state at once, skipping the drawable
                // transition.
                activity.actionbarBinding.actionbarSelectCheckbox.jumpDrawablesToCurrentState()
                activity.refreshSelection()
                // pendingApps is emptied first so it never keeps entries from an earlier toggle;
                // it ends empty when everything was just selected and holds every app when the
                // selection was just cleared.
                activity.backgroundLimitViewModel.pendingApps.clear()
                if (!isSelectAll) {
                    activity.backgroundLimitViewModel.pendingApps.addAll(adapter.apps)
                }
            }

            // From here on the listener only routes: the cast target and the view go to the named
            // class's static handler.
            3 -> WatchFaceCropBaseActivity.onCancelButtonClick(
                target as WatchFaceCropBaseActivity,
                v
            )

            4 -> WatchFaceCustomizationArEmojiActivatingFragment.onArEmojiActivatingClick(
                target as WatchFaceCustomizationArEmojiActivatingFragment,
                v
            )

            5 -> WatchFaceCustomizationPreviewFragment.onPreviewClick(
                target as WatchFaceCustomizationPreviewFragment,
                v
            )

            6 -> WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerAddableIconViewHolder.onAddableIconClick(
                target as WatchFaceUserImagePickerHeritageClassicAdapter,
                v
            )

            7 -> WatchFaceMainActivity.onMenuClick(target as WatchFaceMainActivity, v)
            8 -> WatchFaceTagFirstPageFragment.onDiscoverNowClick(
                target as WatchFaceTagFirstPageFragment,
                v
            )

            9 -> WatchFaceTagSelectFragment.handleClearAllClick(
                target as WatchFaceTagSelectFragment,
                v
            )

            10 -> WatchFaceUninstallHelper.onRelatedCancelClick(target as CustomListViewDialog, v)
            11 -> WatchFaceManageFragment.onManageClick(target as WatchFaceManageFragment, v)
            12 -> WatchFaceShareFragment.onShareClick(target as WatchFaceShareFragment, v)
            13 -> PreviewImageFragment.onDeleteIconClick(target as PreviewImageFragment, v)
            14 -> StorageListFragment.onStorageItemClick(target as StorageListFragment, v)
            15 -> UseDetailFragment.handleActionButtonClick(target as UseDetailFragment, v)
            else -> AboutStorageSubItem.onItemClicked(target as AboutStorageSubItem, v)
        }
    }

    init {
        this.target = target
        this.action = action
    }
}
