/*
 * Runs one UI update per instance, with the integer type choosing the branch. Each branch casts
 * target and argument to the types it expects, then calls into that screen or view. The runnable
 * holds only its three constructor values, so the caller must pair each type code with matching
 * objects. A mismatch throws ClassCastException when run() executes. Branch 0 decides whether a
 * web store activity loads a URL or shows an error and closes, and any type not matched explicitly
 * falls through to the watch-face category-list branch.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.fenchtose.nocropper.CropperView
import com.samsung.android.bixby.companionui.widget.base.ItemFilter
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryUsage
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.companionservice.common.LogUtil
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist.QuickLaunchApp
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist.QuickLaunchFeatureItem
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragmentOneUI8
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchSelectionFragment
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.settings.module.accessibility.FavoriteActionsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.GesturesDetailFragment
import com.samsung.android.waterplugin.settings.module.accessibility.UniversalGesturesFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment
import com.samsung.android.waterplugin.settings.module.general.TTS.PreferredEngineSettingsFragment
import com.samsung.android.waterplugin.settings.module.general.TTS.TTSDeleteLanguageFragment
import com.samsung.android.waterplugin.sos.common.features.termsandconditions.WatchPermissionNoticeFragment
import com.samsung.android.waterplugin.sos.common.log.SosLogEvent
import com.samsung.android.waterplugin.sos.main.SOSMainViewHelper
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.ui.UIUtils
import com.samsung.android.waterplugin.watchapps.activity.SelectAppsActivity
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardConstant.SmileStatus
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardSmileView
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.SmileResultListener
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryFragment
import com.samsung.android.waterplugin.watchface.crop.WatchFaceColorCentricCropImageActivity
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropImageActivity
import com.samsung.android.waterplugin.watchface.crop.WatchFacePhotoStickerCropImageActivity
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceCategoryListFragment

import kotlin.text.startsWith

/**
 * Runs one of several UI actions, selected by [type], on [target] with [argument].
 */
