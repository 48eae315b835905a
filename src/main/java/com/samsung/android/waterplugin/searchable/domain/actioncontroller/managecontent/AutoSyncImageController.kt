/*
 * Backs a Boolean toggle for the auto-sync-image setting by handing reads and writes to
 * ManageContentProviderHelper with the AUTO_SYNC_IMAGE item. doAction turns the goal into 1 or 0
 * and writes it, and getData reads the stored value back. The listener stored by setOnUiUpdate is
 * called only when that write throws, so success produces no callback. setOnUiUpdate must run
 * before doAction for a failure to reach anyone.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.managecontent

import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.OnUiUpdateListener
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class AutoSyncImageController : IActionController<Boolean> {

    private var uiUpdateListener: OnUiUpdateListener? = null

    override fun doAction(goal: Boolean, uuid: Int) {
        LogUtils.searchInfo("doAction() auto sync image controller: ", TAG, goal)

        try {
            // The helper throws RemoteException when the provider update reports -1, so such a
            // failed write lands in the catch below.
            ManageContentProviderHelper.setSyncStatus(
                ManageContentProviderHelper.SyncForItems.AUTO_SYNC_IMAGE,
                if (goal) 1 else 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("doAction() auto sync image error: ", e.message, TAG)
            // Failure report: code 1002, the caller's uuid and true; skipped when no listener is
            // set.
            uiUpdateListener?.onUiUpdate(
                1002,
                uuid,
                true
            )
        }
    }

    override fun getData(data: Boolean?): Boolean {
        // Starts from the caller's value, so a throwing read leaves the argument in place as the
        // fallback.
        var value: Boolean? = data

        try {
            value = ManageContentProviderHelper
                .getSyncStatus(ManageContentProviderHelper.SyncForItems.AUTO_SYNC_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.searchError("getData() error: ", e.message, TAG)
        }

        LogUtils.searchValueInfo("getData() value: ", value, TAG)
        // Null counts as false, so a null argument combined with a failed read returns false.
        return value == true
    }

    override fun setOnUiUpdate(uiUpdateListener: OnUiUpdateListener?) {
        SearchLog.i(TAG, "setOnUiUpdate() enter.")
        this.uiUpdateListener = uiUpdateListener
    }

    companion object {
        private const val TAG: String = "AutoSyncImageController"
    }
}
