/*
 * Serves the watch's music data (tracks, albums, artists and playlists) to UI pages. Most queries
 * return a WatchDBTrackingLiveData built with a page-type number and the data manager's scope,
 * whose block reads through watchDatabase DAOs and sorts the rows with a comparator made from the
 * sort option saved for that page type. Dependencies resolve lazily through companion factory
 * functions, and watchDatabase is reached through watchDataManager. A single instance, holding the
 * application context, is created on the first call to get. getPlaylistInfo and listNamePlaylist
 * query the database directly on the calling thread instead of returning LiveData.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.entities.SortOption
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDBTrackingLiveData
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import com.samsung.android.companionapps.musictransfer.watchspace.database.SortAble
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchAlbum
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchArtist
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchMusicDatabase
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylist
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail
import java.text.Collator
import java.util.Locale

/**
 * Manages for UI pages(playlist, album, artist, etc) for watch.
 */
class WatchRepository private constructor(private val context: Context) {

    private val preferenceRepository by lazy { preferenceRepositoryOf(this) }
    /**
     * NONE mode does no locking; the first access to watchDatabase also initializes this field,
     * because watchDatabaseOf reads it.
     */
    private val watchDataManager by lazy(LazyThreadSafetyMode.NONE) { watchDataManagerOf(this) }
    internal val watchDatabase by lazy(LazyThreadSafetyMode.NONE) { watchDatabaseOf(this) }
    internal val logger by lazy { loggerOf(this) }

    /**
     * Gets all WatchTrackDetail list on the watch.
     */
    fun tracks(sortDefault: Boolean = false): LiveData<List<WatchTrackDetail>> {
        // Uses page type 1, the same page type whose saved sort option getComparator(1) reads
        // below.
        return WatchDBTrackingLiveData(context, 1, watchDataManager.scope) {
            val trackList = watchDatabase.trackDao().getTracks()
            val collator =
                Collator.getInstance(Locale.getDefault())
            val forceLog = logger.forceLog
            // Logs the track count only in DEV builds, at log level 3 or lower, or when the logger
            // forces output.
            if (DEV || logger.logLevel <= 3 || forceLog) {
                MessageLog.logInfoConcat(logger.preLog,
                    MessageLog.formatIndentedInt(trackList.size, 0, "get tracks: "),
                    logger.tagInfo
                )
            }

            // When sortDefault is true, the list is ordered by name through the collator, whatever
            // option is saved. For example, tracks stay alphabetical even if page type 1 is set to
            // DATE_ADDED.
            val comparator = if (sortDefault) {
                Comparator { a: SortAble, b: SortAble -> compareSortAble(collator, a, b) }
            } else {
                getComparator(1)
            }
            trackList.sortedWith(comparator)
        }
    }

    fun tracks(type: Int, id: Long): LiveData<List<WatchTrackDetail>> {
        val trackDao = watchDatabase.trackDao()
        return WatchDBTrackingLiveData(context, 1, watchDataManager.scope) {
            // Type 1 filters by playlist, 2 by album and 3 by artist, and any other type yields an
            // empty list. Every case is sorted with page type 1's option, so filtered lists follow
            // the all-tracks order.
            when (type) {
                1 -> {
                    trackDao.getTracksByPlaylist(id)
                }
                2 -> {
                    trackDao.getTracksByAlbum(id)
                }
                3 -> {
                    trackDao.getTracksByArtist(id)
                }
                else -> {
                    emptyList()
                }
            }.sortedWith(getComparator(1))

        }
    }

    /**
     * The sort option and collator are read once when the comparator is built, so a preference
     * change only takes effect in comparators built afterwards. The when has no else branch, so a
     * new SortOption value needs its own branch here.
     */
    internal fun getComparator(pageType: Int): Comparator<SortAble> {
        val order = preferenceRepository.getSortOption(pageType)
        val collator =
            Collator.getInstance(Locale.getDefault())
        return Comparator { a: SortAble, b: SortAble ->
            when (order) {
                SortOption.NAME -> collator.compare(a.getText(), b.getText())
                SortOption.DATE_ADDED -> {
                    // Arguments are reversed to put the newest first: dates 10 and 20 sort as 20,
                    // then 10.
                    b.getDate().compareTo(a.getDate())
                }
            }
        }
    }

    fun albumIdByPlaylist(id: Long): LiveData<Long> {
        // the page type is left at its default value
        return WatchDBTrackingLiveData(context, scope = watchDataManager.scope) {
            watchDatabase.commonDao().getAlbumIdByPlaylist(id)
        }
    }

