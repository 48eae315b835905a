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
 * Controller to handle the "Long vibration" toggle state.
 * Synchronizes the change to watch settings and updates cache.
 */
class LongVibrationController : IActionController<Boolean> {

    /**
     * Evaluated once when the controller is created; every later action and read uses this device
     * even after the active watch changes.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    /**
     * Applies the user's change and refreshes the cached sound settings.
     * @param value Desired long vibration state
     * @param index Item index passed to UI callbacks on failure
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfo("doAction() controller: ", TAG, value)
        var isSuccess = false
        try {
            SettingsDataManager.putDataItem(deviceId, SoundSettings.LONG_VIBRATION, value)
            // Set before the cache reset, so an exception from resetSoundSettings is logged but
            // does not trigger the failure update.
            isSuccess = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetSoundSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() long vibration error: ", e.message, TAG)
        }
        if (!isSuccess) {
            // Reached when putDataItem threw; index identifies the item the update is for.
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Fetches the current long vibration state from the cached settings.
     * @param value Used when reading the cache fails
     */
    override fun getData(value: Boolean?): Boolean? {
        // The caller's value survives only if the cache lookup throws; a null soundSettings
        // replaces it with null.
        var data: Boolean? = value
        try {
            val soundSettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).soundSettings
            data = soundSettings?.longVibration
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoValue("getData() value: ", data, TAG)
        // Null, whether from the cache or a null fallback, becomes false, so the result is never
        // null.
        return data == true
    }

    companion object {
        private const val TAG = "LongVibrationController"
    }
}
