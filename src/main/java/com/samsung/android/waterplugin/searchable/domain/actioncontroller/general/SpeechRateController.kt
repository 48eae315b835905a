/*
 * Reads and writes the text-to-speech speech rate, an Int general setting, for the watch active at
 * construction. getData reads the per-device action-controller cache and maps a missing value to
 * 0. doAction sends the new rate through SettingsDataManager and then calls resetGeneralSettings
 * on that cache entry. Unlike a pure failure callback, the listener is told the outcome of every
 * write.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.general

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class SpeechRateController : IActionController<Int> {

    companion object {
        private const val TAG = "SpeechRateController"
    }

    /**
     * Captured when the controller is built; it does not follow later changes of the active watch.
     */
    private val deviceId: String =
        WatchConnectionManager.activeWatchDeviceId
    /**
     * Cached speech rate at construction, or null when the cache entry has no general settings.
     */
    private var mSpeechRate = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId).generalSettings?.speechRate
    )
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    override fun getData(default: Int?): Int? {
        // A null default becomes 0. This starting value is returned only if the cache lookup below
        // throws.
        var value: Int = default ?: 0
        try {
            // Missing general settings or a null rate give 0, not the caller's default: for
            // example, default 5 with null generalSettings returns 0. The log call runs only when
            // this succeeds.
            value = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).generalSettings?.speechRate ?: 0
            SearchLog.i(TAG, "getData() value: $value")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return value
    }

    override fun doAction(value: Int, index: Int) {
        SearchLog.i(TAG, "doAction() controller: $value")
        // Becomes true once putDataItem returns; an exception from the cache reset that follows is
        // only logged and does not change it.
        var isUpdated = false
        try {
            mSpeechRate.value = value
            SettingsDataManager.putDataItem(
                deviceId,
                GeneralSettings.TTS_SPEECH_RATE,
                value
            )
            isUpdated = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetGeneralSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() speech rate error: ${e.message}")
        }

        // Both branches notify the listener with code 1003 and the caller's index. The last
        // argument tells whether putDataItem completed: true on success, false when it threw.
        if (isUpdated) {
            uiUpdateListener?.onUiUpdate(
                1003,
                index,
                true
            )
        } else {
            uiUpdateListener?.onUiUpdate(
                1003,
                index,
                false
            )
        }
    }
}
