package com.samsung.android.companionapps.musictransfer.transfer

/**
 * Runs send-complete handling again for the current track, which must be non-null.
 */
internal suspend fun WifiP2pFileManager.sendNextTrackAfterComplete() {
    handleP2pSendComplete(currentTrackInfo!!)
}
