/*
 * Runs a deferred UI action chosen by an integer code, so one Runnable type can be posted to a
 * Handler or view queue for many screens. The constructor pairs a target object with an actionId.
 * run() casts target to the type that code expects, then either calls that type's static entry
 * point or does the work inline. Codes 0 to 28 have their own branches, and every other value
 * falls to the last branch. Code 18 posts a new instance with code 19 to the main looper, so the
 * popup teardown runs as a later message.
 */
package com.samsung.android.waterplugin.notifications.view.settings

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.wear_companion.XE
import com.samsung.android.bixby.companionui.widget.base.ItemFilter
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.waterplugin.databinding.AppsMainViewFragmentBinding
import com.samsung.android.waterplugin.databinding.ReorderAppsLayoutBinding
import com.samsung.android.waterplugin.databinding.ReorderAppsMainContentLayoutBinding
import com.samsung.android.waterplugin.pm.webstore.WebStoreAdditionalWebViewActivity
import com.samsung.android.waterplugin.pm.webstore.WebStoreWebViewActivity
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelDragAndDropHandler
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelGridViewPager
import com.samsung.android.waterplugin.searchable.datamanager.advanced.QuickLaunchChangeListener
import com.samsung.android.waterplugin.settings.module.accessibility.IgnoreRepeatedTouchesFragment
import com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment
import com.samsung.android.waterplugin.settings.module.general.Input.DeleteLanguageFragment
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveMultiInfoTile
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment
import com.samsung.android.waterplugin.tipsandusermanual.ui.TipsLottieAnimationView
import com.samsung.android.waterplugin.watchapps.adapter.AppInfoAdapter
import com.samsung.android.waterplugin.watchapps.fragment.ConnectionStatusFragment
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler
import com.samsung.android.waterplugin.watchapps.helper.UninstallDialog
import com.samsung.android.waterplugin.watchapps.quickoptionpopup.QuickOptionPopup
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryCleanFragment
import com.samsung.android.waterplugin.watchface.crop.WatchFaceColorCentricCropImageActivity
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceMyPhotoImageSelectionAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationBigIconTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationColorIconWithNameTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationColorTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationColorWithCategoryTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationComplicationTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationComplicationUserStyleTabFragment

/**
 * The caller must match target to actionId. Each branch casts target without a check, so a
 * mismatched pair throws ClassCastException when run() executes, not when the object is
 * constructed.
 */
