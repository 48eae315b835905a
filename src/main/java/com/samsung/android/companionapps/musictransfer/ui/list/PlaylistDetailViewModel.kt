/*
 * Holds the track list for one playlist screen, picked once at construction from an id in the
 * saved state. The id chooses which repository query backs the exposed LiveData, and the
 * repository is obtained through the companion factory on first use.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class PlaylistDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Assigned exactly once in init, so observers always see the one query chosen for this id.
     */
    val data: LiveData<List<Track>>

    /**
     * Lazy, so the first access inside init is what calls createRepository.
     */
    private val repository: PlaylistTrackRepository by lazy { createRepository(application) }

    init {
        // Throws if "key_id" is absent; reading it as Number accepts an Int or a Long, so a stored
        // Int 5 becomes 5L.
        val key = savedStateHandle.get<Number>("key_id")!!.toLong()

        // Negative ids select the built-in smart playlists; anything else is a user playlist id
        data = when (key) {
            -11L -> {
                repository.favoriteTracks()
            }
            -12L -> {
                repository.mostPlayedTracks()
            }
            -13L -> {
                repository.recentlyPlayedTracks()
            }
            -14L -> {
                repository.recentlyAddedTracks()
            }
            else -> {
                // Any id not matched above, including other negatives such as -15, is treated as a
                // user playlist id.
                repository.userPlaylistTracks(key)
            }
        }
    }

    companion object {
        /** The repository's first value (ApplicationFactory 2). */
        @JvmStatic
        fun createRepository(application: Application): PlaylistTrackRepository = PlaylistTrackRepository.get(application)
    }
}
