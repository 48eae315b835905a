/*
 * Turns the watch's vibration-watch accessibility feature on or off and reads its cached enabled
 * flag for a searchable settings tile. doAction stores the value locally and writes it as a data
 * item for the watch captured at construction. It then resets that watch's cached accessibility
 * entry. getData reads the enabled flag from the nested vibrationWatch entry in the same cache. A
 * failed write is reported only to the listener held from setOnUiUpdate.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * Vibration watch On/Off Action Controller.
 */
class VibrationWatchController : IActionController<Boolean> {
    /**
     * Captured once when the object is created; later changes of active watch do not affect this
     * controller.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    /**
     * Initial value comes from the cache and is null if either the accessibility entry or its
     * vibrationWatch part is missing.
     */
    private val mVibrationWatch = MutableLiveData<Boolean?>(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId).accessibility?.vibrationWatch?.enabled
    )
    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * toggle on/off vibration watch
     *
     * @param value true:on; false:off.
     * @param position tile position
     */
    override fun doAction(value: Boolean, position: Int) {
        LogUtils.searchInfoBool ("doAction() vibration watch controller: ", TAG, value)
        // Counts as done once the data item has been written.
        var isSucceed = false
        try {
            // Runs first inside the try: LiveData throws if this runs off the main thread, and the
            // data item is then never written and the listener is notified.
            mVibrationWatch.value = value
            SettingsDataManager
                .putDataItem(deviceId, Accessibility.VIBRATION_WATCH_ENABLED, value)
            // Set before the cache reset, so an error from the reset is logged without telling the
            // UI that the toggle failed.
            isSucceed = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() vibration watch error: ", e.message, TAG)
        }
        if (!isSucceed) {
            // Reports code 1002 and the tile position; with no listener registered, only the log
            // records the failure.
            uiUpdateListener?.onUiUpdate(1002, position, true)
        }
    }

    override fun getData (value: Boolean?): Boolean {
        // Falls back to the argument only when the cache read throws. A null at either nested
        // level gives null instead: value true with no vibrationWatch entry returns false.
        var result: Boolean? = value
        try {
            result = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).accessibility?.vibrationWatch?.enabled
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed ("getData() value: ", result, TAG)
        return result == true
    }

    override fun setOnUiUpdate(iUiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = iUiUpdateListener
    }

    companion object {
        private const val TAG = "VibrationWatchController"
    }
}
