package com.samsung.android.companionservice.cmc.receiver

/**
 * Listener for watch account.
 */
interface CmcWatchAccountListener {
    /**
     * Called when watch signin is completed.
     *
     * @param nodeId watch node id
     */
    fun onWatchSigninCompleted(nodeId: String)
}
