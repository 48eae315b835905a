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
 * Controller to read/update the "Sound mode" setting.
 * Persists the user's choice and refreshes the local cache.
 */
class SoundModeController : IActionController<String> {

    /**
     * Fixed at construction; a controller keeps writing to and reading from this device even if
     * another watch becomes active.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    /**
     * Applies a new sound mode value and updates UI on error/success.
     * @param value Selected sound mode string
     * @param index Item index passed to UI callbacks
     */
    override fun doAction(value: String, index: Int) {
        SearchLog.i(TAG, "doAction() controller: $value")
        var isSuccess = false
        try {
            SettingsDataManager.putDataItem(deviceId, SoundSettings.SOUND_MODE, value)
            // Marked before the cache reset, so an exception from resetSoundSettings is only
            // logged.
            isSuccess = true
            // Reset only after putDataItem returns normally, so a failed write keeps the existing
            // cached sound settings.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetSoundSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() error: ", e.message, TAG)
        }
        if (!isSuccess) {
            uiUpdateListener?.onUiUpdate(1004, index, true)
        } else {
            uiUpdateListener?.onUiUpdate(1004, index, true)
        }
    }

    /**
     * Reads the current sound mode from cache.
     * @param value Used when reading the cache fails
     */
    override fun getData(value: String?): String? {
        // Starts as the caller's value, which is kept only when the cache lookup throws; a null
        // soundSettings overwrites it with null.
        var data: String? = value
        try {
            val soundSettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).soundSettings
            data = soundSettings?.soundMode
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("getData() error: ", e.message, TAG)
        }
        SearchLog.i(TAG, "getData() value: $data")
        return data
    }

    companion object {
        private const val TAG = "SoundModeController"
    }
}
