/*
 * Handles the end of one track's Wi-Fi P2P send by matching the sent track's data path against the
 * manager's queue and moving the match to the completed list. If nothing matches, the transfer is
 * marked failed. The send status is written through TransferUtil on the main dispatcher without
 * being awaited. An empty queue then removes the P2P group, reports completion and resets the
 * manager; otherwise the queue head is sent next.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Debug log, written only on DEV builds, at a debug log level or when logging is forced. */
private inline fun debug(message: () -> String) {
    val logger = WifiP2pFileManager.logger
    val forceLog = logger.forceLog
    // Level 3 equals android.util.Log.DEBUG, so debug or verbose settings enable output, and the
    // message lambda runs only when a line is written.
    if (DEV || logger.logLevel <= 3 || forceLog) {
        Log.d(logger.tagInfo, logger.preLog + message().toPrivacy().prependIndent(0))
    }
}

/** Error log, always written. */
private fun logError(message: String) {
    val logger = WifiP2pFileManager.logger
    Log.e(logger.tagInfo, logger.preLog + message)
}

internal suspend fun WifiP2pFileManager.finishSendComplete(sentTrack: TrackInfo) {
    debug { "handleP2pSendComplete sentTrackInfo[$sentTrack]" }
    val channelPath = sentTrack.data
    var sentChannelItem: TrackInfo? = null
    // Transfer status passed to TransferUtil; 4 marks a failed send
    var state = 3
    for (item in queueItems) {
        if (item.data == channelPath) {
            sentChannelItem = item
            queueItems.remove(item)
            completedItems.add(item)
        }
    }
    // No queued item matched, so the rest of the queue is dropped; the peek below then finds
    // nothing, and the transfer ends with the failed result.
    if (sentChannelItem == null) {
        state = 4
        transferResult = TransferResult.FAILED
        queueItems.clear()
        debug { "handleP2pSendComplete invalid channel Path : " }
    }
    // This runs as a separate coroutine that is not awaited, so the code below continues before
    // the status is stored; any result other than 1 is only logged.
    CoroutineScope(Dispatchers.Main).launch {
        val updated = TransferUtil.updateSendComplete(context, sentChannelItem, channelPath, state)
        if (updated != 1) {
            logError("handleP2pSendComplete failed result $updated")
        }
    }
    val nodeId = deviceConnectionManager.getNodeId()
    val nextChannelItem = queueItems.peek()
    if (nextChannelItem == null) {
        debug { "handleP2pSendComplete: no more track to send" }
        wifiP2pManager?.removeGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                debug { "manager?.removeGroup:onSuccess" }
            }

            override fun onFailure(reason: Int) {
                logError("manager?.removeGroup:onFailure".toPrivacy().prependIndent(0))
            }
        })
        transferCompleteAction(nodeId, transferResult, -1)
        // clear() runs only after transferCompleteAction has received the node ID and result.
        clear()
        channel = null
    } else {
        currentTrackInfo = nextChannelItem
        CoroutineScope(Dispatchers.Main).launch {
            debug { "handleP2pSendComplete: send nextTrack [$currentTrackInfo]" }
            // currentTrackInfo is read when this coroutine runs, not when it is launched, and both
            // values are asserted non-null.
            sendTrackInternal(nodeId!!, currentTrackInfo!!)
        }
    }
}
