/*
 * Exposes one playlist's tracks and album mapping to the UI, keyed by the playlist ID saved under
 * "key_id". The repository is declared lazy, but data and albumIdByPlaylist read it during
 * construction, so it is built along with the view model.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail

class WatchPlaylistDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val repository: WatchRepository by lazy { repositoryFor(application) }

    /**
     * A missing saved ID becomes -1L, and that value still reaches both repository calls.
     */
    val playlistID: Long = savedStateHandle.get<Long>("key_id") ?: -1L
    val data: LiveData<List<WatchTrackDetail>> = repository.tracks(1, playlistID)
    val albumIdByPlaylist = repository.albumIdByPlaylist(playlistID)

    companion object {
        /** The repository's first value (ApplicationFactory 4). */
        @JvmStatic
        fun repositoryFor(application: Application): WatchRepository = WatchRepository.get(application)
    }
}
