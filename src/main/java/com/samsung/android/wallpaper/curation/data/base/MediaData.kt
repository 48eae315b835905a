/*
 * Immutable record of one media item's size, times, smart-crop rectangle and relative path.
 */
package com.samsung.android.wallpaper.curation.data.base

import android.graphics.RectF

data class MediaData(
    val secMediaId: Long,
    val mediaId: Long,
    val width: Int,
    val height: Int,
    val datetime: Long,
    val localTime: Long,
    val smartCropRect: RectF,
    val relativePathPath: String?
) {
    /**
     * Prefers local time when it is positive and otherwise falls back to datetime; for example,
     * localTime 0 yields datetime.
     */
    val timestamp: Long = if (localTime > 0) localTime else datetime
}
