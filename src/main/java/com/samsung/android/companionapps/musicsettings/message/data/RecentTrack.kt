/*
 * Holds one track's id, display fields and path; the last custom playlist is optional.
 */
package com.samsung.android.companionapps.musicsettings.message.data

data class RecentTrack(
    val id: String,
    val title: String,
    val subtitle: String,
    val relativePath: String,
    val displayName: String,
    val lastCustomPlaylist: String = "",
)