    fun albums(): LiveData<List<WatchAlbum>> {
        return WatchDBTrackingLiveData(context, 3, watchDataManager.scope) {
            watchDatabase.commonDao().getAlbums().sortedWith(
                getComparator(3))
        }
    }

    fun artists() : LiveData<List<WatchArtist>> {
        return WatchDBTrackingLiveData(context, 4,
            watchDataManager.scope) {
            watchDatabase.commonDao().getArtists().sortedWith(
                getComparator(4))
        }
    }

    /**
     * Runs synchronously. When the playlist has no albums, the first album is null and the count
     * is 0.
     */
    fun getPlaylistInfo(id: Long) : PlaylistRepository.PlaylistInfo {
        val albums = watchDatabase.commonDao().getAlbumsListByPlaylist(
            id)
        return PlaylistRepository.PlaylistInfo(id, albums.firstOrNull(),
            albums.size)
    }

    fun listNamePlaylist(baseName: String): List<String> {
        val playlistDao = watchDatabase.playlistDao()
        // An empty baseName returns every playlist name. Otherwise a trailing % turns it into a
        // prefix pattern, so "Mix" becomes "Mix%".
        return if (baseName.isEmpty())
            playlistDao.getListNames()
        else
            playlistDao.getListNameStartWith("$baseName%")
    }

    fun playlists() : LiveData<List<WatchPlaylist>> {
        return WatchDBTrackingLiveData(context, 2,
            watchDataManager.scope) {
            watchDatabase.playlistDao().getPlaylists().sortedWith(
                getComparator(2))
        }
    }

    /**
     * Page type -1 is passed here. The result is always in name order, with no saved sort option
     * applied.
     */
    fun searchTracks(text: String): WatchDBTrackingLiveData<List<SearchTrack>> {
        return WatchDBTrackingLiveData(context, -1, watchDataManager.scope) {
            val trackDao = watchDatabase.trackDao()
            val collator =
                Collator.getInstance(Locale.getDefault())
            val compareByText = { a: WatchTrackDetail, b: WatchTrackDetail -> compareTracks(collator, a, b) }
           // Empty text returns all tracks. Otherwise the text is wrapped as "%text%" so that it
           // can match anywhere in the searched value.
           if (text.isEmpty()) {
               trackDao.getTracks()
           } else {
               trackDao.search("%$text%")
           }.sortedWith(Comparator(compareByText))
        }
    }

    companion object {

        @VisibleForTesting
        const val DEBUG = false

        /**
         * Only the application context is ever stored (see get), so no Activity is kept alive by
         * this static field.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: WatchRepository

        // The name orders of the track lists under the names SortableComparator and
        // WatchTrackSearchComparator call.
        @JvmStatic
        fun compareSortAble(collator: Collator, a: SortAble, b: SortAble): Int = collator.compare(a.getText(), b.getText())

        @JvmStatic
        fun compareTracks(collator: Collator, a: WatchTrackDetail, b: WatchTrackDetail): Int = collator.compare(a.getText(), b.getText())

        /**
         * Casts the function's result to Int, so a non-Int result throws ClassCastException.
         */
        @JvmStatic
        fun compareWithPredicate(compare: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int = compare(a, b) as Int

        @JvmStatic
        fun preferenceRepositoryOf(owner: WatchRepository): PreferenceRepository {
            return PreferenceRepository.get(owner.context)
        }

        @JvmStatic
        fun loggerOf(owner: WatchRepository): Logger {
            val logger = MessageLog.createLogger("UiList")
            logger.preLog = simpleTag(owner)
            return logger
        }

        @JvmStatic
        fun watchDataManagerOf(owner: WatchRepository): WatchDataManager {
            return WatchDataManager.getInstance(owner.context)
        }

        /**
         * Reading owner.watchDataManager triggers that lazy field's initialization if it has not
         * run yet.
         */
        @JvmStatic
        fun watchDatabaseOf(owner: WatchRepository): WatchMusicDatabase {
            return owner.watchDataManager.watchDatabase
        }

        /**
         * Has no synchronization, so it relies on main-thread callers. The context from the first
         * call is kept, and contexts passed on later calls are ignored.
         */
        @MainThread
        fun get(context: Context): WatchRepository {
            if (!::instance.isInitialized) {
                instance = WatchRepository(context.applicationContext)
            }
            return instance
        }
    }
}
