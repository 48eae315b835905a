/*
 * Lets the search settings UI read and set the watch's wake-on-touch-screen display setting as a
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

class WakeOnTouchScreenController : IActionController<Boolean> {
    /**
     * Evaluated once when the controller is created, so it stays bound to the watch that was
     * active then.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * The argument acts only as the result when reading the cache throws, and a read that succeeds
     * replaces it even with null. For example, value true with displaySettings null returns false,
     * and value true with a throwing read returns true.
     */
    override fun getData(value: Boolean?): Boolean {
        var isResultOk: Boolean? = value

        try {
            isResultOk = SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).displaySettings?.wakeOnTouchScreen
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
            // Because the write and the cache reset share one try block, the reset happens only if
            // this write does not throw.
            SettingsDataManager.putDataItem(deviceId, com.samsung.android.companionservice.settings.dataitem.DisplaySettings.WAKE_ON_TOUCH_SCREEN, value)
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
     * Replaces the stored listener. Null removes it, leaving the notification in doAction with no
     * effect.
     */
    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "WakeOnTouchScreenController"
    }
}
