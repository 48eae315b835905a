/*
 * Applies and reads the watch's answer-calls setting for a search-result toggle. doAction writes
 * the value as a data item for the active watch, then clears the cached advanced settings. getData
 * returns the cached answerCalls flag, with false when it is absent. The UI listener is called
 * only when the write fails, so the row can be redrawn.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

class AnswerCallsController : IActionController<Boolean> {
    private var uiUpdateListener: OnUiUpdateListener? = null
    /**
     * Read once when the controller is built, so later calls keep this watch id.
     */
    private val deviceId: String = WatchConnectionManager.activeWatchDeviceId

    override fun doAction(value: Boolean, index: Int) {
        LogUtils.searchInfoBool("doAction() answer calls controller: ", TAG, value)
        var isAdvancedUpdated = false
        try {
            SettingsDataManager.putDataItem(deviceId, Advanced.ANSWER_CALLS, value)
            // Set only after putDataItem returns. A failure in the cache reset below therefore
            // still counts as stored and triggers no UI refresh.
            isAdvancedUpdated = true
            SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).resetAdvanced()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("doAction() answer calls error: ", e.message, TAG)
        }
        // Refresh the UI when the value could not be stored
        if (!isAdvancedUpdated) {
            uiUpdateListener?.onUiUpdate(1002, index, true)
        }
    }

    override fun getData(value: Boolean?): Boolean? {
        // A missing advanced entry gives null and becomes false through the comparison on return.
        // A passed true is returned only if the read throws.
        var result = value
        try {
            result = SearchCacheDataSource.watchSettingsAndConfigurationCache
                .getActionControllerCache(deviceId).advanced?.answerCalls
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchErrorStrings("getData() error: ", e.message, TAG)
        }
        LogUtils.searchInfoValue("getData() value: ", result, TAG)
        return result == true
    }

    override fun setOnUiUpdate(listener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = listener
    }

    companion object {
        private const val TAG = "AnswerCallsController"
    }
}
