/*
 * Backs a Boolean toggle for the auto-sync-music setting by passing AUTO_SYNC_MUSIC to
 * ManageContentProviderHelper for reads and writes. doAction turns the goal into 1 or 0 and writes
 * it, and getData reads it back. The listener from setOnUiUpdate is called only when the write
 * throws, so it must be set before doAction for failures to be reported. A throwing read makes
 * getData fall back to its argument.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.managecontent

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class AutoSyncMusicController : IActionController<Boolean> {

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(goal: Boolean, uuid: Int) {
        LogUtils.searchInfo("doAction() auto sync image controller: ", TAG, goal)

        try {
            // A provider update that returns -1 comes back as a RemoteException and is caught
            // below.
            ManageContentProviderHelper.setSyncStatus(
                ManageContentProviderHelper.SyncForItems.AUTO_SYNC_MUSIC,
                if (goal) 1 else 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() auto sync image error: ", e.message, TAG)
            // Sends code 1002 with the uuid and true; nothing is sent on success or without a
            // listener.
            uiUpdateListener?.onUiUpdate(
                1002,
                uuid,
                true
            )
        }
    }

    override fun getData(data: Boolean?): Boolean {
        // The argument is the fallback kept when the read below throws.
        var value: Boolean? = data

        try {
            value = ManageContentProviderHelper
                .getSyncStatus(ManageContentProviderHelper.SyncForItems.AUTO_SYNC_MUSIC)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("getData() error: ", e.message, TAG)
        }

        LogUtils.searchValueInfo("getData() value: ", value, TAG)
        // Null maps to false. For example, a null argument plus a failed read gives false.
        return value == true
    }

    override fun setOnUiUpdate(uiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = uiUpdateListener
    }

    companion object {
        private const val TAG: String = "AutoSyncMusicController"
    }
}
