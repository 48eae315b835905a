/*
 * Lets the search settings UI read and set the watch's auto-launch media control display setting
 * as a Boolean. getData reads it from the per-device action controller cache. doAction writes it
 * through SettingsDataManager and then resets that cache's display settings. setOnUiUpdate stores
 * the listener that doAction may call.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.display

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class ShowMediaControlsController : IActionController<Boolean> {
    /**
     * Read once when the instance is built, so this controller keeps targeting the watch that was
     * active at that time.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * The argument survives only if the cache lookup throws, because a lookup that succeeds
     * replaces it, even with null. For example, value true with displaySettings null gives false,
     * while value true with a throwing lookup gives true.
     */
    override fun getData(value: Boolean?): Boolean {
        var isResultOk: Boolean? = value

        try {
            isResultOk = SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).displaySettings?.autoLaunchMediaControl
        } catch (exception: Exception) {
            exception.printStackTrace()
            LogUtils.searchDebugString("getData() error: ", exception.message, TAG)
        }

        SearchLog.d(TAG, "getData() value: $isResultOk")

        return isResultOk ?: false
    }

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchDebugBool("doAction() value: ", TAG, value)

        var isError = false
        try {
            // The cache reset below runs only after this write returns without throwing, since
            // both calls share one try block.
            SettingsDataManager.putDataItem(deviceId, com.samsung.android.companionservice.settings.dataitem.DisplaySettings.AUTO_LAUNCH_MEDIA_CONTROL, value)
            isError = true
            SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).resetDisplaySettings()
            isError = true
        } catch (exception: Exception) {
            exception.printStackTrace()
            LogUtils.searchDebugString("doAction() error: ", exception.message, TAG)
        }
        if (!isError)
            uiUpdateListener?.onUiUpdate(1002, index, true)
    }

    /**
     * Replaces any earlier listener. Passing null clears it, so the safe call in doAction then
     * does nothing.
     */
    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.d(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "ShowMediaControlsController"
    }
}
