/*
 * Turns a list of update-checkable items into status records and marks those records the checker
 * reports as having an update. checkUpdateForAllItem saves the listener, builds one unmarked
 * status per item, and hands the items to the checker with this object as the event listener.
 * onFinishAllItemUpdateCheck then marks the matching statuses and reports the list through
 * finishAppUpdateCheck. The listener, status list and error flag are held in fields, so a new call
 * replaces them for any check still pending.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.update

import android.content.Context

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.model.WatchAppsGalaxyStoreUpdateCheckAppInfoResult
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreConstants
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsItemUpdateCheckEventListener
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsUpdateCheckInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsUpdateProviderListener
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WatchAppsUpdateProvider(
    private val context: Context,
    private val deviceId: String,
    private val updateChecker: WatchAppsUpdateCheckInterface
) : WatchAppsItemUpdateCheckEventListener {

    private val TAG = "WatchAppsUpdateProvider"
    /**
     * Built fresh on each call by convertItemListToUpdatableList and then changed in place by
     * onFinishAllItemUpdateCheck; this same list object is what the listener receives.
     */
    private var updatableAppList: MutableList<WatchAppUpdateStatusModel>? = null
    private var updateProviderListener: WatchAppsUpdateProviderListener? = null
    private var isUpdateCheckOnGoing: Boolean = false
    /**
     * Copied from the checker's result just before reporting, and kept in a field so that
     * finishAppUpdateCheck can read it.
     */
    private var isCheckErrorOccurred: Boolean = false

    /**
     * Produces one status per input item, in input order, with isUpdateAvailable false and the
     * item's current versionCode; a null package or version becomes an empty string.
     */
    private fun convertItemListToUpdatableList(itemList: List<WatchAppUpdateCheckableInterface>) {
        updatableAppList = mutableListOf()
        itemList.forEach { item ->
            val watchApp: WatchAppModel? = if (item.category == WatchAppsConstants.WatchAppsCategory.APPS.value) item as? WatchAppModel else null
            // Items whose category equals the APPS value fill the app slot and all others fill the
            // watch face slot; a failed cast leaves that slot null, so an item can end up with
            // both slots null.
            val watchFaceItem: WatchFaceItem? = if (item.category == WatchAppsConstants.WatchAppsCategory.APPS.value) null else item as? WatchFaceItem
            val status = WatchAppUpdateStatusModel(item.getPackage() ?: "", false, item.versionCode ?: "", watchApp, watchFaceItem)
            updatableAppList?.add(status)
        }
    }

    private fun finishAppUpdateCheck(deviceId: String) {
        isUpdateCheckOnGoing = false
        // This reports the checker's error flag as isErrorOccurred; the early exits report true.
        updateProviderListener?.onFinishUpdateCheck(updatableAppList, isCheckErrorOccurred)
    }

    fun checkUpdateForAllItem(itemList: List<WatchAppUpdateCheckableInterface>, listener: WatchAppsUpdateProviderListener) {
        WALog.i(TAG, "[checkUpdateForAllItem]")
        // Stored before the checks below so the early exits can report through it; each call
        // replaces the listener of any earlier call.
        updateProviderListener = listener
        // Both early exits report null with the error flag true and never reach the checker, so
        // updatableAppList keeps whatever an earlier call left in it.
        if (!SharedCommonUtils.isDataNetworkAvailable(context)) {
            WALog.i(TAG, "[WatchAppsUpdateProvider] isDataNetworkAvailable is false, return ")
            updateProviderListener?.onFinishUpdateCheck(null, true)
            return
        }
        if (itemList.isEmpty()) {
            WALog.i(TAG, "[WatchAppsUpdateProvider] itemList.isEmpty")
            updateProviderListener?.onFinishUpdateCheck(null, true)
            return
        }
        convertItemListToUpdatableList(itemList)
        // Passes this object as the event listener, so the checker's result comes back through
        // onFinishAllItemUpdateCheck.
        updateChecker.checkUpdateForAllItem(deviceId, itemList, this)
    }

    override fun onFinishAllItemUpdateCheck(deviceId: String, resultList: List<WatchAppsGalaxyStoreUpdateCheckAppInfoResult>?, isErrorOccurred: Boolean) {
        WALog.i(TAG, "[onFinishAllItemUpdateCheck] resultList: [${resultList?.size}] isErrorOccurred -> $isErrorOccurred")
        // Example: with statuses for packages a and b, and results (a, RESULT_UPDATE_EXIST,
        // version 5) and (b, some other code), only a is marked, with updatableVersion 5; a result
        // whose appId matches no status is ignored.
        resultList?.forEach { result ->
            if (result.resultCode == WatchAppsStoreConstants.RESULT_CODE.RESULT_UPDATE_EXIST.value) {
                val list = updatableAppList
                if (list != null) {
                    // Only the first entry with a matching package is marked
                    for (it in list) {
                        if (it.packageName == result.appId) {
                            MessageLog.logWatchApps("[onFinishAllItemUpdateCheck] update available for pacakgeName: ", result.appId, WALog, TAG)
                            it.isUpdateAvailable = true
                            it.updatableVersion = result.versionCode
                            break
                        }
                    }
                }
            }
        }
        // Reached even when resultList is null, in which case the listener gets the unmarked list
        // built at the start.
        isCheckErrorOccurred = isErrorOccurred
        finishAppUpdateCheck(deviceId)
    }
}
