/*
 * Declares the suspending queries a music data source answers: all tracks, tracks selected by a
 * type and id, and the full artist, playlist and album lists.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.datasource

import com.samsung.android.companionapps.musictransfer.ui.list.repository.AlbumRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.ArtistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

interface IDataSource {
    /**
     * Every member suspends, so callers must invoke them from a coroutine.
     */
    suspend fun tracks(type: Int, id: Long): List<Track>
    suspend fun tracks(): List<Track>
    suspend fun artists(): List<ArtistRepository.Artist>
    suspend fun playlists(): List<PlaylistRepository.Playlist>
    suspend fun albums(): List<AlbumRepository.Album>
}