class SettingsActionRunnable(val target: Any, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> NotificationsReadAloudFragment.runPostedAction(target as NotificationsReadAloudFragment)
            1 -> {
                // Dismisses the loading dialog if one exists, then turns both scrollbars back on.
                // webView must already be set, because the !! throws NullPointerException
                // otherwise.
                val target2 = target as WebStoreAdditionalWebViewActivity
                target2.loadingDialog?.dismiss()
                Log.i(
                    "WebStoreAdditionalWebViewActivity",
                    "Closed the page loading dialog"
                )
                target2.webView!!.isVerticalScrollBarEnabled = true
                target2.webView!!.isHorizontalScrollBarEnabled = true
            }
            // Same steps as code 1 for the other web view activity, without the log line.
            2 -> {
                val target1 = target as WebStoreWebViewActivity
                target1.loadingDialog?.dismiss()
                target1.webView!!.isVerticalScrollBarEnabled = true
                target1.webView!!.isHorizontalScrollBarEnabled = true
            }
            3 -> QuickPanelDragAndDropHandler.runPostedAction(target as QuickPanelDragAndDropHandler)
            4 -> QuickPanelFragment.runPostedAction(target as QuickPanelFragment)
            5 -> QuickPanelGridViewPager.runPostedAction(target as QuickPanelGridViewPager)
            // Unlike its neighbours, this branch takes a data object rather than a UI class as its
            // target and passes it to a static update call.
            6 -> QuickLaunchChangeListener.updateQuickLaunchData(target as QuickLaunchData)
            7 -> IgnoreRepeatedTouchesFragment.runPostedAction(target as IgnoreRepeatedTouchesFragment)
            8 -> RemoteConnectionFragment.runPostedAction(target as RemoteConnectionFragment)
            9 -> DeleteLanguageFragment.runPostedAction(target as DeleteLanguageFragment)
            // Launches through the supplied launcher, so any result goes to whichever callback
            // registered it. The intent carries only an action and no extras.
            10 ->
                (target as ActivityResultLauncher<Intent?>).launch(
                    Intent(
                        "com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"
                    )
                )
            // Lifts the item view 35 px upward over 200 ms. translationY is set as an absolute
            // offset from the laid-out position, so running this again on a view that has already
            // moved does not move it further.
            11 -> (target as RecyclerView.ViewHolder).itemView.animate()
                .translationY(-35.0F)
                .setDuration(200L)
                .start()
            12 -> {
                val tileFragment: MultiInfoTileFragment? = (target as ActiveMultiInfoTile).tileIntervalHandler
            }
            13 -> TipsLottieAnimationView.startAnimation(target as TipsLottieAnimationView)
            // Scrolls so the scroll position reaches the recycler view's bottom coordinate,
            // animated over 1000 ms. bottom is read when the action runs, so it reflects the
            // current layout; before layout it is 0.
            14 -> {
                val target3 = target as ReorderAppsLayoutBinding
                val binding: ReorderAppsMainContentLayoutBinding = target3.reorderAppsMainContent
                binding.reorderAppsScrollview.smoothScrollTo(
                    0,
                    binding.reorderAppsRecyclerView.bottom, 1000
                )
            }
            15 -> {
                val target3 = target as AppInfoAdapter
                // Applies the adapter's current search text again through a fresh ItemFilter, so
                // the list is filtered with the query it already holds.
                ItemFilter(1, target3).filter(target3.searchText)
            }
            16 -> (target as ConnectionStatusFragment).googleSetupStatusAdapter?.notifyDataSetChanged()
            17 -> {
                val target3 = target as XE
                // Shows the cue card when the binding is present, then copies the card's
                // visibility into b_3, or GONE when the binding is null. For example, with a
                // binding present b_3 becomes VISIBLE.
                val inlineCueCardView = (target3.e as AppsMainViewFragmentBinding?)?.inlineCueCardView
                inlineCueCardView?.visibility = View.VISIBLE
                val binding = target3.e as AppsMainViewFragmentBinding?
                target3.b_3 = binding?.inlineCueCardView?.visibility ?: View.GONE
            }
            // Nothing happens when there is no quick option popup. Otherwise the popup, if
            // present, is hidden later through code 19 on the main looper. The screen helper
            // callback, the isPopupShown reset and refreshAppList run right away in this call, so
            // they finish before the popup is hidden.
            18 -> {
                val target3 = target as WatchAppsHandler
                val quickOptionController = target3.quickOptionPopup
                if (quickOptionController != null) {
                    val popup = quickOptionController.popup
                    if (popup != null) {
                        Handler(Looper.getMainLooper()).post(
                            SettingsActionRunnable(
                                popup,
                                19
                            )
                        )
                    }
                    val appsHandler = quickOptionController.watchAppsHandler
                    val screenHelper = appsHandler.screenHelper
                    screenHelper?.onQuickOptionClosed()
                    appsHandler.appsState.isPopupShown = false
                    appsHandler.refreshAppList()
                }
            }
            19 -> {
                // Hides the option view, and dismisses the dialog only when the helper's dialog is
                // non-null.
                val target3 = target as QuickOptionPopup
                target3.optionView.hide()
                (target3.dialogHelper.dialog as UninstallDialog?)?.dismiss()
            }
            20 -> {
                // statusLiveData becomes true exactly when disabledAppList is empty. For example,
                // 0 disabled apps gives true and 2 gives false.
                val target3 = target as WatchAppsViewModel
                val m1 = target3.statusLiveData
                if (target3.disabledAppList.size == 0) {
                    m1.value = true
                } else {
                    m1.value = false
                }
            }
            // Removes one item per run from the front of the list and notifies only position 0, so
            // RecyclerView animates a single removal. While items remain, message 1001 is sent to
            // the fragment's handler 500 ms later. For example, with 3 items this run leaves 2 and
            // schedules a message; with 1 item it leaves 0 and schedules none.
            21 -> {
                val target3 = target as MemoryCleanFragment
                val memoryCleanAppAdapter = target3.cleanAppAdapter
                if (memoryCleanAppAdapter.items.isNotEmpty()) {
                    memoryCleanAppAdapter.items.removeAt(0)
                    memoryCleanAppAdapter.notifyItemRemoved(0)
                }
                if (target3.cleanAppAdapter.items.size > 0) {
                    target3.handler.sendEmptyMessageDelayed(
                        1001,
                        500L
                    )
                }
            }
            22 -> WatchFaceColorCentricCropImageActivity.runPostedAction(target as WatchFaceColorCentricCropImageActivity)
            // Calls into the nested ViewHolder type but passes the adapter itself as the argument.
            23 -> WatchFaceMyPhotoImageSelectionAdapter.ViewHolder.onClickViewHolder(target as WatchFaceMyPhotoImageSelectionAdapter)
            24 -> WatchFaceCustomizationBigIconTabFragment.runPostedAction(target as WatchFaceCustomizationBigIconTabFragment)
            25 -> WatchFaceCustomizationColorIconWithNameTabFragment.runPostedAction(target as WatchFaceCustomizationColorIconWithNameTabFragment)
            26 -> WatchFaceCustomizationColorTabFragment.runPostedAction(target as WatchFaceCustomizationColorTabFragment)
            27 -> WatchFaceCustomizationColorWithCategoryTabFragment.runPostedAction(target as WatchFaceCustomizationColorWithCategoryTabFragment)
            // Codes up to 28 have their own branches. Any other value, including negative codes
            // and codes above 28, reaches the final branch and is cast to the complication user
            // style fragment.
            28 -> WatchFaceCustomizationComplicationTabFragment.runPostedAction(target as WatchFaceCustomizationComplicationTabFragment)
            else -> WatchFaceCustomizationComplicationUserStyleTabFragment.runPostedAction(target as WatchFaceCustomizationComplicationUserStyleTabFragment)
        }
    }
}
