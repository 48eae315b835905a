/*
 * Looks up one artist's tracks in the media store, either as a live list or as just the album id
 * of the first track. Both queries use the same filter (non-empty title, music only, matching
 * artist_id) and the same order: localized album name, then album_id, track number and localized
 * title. The app-wide instance comes from get, which must be called on the main thread.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents

class ArtistTrackRepository private constructor(context: Context) {

    companion object {
        @VisibleForTesting const val DEBUG = false

        @Suppress("StaticFieldLeak")
        private lateinit var instance: ArtistTrackRepository

        @MainThread
        fun get(context: Context): ArtistTrackRepository {
            if (!::instance.isInitialized) {
                instance = ArtistTrackRepository(context.applicationContext)
            }

            return instance
        }
    }

    private val context = context

    /**
     * Returns the album_id of the first track in the sort order, so the album whose name sorts
     * first; null when the query yields no cursor or no rows.
     */
    suspend fun getArtistTrackAlbumId(artistId: String): Long? {
        var id: Long? = null
        val uri = MediaContents.Tracks.CONTENT_URI
        val projection = arrayOf("album_id")
        val selection = "title != '' AND is_music=1 AND artist_id=?"
        val selectionArgs = arrayOf(artistId)

        val sortOptions = arrayOf(
            DbUtils.SortOption("album", collate = DbUtils.SortOption.Collate.LOCALIZED),
            DbUtils.SortOption("album_id"),
            DbUtils.SortOption("track"),
            DbUtils.SortOption("title", collate = DbUtils.SortOption.Collate.LOCALIZED),
        )

        // use closes the cursor after reading, even when it is null or a read throws.
        DbUtils.query(
            context,
            uri,
            projection,
            selection,
            selectionArgs,
            sortOptions
        ).use { cursor ->
            if (cursor?.moveToFirst() == true) {
                id = cursor.getLong(0)

            }
        }

        return id
    }

    fun getArtistTracks(id: Long): LiveData<List<Track>> {
        return DbTrackingLiveData(context, Track.DEFAULT_URI) {
            // The artist id is bound as a selection argument instead of being written into the SQL
            // text.
            val selectionArgs = arrayOf(id.toString())
            val sortOptions = arrayOf(
                DbUtils.SortOption("album", collate = DbUtils.SortOption.Collate.LOCALIZED),
                DbUtils.SortOption("album_id"),
                DbUtils.SortOption("track"),
                DbUtils.SortOption("title", collate = DbUtils.SortOption.Collate.LOCALIZED),
            )

            val cursor = DbUtils.query(
                context,
                Track.DEFAULT_URI,
                Track.DEFAULT_PROJECTION,
                "title != '' AND is_music=1 AND artist_id=?",
                selectionArgs,
                sortOptions
            )

            Track.build(cursor)
        }
    }

}
