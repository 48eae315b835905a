/*
 * Lets the search settings UI read and set the watch's touch sensitivity display setting as a
 * Boolean. getData reads it from the per-device action controller cache. doAction writes it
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

class TouchSensitivityController : IActionController<Boolean> {
    /**
     * Captured once at construction, so a later change of active watch does not redirect this
     * instance.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * The incoming value is kept only when the cache lookup throws, and a lookup that succeeds
     * overwrites it, null included. For example, value false with a throwing lookup gives false,
     * and value true with no displaySettings also gives false.
     */
    override fun getData(value: Boolean?): Boolean {
        var isResultOk: Boolean? = value

        try {
            isResultOk = SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).displaySettings?.touchSensitivity
        } catch (exception: Exception) {
            exception.printStackTrace()
            LogUtils.searchInfoStrings("getData() error: ", exception.message, TAG)
        }

        LogUtils.searchInfoBoxed("getData() value: ", isResultOk, TAG)

        return isResultOk ?: false
    }

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() value: ", TAG, value)

        var isError = false
        try {
            // If this write throws, control jumps to the catch block and the cache reset on the
            // next lines is skipped.
            SettingsDataManager.putDataItem(deviceId, com.samsung.android.companionservice.settings.dataitem.DisplaySettings.TOUCH_SENSITIVITY, value)
            isError = true
            SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).resetDisplaySettings()
            isError = true
        } catch (exception: Exception) {
            exception.printStackTrace()
            LogUtils.searchInfoStrings("doAction() error: ", exception.message, TAG)
        }
        if (!isError)
            uiUpdateListener?.onUiUpdate(1002, index, true)
    }

    /**
     * Overwrites any previous listener. A null argument clears it, and doAction's safe call then
     * does nothing.
     */
    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "TouchSensitivityController"
    }
}
