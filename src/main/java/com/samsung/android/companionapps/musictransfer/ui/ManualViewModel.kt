/*
 * Holds the music picker's state: the current host id, a starting playlist id and whether the
 * request is an add from the phone. From these it builds the list of host ids to show. It also
 * keeps a TextView that showLocationTipCard makes visible.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.companionapps.bixby.ui.common.view.setVisibility

class ManualViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val NAVI_HOST_TRACK = 0
        const val NAVI_HOST_ALBUM = 1
        const val NAVI_HOST_ARTIST = 2
        const val NAVI_HOST_FOLDER = 3
        const val NAVI_HOST_PLAYLIST = 4
        const val NAVI_HOST_RECENTLY_ADDED = 5
    }

    /**
     * Starts at -1 until a caller assigns a playlist id.
     */
    var fromPlaylistId = -1L
    var currentNavHostId = NAVI_HOST_TRACK
    var requestAddFromPhone = false
    private val defaultNavHostIds: List<Int> =
            listOf(NAVI_HOST_TRACK,
                    NAVI_HOST_ALBUM,
                    NAVI_HOST_ARTIST,
                    NAVI_HOST_FOLDER)
    /**
     * When requestAddFromPhone is true, this returns the four default hosts [0, 1, 2, 3];
     * otherwise the playlist host comes first, giving [4, 0, 1, 2, 3]. A new list is built on
     * every read.
     */
    val navHostIds get() = if (requestAddFromPhone) defaultNavHostIds else  mutableListOf(NAVI_HOST_PLAYLIST).apply { addAll(defaultNavHostIds) }

    fun setView(locationTipCard: TextView) {
        this.locationTipCard = locationTipCard
    }
    private  lateinit var locationTipCard : TextView

    /**
     * setView must have run first; otherwise reading the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun showLocationTipCard() {
            locationTipCard.setVisibility(true)
    }
}
