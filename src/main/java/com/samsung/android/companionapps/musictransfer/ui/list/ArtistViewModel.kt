/*
 * Exposes the artist list to the UI as LiveData, taken once from the ArtistRepository for the
 * application when the view model is built.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.ArtistRepository

class ArtistViewModel(application: Application) : AndroidViewModel(application) {

    val data: LiveData<List<ArtistRepository.Artist>> = ArtistRepository
        .get(application).artists()

}
