/*
 * Lets the search settings UI read and set the watch's wake-on-turning-bezel display setting as a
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

class WakeOnTurningBezelController : IActionController<Boolean> {
    /**
     * Fixed at construction, so this instance keeps using the watch that was active when it was
     * built.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * The passed value is returned only if the cache lookup throws, because a lookup that succeeds
     * overwrites it, possibly with null. For example, value true with a null displaySettings
     * yields false, while value true with a throwing lookup yields true.
     */
    override fun getData(value: Boolean?): Boolean {
        var isResultOk: Boolean? = value

        try {
            isResultOk = SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId).displaySettings?.wakeOnTurningBezel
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
            // The cache reset that follows is reached only when this write returns normally, since
            // an exception skips straight to the catch block.
            SettingsDataManager.putDataItem(deviceId, com.samsung.android.companionservice.settings.dataitem.DisplaySettings.WAKE_ON_TURNING_BEZEL, value)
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
     * Stores the listener in place of any earlier one. Null clears it, so doAction's safe call
     * then does nothing.
     */
    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "WakeOnTurningBezelController"
    }
}
