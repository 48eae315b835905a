/*
 * Shows a loaded bitmap in the image view and caches it by album id; a null bitmap changes
 * nothing.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import android.graphics.Bitmap
import android.widget.ImageView

private fun WatchDataManager.applyLoadedBitmap(
    bitmap: Bitmap?,
    imageView: ImageView,
    albumId: Long?,
) {
    if (bitmap == null) return
    imageView.setImageBitmap(bitmap)
    bitmapCache.put(albumId, bitmap)
}
