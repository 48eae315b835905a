/*
 * Turns a search string into a live list of matching tracks, taken either from the phone's media
 * store or from the watch repository, chosen by a saved-state flag read once when the model is
 * built. Writing searchText pushes the value into a LiveData, and switchMap swaps the result
 * source on each change, so observers of data follow the latest text. Both paths escape LIKE
 * wildcards in the typed text before querying.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SearchTrack
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository

class SearchViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {

    companion object {
        @JvmStatic
        fun createSearchTextLiveData() = MutableLiveData<String?>(null)

        @JvmStatic
        fun obtainWatchRepository(application: Application) =
            WatchRepository.get(application)

        @JvmStatic
        fun selectTracks(
            model: SearchViewModel,
            application: Application,
            text: String?
        ): LiveData<List<SearchTrack>> = if (model.useWatchData) {
            // The branch is chosen on every text change, but useWatchData never changes after
            // construction, so one model always uses the same source.
            model.searchWatchTracks(text)
        } else
            model.searchLocalTracks(application, text)
    }

    /**
     * These are the escape character itself, handled first, and the LIKE wildcards. Each is
     * prefixed with escape so typed text matches literally, e.g. "50%" becomes "50\%".
     */
    private val specialCharacters = arrayOf("\\", "_", "%")
    /**
     * The same character is prefixed by getQueryWord and named in the SQL ESCAPE clause, so the
     * two must stay equal.
     */
    private val escape = "\\"
    private val _searchText: MutableLiveData<String?> by lazy(LazyThreadSafetyMode.NONE) {
        createSearchTextLiveData()
    }

    /**
     * Defaults to false when the key is absent, which selects the media store search.
     */
    val useWatchData: Boolean = savedStateHandle["use_watch_data"] ?: false

    var searchText: String?
        get() = _searchText.value
        set(value) {
            _searchText.value = value
        }

    private val watchRepository: WatchRepository by lazy {
        obtainWatchRepository(application)
    }

    /**
     * The initial null held by _searchText is delivered too, so before any text is set, data holds
     * the unfiltered list.
     */
    val data: LiveData<List<SearchTrack>> =
        _searchText.switchMap { text ->
            selectTracks(this, application, text)
        }

    init {
        if (DEV || appLogLevel <= Log.DEBUG) Log.i(
            Logger.buildTag("SearchViewModel"),
            "init - useWatchData: $useWatchData".toPrivacy().prependIndent(0)
        )
    }

    private fun getQueryWord(query: String): String {
        var result = query
        // Order matters: if "%" were escaped before the backslash, the backslash added for it
        // would be escaped again, turning "50%" into "50\\\%" instead of "50\%".
        specialCharacters.forEach { pattern ->
            result = result.replace(pattern, "$escape$pattern", false)
        }
        return result
    }

    private fun searchLocalTracks(
        application: Application,
        text: String?
    ): DbTrackingLiveData<List<SearchTrack>> {
        val uri = MediaContents.Tracks.CONTENT_URI
        // The !! throws if CONTENT_URI is null; the lambda builds the track list from a fresh
        // query on that URI.
        return DbTrackingLiveData<List<SearchTrack>>(application, uri!!) {
            var selection: String?
            var selectionArgs: Array<String>? = null
            if (text != null) {
                val queryWord = getQueryWord(text)
                // Matches the text anywhere in the title or the artist; for input "a_b" both args
                // become "%a\_b%", so "_" matches only itself. Rows with an empty title or
                // is_music other than 1 are excluded.
                selection =
                    "title != ''" +
                            " AND is_music=1" +
                            " AND ((title LIKE ? ESCAPE '$escape') OR" +
                            " (artist LIKE ? ESCAPE '$escape'))"
                selectionArgs = arrayOf("%${queryWord}%", "%${queryWord}%")
            } else
                selection = "title != '' AND is_music=1"
            Track.build(
                DbUtils.query(
                    application,
                    uri,
                    Track.DEFAULT_PROJECTION,
                    selection,
                    selectionArgs,
                    Track.DEFAULT_SORT_OPTIONS
                )
            )
        }
    }

    private fun searchWatchTracks(text: String?): LiveData<List<SearchTrack>> {
        // Null text is passed to the repository as an empty string.
        val word = if (text != null) {
            getQueryWord(text)
        } else ""
        return watchRepository.searchTracks(word)
    }

}
