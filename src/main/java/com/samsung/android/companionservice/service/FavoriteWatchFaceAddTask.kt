/*
 * Holds one favorite watch face and, when run, starts a sync of its customized data through the
 * companion's resource messenger.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

class FavoriteWatchFaceAddTask(private val watchFaceCompanion: WatchFaceCompanion, private val favoriteWatchface: ExWatchFace) {

    fun run() {
        // The sync is keyed by the favorite id alone, read when run is called.
        watchFaceCompanion.resourceMessenger.syncCustomizedDataFromWatchFaceManager(
            watchFaceCompanion.context,
            favoriteWatchface.favoriteId
        )
    }
}
