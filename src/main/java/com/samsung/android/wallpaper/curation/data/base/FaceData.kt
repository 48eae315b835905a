/*
 * Mutable holder tying one face rectangle to a media item and person ids.
 */
package com.samsung.android.wallpaper.curation.data.base

import android.graphics.Rect

data class FaceData(
    var secMediaId: Long = 0L,
    var faceRect: Rect = Rect(),
    var personId: Int = 0,
    var personNameId: Int = 0
)
