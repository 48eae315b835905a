package com.samsung.android.waterplugin.searchable.domain.actioncontroller.display

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * Sets the watch font size, sending the Int unchanged, and reads it back from the settings cache.
 */
internal class FontSizeController: IActionController<Int> {

    companion object {
        private const val TAG = "FontSizeController"
    }

    /**
     * This is read once at construction, so later active watch changes are not seen.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Int, index: Int) {
        LogUtils.searchInfoInt(value, "doAction() value: ", TAG)
        // This turns true only after putDataItem returns.
        var isException = false
        try {
            SettingsDataManager.putDataItem(deviceId, DisplaySettings.FONT_SIZE, value)
            isException = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() error: ", e.message, TAG)
        }
        // Unlike the boolean toggles, code 1003 is sent every time, and the flag tells the
        // listener whether the size was sent.
        uiUpdateListener?.onUiUpdate(1003, index,isException)
    }

    override fun getData(value: Int?): Int {
        var data = value ?: 0

        try {
            val displaySettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).displaySettings
            // Missing display settings give 0 rather than the caller's value.
            data = displaySettings?.getFontSize() ?: 0
            SearchLog.i(TAG, "getData() value: $data")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }

        return data
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

}
