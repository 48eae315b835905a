/*
 * Reads the music tracks stored in one media folder (bucket) from the MediaStore audio table. Both
 * queries use the same filter: a non-empty title, IS_MUSIC=1 and a matching BUCKET_ID. Both sort
 * by display name with localized collation. One album id can be read directly, or the whole track
 * list can be observed as LiveData. A single instance is created on first use through get and
 * holds only the application context.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import android.provider.BaseColumns
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents

class FolderTrackRepository private constructor(private val context: Context) {
    private val logger: Logger by lazy { loggerOf(this) }

    /**
     * Returns the album id of the first matching track in localized display-name order. It returns
     * null when the query gives no cursor or no rows match. For example, a folder holding "b.mp3"
     * and "a.mp3" yields the album of "a.mp3".
     */
    suspend fun getFolderTrackAlbumId(bucketId: String): Long? {
        var folderTrackAlbumId: Long? = null

        DbUtils.query(
            context,
            MediaContents.Tracks.CONTENT_URI!!,
            arrayOf(MediaStore.Audio.AlbumColumns.ALBUM_ID),
            "${MediaStore.Audio.Media.TITLE} != ''" + " AND " +
                    "${MediaStore.Audio.Media.IS_MUSIC}=1" + " AND " +
                    "${MediaStore.Audio.Media.BUCKET_ID}=?",
            arrayOf(bucketId),
            arrayOf(DbUtils.SortOption(MediaStore.Audio.Media.DISPLAY_NAME, collate = DbUtils.SortOption.Collate.LOCALIZED))
        )?.use {
            // moveToFirst is false on an empty cursor, so the result stays null.
            if (it.moveToFirst()) {
                // Index 0 is valid because the projection holds only ALBUM_ID.
                folderTrackAlbumId = it.getLong(0)
            }
        }
        return folderTrackAlbumId
    }

    /**
     * Passes DbTrackingLiveData the URI and a lambda that runs the folder query and maps its
     * cursor into Track objects.
     */
    fun getFolderTracks(id: String): LiveData<List<Track>> = DbTrackingLiveData(context, Track.DEFAULT_URI) {
        DbUtils.query(
            context,
            Track.DEFAULT_URI,
            arrayOf(
                BaseColumns._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaColumns.DATA,
                MediaStore.Audio.AlbumColumns.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.SIZE
            ),
            "${MediaStore.Audio.Media.TITLE} != ''" + " AND " +
                    "${MediaStore.Audio.Media.IS_MUSIC}=1" + " AND " +
                    "${MediaStore.Audio.Media.BUCKET_ID}=?",
            arrayOf(id),
            arrayOf(DbUtils.SortOption(MediaStore.Audio.Media.DISPLAY_NAME, collate = DbUtils.SortOption.Collate.LOCALIZED))
        ).let {
            // These column names are listed in a different order from the projection. Each one
            // must also appear in the projection above.
            Track.build(
                it,
                BaseColumns._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.AlbumColumns.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.SIZE,
                MediaColumns.DATA
            )
        }
    }

    companion object {
        private lateinit var instance: FolderTrackRepository

        /** The logger's first value (RepositoryInstanceProvider 0). */
        @JvmStatic
        fun loggerOf(repository: FolderTrackRepository): Logger =
            MessageLog.createLogger("UiList").apply { preLog = repository.simpleTag() }

        @VisibleForTesting
        const val DEBUG: Boolean = false

        @MainThread
        fun get(context: Context): FolderTrackRepository {
            // The check and the assignment are not synchronized, which is why calls are limited to
            // the main thread. Storing applicationContext keeps the long-lived instance from
            // holding a shorter-lived context such as an Activity.
            if (!::instance.isInitialized) {
                instance = FolderTrackRepository(context.applicationContext)
            }
            return instance
        }
    }

}
