package com.samsung.android.companionservice.cmc.receiver

/**
 * Listener for watch wearing state changed.
 */
interface CmcWatchWearingStateListener {
    /**
     * Called when watch wearing state is changed.
     *
     * @param nodeId watch node id
     * @param isWearing true if watch is worn; false otherwise
     */
    fun onWatchWearingStateChanged(nodeId: String, isWearing: Boolean)
}
