/*
 * Turns the watch's power saving mode on or off and reports its current state for the active watch
 * from the search cache. doAction sends the mode to CompanionServiceClient as 1 or 0 and then
 * resets the cached PSM entry. getData reads that cached entry back. The listener set through
 * setOnUiUpdate is notified only when sending the mode throws. resetData clears the cached entry
 * without sending anything to the watch.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.battery

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.IResetActionController
import com.samsung.android.waterplugin.searchable.utils.SearchLog

internal class PowerSavingController : IActionController<Boolean>, IResetActionController {

    companion object {
        private const val TAG = "PowerSavingController"
    }

    /**
     * Read once when the controller is built, so every call on this instance targets that watch
     * even if another watch becomes active later.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() power saving controller: ", TAG, value)
        // Becomes true only after setPsmMode returns without throwing. If only the cache reset
        // after it fails, the flag stays true and no UI update is sent.
        var isException = false
        try {
            SearchLog.i(TAG, "doAction() current target device : $deviceId attribute: power_saving, value: $value")
            // getData reads this same encoding back and counts only 1 as on.
            CompanionServiceClient.setPsmMode(
                when (value) {
                    true -> 1
                    false -> 0
                })
            isException = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetPSMValue()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() power saving controller: ", e.message, TAG)
        }
        // Notify the UI only when the mode could not be sent to the watch
        if(!isException) { uiUpdateListener?.onUiUpdate(1002, index, true) }
    }

    override fun getData(value: Boolean?): Boolean {
        // The caller's value survives only if the cache read throws, and a null fallback still
        // ends as false.
        var result = value

        try {
            val psmStatus = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).getPSMValue()
            SearchLog.i(TAG, "getData() psm status: $psmStatus")
            // Any status other than 1, such as 0 or an unexpected code, gives false.
            result = psmStatus == 1
            SearchLog.i(TAG, "getData() psm value: $result")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.i(TAG, "getData() error: ${e.message}")
        }

        LogUtils.searchInfoBoxed("getData() value: ", result, TAG)
        return result ?: false
    }

    /**
     * Clears the cached PSM value through the IResetActionController contract, independently of
     * any write.
     */
    override fun resetData() {
        SearchLog.d(TAG, "resetData() enter.")
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetPSMValue()
    }

    /**
     * Replaces any earlier listener. Passing null silences the failure notice from doAction.
     */
    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

}
