/*
 * Passes the ready tracks to initTransfer on the file manager and suspends until it returns.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo

private suspend fun WifiP2pFileManager.initializeTransferJob(
    readyTracks: List<TrackInfo>
) {
    this.initTransfer(readyTracks)
}
