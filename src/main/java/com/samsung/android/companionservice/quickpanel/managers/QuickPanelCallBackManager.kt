/*
 * Holds at most one client callback and the last item list reported, and forwards each new list to
 * that callback when one is set. The backup manager calls notifyItemListStatus after a restore,
 * and setQuickPanelCallBack replaces any earlier callback.
 */
package com.samsung.android.companionservice.quickpanel.managers

import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.quickpanel.utils.QPLog

class QuickPanelCallBackManager {
    companion object {
        private const val TAG = "QuickPanelCallBackManager"
    }

    private var mCallBack: QuickPanelCallBack? = null
    /**
     * Last list given to notifyItemListStatus, kept even when no callback is registered; starts
     * empty.
     */
    private var itemListStatus = listOf<QuickPanelGlobalItem>()

    /**
     * Keep the item list status and notify it to the registered call back
     */
    fun notifyItemListStatus(deviceId: String, itemListStatus: List<QuickPanelGlobalItem>) {
        QPLog.D(TAG, "notifyItemListStatus()",
                "total item -> " + itemListStatus.size + " for device: " + deviceId)
        this.itemListStatus = itemListStatus
        try {
            // Skipped when no callback is registered. An exception from the client is caught and
            // logged, so the caller carries on.
            mCallBack?.onUpdateItemList(deviceId, itemListStatus)
        } catch (e: Exception) {
            QPLog.E(TAG, "notifyItemListStatus()", "Notify item list error.")
            e.printStackTrace()
        }
    }

    /**
     * register call backs of the client for notifying about quick panel data
     */
    fun setQuickPanelCallBack(callBack: QuickPanelCallBack) {
        QPLog.D(TAG, "setQuickPanelCallBack()", "start...")
        mCallBack = callBack
    }
}
