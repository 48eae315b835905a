/*
 * Backs the vibrate-with-sound toggle. doAction writes the boolean for the active watch through
 * SettingsDataManager and clears the cached sound settings, so the next getData reads fresh state
 * from that cache. The device id is fixed at construction, and failures are passed to the optional
 * UI listener with code 1002.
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
 * Controller to handle the "Vibrate with sound" toggle.
 * Reads/writes the setting and updates the local cache on success.
 */
class VibrateWithSoundController : IActionController<Boolean> {

    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    /**
     * Null until setOnUiUpdate is called; with no listener, a failed write is only logged.
     */
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    /**
     * Applies the new value to watch settings and resets related cached soundSettings.
     * Notifies UI if the operation fails.
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfo("doAction() controller: ", TAG, value)
        var isSuccess = false
        try {
            SettingsDataManager.putDataItem(deviceId, SoundSettings.VIBRATION_WITH_SOUND, value)
            // Only set when putDataItem returns normally. A write error therefore triggers the
            // callback below, while a reset error after this line does not.
            isSuccess = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetSoundSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() error: ", e.message, TAG)
        }
        if (!isSuccess) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Returns the current setting from cache, falling back to value if reading fails.
     */
    override fun getData(value: Boolean?): Boolean? {
        var data: Boolean? = value
        try {
            val soundSettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).soundSettings
            // A missing cache entry yields null here, replacing the fallback value. The value is
            // kept only when the read throws.
            data = soundSettings?.vibrationWithSound
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoValue("getData() value: ", data, TAG)
        // Maps null to false, so this never returns null even though the signature allows it.
        return data == true
    }

    companion object {
        private const val TAG = "VibrateWithSoundController"
    }
}
