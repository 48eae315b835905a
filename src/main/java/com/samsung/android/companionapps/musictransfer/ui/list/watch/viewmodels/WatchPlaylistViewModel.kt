/*
 * Supplies the watch's playlists as LiveData from the shared WatchRepository, alongside the
 * operations inherited from WatchOperationViewModel.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylist

class WatchPlaylistViewModel(
    application: Application
) : WatchOperationViewModel(application) {

    val data: LiveData<List<WatchPlaylist>> = WatchRepository.get(application).playlists()
}
