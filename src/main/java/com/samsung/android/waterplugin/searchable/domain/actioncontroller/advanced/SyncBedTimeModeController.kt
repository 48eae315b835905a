/*
 * Reads and writes the watch's sync-bedtime-mode setting for a searchable settings entry, for the
 * watch active at construction. getData reads the advanced section of the search cache, and
 * doAction writes through SettingsDataManager and then resets that cached section.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class SyncBedTimeModeController : IActionController<Boolean> {

    companion object {
        private const val TAG = "SyncBedTimeModeController"
    }

    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun getData(defaultValue: Boolean?): Boolean? {
        var result = defaultValue
        try {
            // A missing advanced section gives null, which becomes false. An exception keeps the
            // caller's default instead.
            result = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).advanced?.syncBedtimeMode
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchDebugString("getData() error: ", e.message, TAG)
        }
        SearchLog.d(TAG, "getData() value: $result")
        return result == true
    }


    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchDebugBool("doAction() sync bed time mode controller: ", TAG, value)

        var updateUiAfterAction = false
        try {
            // The value is written directly, with no comparison against the current state.
            SettingsDataManager.putDataItem(
                deviceId,
                Advanced.SYNC_BEDTIME_MODE,
                value
            )

            updateUiAfterAction = true

            // Runs only after a successful write; a throwing write skips the reset.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).run {
                    resetAdvanced()
                }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchDebugString("doAction() sync bed time mode error: ", e.message, TAG)
        }
        if (!updateUiAfterAction)
            uiUpdateListener?.onUiUpdate(1002, index, true)
    }

    override fun setOnUiUpdate(l: OnUiUpdateListener?) {
        SearchLog.d(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = l
    }
}
