/*
 * Tracks the retry budget for one resource type while a Wi-Fi Direct send is repeated. set() gives
 * a new type its budget, count() spends one attempt, and setCompleted() stops further retries.
 * isAvailable() reports whether another attempt is allowed, and clear() resets all three fields
 * between transfers.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

data class WifiDirectSenderRetry (
    private var resourceType: String = "",
    private var transferCompleted: Boolean = false,
    private var retryCount: Int = 0) {

    fun clear() {
        WFLog.i(TAG, "clear")
        transferCompleted = false
        retryCount = 0
        resourceType = ""
    }

    fun count() {
        retryCount--
    }

    fun isAvailable(resourceType: String = ""): Boolean {
        WFLog.d(TAG, "isAvailable $resourceType, $this")
        // Another attempt is allowed only while attempts remain and no transfer has finished; e.g.
        // set("x") gives 2, and after two count() calls this is false.
        val avail = (retryCount > 0 && transferCompleted == false)

        if (resourceType.isNotEmpty())            // check each type
            return avail && (this.resourceType == resourceType)
        return avail
    }

    fun set(resourceType: String) {
        // Calling set() again with the same type keeps the current budget instead of refilling it.
        if (resourceType != this.resourceType) {
            this.resourceType = resourceType
            // The four listed types get one attempt; any other type, including "", gets two.
            retryCount = when(resourceType) {
                "customized_resource",
                "com.samsung.android.watch.watchface.myphoto",
                "com.samsung.android.watch.watchface.aremoji",
                "com.samsung.android.watch.watchface.portrait" -> 1
                else -> 2
            }
        }
    }

    fun setCompleted() {
        WFLog.i(TAG, "setCompleted")
        transferCompleted = true
    }

    fun isCompleted():Boolean = transferCompleted

    fun getType(): String = resourceType
}
