/*
 * Toggles the watch's remote connection, sent to the companion service as cloud sync on/off, and
 * reports its state from the search cache for the watch that was active when the controller was
 * created. doAction calls the cache's reset only after the service call succeeds. A failure in the
 * service call makes the registered listener update the row.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class RemoteConnectionController() : IActionController<Boolean> {
    /**
     * Set by setOnUiUpdate; while it is null, failed actions are only logged.
     */
    private var uiUpdateListener: OnUiUpdateListener? = null
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchDebugBool(
            "doAction() remote connection controller: ",
            TAG,
            value
        )
        var itemStatus = false
        try {
            CompanionServiceClient.getInstance()
                .setCloudSyncOnOff(deviceId, value)
            // Success is marked right after the service call, so an exception from the cache reset
            // that follows does not trigger the UI update.
            itemStatus = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId)
                .resetCouldSyncOnOff()
            itemStatus = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchDebugString(
                "doAction() remote connection error: ", e.message,
                TAG
            )
        }
        if (!itemStatus) {
            // 1002: the action did not take effect, the UI has to be updated
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(params: Boolean?): Boolean? {
        // Returns the cached flag, not a live query; params is used only if reading the cache
        // throws, and a null result maps to false.
        var data = params
        try {
            data = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId)
                .cloudSyncOnOff
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchDebugString(
                "getData() error: ", e.message,
                TAG
            )
        }
        SearchLog.d(TAG, "getData() value: $data")
        return data == true
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.d(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "RemoteConnectionController"
    }
}
