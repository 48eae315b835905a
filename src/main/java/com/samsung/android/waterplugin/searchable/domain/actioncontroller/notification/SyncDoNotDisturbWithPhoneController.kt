/*
 * Switches do-not-disturb syncing with the phone for the active watch and reads its state from
 * cached notification settings. Unlike the companion-service controllers, doAction writes a data
 * item through SettingsDataManager and then resets the device's cached notification settings.
 * getData compares the cached status string. The listener from setOnUiUpdate is told only when the
 * write throws, and its flag argument here is false rather than true.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification

import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class SyncDoNotDisturbWithPhoneController : IActionController<Boolean> {

    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Read once at construction, so writes keep going to the watch that was active then.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(value: Boolean, uuid: Int) {

        LogUtils.searchInfo("doAction() controller: ", TAG, value)

        var isSet = false

        try {
            SearchLog.i(TAG, "doAction() deviceId: $deviceId value: $value")
            // The value is stored under the sync-do-not-disturb key for this device.
            SettingsDataManager.putDataItem(
                deviceId,
                SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED,
                value
            )
            // Set only once putDataItem returns without throwing; a throw from the reset below
            // leaves it true.
            isSet = true
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).resetNotificationSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() error: ", e.message, TAG)
        }

        if (!isSet) {
            // Code 1002 with the uuid, but false as the last argument, unlike the other
            // controllers.
            uiUpdateListener?.onUiUpdate(
                1002,
                uuid,
                false
            )
        }
    }

    /**
     * There is no try/catch, so a failure in the cache lookup propagates to the caller.
     */
    override fun getData(data: Boolean?): Boolean {
        val notificationSettings: NotificationSettings? =
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).notificationSettings

        val isDNDSyncChecked: String? = notificationSettings?.dndSyncStatus
        // status is kept as a string, "true" when checked
        SearchLog.i(TAG, "getData() value: $isDNDSyncChecked")
        // The match is exact and case-sensitive, so "True", "false" or null all return false.
        return isDNDSyncChecked == "true"
    }

    override fun setOnUiUpdate(uiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = uiUpdateListener
    }

    companion object {
        private const val TAG = "SyncDoNotDisturbWithPhoneController"
    }
}
