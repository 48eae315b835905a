/*
 * Saves the current watch face preview for one device as a WebP image, at a path built from the
 * context and the device id. The RecyclableDrawable overload unwraps its drawable and hands it to
 * the nullable overload. That overload returns quietly, writing no file, when there is no bitmap
 * drawable or no bitmap.
 */
package com.samsung.android.companionservice.watchface.transaction.preview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable
import com.samsung.android.companionservice.watchface.transaction.preview.util.WEBP_COMPRESS_FORMAT
import com.samsung.android.companionservice.watchface.transaction.preview.util.writeImageFile
import com.samsung.android.companionservice.watchface.transaction.preview.util.path.activeWatchFacePreviewPathFrom
import com.samsung.android.companionservice.watchface.util.WFLog

private const val TAG = "ActiveWatchFacePreview"

data class ActiveWatchFacePreview(
    val context: Context,
    val deviceId: String,
) {

    /**
     * Recomputed on every access rather than stored.
     */
    val filePath : String get() = activeWatchFacePreviewPathFrom(context, deviceId)

    suspend fun write(drawable: BitmapDrawable?) {
        @Suppress("NAME_SHADOWING")
        val drawable = drawable ?: return
        val bitmap = drawable.bitmap ?: return
        writeImageFile(filePath, bitmap, WEBP_COMPRESS_FORMAT)
        WFLog.d(TAG, "write() : done (${filePath})")
    }

    suspend fun write(drawable: RecyclableDrawable) {
        val drawableValue = drawable.get().c().orNull()
        // Anything that is not a BitmapDrawable becomes null here, so the call below writes
        // nothing.
        val bitmapDrawable = drawableValue as? BitmapDrawable
        write(bitmapDrawable)
    }
}
