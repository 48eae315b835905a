/*
 * Holds the repository's album LiveData, obtained once when the view model is created and kept for
 * its whole lifetime.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchAlbum

class WatchAlbumViewModel(application: Application) : AndroidViewModel(application) {
    val data: LiveData<List<WatchAlbum>> = WatchRepository.get(application).albums()
}
