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
 * Toggles auto low brightness on the active watch and reads the value back from the settings
 * cache.
 */
internal class AutoBrightnessController: IActionController<Boolean> {

    companion object {
        private const val TAG = "AutoBrightnessController"
    }

    /**
     * This is fixed at construction, so a watch switch later is not followed.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() value: ", TAG, value)
        // This becomes true only once putDataItem has returned, even if the cache reset after it
        // throws.
        var isException = false
        try {
            SettingsDataManager.putDataItem(deviceId, DisplaySettings.AUTO_LOW_BRIGHTNESS, value)
            isException = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() error: ", e.message, TAG)
        }
        // The listener hears code 1002 only when the value could not be sent.
        if(!isException) { uiUpdateListener?.onUiUpdate(1002, index,true) }
    }

    override fun getData(value: Boolean?): Boolean {
        var data: Boolean? = value
        try {
            val displaySettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).displaySettings
            // Null display settings give null here, so false is returned instead of the caller's
            // value.
            data = displaySettings?.getAutoLowBrightness()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }

        LogUtils.searchInfoBoxed("getData() value: ", data, TAG)
        return data ?: false
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

}
