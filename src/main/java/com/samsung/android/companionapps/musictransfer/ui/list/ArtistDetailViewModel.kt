/*
 * Gives ArtistDetailFragment its track list: it reads the artist id from saved state and exposes
 * the repository's LiveData of that artist's tracks.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.companionapps.musictransfer.ui.list.repository.ArtistTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class ArtistDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    private val artistTrackRepository = ArtistTrackRepository.get(application)
    /**
     * "key_id" must be present as a Long. If it is missing, !! throws when the ViewModel is
     * created.
     */
    private val artistId = savedStateHandle.get<Long>("key_id")!!

    val data: LiveData<List<Track>> =
        artistTrackRepository.getArtistTracks(artistId)
}
