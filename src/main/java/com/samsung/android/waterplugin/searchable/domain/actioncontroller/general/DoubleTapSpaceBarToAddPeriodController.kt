/*
 * Reads and writes the double-tap-space-bar-to-add-period general setting for the watch that was
 * active when the controller was created. Reads come from the per-device action-controller cache.
 * A write goes through SettingsDataManager.putDataItem and is followed by resetGeneralSettings on
 * that cache entry. The listener given to setOnUiUpdate hears back only when the write throws.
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

class DoubleTapSpaceBarToAddPeriodController : IActionController<Boolean> {

    companion object {
        private const val TAG = "DoubleTapSpaceBarToAddPeriodController"
    }

    /**
     * Captured once; getData and doAction keep using this id even if the active watch changes
     * later.
     */
    private val deviceId: String =
        WatchConnectionManager.activeWatchDeviceId
    /**
     * Holds the cached doubleTap value, or null when the cache entry has no general settings.
     */
    private var doubleTapSpaceBarValue = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId).generalSettings?.doubleTap
    )
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    /**
     * The default is kept only when the lookup throws; a lookup that yields null replaces it. The
     * final `== true` means null and false both come back as false. For example, default true with
     * a throwing cache gives true, while missing general settings give false.
     */
    override fun getData(default: Boolean?): Boolean? {
        var value: Boolean? = default
        try {
            value = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).generalSettings?.doubleTap
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.localizedMessage}")
        }
        SearchLog.i(TAG, "getData() value: $value")
        return value == true
    }

    override fun doAction(value: Boolean, index: Int) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Set to true right after putDataItem succeeds and before the cache reset, so a failing
        // reset does not count as a failure.
        var isUpdated = false
        try {
            doubleTapSpaceBarValue.value = value
            SettingsDataManager.putDataItem(
                deviceId,
                GeneralSettings.DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD,
                value
            )
            isUpdated = true
            // Reached only after a successful write; an exception here is logged, and since
            // isUpdated is already true the listener is not called.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetGeneralSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.localizedMessage}")
        }

        // Only a failed write reports to the listener, with code 1002, the given index and true.
        if (!isUpdated) {
            uiUpdateListener?.onUiUpdate(
                1002,
                index,
                true
            )
        }
    }

}
