/*
 * Tracks how many receive retries remain for one resource type over Wi-Fi Direct and whether its
 * transfer has completed.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataConstant.WIFID_DATA_RECEIVER_DEFAULT_RETRY_COUNT
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

data class WifiDirectReceiverRetry(private var resourceType: String = "",
                                   private var transferCompleted: Boolean = false,
                                   private var retryCount: Int = 0) {

    /**
     * A new type resets the budget to the default of 2 and then decrements it. For type "A": the
     * first update leaves 1, so isAvailable is true. A second update("A") leaves 0, so isAvailable
     * is false. Further updates keep going negative.
     */
    fun update(resourceType: String) {
        WFLog.d(TAG, "update $resourceType, $this")
        if (this.resourceType != resourceType) {
            this.resourceType = resourceType
            this.retryCount = WIFID_DATA_RECEIVER_DEFAULT_RETRY_COUNT
            this.transferCompleted = false
        }
        this.retryCount--
    }

    /**
     * An empty argument skips the type match and checks only the remaining count and completion.
     */
    fun isAvailable(resourceType: String = ""): Boolean {
        WFLog.d(TAG, "isAvailable $resourceType, $this")
        var isAvailable = (retryCount > 0) && !transferCompleted
        if (resourceType.isNotEmpty()) {
            isAvailable = isAvailable && (this.resourceType == resourceType)
        }
        return isAvailable
    }

    /**
     * Completing also clears the type, so the next update of any type, even the same one, starts a
     * fresh budget; passing false keeps the type and the count.
     */
    fun setCompleted(completed: Boolean) {
        if (completed) {
            resourceType = ""
        }
        transferCompleted = completed
    }

    /**
     * Zero retries makes isAvailable false until the next update.
     */
    fun clear() {
        this.resourceType = ""
        this.transferCompleted = false
        this.retryCount = 0
    }
}
