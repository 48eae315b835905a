/*
 * Deletes a thumbnail file whose numeric name is an album id no longer in the current set, and
 * logs the outcome at debug level.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import java.io.File

private fun WatchDataManager.removeDeletedAlbumFile(
    file: File,
    currAlbumIds: Set<Long>,
) {
    // Files whose names do not parse as a Long, such as "cover.jpg", are left in place.
    file.name.toLongOrNull()?.let { fileAlbumId ->
        if (!currAlbumIds.contains(fileAlbumId)) {
            // Delete regardless of whether the log line below is printed
            val deleted = file.delete()
            val forceLog = logger.forceLog
            // The log reports the result of delete(), which is false if the file could not be
            // removed.
            if (DEV || logger.logLevel <= 3 || forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    "album id: $fileAlbumId is deleted => delete file: $deleted".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
        }
    }
}
