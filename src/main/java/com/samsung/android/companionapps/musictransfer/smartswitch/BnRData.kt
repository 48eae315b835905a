/*
 * Pairs a track list with a playlist list, both starting empty.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import androidx.annotation.Keep

@Keep
data class BnRData(
    var tracks: MutableList<BnRTrack> = mutableListOf(),
    val playlists: MutableList<BnRPlaylist> = mutableListOf(),
)
