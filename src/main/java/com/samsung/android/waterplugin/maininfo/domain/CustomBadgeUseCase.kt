/*
 * Maintains the update badges of the tiles and watch-face customization items. Tile status is read
 * by checkUpdatableItems and, after registerBadgeListener, pushed by TilesNotationListener.
 * Watch-face status comes from the watch-face list repository observed in
 * registerWatchFaceListObserver, where onBadgeResponse compares each face's version with the
 * stored one and keeps a persistent dot-badge flag. registerWatchFaceListObserver must run before
 * checkUpdatableItems, since it assigns the view model that checkUpdatableItems uses. Each status
 * change edits the matching repository item and reports a code through onCompletion.
 */
package com.samsung.android.waterplugin.maininfo.domain

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.model.CustomizationItemInfo.CustomItemCategory
import com.samsung.android.waterplugin.maininfo.data.repository.CustomizationRepository
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.manager.HomeLiveDataManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class CustomBadgeUseCase(
    private val context: Context,
    repo: CustomizationRepository,
    private val onCompletion: (Int) -> Unit
) {
    companion object {
        private const val TAG = "CustomBadgeUseCase"

        @JvmStatic
        fun onBadgeResponse(cbuc: CustomBadgeUseCase, status: Response<*>) {
            // Failures and null data leave the badges unchanged.
            if (status is Response.Success) {
                (status.data as ArrayList<ExWatchFace>?)?.let { watchFaces ->
                    val ctx = cbuc.context
                    val sharedUtil = WatchFaceSharedUtil
                    val previousStatus = sharedUtil.getWatchFaceDotBadgeSharedPref(ctx)
                    WFLog.i(TAG, "updateWatchFaceDotBadgeStatus() watchFaceUpdateAvailable: $previousStatus")
                    // The stored flag is sticky: a new update is ORed with the previous value, so
                    // once true it stays true here.
                    sharedUtil.setWatchFaceDotBadgeSharedPref(
                        ctx,
                        cbuc.isWatchFaceUpdateAvailable(watchFaceList = watchFaces) || previousStatus
                    )
                    // The item uses the flag read before this update; with previous false and an
                    // update found, the preference becomes true but the item turns on only at the
                    // next response.
                    cbuc.updateUpdatableStatus(
                        CustomItemCategory.WATCH_FACE,
                        previousStatus
                    )
                }
            }
        }
    }

    /**
     * Assigned only in registerWatchFaceListObserver; calling checkUpdatableItems first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watchFaceViewModel: MyWatchFaceViewModel
    /**
     * The repository's items indexed by category id; updateUpdatableStatus edits them in place.
     */
    private val items = repo.items
    /**
     * Handed to the companion service by registerBadgeListener.
     */
    private val tilesNotationListener: TilesNotationListener = TilesNotationListener(this)

    // Stores the last seen version of each watch face and reports whether any of them is new or changed
    private fun isWatchFaceUpdateAvailable(watchFaceList: ArrayList<ExWatchFace>): Boolean {
        WFLog.i(TAG, "isWatchFaceUpdateAvailable()")
        val packageNames = ArrayList<String>()
        var isWatchFaceUpdated = false
        for (exWatchFace in watchFaceList) {
            val packageName = exWatchFace.packageName
            packageNames.add(packageName)
            // The key is package name plus class name, so two faces in one package are tracked
            // apart.
            val versionInPreference = WatchFaceSharedUtil.getWatchFaceLastVersionSharedPref(
                context, "${exWatchFace.packageName}${exWatchFace.className}"
            )
            // An updatable face with no stored version (-1) counts as new: its version is saved
            // and the result becomes true.
            if (exWatchFace.isUpdateEnable && versionInPreference == -1) {
                WatchFaceSharedUtil.setWatchFaceLastVersionSharedPref(
                    context,
                    packageName.plus(exWatchFace.className),
                    exWatchFace.version
                )
                isWatchFaceUpdated = true
            } else if (exWatchFace.isUpdateEnable && versionInPreference != -1) {
                // Example: stored 3, reported 4 saves 4 and reports an update; equal versions
                // change nothing.
                if (exWatchFace.version != versionInPreference) {
                    WatchFaceSharedUtil.setWatchFaceLastVersionSharedPref(
                        context,
                        packageName.plus(exWatchFace.className),
                        exWatchFace.version
                    )
                    isWatchFaceUpdated = true
                }
            } else if (!exWatchFace.isUpdateEnable && versionInPreference != -1) {
                // A face that is no longer updatable loses its stored version, so it counts as new
                // again if it becomes updatable.
                WatchFaceSharedUtil.removeWatchFaceVersionSharedPref(
                    context,
                    "${exWatchFace.packageName}${exWatchFace.className}"
                )
            }
        }
        return isWatchFaceUpdated
    }

    /**
     * Sets the item's flag and spoken text, then calls onCompletion even when no item exists for
     * the id.
     */
    fun updateUpdatableStatus(category: CustomItemCategory, updateStatus: Boolean) {
        val newText = UIUtils.getString(R.string.home_new_update_icon)
        val suffix = UIUtils.getString(R.string.button_tts)

        val item = items[category.id]?.apply {
            val tag = if(updateStatus) newText else ""
            isUpdatable = updateStatus
            // Example: with updateStatus false the tag is empty, leaving two spaces between the
            // title and the suffix.
            ttsText = "$titleText $tag $suffix"
        }
        HomeLog.i(TAG, "updateUpdatableStatus >> ID[$category.id] : ${item?.isUpdatable}")
        // Tiles report 1013, watch faces 1012 and any other category -1.
        onCompletion(
            when (category) {
                CustomItemCategory.TILES -> 1013
                CustomItemCategory.WATCH_FACE -> 1012
                else -> -1
            }
        )
    }

    fun checkUpdatableItems() {
        updateUpdatableStatus(
            CustomItemCategory.TILES,
            CompanionServiceClient.instance.tilesNotificationStatus
        )
        // The watch-face badge itself changes only in onBadgeResponse, when the observed
        // repository delivers a response.
        watchFaceViewModel.getAvailableWatchFaceList()
    }

    fun onDestroy() {
        CompanionServiceClient.instance.unregisterTilesNotationMessageListener()
    }

    fun registerBadgeListener() {
        // If the companion service is null, nothing is registered and tile status is read only by
        // checkUpdatableItems.
        CompanionServiceClient.instance.companionService?.registerTilesNotationMessageListener(tilesNotationListener)
    }

    fun registerWatchFaceListObserver(activity: MainInfoActivity) {
        // Scoped to the activity, so other users of that activity's provider get the same
        // instance.
        watchFaceViewModel = ViewModelProvider(activity)[MyWatchFaceViewModel::class.java]
        HomeLiveDataManager.observe(
            activity,
            HomeWatchfaceRepository.getWatchfaceListRepo()
        ) { onBadgeResponse(this, it) }
    }

}
