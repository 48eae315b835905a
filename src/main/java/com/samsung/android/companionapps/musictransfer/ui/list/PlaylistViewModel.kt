/*
 * Gives the UI the repository's playlist LiveData, taken once when the view model is built, so
 * observers keep the same stream across configuration changes.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository

class PlaylistViewModel(application: Application) : AndroidViewModel(application) {
    val data: LiveData<List<PlaylistRepository.Playlist>> = PlaylistRepository.get(application).playlists()
}
