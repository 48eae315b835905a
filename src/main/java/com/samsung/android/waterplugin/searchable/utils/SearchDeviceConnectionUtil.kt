/*
 * Turns a device id into a SearchConnectionTypes connection id for search results.
 * getConnectedTypeForSearch picks one of two rules by item type: watch-face items only ever get BT
 * or DISCONNECT from HostManagerUtils.getConnectedType, while every other item first checks
 * power-saving mode and otherwise tells BT apart from SCS.
 */
package com.samsung.android.waterplugin.searchable.utils

import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.wearablesettings.Utilities
import com.samsung.android.waterplugin.utils.HostManagerUtils

object SearchDeviceConnectionUtil {
    private const val TAG = "SearchDeviceConnectionUtil"

    @JvmStatic
    fun getConnectedTypeForSearch(deviceId: String?, itemType: SearchResultViewType = SearchResultViewType.OTHER): Int {
        return when (itemType) {
            SearchResultViewType.WATCH_FACE -> {
                getConnectedTypeForWatchfaceSearchItems(deviceId)
            }
            else -> {
                getConnectedTypeForOtherSearchItems(deviceId)
            }
        }
    }

    private fun getConnectedTypeForWatchfaceSearchItems(deviceId: String?): Int {
        var type: Int

        val connectionType = HostManagerUtils.getConnectedType(deviceId)
        LogUtils.searchInfoInt(connectionType, "connection type ", TAG)
        // Connected types 1 and 2 are both reported as BT for watch face items
        if (connectionType == 1 || connectionType == 2) {
            type = SearchConnectionTypes.BT.connectionId
        } else {
            type = SearchConnectionTypes.DISCONNECT.connectionId
        }
        return type
    }

    fun getConnectedTypeForOtherSearchItems(deviceId: String?): Int {
        var type: Int

        val isPowerMode = Utilities.isPowerSavingMode(deviceId)

        // UPS is chosen only when the result is exactly true, and in that case the connection type
        // is never queried.
        if (isPowerMode == true) {
            type = SearchConnectionTypes.UPS.connectionId
        } else {
            val connectionType = HostManagerUtils.getConnectedType(deviceId)
            LogUtils.searchInfoInt(connectionType, "getConnectedTypeForOtherSearchItems() connection type ", TAG)
            // For example, 1 gives BT and 2 gives SCS, unlike the watch-face rule; any other
            // value, such as 0, falls to DISCONNECT.
            type = when (connectionType) {
                1 -> SearchConnectionTypes.BT.connectionId
                2 -> SearchConnectionTypes.SCS.connectionId
                else -> SearchConnectionTypes.DISCONNECT.connectionId
            }
        }

        return type
    }
}
