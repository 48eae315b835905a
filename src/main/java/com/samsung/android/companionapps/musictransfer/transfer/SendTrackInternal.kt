/*
 * Sends a track's data to a paired node through the Wearable message API, as JSON on a path ending
 * in the message id. A null track, or one that TransferUtil does not report as ready to send,
 * cancels the transfer before anything is sent. The send task gets a main-thread success listener
 * that hands the result to onTrackInfoSent. The coroutine then waits on that same task, so a
 * failed or interrupted send can cancel the transfer.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.util.Log

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.toStr
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.WifiTrackData
import com.samsung.android.companionapps.musictransfer.transfer.message.WifiTrackMessage
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil

import java.util.concurrent.ExecutionException

private suspend fun WifiP2pFileManager.sendTrackInternalBlock(track: TrackInfo?, nodeId: String) {
    val logger = WifiP2pFileManager.logger
    if (track == null) {
        MessageLog.error(logger.preLog, "sendTrackInternal ] track is null, cancel".toPrivacy().prependIndent(0), logger.tagInfo)
        cancelTransfer()
        return
    }

    if (!TransferUtil.readyToSend(context, track)) {
        MessageLog.error(logger.preLog, "something went wrong, the track is not in ready tracks ".toPrivacy().prependIndent(0), logger.tagInfo)
        cancelTransfer()
        return
    }

    val msg = WifiTrackMessage(
        "wifi_transfer_track_info",
        0,
        deviceId = nodeId,
        data = WifiTrackData(track.data)
    )
    val json = msg.toStr()
    // Each message id gets its own path under the music transfer prefix, so the receiving side can
    // tell messages apart by path.
    val path = "/w_apps_music_transfer/${msg.msgId}"
    val messageClient = Wearable.getMessageClient(context)
    val sendTask = messageClient.sendMessage(nodeId, path, json.toByteArray())
    // This listener runs on the main thread, apart from the await below, so onTrackInfoSent still
    // fires on success while this coroutine waits.
    sendTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result -> WifiP2pFileManager.onTrackInfoSent(this, result) }

    debugSendData(nodeId, path, json)

    // A failed send is logged and cancels the transfer; it does not arm the timeout.
    try {
        // Tasks.await blocks the calling thread until the send finishes and wraps a send failure
        // in ExecutionException. It throws if called on the main thread.
        val requestId = Tasks.await(sendTask)
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.i(logger.tagInfo, logger.preLog + "Message sent: $requestId".toPrivacy().prependIndent(0))
        }
    } catch (e: ExecutionException) {
        MessageLog.error(logger.preLog, "Task failed: $e".toPrivacy().prependIndent(0), logger.tagInfo)
        cancelTransfer()
    } catch (e: InterruptedException) {
        MessageLog.error(logger.preLog, "Interrupt occurred: $e".toPrivacy().prependIndent(0), logger.tagInfo)
        cancelTransfer()
    }
}
