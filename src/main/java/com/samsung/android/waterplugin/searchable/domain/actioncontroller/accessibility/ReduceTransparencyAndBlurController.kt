/*
 * Turns the watch's reduce-transparency-and-blur accessibility setting on or off and reports its
 * cached state for a searchable settings tile. doAction writes the value as a data item to the
 * watch id captured when the object was created. After the write returns, it resets that watch's
 * cached accessibility entry. getData reads the flag from the same cache. Write failures are
 * passed to whichever listener setOnUiUpdate last stored.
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
 * Reduce transparency and blur On/Off Action Controller.
 */
class ReduceTransparencyAndBlurController : IActionController<Boolean> {
    /**
     * Captured once at construction; writes and reads keep using this id even if another watch
     * becomes active later.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * toggle on/off reduce transparency and blur
     *
     * @param value true:on; false:off.
     * @param position tile position
     */
    override fun doAction(value: Boolean, position: Int) {
        LogUtils.searchInfoBool ("doAction() reduce transparency and blur controller: ", TAG, value)
        // Counts as done once the data item has been written.
        var isSucceed = false
        try {
            // Any exception here leaves isSucceed false, so the listener is told the toggle did
            // not take effect.
            SettingsDataManager
                .putDataItem(deviceId, Accessibility.REDUCE_TRANSPARENCY_AND_BLUR, value)
            // Marked before the cache reset: once the write has returned, a failing reset is only
            // logged and never sent to the UI.
            isSucceed = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() reduce transparency and blur error: ", e.message, TAG)
        }
        if (!isSucceed) {
            // Code 1002 plus the tile position is sent. With no listener set, the safe call does
            // nothing.
            uiUpdateListener?.onUiUpdate(1002, position, true)
        }
    }

    override fun getData (value: Boolean?): Boolean {
        // Used only if reading the cache throws. A cache without an accessibility entry gives
        // null, which the return turns into false even when value was true.
        var result: Boolean? = value
        try {
            result = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).accessibility?.reduceTransparencyAndBlur
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() reduce transparency and blur -> error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed ("getData() reduce transparency and blur -> value: ", result, TAG)
        // Both null and false come out as false.
        return result == true
    }

    override fun setOnUiUpdate(iUiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = iUiUpdateListener
    }

    companion object {
        private const val TAG = "ReduceTransparencyAndBlurController"
    }
}
