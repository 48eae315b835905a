/*
 * Exposes the greyscale switch of the active watch to the search UI. doAction writes the flag
 * under Accessibility.GRAYSCALE via SettingsDataManager, then resets the cached accessibility
 * data. getData reads isGrayscaleOn back from that cache and reduces it to a plain Boolean. The
 * callback registered through setOnUiUpdate is the only way a failed write is reported.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

internal class GreyscaleController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Fixed at construction, so writes and reads target the same device id even if the active
     * watch changes afterwards.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() greyscale controller: ", TAG, value)
        var isProcessed = false
        try {
            // Any exception here leaves isProcessed false and skips the cache reset, so the cache
            // keeps its previous greyscale value.
            SettingsDataManager.putDataItem(deviceId, Accessibility.GRAYSCALE, value)
            isProcessed = true

            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetAccessibility()
            isProcessed = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() greyscale error: ", e.message, TAG)
        }
        // The UI is only notified when the setting could not be written
        if (!isProcessed) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean {
        // This is a fallback used only when the cache call throws; otherwise it is replaced, even
        // by null.
        var grayscaleOn = value
        try {
            grayscaleOn =
                 SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.isGrayscaleOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", grayscaleOn, TAG)
        // Comparing with TRUE makes both null and false return false.
        return java.lang.Boolean.TRUE == grayscaleOn
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG =
            "GreyscaleController"
    }
}
