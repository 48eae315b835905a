/*
 * Sends a manual-transfer request for an already built track list to one node. It first saves the
 * track count and source playlist id in preferences, then sends a channel message whose callback
 * starts that node's timer.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.message.Track
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

/**
 * Sends tracks to watch for manual transfer
 *
 */
internal suspend fun MessageManager.sendManualMessageInternal(
    trackList: List<Track>,
    playListId: Long,
    nodeId: String
) {
    // Both preferences are written before the message is built and sent.
    preferenceRepository.setAutoTrackCount(trackList.size)
    preferenceRepository.setPlaylistId(playListId)
    if (DEV || logger.logLevel <= 3 || logger.forceLog) {
        MessageLog.d(
            logger.preLog,
            "sendManualMessage: nodeId[$nodeId]".toPrivacy().prependIndent(0),
            logger.tagInfo
        )
    }

    // Unlike the auto request, this sends only the playlist id and no Playlist entries.
    val sendMessageData = SendMessageData(trackList, playListId = playListId)
    val message = SendMessage(
        "manual_transfer",
        0,
        nodeId,
        cmdId = TransferManager.currentCmdId.get() as String,
        data = sendMessageData
    )
    MessageSender.sendChannelMessage(context, nodeId, message) { setTimer(nodeId) }
}
