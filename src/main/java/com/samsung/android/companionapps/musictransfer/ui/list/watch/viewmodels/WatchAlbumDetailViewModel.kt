/*
 * Exposes the tracks of one album as LiveData, querying the repository once at construction with
 * type 2 and the album id taken from the saved state.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail

/**
 * Creation throws if the saved state has no key_id, because of the non-null assertion; any Number
 * is accepted and widened to Long.
 */
class WatchAlbumDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    // type 2: tracks of an album
    val data: LiveData<List<WatchTrackDetail>> = WatchRepository.get(application).tracks(
        2,
        savedStateHandle.get<Number>("key_id")!!.toLong()
    )
}