class WebStoreActionRunnable(
    val target: Any?,
    val argument: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        // Codes are matched exactly, and every other value, including negatives, reaches the final
        // else branch, so a new code needs its own branch placed before it.
        when (type) {
            0 -> {
                // For type 0, target is the main URL string and argument is the activity that
                // shows it; the strings 'timeout' and 'unknown' are handled as errors, not as
                // addresses.
                val url = target as String
                Log.i("WebStoreWebViewActivity", "getMainURL :$url")
                val activity = argument as WebStoreWebViewActivity
                // Each of the two error strings shows a toast and then finishes the activity:
                // 'timeout' uses the network error text and 'unknown' uses the generic error
                // description.
                if (url == "timeout" || url == "unknown") {
                    if (url == "timeout") {
                        UIUtils.showToast(
                            activity.mContext,
                            activity.resources.getString(R.string.sa_network_error_text)
                        )
                        activity.finish()
                    } else if (url == "unknown") {
                        UIUtils.showToast(
                            activity.mContext,
                            activity.resources.getString(R.string.sa_error_0401_desc)
                        )
                        activity.finish()
                    }
                } else {
                    // A string loads only if it matches the platform web URL pattern or starts
                    // with the prefix 'javascript'; the prefix check is case-sensitive, so
                    // 'javascript:void(0)' passes it but 'JavaScript:void(0)' does not.
                    val valid = Patterns.WEB_URL.matcher(url).matches()
                    val isScript = url.startsWith("javascript", ignoreCase = false)
                    Log.i("WebStoreWebViewActivity", "url valid :$valid")
                    Log.i("WebStoreWebViewActivity", "url script :$isScript")
                    if (valid || isScript) {
                        // webView is force-unwrapped, so the activity must have created it before
                        // this runnable runs, or run() throws.
                        activity.webView!!.loadUrl(url)
                    } else {
                        UIUtils.showToast(
                            activity.mContext,
                            activity.resources.getString(R.string.sa_error_0401_desc)
                        )
                        // Any string that passes neither test is rejected like 'unknown', with the
                        // same toast followed by finishing the activity.
                        activity.finish()
                    }
                }
            }

            // Types 1 to 5 forward quick-launch results: 1 and 2 refresh two different fragment
            // classes, and 3 to 5 give the selection fragment a chosen feature, fresh data or a
            // chosen app.
            1 -> (target as QuickLaunchFragment).updateQuickLaunchData(
                argument as QuickLaunchData
            )

            2 -> (target as QuickLaunchFragmentOneUI8).updateQuickLaunchData(
                argument as QuickLaunchData
            )

            3 -> (target as QuickLaunchSelectionFragment).onFeatureItemSelected(
                argument as QuickLaunchFeatureItem
            )

            4 -> (target as QuickLaunchSelectionFragment).updateQuickLaunchData(
                argument as QuickLaunchData
            )

            5 -> (target as QuickLaunchSelectionFragment).onAppSelected(
                argument as QuickLaunchApp
            )

            6 -> (target as WMSearchActivity).updateSearchLayout(argument as FrameLayout)
            7 -> (target as FavoriteActionsFragment).updateActionList(argument as ArrayList<*>)
            // Type 8 calls a static helper on the fragment class, so target is the RecyclerView
            // itself and argument is the position to scroll to.
            8 -> GesturesDetailFragment.scrollToPosition(target as RecyclerView, argument as Int)
            // Types 9, 11 and 12 cast to a nullable QuickLaunchData and pass a null argument on,
            // while types 1, 2 and 4 use non-null casts and throw on null.
            9 -> (target as UniversalGesturesFragment).onQuickLaunchDataChanged(
                argument as QuickLaunchData?
            )

            // Types 10 and 13 expect a boxed Int count, and a null argument throws on the cast.
            10 -> (target as AdvancedMainFragment).updateCount(argument as Int)
            11 -> (target as AdvancedMainFragment).updateQuickLaunchData(argument as QuickLaunchData?)
            12 -> (target as ButtonAndGesturesMainFragment).updateQuickLaunchData(
                argument as QuickLaunchData?
            )

            13 -> (target as ButtonAndGesturesMainFragment).updateCount(
                argument as Int
            )

            // Types 14 and 15 reverse the usual roles: the fragment arrives in argument and the
            // install response Intent arrives in target.
            14 -> (argument as PreferredEngineSettingsFragment).handleInstallResponse(
                target as Intent
            )

            15 -> (argument as TTSDeleteLanguageFragment).handleInstallResponse(
                target as Intent
            )

            // Type 16 builds a second-level screen intent for the permission notice fragment from
            // the Context argument and starts it through the caller's result launcher, so the
            // result goes back to whoever registered that launcher.
            16 -> {
                val openSosIntent = Navigator.getSecondLvlIntent(
                    argument as Context, WatchPermissionNoticeFragment::class.java,
                    null
                )
                (target as ActivityResultLauncher<Intent>).launch(openSosIntent)
            }

            // Type 17 opens the emergency detail screen through an implicit action from the given
            // fragment; if no activity handles that action, startActivity throws
            // ActivityNotFoundException and the following call never runs.
            17 -> {
                val myEmergencyDetailIntent =
                    Intent("com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL")
                (target as Fragment).startActivity(myEmergencyDetailIntent)
                com.google.android.material.sidesheet.a_2.t(
                    (argument as SOSMainViewHelper).context,
                    SosLogEvent.OPEN_EMERGENCY_DETAIL
                )
            }

            18 -> {
                val tabLayout = target as View
                val parent = argument as ViewGroup
                // Type 18 sets the width to half the parent width minus half the current width, so
                // a 1080 px parent and a 400 px layout give 540 - 200 = 340. Because the current
                // width is read, running it again yields a different value. MATCH_PARENT (-1) and
                // WRAP_CONTENT (-2) enter the arithmetic as those numbers, and an unmeasured
                // parent has width 0.
                tabLayout.layoutParams.width =
                    parent.width / 2 - tabLayout.layoutParams.width / 2
                // Editing the layoutParams fields in place does not start a layout pass by itself,
                // so requestLayout is needed for the new width to take effect.
                tabLayout.requestLayout()
            }

            19 -> {
                val fragment = target as TilesFragment2
                val tileInfo = argument as TileInfo
                fragment.addTile(tileInfo)
                // The confirmation text puts the tile name into the string resource and uses an
                // empty string when the name is null.
                val result = fragment.requireContext().getString(
                    R.string.tile_added_text,
                    tileInfo.name ?: ""
                )
                fragment.showMessage(result)
            }

            20 -> {
                val fragment = target as MultiInfoTileFragment
                val activeTiles = argument as ArrayList<*>
                LogUtil.logWithSize(
                    "[updateActiveTilesAdapter] model size: ",
                    activeTiles.size,
                    TLSLog,
                    fragment.logTag
                )
                // wrapAroundItem is true when the list does not grow and the view model's tile
                // count equals the new size: previous 5, new 5 and tileCount 5 give true, while
                // previous 4 and new 5 give false. It must be computed before currentList is
                // replaced, because it compares against the old list, and a null old list counts
                // as size 0.
                val wrapAroundItem = (fragment.currentList?.size ?: 0) >= activeTiles.size &&
                        fragment.viewModel?.tileCount == activeTiles.size

                fragment.currentList = activeTiles
                fragment.adapter?.updateList(activeTiles)

                fragment.updateViews(true)
                fragment.updateTileList(activeTiles)

                // An empty list or the non-growing case also flags the view model for refresh and
                // forces a full adapter redraw on top of updateList, and a null adapter skips that
                // redraw.
                if (activeTiles.isEmpty() || wrapAroundItem) {
                    fragment.viewModel?.needsRefresh = true
                    (fragment.adapter as RecyclerView.Adapter<*>?)?.notifyDataSetChanged()
                }
            }

            21 -> {
                // Type 21 filters the app list by the given text, and nothing happens while the
                // activity's adapter is still null.
                val appsAdapter =
                    (target as SelectAppsActivity).appsAdapter
                if (appsAdapter != null) {
                    // Kotlin's toString on a null CharSequence returns the text "null", so a null
                    // argument filters by that literal word.
                    val filter = (argument as CharSequence?).toString()
                    ItemFilter(2, appsAdapter).filter(filter)
                }
            }

            22 -> {
                // Type 22 reads the target's field as a DashBoardSmileView to reach its smile
                // layout, and only a non-null smile type leads to the calls below, so a null type
                // leaves the view unchanged.
                val smileLayout =
                    ((target as com.google.android.material.navigation.a_2).c_3 as DashBoardSmileView).smileLayout
                val status = (argument as SmileStatus).smileType
                if (status != null) {
                    val listener = SmileResultListener(smileLayout, 1)
                    com.airbnb.lottie.m_2.b(smileLayout.context, status).b(listener)
                }
            }

            23 -> {
                val memoryFragment = target as MemoryFragment
                // Type 23 replaces the view model's items with the apps in the memory usage, gives
                // them to the adapter and then preselects every cleanable app.
                memoryFragment.viewModel.items = (argument as MemoryUsage).memoryApp
                memoryFragment.mMemoryWatchAppAdapter.setApps(memoryFragment.viewModel.items)
                val appsToSelected = ArrayList<MemoryWatchApp>()
                for (memoryWatchApp: MemoryWatchApp in memoryFragment.viewModel.items) {
                    if (memoryWatchApp.isCleanable) {
                        appsToSelected.add(memoryWatchApp)
                    }
                }
                // The selection is cleared before adding, so earlier choices never survive a
                // refresh, and the selection state and list view update only after the new set is
                // complete.
                memoryFragment.mMemoryWatchAppAdapter.selectedApps.clear()
                memoryFragment.mMemoryWatchAppAdapter.selectedApps.addAll(appsToSelected)
                memoryFragment.updateSelectionState()
                memoryFragment.updateListView()
            }

            // Types 24 to 28 forward watch-face crop results; type 26 accepts a null crop result,
            // and the others use non-null casts.
            24 -> (target as WatchFaceColorCentricCropImageActivity).loadImage(
                argument as Uri
            )

            25 -> (target as WatchFaceCropImageActivity).onGifLoaded(
                argument as CropperView
            )

            26 -> (target as WatchFacePhotoStickerCropImageActivity).onCropResult(
                argument as com.fenchtose.nocropper.c?
            )

            27 -> (target as WatchFacePhotoStickerCropImageActivity).updateImageList(
                argument as ArrayList<*>
            )

            // Every type not matched above, such as 29 or -1, goes to the category-list branch
            // that follows, which expects a WatchFaceCategoryListFragment target and a Pair
            // argument.
            28 -> (target as WatchFacePhotoStickerCropImageActivity).onBitmapLoaded(argument as Bitmap)
            else -> {
                (target as WatchFaceCategoryListFragment).updateCategoryList(argument as Pair<*, *>)
            }
        }
    }
}
