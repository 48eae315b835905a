/*
 * Handles a manual-transfer response that reports duplicated tracks by passing the node id and the
 * duplicate list straight to MessageManager.handleDuplicatedTracks.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo

import java.util.ArrayList

internal suspend fun MessageManager.manualTransferResponseHandleDuplicates(
    nodeId: String,
    duplicatedTrackInfoArray: ArrayList<TrackInfo>
) {
    handleDuplicatedTracks(nodeId, duplicatedTrackInfoArray)
}
