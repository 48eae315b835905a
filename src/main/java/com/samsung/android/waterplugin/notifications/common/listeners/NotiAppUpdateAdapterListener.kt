/*
 * Receives changes to NotiApp lists. Each list can be replaced or reset as a whole, and isWatchApp
 * picks which list. Single items can also be updated, removed or inserted at an index, with flags
 * that tag where each change came from.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import com.samsung.android.waterplugin.notifications.data.NotiApp

import java.util.ArrayList

interface NotiAppUpdateAdapterListener {
    fun onNewApplist(data: ArrayList<NotiApp>, isWatchApp: Boolean)
    fun onDatasetResetFromEventManager(isWatchApp: Boolean)
    fun onSingleAppItemUpdate(
        data: NotiApp, index: Int, isFromWaterService: Boolean, isUpdatedFromQueue: Boolean
    )

    fun onAppItemRemoved(data: NotiApp, index: Int, isFromWaterService: Boolean)
    fun onAppItemInserted(data: NotiApp, index: Int, isFromWaterService: Boolean)
}
