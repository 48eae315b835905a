/*
 * Serves the track lists of phone playlists in two forms: LiveData built from a list's content URI
 * and a loader, and one-shot suspend reads. Built-in lists are read from the provider with Track's
 * default projection and a music-only selection, then built into Track objects. User playlists
 * come from the local data source instead. Every read ends in select, which applies the format
 * filter, and the unsupported-count methods reuse the unfiltered reads.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.IDataSource
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.LocalDataSource

/**
 * The tracks of one phone playlist: the built-in lists (favorites -11, most played -12, recently
 * played -13, recently added -14) from the music provider, or a user playlist's members.
 *
 * The Int passed to the get*Tracks calls selects the rows: 1 keeps only tracks in a format the
 * watch plays, anything else keeps all.
 */
class PlaylistTrackRepository private constructor(private val context: Context) {

    companion object {
        /**
         * The static field only ever holds the application context that get passes to the
         * constructor, not the caller's own context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PlaylistTrackRepository? = null

        /**
         * Rows with an empty title, or not flagged as music, are left out of every built-in list;
         * user playlists do not go through this selection.
         */
        private const val MUSIC_SELECTION = "title != '' AND is_music=1"

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside the lock stops two threads from both constructing. The context
         * of the first call is kept, and later calls' contexts are ignored.
         */
        fun get(context: Context): PlaylistTrackRepository {
            return instance ?: synchronized(this) {
                instance ?: PlaylistTrackRepository(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Builds a new logger on each call, prefixed with the owner's tag; the lazy logger
         * property calls it only once per repository.
         */
        @JvmStatic
        fun loggerOf(owner: PlaylistTrackRepository): Logger {
            val logger = MessageLog.createLogger("UiList")
            logger.preLog = simpleTag(owner)
            return logger
        }

        @JvmStatic
        fun contentResolverOf(owner: PlaylistTrackRepository): ContentResolver = owner.context.contentResolver
    }

    internal val logger by lazy { loggerOf(this) }

    private val dataSource: IDataSource = LocalDataSource(context)

    /**
     * Each call returns a new LiveData; its loader passes filter 0, so it carries every track,
     * whether the watch plays it or not.
     */
    fun favoriteTracks(): LiveData<List<Track>> =
        DbTrackingLiveData(context, MediaContents.Playlists.Members.getContentFavoriteUri(context)) { getFavoriteTracks(0) }

    fun mostPlayedTracks(): LiveData<List<Track>> =
        DbTrackingLiveData(context, MediaContents.Playlists.getMostPlayedContentUri(context)) { getMostPlayedTracks(0) }

    fun recentlyPlayedTracks(): LiveData<List<Track>> =
        DbTrackingLiveData(context, MediaContents.Playlists.getRecentlyPlayedContentUri(context)) { getRecentlyPlayedTracks(0) }

    fun recentlyAddedTracks(): LiveData<List<Track>> =
        DbTrackingLiveData(context, MediaContents.Playlists.getRecentlyAddedContentUri(context)) { getRecentlyAddedTracks(0) }

    /**
     * The loader reads through the data source, while the LiveData is given the playlist's members
     * URI.
     */
    fun userPlaylistTracks(playlistId: Long): LiveData<List<Track>> =
        DbTrackingLiveData(context, MediaContents.Playlists.Members.getContentUri(context, playlistId)) {
            getUserPlaylistTracks(playlistId, 0)
        }

    suspend fun getFavoriteTracks(filter: Int): List<Track> =
        select(query(MediaContents.Playlists.Members.getContentFavoriteUri(context)), filter)

    suspend fun getMostPlayedTracks(filter: Int): List<Track> =
        select(query(MediaContents.Playlists.getMostPlayedContentUri(context)), filter)

    suspend fun getRecentlyPlayedTracks(filter: Int): List<Track> =
        select(query(MediaContents.Playlists.getRecentlyPlayedContentUri(context)), filter)

    /**
     * Newest first, so on plain MediaStore the list is the recently added tracks.
     */
    suspend fun getRecentlyAddedTracks(filter: Int): List<Track> =
        select(
            query(
                MediaContents.Playlists.getRecentlyAddedContentUri(context),
                arrayOf(DbUtils.SortOption("date_added", DbUtils.SortOption.Direction.DESC))
            ),
            filter
        )

    /**
     * Unlike the built-in lists, this skips query, so neither MUSIC_SELECTION nor the default sort
     * is applied here; only the format filter is.
     */
    suspend fun getUserPlaylistTracks(playlistId: Long, filter: Int): List<Track> =
        select(dataSource.tracks(1, playlistId), filter)

    /**
     * Counts over the unfiltered list: 10 favorites of which 3 are in a format the watch cannot
     * play gives 3.
     */
    suspend fun getUnSupportFavoriteTrackCount(): Int = getFavoriteTracks(0).count { !it.supportFormat }

    suspend fun getUnSupportMostPlayedTrackCount(): Int = getMostPlayedTracks(0).count { !it.supportFormat }

    suspend fun getUnSupportRecentlyPlayedTrackCount(): Int = getRecentlyPlayedTracks(0).count { !it.supportFormat }

    suspend fun getUnSupportRecentlyAddedTrackCount(): Int = getRecentlyAddedTracks(0).count { !it.supportFormat }

    suspend fun getUnSupportUserPlaylistTrackCount(playlistId: Long): Int =
        getUserPlaylistTracks(playlistId, 0).count { !it.supportFormat }

    /**
     * The tracks of any playlist id, built-in or user.
     */
    suspend fun getTracks(playlistId: Long, filter: Int): List<Track> = when (playlistId) {
        // The built-in ids are checked first; any other id, negative ones included, is treated as
        // a user playlist id.
        MediaContents.Playlists.ListId.FAVORITE_TRACKS -> getFavoriteTracks(filter)
        MediaContents.Playlists.ListId.MOST_PLAYED -> getMostPlayedTracks(filter)
        MediaContents.Playlists.ListId.RECENTLY_PLAYED -> getRecentlyPlayedTracks(filter)
        MediaContents.Playlists.ListId.RECENTLY_ADDED -> getRecentlyAddedTracks(filter)
        else -> getUserPlaylistTracks(playlistId, filter)
    }

    /**
     * The sort defaults to Track's; getRecentlyAddedTracks passes date_added descending instead.
     */
    private suspend fun query(uri: Uri, sortOptions: Array<DbUtils.SortOption>? = Track.DEFAULT_SORT_OPTIONS): List<Track> =
        Track.build(DbUtils.query(context, uri, Track.DEFAULT_PROJECTION, MUSIC_SELECTION, null, sortOptions))

    /**
     * Only 1 filters: with filter 0, 2 or -1 the same list instance comes back unchanged.
     */
    private fun select(tracks: List<Track>, filter: Int): List<Track> =
        if (filter == 1) tracks.filter { it.supportFormat } else tracks
}
