/*
 * Backs the system vibration toggle. doAction writes the boolean through SettingsDataManager for
 * the active watch and clears the cached sound settings, and getData reads the flag back from that
 * cache. The device id is fixed when the controller is constructed, and logging here is at debug
 * level.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * Controller to handle the "System vibration" toggle.
 * Applies value to watch settings and refreshes the local cache.
 */
class SystemVibrationController : IActionController<Boolean> {

    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.d(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    /**
     * Writes the new system vibration state and resets cache on success.
     * Triggers a UI update on failure to notify the user.
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchDebug("doAction() controller: ", TAG, value)
        var isSuccess = false
        try {
            SettingsDataManager.putDataItem(deviceId, SoundSettings.SYSTEM_VIBRATION, value)
            // Reached only if putDataItem returns without throwing. An exception from the cache
            // reset after it leaves this true, so no failure callback fires.
            isSuccess = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetSoundSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchDebugError("doAction() error: ", e.message, TAG)
        }
        if (!isSuccess) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Returns the current system vibration setting from cache.
     */
    override fun getData(value: Boolean?): Boolean? {
        // The caller's value survives only if the cache read throws. A null soundSettings or
        // systemVibration replaces it with null.
        var data: Boolean? = value
        try {
            val soundSettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).soundSettings
            data = soundSettings?.systemVibration
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchDebugError("getData() error: ", e.message, TAG)
        }
        SearchLog.d(TAG, "getData() value: $data")
        // Collapses null to false, so the result is never null. For example, a missing cache entry
        // yields false even when value was true.
        return data == true
    }

    companion object {
        private const val TAG = "SystemVibrationController"
    }
}
