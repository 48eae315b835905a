package com.samsung.android.companionapps.musictransfer.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The tabs of the tracks-on-watch screen and the one shown, kept across recreation.
 */
class TracksOnWatchViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val NAVI_HOST_TRACKS = 0
        const val NAVI_HOST_ALBUMS = 1
        const val NAVI_HOST_ARTISTS = 2
        const val NAVI_HOST_PLAYLISTS = 3
    }

    /**
     * In tab order: tracks, albums, artists, playlists.
     */
    val navHostIds = arrayListOf(NAVI_HOST_TRACKS, NAVI_HOST_ALBUMS, NAVI_HOST_ARTISTS, NAVI_HOST_PLAYLISTS)

    /**
     * Starts on the tracks tab.
     */
    var currentNavHostId: Int = NAVI_HOST_TRACKS
}
