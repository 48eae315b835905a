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
 * The slider value packs the level in the thousands and keeps a remainder below 1000, which
 * getData preserves.
 */
internal class BrightnessController: IActionController<Int> {

    companion object {
        private const val TAG = "BrightnessController"
    }

    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Int, index: Int) {
        SearchLog.i(TAG,"doAction() value: $value")
        // The brightness level is carried in the thousands of the slider value
        val uiValue = (value / 1000) + 1
        // This is set only once the level has been sent.
        var isException = false
        try {
            SettingsDataManager.putDataItem(deviceId, DisplaySettings.BRIGHTNESS, uiValue)
            isException = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() error: ", e.message, TAG)
        }
        // Code 1003 is always reported, with a flag that is true only when putDataItem returned.
        if (isException) {
            uiUpdateListener?.onUiUpdate(1003,
                index,true)
        } else {
            uiUpdateListener?.onUiUpdate(1003,
                index,false)
        }
    }

    override fun getData(value: Int?): Int {
        var data = value ?: 0
        try {
            // This keeps the caller's part below 1000, so 3250 gives 250 and null gives 0.
            val uiValue = value?.rem(1000) ?: 0
            val displaySettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).displaySettings
            val brightness = displaySettings?.getBrightness() ?: 0
            // This inverts doAction: level 4 with remainder 250 gives 4000 + 250 - 1000 = 3250.
            // Missing settings count as level 0 and give a negative result, such as -750.
            data = (brightness * 1000) + uiValue - 1000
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
