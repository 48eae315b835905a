/*
 * Keeps one process-wide repository, built on the application context, that supplies playlist
 * lists to the music transfer screens. getPlaylists loads the fixed built-in entries, when
 * DeviceManager reports support for them, followed by the user playlists from LocalDataSource, on
 * the IO dispatcher. The id-filtered lookup, the auto-sync names and the sync subtitle are all
 * derived from that list. playlists() hands the same loader and the playlists content URI to
 * DbTrackingLiveData, and getPlaylistInfo asks PlaylistTrackRepository for a playlist's tracks.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.provider.MediaStore
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.device.DeviceManager
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.IDataSource
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.LocalDataSource
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The phone's playlists: the user playlists from the provider and, where the music app keeps them,
 * the built-in lists with negative ids (MediaContents.Playlists.ListId).
 */
class PlaylistRepository private constructor(private val context: Context) {

    companion object {
        /**
         * The instance holds only the application context, because get stores
         * context.applicationContext and never the passed context itself.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PlaylistRepository? = null

        /**
         * This order is the order in which the built-in entries appear at the head of
         * getPlaylists.
         */
        private val DEFAULT_PLAYLIST_IDS = longArrayOf(
            MediaContents.Playlists.ListId.FAVORITE_TRACKS,
            MediaContents.Playlists.ListId.MOST_PLAYED,
            MediaContents.Playlists.ListId.RECENTLY_PLAYED,
            MediaContents.Playlists.ListId.RECENTLY_ADDED
        )

        fun get(context: Context): PlaylistRepository {
            return instance ?: synchronized(this) {
                instance ?: PlaylistRepository(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Asks only for each playlist's id and name columns.
         */
        @JvmStatic
        fun createDefaultProjection(): Array<String> =
            arrayOf(MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME)

        @JvmStatic
        fun loggerOf(owner: PlaylistRepository): Logger {
            // Each repository's logger uses the shared "UiList" tag, with the repository's simple
            // tag as prefix.
            val logger = MessageLog.createLogger("UiList")
            logger.preLog = simpleTag(owner)
            return logger
        }

        @JvmStatic
        fun contextOf(owner: PlaylistRepository): Context = owner.context

        @JvmStatic
        fun contentResolverOf(owner: PlaylistRepository): ContentResolver = owner.context.contentResolver

        @JvmStatic
        fun watchDataManagerOf(owner: PlaylistRepository): WatchDataManager = WatchDataManager.getInstance(owner.context)

        @JvmStatic
        fun preferenceRepositoryOf(owner: PlaylistRepository): PreferenceRepository = PreferenceRepository.get(owner.context)
    }

    internal val logger by lazy { loggerOf(this) }
    private val preferenceRepository by lazy { preferenceRepositoryOf(this) }
    /**
     * Built once in the constructor, so a single data source serves the repository for its whole
     * life.
     */
    private val dataSource: IDataSource = LocalDataSource(context)

    fun isDefaultPlaylist(id: Long): Boolean = DEFAULT_PLAYLIST_IDS.contains(id)

    fun playlists(): LiveData<List<Playlist>> =
        DbTrackingLiveData(context, MediaContents.Playlists.getContentUri(context)) { getPlaylists() }

    /**
     * The built-in lists first (where the music app has them), then the user playlists.
     */
    suspend fun getPlaylists(): List<Playlist> = withContext(Dispatchers.IO) {
        // Device support is checked on every call, so a change in support shows on the next load.
        val defaults = if (DeviceManager.getInstance(context).supportDefaultPlaylist()) {
            DEFAULT_PLAYLIST_IDS.map { Playlist(it, defaultPlaylistName(context.resources, it)) }
        } else {
            emptyList()
        }
        defaults + dataSource.playlists()
    }

    /**
     * The playlists among ids, in the order of ids; ids of no playlist are left out.
     */
    suspend fun getPlaylists(ids: List<Long>): List<Playlist> {
        // The whole list is loaded on each call and indexed by id; for duplicate ids associateBy
        // keeps the last one. Example: with built-ins unsupported, ids [5, FAVORITE_TRACKS, 9],
        // where 9 matches no playlist, give [playlist 5, favorite tracks]. A built-in id still
        // resolves to its resource name even when the device does not list built-ins.
        val byId = getPlaylists().associateBy { it.id }
        return ids.mapNotNull { id ->
            byId[id] ?: if (isDefaultPlaylist(id)) Playlist(id, defaultPlaylistName(context.resources, id)) else null
        }
    }

    /**
     * The first track's album (for the thumbnail) and the number of tracks.
     */
    suspend fun getPlaylistInfo(id: Long): PlaylistInfo {
        // Every track is loaded only to take the first one's album and the count.
        val tracks = PlaylistTrackRepository.get(context).getTracks(id, 0)
        return PlaylistInfo(id, tracks.firstOrNull()?.albumId, tracks.size)
    }

    /**
     * The names of the playlists chosen for auto sync. It queries the provider, so read it off the
     * main thread.
     */
    val autoPlayListNames: List<String>
        get() = runBlocking { getPlaylists(preferenceRepository.autoPlaylistIds).map { it.name } }

    /**
     * The line under "playlists to sync": recently added when nothing was chosen yet (-1), none
     * for 0, else the chosen playlists' names.
     */
    suspend fun fetchPlaylistSyncSubText(res: Resources): String = withContext(Dispatchers.IO) {
        // Any count other than -1 or 0, negatives included, takes the names branch. Example: count
        // 2 with both ids still present gives "A, B"; if both playlists were deleted, the names
        // list is empty and the none string is shown.
        when (preferenceRepository.autoPlaylistCount) {
            -1 -> res.getString(R.string.recently_added)
            0 -> res.getString(R.string.media_none)
            else -> autoPlayListNames.takeIf { it.isNotEmpty() }?.joinToString(separator = ", ")
                ?: res.getString(R.string.media_none)
        }
    }

    /**
     * Any id other than the first three, RECENTLY_ADDED included, gets the recently added name.
     */
    private fun defaultPlaylistName(res: Resources, id: Long): String = when (id) {
        MediaContents.Playlists.ListId.FAVORITE_TRACKS -> res.getString(R.string.music_transfer_favorite_tracks)
        MediaContents.Playlists.ListId.MOST_PLAYED -> res.getString(R.string.music_transfer_most_played)
        MediaContents.Playlists.ListId.RECENTLY_PLAYED -> res.getString(R.string.music_transfer_recently_played)
        else -> res.getString(R.string.recently_added)
    }

    @Keep
    data class Playlist(
        override val id: Long,
        val name: String,
    ) : BaseEntity(id)

    /**
     * albumId is null and count 0 for a playlist with no tracks.
     */
    @Keep
    data class PlaylistInfo(
        val id: Long,
        val albumId: Long?,
        val count: Int,
    )
}
