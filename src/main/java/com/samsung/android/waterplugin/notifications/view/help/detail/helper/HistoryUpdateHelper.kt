/*
 * Keeps NotiHelpHelper's shared per-reason lists of pending apps ordered most recent first as new
 * history entries arrive, and signals collectors when a list changes. processEvent works out the
 * package, using the real package for virtual apps. It maps the history's pending reason to a list
 * in NotiHelpHelper's map. If the app already heads that list, nothing changes; an existing entry
 * is moved to the front; otherwise a new entry is built with the app's phone icon. A move or
 * insert launches a coroutine in the caller's scope that emits true on onNewAppLogAddedFlow. The
 * class is a process-wide singleton reached through getInstance.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.helper

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.view.help.detail.model.SinglePendingInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HistoryUpdateHelper private constructor() {

    // properties:
    private val _onNewAppLogAddedFlow = MutableSharedFlow<Boolean>()
    /**
     * With default settings the MutableSharedFlow has no replay or buffer, so collectors that
     * subscribe later miss earlier events, and emit suspends until current subscribers take each
     * value.
     */
    val onNewAppLogAddedFlow = _onNewAppLogAddedFlow.asSharedFlow()

    // public functions:
    fun processEvent(context: Context?, appDetail: AppDetail, coroutineScope: CoroutineScope) {
        // A null context ends processing before any list is touched, so no event is emitted.
        if(context == null) {
            NULog.e(TAG, "processEvent", "context is null")
            return
        }

        val packageName = if(appDetail.isVirtual()) appDetail.realPackageName else appDetail.packageName
        var isItemAdded = false
        val historyData = appDetail.historyData

        if(historyData != null) {
            val reason = NotiHelpHelper.getInstance().getNotiHelpPendingReason(historyData.pendingReason)
            if(reason != null) {
                // getOrPut stores a new empty list for a reason seen for the first time, so later
                // inserts go into the list held by the shared map, which is mutated in place.
                val currentList = NotiHelpHelper.getInstance().map.getOrPut(reason) {
                    mutableListOf<SinglePendingInfo>()
                }
                // The index is -1 when the package is absent, and that sends control to
                // insertAsNew.
                val existingIndex = getItemIndex(currentList, packageName)
                NULog.i(TAG, "processEvent", "reason: $reason, packageName: $packageName, existingIndex: $existingIndex")

                // no need to update if the app is already on top:
                if(isTopItem(existingIndex, packageName, reason)) return

                // place the item to the top if it exists in the current pending list:
                if(updateIfExist(existingIndex, currentList, packageName)) {
                    isItemAdded = true
                } else {
                    // if the item doesn't exist in the current list, then create a new item and add it to the top:
                    isItemAdded = insertAsNew(context, packageName, appDetail, currentList, reason)
                }

                if(isItemAdded) {
                    notify(coroutineScope)
                    return
                }
            } else NULog.e(TAG, "processEvent", "no NotiHelpPendingReason found for $packageName for reason: ${historyData.pendingReason}")
            // Reached when the reason could not be mapped or when insertAsNew returned false; no
            // event is emitted in either case.
            NULog.e(TAG, "processEvent", "returned false for $packageName")
        } else NULog.e(TAG, "processEvent", "no history data found for $packageName")
    }

    // others:
    companion object {
        private val TAG = "HistoryUpdateHelper"

        @Volatile
        private var instance: HistoryUpdateHelper? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): HistoryUpdateHelper {
            return instance ?: synchronized(this) {
                instance ?: HistoryUpdateHelper().also {
                    instance = it
                }
            }
        }

        /**
         * The next getInstance call builds a fresh helper with its own flow, so collectors of the
         * old onNewAppLogAddedFlow receive nothing further.
         */
        fun destroyInstance() {
            synchronized(this) { instance = null }
        }
    }

    // private functions:
    private fun getItemIndex(dataList: MutableList<SinglePendingInfo>, targetPackage: String): Int {
        val index = dataList.indexOfFirst { it.packageName == targetPackage }
        NULog.i(TAG, "getItemIndex", "index: $index")
        return index
    }

    /**
     * Only index 0 counts as the top; -1 and every other position return false.
     */
    private fun isTopItem(index: Int, targetPackage: String, reason: NotiHelpPendingReason): Boolean {
        if(index == 0) {
            NULog.i(TAG, "isTopItem", "$targetPackage is already at the top of $reason map")
            return true
        }
        return false
    }

    /**
     * Moves the stored entry unchanged to index 0; for example, [A, B, C] with index 2 becomes [C,
     * A, B]. It returns false for -1 so that the caller inserts a new item.
     */
    private fun updateIfExist(index: Int, dataList: MutableList<SinglePendingInfo>, targetPackage: String): Boolean {
        if(index != -1) {
            val item = dataList.removeAt(index)
            dataList.add(0, item)
            NULog.i(TAG, "updateIfExist", "$targetPackage removed from $index, and moved to the top")
            return true
        }
        return false
    }

    /**
     * A new entry is built only when the phone app icon can be fetched; without an icon nothing is
     * added and false is returned.
     */
    private fun insertAsNew(context: Context, targetPackage: String, theLatestHistory: AppDetail, dataList: MutableList<SinglePendingInfo>, reason: NotiHelpPendingReason): Boolean {
        val appIcon = NotiHelpHelper.getInstance().getPhoneAppIcon(context, targetPackage, theLatestHistory.firstUserId, false)

        if(appIcon != null) {
            val appInfo = SinglePendingInfo(theLatestHistory.name, targetPackage, appIcon, reason)
            // A list holding exactly 10 entries drops its last, oldest entry first, so after the
            // insert it still holds 10.
            if(dataList.size == 10) {
                NULog.i(TAG, "insertAsNew", "$reason already has 10 items, removing last item")
                dataList.removeAt(9)
            }

            dataList.add(0, appInfo)
            NULog.i(TAG, "insertAsNew", "$targetPackage added to the top of $reason map")
            return true
        }

        NULog.e(TAG, "insertAsNew", "failed to fetch app icon for $targetPackage")
        return false
    }

    /**
     * The emit runs in a new coroutine, so the non-suspending processEvent returns without waiting
     * for collectors.
     */
    private fun notify(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            NULog.i(TAG, "notify", "invoked for true")
            _onNewAppLogAddedFlow.emit(true)
        }
    }
}
