/*
 * Callbacks through which a watch dump session reports its progress: phase changes, start and
 * error notices, the received file name and size, and completion or failure of the file transfer
 * over Wi-Fi P2P or a channel.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.interfaces

import android.os.RemoteException

interface IWatchDumpListener {
    /**
     * Phase values are WatchDumpPhase codes.
     */
    @Throws(RemoteException::class)
    fun onWatchDumpPhaseChange(newPhase: Int)
    fun onWatchDumpCompletedThroughWifiP2p(result: Boolean, reason: Int, fileName: String, filePath: String)
    fun onWatchDumpCompletedThroughChannel(nodeId: String, fileName: String, filePath: String)
    fun onWatchDumpError(nodeId: String, errorMessage: String)
    fun onWatchDumpStarted(nodeId: String, responseMessage: String)
    fun onSendingBugReportThroughP2pFailed(nodeId: String, errorMessage: String)
    fun onStartSendingBugReportThroughChannel(nodeId: String, responseMessage: String)
    fun onSendingBugReportThroughChannelFailed(nodeId: String, errorMessage: String)
    fun onWatchDumpFileNameReceived(nodeId: String, fileName: String, fileSize: Long)
}
