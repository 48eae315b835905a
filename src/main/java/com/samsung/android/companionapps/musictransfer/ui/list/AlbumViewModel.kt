/*
 * Exposes the album LiveData obtained from AlbumRepository.get(application) when the view model is
 * created, so it survives configuration changes.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AlbumRepository

class AlbumViewModel(application: Application) : AndroidViewModel(application) {
    val data: LiveData<List<AlbumRepository.Album>> = AlbumRepository.get(application).albums()
}
