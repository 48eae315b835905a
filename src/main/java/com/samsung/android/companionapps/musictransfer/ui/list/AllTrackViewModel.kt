/*
 * Hands AllTrackFragment the track list as LiveData taken from the repository.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AllTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class AllTrackViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Fetched once when the view model is built; later updates arrive through this same LiveData.
     */
    val data: LiveData<List<Track>> = AllTrackRepository.get(application).tracks()

}
