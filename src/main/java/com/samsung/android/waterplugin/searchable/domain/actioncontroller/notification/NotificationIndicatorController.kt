/*
 * Switches the notification indicator attribute for the active watch and reads its state from
 * cached notification settings. doAction sends the value through the companion service, then
 * resets the device's cached notification settings. getData walks the cached settings down to the
 * indicator flag. A failed send is reported to the listener stored by setOnUiUpdate, which must be
 * set beforehand for the report to arrive.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification

import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.AdvancedSettings
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class NotificationIndicatorController : IActionController<Boolean> {

    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Captured at construction; the controller stays bound to this device for its whole life.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    /**
     * Sends the indicator attribute for this device, then drops the cached notification settings.
     * Only a throw from the send itself or a missing companion service leaves isSet false.
     */
    override fun doAction(value: Boolean, uuid: Int) {
        LogUtils.searchInfo("doAction() controller: ", TAG, value)

        var isSet = false
        // The enum constant's string form names the attribute on the service side.
        val attribute = SettingsAttribute.Indicator.toString()

        try {
            SearchLog.i(TAG, "doAction() deviceId: $deviceId attribute: $attribute value: $value")
            // A null companionService skips the send silently, and it does not count as set.
            val companionService = CompanionServiceClient.getInstance().companionService
            companionService?.setSettingsAttribute(
                Device(deviceId, true), attribute, value
            )
            isSet = companionService != null
            // Runs even when the service was null; a throw here comes after isSet is assigned, so
            // it only gets logged.
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).resetNotificationSettings()

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() error: ", e.message, TAG)
        }

        if (!isSet) {
            // Failure report: code 1002, the uuid and true.
            uiUpdateListener?.onUiUpdate(
                1002,
                uuid,
                true
            )
        }
    }

    /**
     * Unlike the mute controller, this read has no try/catch, so an exception from the cache
     * reaches the caller.
     */
    override fun getData(data: Boolean?): Boolean {
        val notificationSettings: NotificationSettings? =
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).notificationSettings

        val indicationSettings: AdvancedSettings? = notificationSettings?.advancedSettings
        // Any null link in the chain, whether settings, advanced settings or the flag, leaves this
        // null.
        val isIndicationChecked: Boolean? = indicationSettings?.indicator

        // Only an explicit true returns true; for example null or false both fall through to
        // false.
        if (isIndicationChecked == true) {
            SearchLog.i(TAG, "getData() value: true")
            return true
        }

        SearchLog.i(TAG, "getData() value: " + false)
        return false
    }

    override fun setOnUiUpdate(uiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = uiUpdateListener
    }

    companion object {
        private const val TAG = "NotificationIndicatorController"
    }
}
