/*
 * Starts a user-chosen send: it resets the send list, marks the send as manual, and starts
 * WearTransferListenerService with the track ids and the playlist id.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil

internal suspend inline fun sendFilesManual(context: Context, ids: LongArray, playListID: Long) {
    // Unlike the automatic path, a running transfer is not cancelled first.
    TransferUtil.clearSendTracks(context)
    TransferManager.setReadySendTrack("action_send_manual")

    Intent(
        context,
        WearTransferListenerService::class.java
    ).apply {
        action = "action_send_manual"
        putExtra("extra_ids", ids)
        putExtra("key_playlist_id", playListID)
    }.let {
        TransferManager.startService(context, it)
    }
}
