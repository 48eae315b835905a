/*
 * Reads and toggles mono audio for the active watch. The controller holds a device id and a
 * LiveData seeded from the cache, and both are fixed when it is constructed. doAction updates the
 * LiveData, writes the flag with SettingsDataManager and resets the cached accessibility data,
 * while getData reads isMonoAudioOn from that cache. The listener passed to setOnUiUpdate is
 * called only if an exception stops the sequence before the write completes.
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

internal class MonoAudioController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Read once here, so the controller does not follow later changes of the active watch.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId
    private var mMonoAudio: MutableLiveData<Boolean?> = MutableLiveData(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.isMonoAudioOn)

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() mono audio controller: ", TAG, value)
        var isProcessed = false
        try {
            // Setting a LiveData value off the main thread throws; that is caught below,
            // isProcessed stays false, and the UI listener is notified.
            mMonoAudio.setValue(value)
            SettingsDataManager.putDataItem(deviceId, Accessibility.MONO_AUDIO, value)
            isProcessed = true

            SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetAccessibility()
            isProcessed = true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() mono audio error: ", e.message, TAG)
        }
        // The UI is only notified when the setting could not be written
        if (!isProcessed) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean {
        // Returned only if the cache lookup throws; a null caller value then still yields false.
        var monoAudioOn = value
        try {
            monoAudioOn =
                 SearchCacheDataSource.getWatchSettingsAndConfigurationCache().getActionControllerCache(deviceId).accessibility?.isMonoAudioOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed("getData() value: ", monoAudioOn, TAG)
        return java.lang.Boolean.TRUE == monoAudioOn
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        // Passing null clears the listener, after which failures are only logged.
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        uiUpdateListener = listener
    }

    companion object {
        private const val TAG =
            "MonoAudioController"
    }
}
