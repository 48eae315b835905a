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
 * Toggles always-on display on the active watch and reads the value back from the settings cache.
 */
internal class AlwaysOnDisplayController: IActionController<Boolean> {

    companion object {
        private const val TAG = "AlwaysOnDisplayController"
    }

    /**
     * This is fixed at construction, so later changes of the active watch are not followed.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() value: ", TAG, value)
        // This becomes true only after putDataItem returns, so a failing cache reset afterwards
        // still counts as sent.
        var isException = false
        try {
            SettingsDataManager.putDataItem(deviceId, DisplaySettings.ALWAYS_ON_DISPLAY, value)
            isException = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() error: ", e.message, TAG)
        }
        // Code 1002 reaches the listener only when putDataItem threw.
        if(!isException) { uiUpdateListener?.onUiUpdate(1002, index, true) }
    }

    override fun getData(value: Boolean?): Boolean {
        var data: Boolean? = value
        try {
            val displaySettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).displaySettings
            // A null display settings entry makes data null, replacing the caller's value, so the
            // result is false.
            data = displaySettings?.getAlwaysOnDisplay()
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
