/*
 * Backs the turn-on-screen notification toggle. doAction sends the boolean for the active watch
 * through the companion service and then clears the cached notification settings, and getData
 * reads the flag back from that cache. Both methods use the device id captured when the controller
 * is built, so an existing instance keeps targeting that watch. The UI listener is called only
 * when the write does not go through.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification

import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * Controller to handle the "Turn on screen" on notification toggle.
 */
class TurnOnScreenController : IActionController<Boolean> {

    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    /**
     * Null until setOnUiUpdate is called; with no listener, a failed write is only logged.
     */
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    /**
     * Triggers the watch setting update and resets the corresponding cache on success.
     * On failure notifies the UI of the error path.
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfo("doAction() value: ", TAG, value)
        val notificationsAttribute: String = SettingsAttribute.TurnOnScreen.toString()
        var isSuccess = false
        try {
            SearchLog.i(
                TAG,
                "doAction() deviceId: " + deviceId + " attribute: " +
                        notificationsAttribute + " value: " + value
            )
            // If the service is null, the safe call below does nothing and isSuccess stays false.
            val companionService = CompanionServiceClient.instance.companionService
            companionService?.setSettingsAttribute(
                Device(deviceId, true), notificationsAttribute, value
            )
            // Set only after setSettingsAttribute returns, so a throw from it keeps isSuccess
            // false. The cache reset still runs when the service is null, and a throw from the
            // reset alone does not reach the callback.
            isSuccess = companionService != null
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId)
                .resetNotificationSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() error: ", e.message, TAG)
        }
        if (!isSuccess) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Reads the current value of the "Turn on screen" setting from cache.
     * Returns false if the value cannot be retrieved.
     */
    override fun getData(value: Boolean?): Boolean? {
        val notificationSettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId)
            .notificationSettings
        // The value argument is ignored. The result is true only when the settings,
        // advancedSettings and turnOnScreen are all present and turnOnScreen is true, so null is
        // never returned. Cache errors are not caught here.
        val data = notificationSettings?.advancedSettings?.turnOnScreen == true
        SearchLog.i(TAG, "getData() value: $data")
        return data
    }

    companion object {
        private const val TAG = "TurnOnScreenController"
    }
}
