/*
 * Exposes the repository's playlist list and an in-memory set of checked playlist ids, copied from
 * the stored auto playlist ids on first access. checkPlaylistId adds ids to that set or removes
 * them, and nothing here writes the set back to preferences.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository

class SyncPlaylistViewModel(
        application: Application
) : AndroidViewModel(application) {
    private val preferenceRepository: PreferenceRepository = PreferenceRepository.get(application)
    val cachePlaylistIds: HashSet<Long> by lazy(LazyThreadSafetyMode.NONE) {
        HashSet(preferenceRepository.autoPlaylistIds)
    }

    val data: LiveData<List<PlaylistRepository.Playlist>> =
            PlaylistRepository.get(application).playlists()

    /**
     * Adding an id that is already present or removing an absent one leaves the set unchanged.
     */
    fun checkPlaylistId(id: Long, check: Boolean) {
        if (check) {
            cachePlaylistIds.add(id)
        } else {
            cachePlaylistIds.remove(id)
        }
    }
}
