/*
 * Reads the tracks the send repository reports as ready and copies each one's id, audio id, title,
 * data path and size into a TrackInfo. The transfer is then started with that list.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SendRepository

internal suspend fun WifiP2pFileManager.loadSendTracks() {
    val sendRepository = SendRepository.get(context)
    val tracks = sendRepository.getReadySendTracks().map { track ->
        TrackInfo(
            track.id,
            track.audioId,
            track.title,
            track.data,
            track.size,
        )
    }
    initTransfer(tracks)
}
