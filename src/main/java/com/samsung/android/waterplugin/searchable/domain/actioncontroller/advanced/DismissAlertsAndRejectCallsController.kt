/*
 * Toggles the watch's dismiss-alerts-and-reject-calls setting from search. doAction writes the
 * value through SettingsDataManager and then resets the cached advanced data, while getData reads
 * from that cache and defaults to false. The UI listener is notified only when the write itself
 * throws.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class DismissAlertsAndRejectCallsController : IActionController<Boolean> {
    companion object {
        private const val TAG = "DismissAlertsAndRejectCallsController"
    }

    /**
     * Captured once at construction, so this instance keeps targeting that watch.
     */
    private val deviceId: String
    private var uiUpdateListener: OnUiUpdateListener? = null

    init {
        deviceId = WatchConnectionManager.activeWatchDeviceId
    }

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool(
            "doAction() dismiss alerts and reject calls controller: ",
            TAG,
            value
        )
        // Set right after putDataItem returns, so a failure in the cache reset afterwards still
        // counts as updated.
        var updated = false
        try {
            SettingsDataManager.putDataItem(
                deviceId,
                Advanced.DISMISS_ALERTS_AND_REJECT_CALLS,
                value
            )
            updated = true

            // Clears the cached advanced item so that getData does not keep returning the value
            // from before the write.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetAdvanced()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() dismiss alerts and reject calls error: ", e.message, TAG)
        }
        // Notifies the row only when putDataItem threw, giving the UI a chance to show the
        // unchanged setting.
        if (!updated) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Reads from the cache. A missing item or field gives false, and on an exception the caller's
     * value is kept; for example, getData(true) returns true when the cache throws.
     */
    override fun getData(value: Boolean?): Boolean {
        var value = value
        try {
            val advancedParcelDataItem = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).advanced
            value = advancedParcelDataItem?.dismissAlertsAndRejectCalls
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", value, TAG)
        return value == true
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }
}
