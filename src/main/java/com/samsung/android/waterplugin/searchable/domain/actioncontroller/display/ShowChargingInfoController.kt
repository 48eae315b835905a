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
 * Toggles showing charging info on the active watch and reads the value back from the settings
 * cache.
 */
internal class ShowChargingInfoController: IActionController<Boolean> {

    companion object {
        private const val TAG = "ShowChargingInfoController"
    }

    /**
     * This is taken once at construction, so later active watch changes do not reach this
     * controller.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() value: ", TAG, value)
        // This is true only after putDataItem succeeds, regardless of whether the cache reset then
        // throws.
        var isException = false
        try {
            SettingsDataManager.putDataItem(deviceId, DisplaySettings.SHOW_CHARGING_INFO, value)
            isException = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() error: ", e.message, TAG)
        }
        // Code 1002 is delivered only when sending the value failed.
        if(!isException) { uiUpdateListener?.onUiUpdate(1002, index,true) }
    }

    override fun getData(value: Boolean?): Boolean {
        var data: Boolean? = value
        try {
            val displaySettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).displaySettings
            // If the display settings are null, data becomes null and false is returned, not the
            // caller's value.
            data = displaySettings?.getShowChargingInfo()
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
