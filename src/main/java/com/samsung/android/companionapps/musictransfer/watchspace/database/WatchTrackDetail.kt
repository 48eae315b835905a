package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.annotation.Keep

import com.samsung.android.companionapps.musictransfer.ui.list.repository.SearchTrack

/**
 * A watch_track row as the lists show it. A track already on the watch is always in a supported
 * format.
 */
@Keep
open class WatchTrackDetail(
    id: Long,
    title: String,
    artist: String,
    albumId: Long,
    size: Long,
    val dateAdded: Long
) : SearchTrack(id, title, artist, albumId, size, true), SortAble {
    override fun getText(): String {
        return title
    }

    override fun getDate(): Long {
        return dateAdded
    }
}
