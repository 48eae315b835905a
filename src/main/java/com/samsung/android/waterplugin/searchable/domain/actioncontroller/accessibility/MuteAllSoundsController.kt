/*
 * Turns the watch's mute-all-sounds accessibility setting on or off and reads its cached state
 * back for a searchable settings tile. doAction records the requested value locally and writes it
 * as a data item for the watch whose id was captured at construction. It then resets that device's
 * cached accessibility entry. getData reads the flag from the same per-device cache. A failed
 * write is reported only to the listener stored by setOnUiUpdate, so that listener must be set
 * before doAction for failures to reach the UI.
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

/**
 * MuteAll Sounds On/Off Action Controller.
 */
class MuteAllSoundsController : IActionController<Boolean> {
    /**
     * Evaluated once, when the controller is built, so a later change of active watch does not
     * retarget this instance.
     */
    private val deviceId = WatchConnectionManager.activeWatchDeviceId
    /**
     * Seeded from the cache at construction; null when no accessibility entry is cached. doAction
     * overwrites it before the write.
     */
    private val mMuteAllSounds = MutableLiveData<Boolean?>(
        SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
            .getActionControllerCache(deviceId).accessibility?.isMuteAllSoundsOn
    )
    private var uiUpdateListener: OnUiUpdateListener? = null

    /**
     * toggle on/off mute all sounds
     *
     * @param value true:on; false:off.
     * @param position the position in UI.
     */
    override fun doAction(value: Boolean, position: Int) {
        LogUtils.searchInfoBool ("doAction() mute all sounds controller: ", TAG, value)
        // Counts as done once the data item has been written.
        var isSucceed = false
        try {
            // LiveData's value setter throws when called off the main thread; that exception lands
            // in the catch below and counts as a failed action.
            mMuteAllSounds.value = value
            SettingsDataManager
                .putDataItem(deviceId, Accessibility.MUTE_ALL_SOUND, value)
            // Set before the cache reset, so an exception thrown by the reset is logged but is not
            // reported to the UI.
            isSucceed = true
            SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).resetAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() mute all sounds error: ", e.message, TAG)
        }
        if (!isSucceed) {
            // Sends code 1002 with the tile position; if no listener was registered, the failure
            // is only logged.
            uiUpdateListener?.onUiUpdate(1002, position, true)
        }
    }

    override fun getData (value: Boolean?): Boolean {
        // The caller's value survives only when the cache read throws. A missing accessibility
        // entry replaces it with null: value true with no cached entry returns false.
        var result: Boolean? = value
        try {
            result = SearchCacheDataSource.getWatchSettingsAndConfigurationCache()
                .getActionControllerCache(deviceId).accessibility?.isMuteAllSoundsOn
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoBoxed ("getData() value: ", result, TAG)
        return result == true
    }

    override fun setOnUiUpdate(iUiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        // Replaces any earlier listener; passing null stops failure callbacks.
        uiUpdateListener = iUiUpdateListener
    }

    companion object {
        private const val TAG = "MuteAllSoundsController"
    }
}
