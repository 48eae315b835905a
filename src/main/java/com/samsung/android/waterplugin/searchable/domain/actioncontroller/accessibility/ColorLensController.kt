/*
 * Reads and toggles the colour lens switch for the active watch. Construction seeds a LiveData
 * from the cached colour lens flag. doAction updates that LiveData, writes the flag through
 * SettingsDataManager and then clears the cached accessibility data, so getData, which reads from
 * the cache, does not get the old value. A listener set with setOnUiUpdate is called only when
 * this sequence throws before the write is recorded.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

internal class ColorLensController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    /**
     * Seeded once at construction from the cache; it is null when the cache has no accessibility
     * or colour lens entry.
     */
    private var mColorLensEnabled: MutableLiveData<Boolean?> = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.colorLens?.enabled)

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() color lens controller: ", TAG, value)
        var isProcessed = false
        try {
            // LiveData.setValue must run on the main thread and throws otherwise; because it comes
            // before the write, such a throw skips putDataItem and leads to the failure callback.
            mColorLensEnabled.setValue(value)
            SettingsDataManager.putDataItem(deviceId, Accessibility.COLOR_LENS_ENABLED, value)
            isProcessed = true

            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetAccessibility()
            isProcessed = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() color lens error: ", e.message, TAG)
        }
        // The UI is only notified when the setting could not be written
        if (!isProcessed) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean {
        var colorLensEnabled = value
        try {
            colorLensEnabled =
              SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.colorLens?.enabled
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", colorLensEnabled, TAG)
        // Example: if the cache call throws and the caller passed true, true is returned; if the
        // cache returns null, false is returned.
        return java.lang.Boolean.TRUE == colorLensEnabled
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG =
            "ColorLensController"
    }
}
