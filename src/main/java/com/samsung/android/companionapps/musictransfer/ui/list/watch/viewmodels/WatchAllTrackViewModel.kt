/*
 * Holds the LiveData returned by the repository's no-argument tracks query, fetched once at
 * construction and shared by every observer of this view model.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail

class WatchAllTrackViewModel(application: Application) : AndroidViewModel(application) {
    val data: LiveData<List<WatchTrackDetail>> = WatchRepository.get(application).tracks()
}
