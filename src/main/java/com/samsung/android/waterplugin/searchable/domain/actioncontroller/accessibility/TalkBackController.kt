/*
 * Enables or disables TalkBack on the watch and reports the cached TalkBack state for a searchable
 * settings tile. doAction writes the value as a data item to the watch captured at construction.
 * It then resets that watch's cached accessibility entry. getData reads the flag from the same
 * cache. Only a failed write triggers a callback, sent to the listener set through setOnUiUpdate.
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
 * TalkBack On/Off Action Controller.
 */
class TalkBackController : IActionController<Boolean> {
    /**
     * Read once in the initializer, not on each call.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * toggle on/off talkBack
     *
     * @param value true:on; false:off.
     * @param position tile position
     */
    override fun doAction(value: Boolean, position: Int) {
        LogUtils.searchInfoBool ("doAction() talkBack controller: ", TAG, value)
        // Counts as done once the data item has been written.
        var isSucceed = false
        try {
            SettingsDataManager
                .putDataItem(deviceId, Accessibility.TALKBACK, value)
            // Put ahead of the cache reset so that only a failed write, not a failed reset,
            // reaches the listener.
            isSucceed = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() talkBack error: ", e.message, TAG)
        }
        if (!isSucceed) {
            // Sends 1002 and the position of the tile; if no listener has been set, nothing is
            // sent.
            uiUpdateListener?.onUiUpdate(1002, position, true)
        }
    }

    override fun getData (value: Boolean?): Boolean {
        // The argument is returned only when the cache access throws; when no accessibility entry
        // is cached, result becomes null and the method returns false.
        var result: Boolean? = value
        try {
            result = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).accessibility?.isTalkBackOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed ("getData() value: ", result, TAG)
        return result == true
    }

    override fun setOnUiUpdate(iUiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        // Overwrites any previous listener; null removes it.
        uiUpdateListener = iUiUpdateListener
    }

    companion object {
        private const val TAG = "TalkBackController"
    }
}
