/*
 * Switches the watch's quick launch feature on or off from search results and reports its current
 * state, using the active watch id read once when the controller is built. doAction writes the new
 * value through AdvancedFeatureQuickLaunchManager, except when turning off while the cached
 * universal gesture flag is set, where it shows a confirmation dialog instead. Any outcome that is
 * not a success tells the registered listener to update the row. getData asks the same manager for
 * the live state.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import android.content.Context

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datamanager.advanced.AdvancedFeatureQuickLaunchManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * Action controller for the quick launch feature of the watch.
 */
class QuickLaunchController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Nullable: without a context the confirmation dialog cannot be shown, so that case counts as
     * a failed action.
     */
    private val context: Context?
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    constructor(context: Context?) {
        this.context = context
    }

    /**
     * Synchronized so overlapping toggles on the same controller instance run one at a time.
     */
    @Synchronized
    override fun doAction(value: Boolean, index: Int) {
        SearchLog.i(
            TAG,
            "doAction() quick launch controller: $value"
        )
        var itemStatus = false
        try {
            // Turning off while the universal gesture is on needs the user's confirmation
            if (value.not() &&
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId).universalGestureOn
            ) {
                context?.let {
                    // The dialog call's result decides success, e.g. false leaves itemStatus false
                    // and triggers the UI update below.
                    itemStatus = AdvancedFeatureQuickLaunchManager.showDialog(
                        it,
                        deviceId
                    )
                }
            } else {
                AdvancedFeatureQuickLaunchManager.setQuickLaunchFeatureValue(
                    deviceId,
                    value
                )
                itemStatus = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(
                TAG,
                "doAction() quick launch error: ${e.message}"
            )
        }
        // Also reached after an exception or with a null context, since itemStatus starts false
        // and is never set in those paths.
        if (!itemStatus) {
            // 1002: the action did not take effect, the UI has to be updated
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(params: Boolean?): Boolean? {
        // The caller's value is the fallback if the manager throws; the comparison below turns a
        // null fallback into false.
        var data = params
        try {
            data = AdvancedFeatureQuickLaunchManager.isQuickLaunchFeatureTurnedOn()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings(
                "getData() error: ", e.message,
                TAG
            )
        }
        LogUtils.searchInfoBoxed(
            "getData() value: ", data,
            TAG
        )
        return data == true
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "QuickLaunchController"
    }
}
