/*
 * Reads and writes the touch-bezel general setting for the watch that was active when this
 * controller was created. The cached touchBezel value is passed through parseBoolean both when the
 * LiveData is seeded and in getData. doAction writes the new flag through SettingsDataManager and
 * then calls resetGeneralSettings on the same per-device cache entry. The listener registered with
 * setOnUiUpdate is called only when that write throws.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.general

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.parseBoolean
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class TouchBezelController : IActionController<Boolean> {

    companion object {
        private const val TAG = "TouchBezelController"
    }

    /**
     * Read once; every cache access and write in this controller uses this device id.
     */
    private val deviceId: String =
        WatchConnectionManager.activeWatchDeviceId
    /**
     * Seeded with the parseBoolean result of the cached touchBezel value, read through a null-safe
     * chain on generalSettings.
     */
    private var mTouchBezel = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId).generalSettings?.touchBezel
            .parseBoolean()
    )
    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    /**
     * The default is kept only if the lookup or parseBoolean throws; otherwise it is replaced by
     * their result. Because of `value == true`, a null or false result returns false. For example,
     * default true with a throwing lookup returns true.
     */
    override fun getData(default: Boolean?): Boolean? {
        var value: Boolean? = default
        try {
            value = SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).generalSettings?.touchBezel
                .parseBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        SearchLog.i(TAG, "getData() value: $value")
        return value == true
    }

    override fun doAction(value: Boolean, index: Int) {
        SearchLog.i(TAG, "doAction() controller: $value")
        // Set only after putDataItem returns, so the listener sees failures of the write itself,
        // not of the cache reset.
        var isUpdated = false
        try {
            mTouchBezel.value = value
            SettingsDataManager.putDataItem(
                deviceId,
                GeneralSettings.TOUCH_BEZEL,
                value
            )
            isUpdated = true
            // Runs after a successful write; if it throws, the exception is logged and, with
            // isUpdated already true, no UI update is sent.
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetGeneralSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
        }

        // On failure the listener gets code 1002, the caller's index and true; nothing happens if
        // no listener was set.
        if (!isUpdated) {
            uiUpdateListener?.onUiUpdate(
                1002,
                index,
                true
            )
        }
    }
}
