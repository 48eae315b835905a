/*
 * Converts between list forms: it splits string lists into chunks of at most 999, and maps tracks
 * to and from their stored entity form, tagging each entity with a device.
 */
package com.samsung.android.companionapps.musicsettings.ext

import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity
import com.samsung.android.companionapps.musicsettings.message.data.Track

// Splits the list into chunks of at most 999 elements
fun List<String>.toSplit(): List<List<String>> {
    val splittedList  = mutableListOf<List<String>>()
    val endIndex = this.size - 1
    var fromIndex = 0
    do {
        // Example: 2000 items give chunks 0–999, 999–1998 and 1998–2000; an empty list yields a
        // single empty chunk.
        val toIndex = if (endIndex - fromIndex > 998) fromIndex + 999 else endIndex + 1
        splittedList.add(this.subList(fromIndex, toIndex))
        fromIndex = toIndex
    } while(endIndex >= fromIndex)

    return splittedList
}

fun List<TrackEntity>.toTrack() = map {
    Track(
        it.id, it.title, it.subtitle, it.relativePath, it.displayName,
        it.isFav, it.addedTime, it.lastPlayedTime, it.playCount
    )
}

/**
 * The same device string is set on every entity in the result.
 */
fun List<Track>.toTrackEntity(device: String) = map {
    TrackEntity(
        device, it.id, it.title, it.subtitle, it.relativePath,
        it.displayName, it.isFav, it.addedTime, it.lastPlayedTime, it.playCount
    )
}
