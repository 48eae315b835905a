package com.samsung.android.wallpaper.curation.data.base

import android.graphics.Rect

/**
 * Keyed by secMediaId, the same id MediaData and SceneData carry.
 */
data class FaceData(
    var secMediaId: Long,
    var faceRect: Rect,
    var personId: Int,
    var personNameId: Int
)
