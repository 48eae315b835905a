/*
 * Stores each album thumbnail asset from a received data map into the album art map, saves the
 * bitmaps, logs the map size and broadcasts that sync data finished, then runs the thumbnail event
 * callback so a caller waiting in awaitThumbnailSync resumes.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV

private fun WatchDataManager.handleThumbnailsResponse(dataMap: DataMap) {
    dataMap.getDataMapArrayList("key_thumbnail_list")?.let { idAssetList ->
        if (idAssetList.isNotEmpty()) {
            for (idAsset in idAssetList) {
                val albumId = idAsset.getLong("key_album_id", 0L)
                val asset = idAsset.getAsset("key_thumbnail_info")
                // Entries with a zero album id, which is also the value when the key is absent, or
                // with no asset are skipped.
                if (albumId != 0L && asset != null) {
                    albumArtMap.put(albumId, asset)
                }
            }
            saveBitmap()
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 3 || forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    MessageLog.formatIndented(albumArtMap.size, 0, "handle thumbnails response: "),
                    logger.tagInfo
                )
            }
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.samsung.android.companionapps.musictransfer.action.sync_data_finish"))
        }
    }
    // This runs even when the list is missing or empty, so a pending wait still ends.
    thumbnailEventCallback?.run()
}
