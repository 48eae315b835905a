package com.samsung.android.companionapps.bixby.data.watch

import kotlinx.serialization.Serializable

/**
 * What the phone is playing; localAlbumArt is the art as Base64 PNG when it is a bitmap.
 */
@Serializable
data class MediaInfo(
    val album: String = "",
    val title: String = "",
    val artist: String = "",
    val art: String = "",
    val localAlbumArt: String = "",
)
