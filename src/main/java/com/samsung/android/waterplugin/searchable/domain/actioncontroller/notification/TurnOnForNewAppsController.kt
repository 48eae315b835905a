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
 * Controller to handle the "Turn on for new apps" toggle in Notifications.
 * Toggling this adjusts the value for notifications from new apps.
 */
class TurnOnForNewAppsController : IActionController<Boolean> {

    /**
     * Read once when the controller is built, so later writes and reads keep targeting this device
     * even if the active watch changes afterwards.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    /**
     * Writes the setting through the companion service and resets the cached
     * notification settings on success.
     * On failure notifies the UI of the error path.
     */
    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfo("doAction() controller: ", TAG, value)
        val notificationsAttribute: String = SettingsAttribute.TurnOnForNewApps.toString()
        var isSuccess = false
        try {
            SearchLog.i(
                TAG,
                "doAction() deviceId: " + deviceId + " attribute: " +
                        notificationsAttribute + " value: " + value
            )
            val companionService = CompanionServiceClient.instance.companionService
            companionService?.setSettingsAttribute(
                Device(deviceId, true), notificationsAttribute, value
            )
            // Set before the cache reset, so an exception thrown by resetNotificationSettings is
            // only logged and does not send the failure update to the UI.
            isSuccess = companionService != null
            // Dropping the cached notification settings after the write keeps getData from
            // answering with the value cached before it.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId)
                .resetNotificationSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() error: ", e.message, TAG)
        }
        if (!isSuccess) {
            // Only the failure path calls the listener; index tells the UI which item the update
            // belongs to.
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    /**
     * Returns the current state of the toggle from the cached NotificationSettings.
     * Returns false if anything is missing.
     */
    override fun getData(value: Boolean?): Boolean? {
        val notificationSettings = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId)
            .notificationSettings
        // Comparing with true turns a null at any step (no cached settings, no advancedSettings or
        // no flag) into false, so this never returns null.
        val data = notificationSettings?.advancedSettings?.turnOnNewApps == true
        SearchLog.i(TAG, "getData() value: $data")
        return data
    }

    companion object {
        private const val TAG = "TurnOnForNewAppsController"
    }
}
