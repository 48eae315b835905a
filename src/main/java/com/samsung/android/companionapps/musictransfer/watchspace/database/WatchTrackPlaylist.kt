package com.samsung.android.companionapps.musictransfer.watchspace.database

import androidx.annotation.Keep

/**
 * A track of a watch playlist; id is the map row's id and order its play position.
 */
@Keep
class WatchTrackPlaylist(
    id: Long,
    title: String,
    artist: String,
    albumId: Long,
    size: Long,
    dateAdded: Long,
    val order: Int
) : WatchTrackDetail(id, title, artist, albumId, size, dateAdded)
