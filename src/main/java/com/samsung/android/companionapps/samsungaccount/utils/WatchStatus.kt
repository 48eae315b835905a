/*
 * Holds the most recently reported WatchStatusInfo in a companion-object field and exposes its
 * deviceId, nodeId and connection state. Until update is first called, these return empty strings
 * and false.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import com.samsung.android.companionapps.samsungaccount.data.WatchStatusInfo

class WatchStatus {

    companion object {
        private val TAG: String = "WatchStatus"
        private var sStatusInfo: WatchStatusInfo? = null

        val deviceId: String
            get() = sStatusInfo?.deviceId ?: ""

        @JvmStatic
        val nodeId: String
            get() = sStatusInfo?.nodeId ?: ""

        val isConnected: Boolean
            get() = sStatusInfo?.isConnected ?: false

        fun update(item: WatchStatusInfo) {
            sStatusInfo = item
            SALog.i(TAG, "update watch status for node: ${item.nodeId}" +
                ", isConnected: ${item.isConnected}")
        }
    }

}
