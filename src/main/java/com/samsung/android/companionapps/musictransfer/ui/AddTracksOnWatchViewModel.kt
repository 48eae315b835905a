/*
 * Holds which of three navigation hosts (track, album, artist) is current and whether picker mode
 * is on, kept in a ViewModel so it outlives configuration changes.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AddTracksOnWatchViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val NAVI_HOST_TRACK = 0
        const val NAVI_HOST_ALBUM = 1
        const val NAVI_HOST_ARTIST = 2
    }

    val navHostIds = arrayListOf(NAVI_HOST_TRACK, NAVI_HOST_ALBUM, NAVI_HOST_ARTIST)
    /**
     * Starts at 0, which is NAVI_HOST_TRACK.
     */
    var currentNavHostId: Int = 0
    var isPickerMode: Boolean = false
}
