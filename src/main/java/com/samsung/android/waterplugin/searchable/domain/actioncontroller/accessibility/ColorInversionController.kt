/*
 * Lets the search UI read and toggle colour inversion for the active watch. doAction writes the
 * flag through SettingsDataManager, then resets the accessibility part of the per-device action
 * controller cache so the cache does not keep the old value. getData reads the flag back from that
 * same cache. setOnUiUpdate stores the listener that doAction calls when the write step throws.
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

internal class ColorInversionController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Captured once when the controller is built, so this instance keeps reading and writing the
     * same device id even if the active watch changes later.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() color inversion controller: ", TAG, value)
        var isProcessed = false
        try {
            SettingsDataManager.putDataItem(deviceId, Accessibility.COLOR_INVERSION, value)
            // Set right after the write, so if only the cache reset below throws, the failure
            // callback is skipped.
            isProcessed = true

            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetAccessibility()
            isProcessed = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() color inversion error: ", e.message, TAG)
        }
        // The UI is only notified when the setting could not be written
        if (!isProcessed) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean {
        // The caller's value is kept only if the cache lookup throws; a missing accessibility
        // entry yields null, which the final comparison turns into false.
        var colorInversionOn = value
        try {
            colorInversionOn =
                SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.isColorInversionOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", colorInversionOn, TAG)
        return java.lang.Boolean.TRUE == colorInversionOn
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG =
            "ColorInversionController"
    }
}
