/*
 * Switches the watch's remove-animations accessibility setting and reads its cached state for a
 * searchable settings tile. doAction sends the value as a data item to the watch that was active
 * when the controller was built. It then clears that watch's cached accessibility entry. getData
 * reads the flag from the same cache. setOnUiUpdate supplies the listener that is notified when
 * the write throws.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * Remove animations On/Off Action Controller.
 */
class RemoveAnimationsController : IActionController<Boolean> {
    /**
     * Fixed at construction time, so the controller stays bound to that watch.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * toggle on/off remove animations
     *
     * @param value true:on; false:off.
     * @param position tile position
     */
    override fun doAction(value: Boolean, position: Int) {
        LogUtils.searchInfoBool ("doAction() remove animations controller: ", TAG, value)
        // Counts as done once the data item has been written.
        var isSucceed = false
        try {
            SettingsDataManager
                .putDataItem(deviceId, Accessibility.REMOVE_ANIMATIONS, value)
            // Reached only if putDataItem returned normally; it comes before the reset so that a
            // reset error does not look like a failed toggle.
            isSucceed = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() remove animations error: ", e.message, TAG)
        }
        if (!isSucceed) {
            // Failure is signalled with 1002 and the tile position; without a listener it is only
            // logged.
            uiUpdateListener?.onUiUpdate(1002, position, true)
        }
    }

    override fun getData (value: Boolean?): Boolean {
        // Kept only when the cache lookup throws; a lookup with no accessibility entry overwrites
        // it with null, so true in with nothing cached gives false.
        var result: Boolean? = value
        try {
            result = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).accessibility?.isRemoveAnimation
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() remove animation -> error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed ("getData() remove animation -> value: ", result, TAG)
        // A null result is reported as false.
        return result == true
    }

    override fun setOnUiUpdate(iUiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = iUiUpdateListener
    }

    companion object {
        private const val TAG = "RemoveAnimationsController"
    }
}
