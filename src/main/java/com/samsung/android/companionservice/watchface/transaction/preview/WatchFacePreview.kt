/*
 * Writes a WebP preview image for each watch face and decides whether a new drawable needs to be
 * written again. A companion map is shared by all instances and guarded by its own lock. It
 * remembers the hash of the RecyclableDrawable last written for each preview. Because the class is
 * a data class, previews with equal fields share one entry. needToUpdate checks the file and that
 * hash, and write refreshes both. After a write, the same drawable reports no update until the
 * file disappears or the map is cleared.
 */
package com.samsung.android.companionservice.watchface.transaction.preview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable
import com.samsung.android.companionservice.watchface.transaction.preview.util.WEBP_COMPRESS_FORMAT
import com.samsung.android.companionservice.watchface.transaction.preview.util.writeImageFile
import com.samsung.android.companionservice.watchface.transaction.preview.util.path.watchFacePreviewPathFrom
import com.samsung.android.companionservice.watchface.util.WFLog
import java.io.File

data class WatchFacePreview(
    val context: Context,
    val deviceId: String,
    val packageName: String,
    val className: String,
    val fid: Int? = null,
) {
    companion object {
        private const val TAG = "WatchFacePreview"

        // Hash of the last source drawable written for each preview
        private val hashCodeMap = mutableMapOf<WatchFacePreview, Int>()

        /**
         * After clearing, lastDrawableHashCode is null and never equals an Int, so the next
         * needToUpdate for every preview returns true.
         */
        fun clearHashCodeMap() = synchronized(hashCodeMap) {
            hashCodeMap.clear()
        }
    }

    val filePath : String get() = watchFacePreviewPathFrom(context, deviceId, packageName, className, fid)

    private val lastDrawableHashCode : Int?
        get() = synchronized(hashCodeMap) { hashCodeMap[this] }

    suspend fun write(drawable: RecyclableDrawable, bitmapDrawable: BitmapDrawable? = null) {
        @Suppress("NAME_SHADOWING")
        val bitmapDrawable = bitmapDrawable ?: drawable.get().c().orNull() as? BitmapDrawable ?: return
        val bitmap = bitmapDrawable.bitmap ?: return
        writeImageFile(filePath, bitmap, WEBP_COMPRESS_FORMAT)
        synchronized(hashCodeMap) {
            // Records the RecyclableDrawable's hash, not the bitmap's, because that is what
            // needToUpdate compares. It is recorded only after writeImageFile returns.
            hashCodeMap[this] = drawable.hashCode()
        }
        WFLog.d(TAG, "write() : done (${filePath})")
    }

    fun needToUpdate(drawable: RecyclableDrawable): Boolean {
        // A missing file forces a rewrite even when the stored hash matches.
        if (!File(filePath).exists()) {
            WFLog.d(TAG, "needToUpdate() : exist().not() (${filePath})")
            return true
        }

        if (lastDrawableHashCode != drawable.hashCode()) {
            WFLog.d(TAG, "needToUpdate() : $lastDrawableHashCode != ${drawable.hashCode()} (${filePath})")
            return true
        }

        return false
    }
}
