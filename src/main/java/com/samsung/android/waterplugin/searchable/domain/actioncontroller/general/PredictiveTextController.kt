/*
 * Handles the predictive-text general setting for the watch that was active when this controller
 * was created. getData reads the flag from that device's action-controller cache. doAction writes
 * a new flag through SettingsDataManager and then calls resetGeneralSettings on the same cache
 * entry. Callers that register through setOnUiUpdate are notified only when the write throws.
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

class PredictiveTextController : IActionController<Boolean> {

    companion object {
        private const val TAG = "PredictiveTextController"
    }

    /**
     * Fixed at construction; all reads and writes in this object target this device id.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    /**
     * Initial value from the cache; null when that cache entry has no general settings.
     */
    private var mPredictiveText =
        MutableLiveData(SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).generalSettings?.predictiveText)
    private var uiUpdateListener: OnUiUpdateListener? =
        null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    /**
     * A null predictiveText from the cache overwrites the default; the default remains only if the
     * lookup throws. Returning `value == true` makes the result false for both null and false. For
     * example, a null default with a throwing cache returns false.
     */
    override fun getData(default: Boolean?): Boolean? {
        var value: Boolean? = default
        try {
            value = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).generalSettings?.predictiveText
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        SearchLog.i(TAG, "getData() value: $value")
        return value == true
    }

    override fun doAction(value: Boolean, index: Int) {
        SearchLog.i(TAG, "doAction() controller: $value")
        // Turns true only after putDataItem returns, so a failure in the later cache reset does
        // not trigger the listener.
        var isUpdated = false
        try {
            mPredictiveText.value = value
            SettingsDataManager.putDataItem(
                deviceId,
                GeneralSettings.PREDICTIVE_TEXT,
                value
            )
            isUpdated = true
            // Called only after a successful write; if it throws, the error is logged and no UI
            // update follows, because isUpdated is already true.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetGeneralSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() predictive text error: ${e.message}")
        }

        // Failure path only: code 1002, the caller's index and true go to the listener, if one is
        // set.
        if (!isUpdated) {
            uiUpdateListener?.onUiUpdate(
                1002,
                index,
                true
            )
        }
    }
}
