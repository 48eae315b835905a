/*
 * Reads and writes the auto-capitalize general setting for one watch. getData takes the value from
 * that device's action-controller cache. doAction sends a new value through SettingsDataManager
 * and then calls resetGeneralSettings on the same cache entry. Both methods use the device id
 * captured when the controller is built. A listener registered with setOnUiUpdate is called only
 * when the write fails.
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

class AutoCapitalizeController : IActionController<Boolean> {

    companion object {
        private const val TAG = "AutoCapitalizeController"
    }

    /**
     * Read once, at construction; every later cache lookup and write in this object uses this id,
     * even if another watch becomes active afterwards.
     */
    private val deviceId: String =
        WatchConnectionManager.activeWatchDeviceId
    /**
     * Seeded from the cached general settings; it holds null when the cache entry has no general
     * settings.
     */
    private var autoCapitalizationValue = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId).generalSettings?.autoCapitalize
    )
    private var uiUpdateListener: OnUiUpdateListener? =
        null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    /**
     * The default survives only if the cache lookup throws, since a successful lookup overwrites
     * it even with null. The result is never null: `value == true` turns both null and false into
     * false. For example, default true with a throwing cache returns true, but a cache with no
     * general settings returns false.
     */
    override fun getData(default: Boolean?): Boolean? {
        var value: Boolean? = default
        try {
            value =  SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).generalSettings?.autoCapitalize
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.localizedMessage}")
        }
        SearchLog.i(TAG, "getData() value: $value")
        return value == true
    }

    override fun doAction(value: Boolean, index: Int) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Becomes true only once putDataItem returns without throwing, so only a failed or skipped
        // write reaches the listener below.
        var isUpdated = false
        try {
            autoCapitalizationValue.value = value
            SettingsDataManager.putDataItem(
                deviceId,
                GeneralSettings.AUTO_CAPITALIZE,
                value
            )
            isUpdated = true
            // Runs only after a successful write; if it throws, isUpdated is already true, so the
            // exception is only logged and no UI update is sent.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetGeneralSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.localizedMessage}")
        }

        // Failure path: passes code 1002, the caller's index and true; nothing is sent if no
        // listener was set.
        if (!isUpdated) {
            uiUpdateListener?.onUiUpdate(
                1002,
                index,
                true
            )
        }
    }

}
