/*
 * Describes a track; all fields except id have defaults, so a Track can be built from its id
 * alone.
 */
package com.samsung.android.companionapps.musicsettings.message.data

data class Track(
    val id: String,
    val title: String = "",
    val subtitle: String = "",
    val relativePath: String = "",
    val displayName: String = "",
    val isFav: Boolean = false,
    val addedTime: Long = 0L,
    val lastPlayedTime: Long = 0L,
    val playCount: Int = 0,
) {
}
