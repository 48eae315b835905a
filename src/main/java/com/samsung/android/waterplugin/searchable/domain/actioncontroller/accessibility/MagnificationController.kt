/*
 * Reads and toggles magnification for the active watch from the search UI. A LiveData field is
 * seeded from the cached magnification flag at construction. doAction updates it before the flag
 * is written through SettingsDataManager, and the accessibility cache is then reset. getData reads
 * the flag from the cache, and setOnUiUpdate stores the listener that doAction notifies when this
 * sequence throws early.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

internal class MagnificationController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    /**
     * Its initial value comes from the cache at construction and can be null when no accessibility
     * data is cached.
     */
    private var mMagnification: MutableLiveData<Boolean?> = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.isMagnificationOn)

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() magnification controller: ", TAG, value)
        var isProcessed = false
        try {
            // Runs first, so if the LiveData main-thread check throws here, the setting write is
            // skipped and the failure callback is triggered.
            mMagnification.setValue(value)
            SettingsDataManager.putDataItem(deviceId, Accessibility.MAGNIFICATION, value)
            isProcessed = true

            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetAccessibility()
            // If the reset throws, isProcessed is already true, so the listener is not called even
            // though the cache was not cleared.
            isProcessed = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() magnification error: ", e.message, TAG)
        }
        // The UI is only notified when the setting could not be written
        if (!isProcessed) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean {
        var magnificationOn = value
        try {
            magnificationOn =
                 SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.isMagnificationOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", magnificationOn, TAG)
        // Both null from the cache and false give false.
        return java.lang.Boolean.TRUE == magnificationOn
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG =
            "MagnificationController"
    }
}
