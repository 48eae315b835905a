/*
 * Switches the "mute notifications on phone" attribute for the active watch and reports its state
 * from a cached copy of the watch's notification settings. doAction sends the attribute through
 * the companion service and then resets that device's cached notification settings. getData reads
 * the cached settings and never throws to its caller. The listener set by setOnUiUpdate hears
 * about a write only when it did not go through.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification

import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class MuteNotificationOnPhoneController : IActionController<Boolean> {

    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Fixed when the controller is built, so later calls keep targeting that device even if the
     * active watch changes.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(goal: Boolean, uuid: Int) {
        LogUtils.searchInfo("doAction() controller: ", TAG, goal)

        var isSet = false
        // The enum constant's string form is the attribute name sent to the service.
        val attribute = SettingsAttribute.MuteNotificationOnPhone.toString()

        try {
            SearchLog.i(TAG, "doAction() attribute: $attribute, value: $goal")
            // When companionService is null, the safe call skips the send without an exception,
            // and isSet stays false.
            val companionService = CompanionServiceClient.getInstance().companionService
            companionService?.setSettingsAttribute(
                Device(deviceId, true), attribute, goal
            )
            isSet = companionService != null
            // The reset runs whether or not the service was present.
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).resetNotificationSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() exception: ", e.localizedMessage, TAG)
        }

        // A missing companion service or an exception before isSet is assigned leads here. An exception from the cache reset
        // comes after it, so it triggers no report.
        if (!isSet) {
            // Reports code 1002, the uuid and true.
            uiUpdateListener?.onUiUpdate(
                1002,
                uuid,
                true
            )
        }
    }

    override fun getData(data: Boolean?): Boolean {
        // Defaults to false, so a null cache entry, a false flag or any exception all read as off.
        var value = false

        try {
            val notificationSettings: NotificationSettings? =
                SearchCacheDataSource.watchSettingsAndConfigurationCache
                    .getActionControllerCache(deviceId).notificationSettings

            // Example: settings present with muteNotificationsOnPhone false gives false, and null
            // settings also give false.
            if (notificationSettings != null && notificationSettings.muteNotificationsOnPhone) {
                value = true
            }

            SearchLog.i(TAG, "getData() value: $value")
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the false default is returned.
            SearchLog.e(TAG, "getData() exception: " + e.localizedMessage)
            e.printStackTrace()

        }
        return value
    }

    override fun setOnUiUpdate(uiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = uiUpdateListener
    }

    companion object {
        private const val TAG = "MuteNotificationOnPhoneController"
    }
}
