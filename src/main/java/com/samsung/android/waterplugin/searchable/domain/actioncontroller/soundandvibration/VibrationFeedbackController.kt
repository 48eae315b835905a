/*
 * Writes and reads the watch's vibration feedback accessibility setting for the search action UI.
 * doAction pushes the value through SettingsDataManager for the device id held by the controller,
 * then calls resetAccessibility on the same per-device cache that getData reads from. getData
 * returns the cached flag as a plain true or false. A listener registered through setOnUiUpdate is
 * told when the write itself fails.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class VibrationFeedbackController : IActionController<Boolean> {

    companion object {
        private const val TAG = "VibrationFeedbackController"
    }

    /**
     * Read once when the controller is created, so every later call targets that watch even if the
     * active watch changes.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(value: Boolean, index: Int) {
        // set once the setting has been written to the watch
        var needRetry = false
        LogUtils.searchInfoBool("doAction() controller: ", TAG, value)
        try {
            SettingsDataManager.putDataItem(deviceId, Accessibility.VIBRATION_FEEDBACK, value)
            needRetry = true
            // Reached only after a successful write; if putDataItem throws, the cache is left
            // untouched.
            SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).resetAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() error: ", e.message, TAG)
        }
        // Only a throw from putDataItem leads here; a failure in the cache reset after a
        // successful write sends no update.
        if (!needRetry) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean? {
        var accessibilityData: Boolean? = value
        try {
            accessibilityData = SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).accessibility?.isAccessibilityVibrationFeedbackOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", accessibilityData, TAG)
        // The incoming value survives only when the cache lookup throws; a null from the cache
        // replaces it, and any null ends as false.
        return accessibilityData == true
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }
}
