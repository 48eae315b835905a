/*
 * Reads and sets the left/right sound balance of the active watch as an integer. doAction sends
 * the value through SettingsDataManager and then resets the cached accessibility data. getData
 * reads lrSoundBalance back from that cache. Unlike the Boolean controllers in this package, this
 * one passes 1003 to the failure callback registered by setOnUiUpdate.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

internal class LeftRightSoundBalanceController : IActionController<Int> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(value: Int, index: Int) {
        LogUtils.searchInfoInt(value, "doAction() left/right sound balance controller: ", TAG)
        var isProcessed = false
        try {
            // The value is passed on as given; no range check or clamping happens here.
            SettingsDataManager.putDataItem(deviceId, Accessibility.LR_SOUND_BALANCE, value)
            isProcessed = true

            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetAccessibility()
            isProcessed = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() left/right sound balance error: ", e.message, TAG)
        }
        // The UI is only notified when the setting could not be written
        if (!isProcessed) {
            uiUpdateListener?.onUiUpdate(1003, index, true)
        }
    }

    override fun getData(value: Int?): Int {
        // A null input becomes 0, and this fallback survives only if the cache call throws.
        var balance = value ?: 0
        try {
            // Example: if the accessibility data is missing, the elvis gives 0 even when the
            // caller passed 5; if the call throws instead, 5 is returned.
            balance =
                 SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.lrSoundBalance ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() left/right sound balance -> error: ", e.message, TAG)
        }
        SearchLog.i(TAG, "getData() left/right sound balance -> value: $balance")
        return balance
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "LeftRightSoundBalanceController"
    }
}
