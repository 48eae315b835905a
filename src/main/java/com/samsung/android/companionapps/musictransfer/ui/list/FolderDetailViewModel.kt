/*
 * Loads one folder's tracks, reading the folder id from saved state under "key_id" and exposing
 * the repository's LiveData unchanged as data.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.companionapps.musictransfer.ui.list.repository.FolderTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class FolderDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    val data: LiveData<List<Track>>

    init {
        val repo = FolderTrackRepository.get(application)
        // The !! throws if no id was passed in.
        val folderId: String = savedStateHandle.get<String>("key_id")!!
        data = repo.getFolderTracks(folderId)
    }
}
