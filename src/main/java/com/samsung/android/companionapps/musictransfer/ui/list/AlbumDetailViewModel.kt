/*
 * Exposes the tracks of one album as LiveData, taken from AlbumTrackRepository and keyed by the
 * "key_id" string in the SavedStateHandle. The fragment observes this data.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AlbumTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class AlbumDetailViewModel(application: Application, savedStateHandle: SavedStateHandle)
    : AndroidViewModel(application) {

    /**
     * The lookup runs once per view model instance, and the !! throws at creation if "key_id" is
     * absent.
     */
    val data: LiveData<List<Track>> =
        AlbumTrackRepository.get(application).getAlbumTracks(savedStateHandle.get<String>("key_id")!!)
}
