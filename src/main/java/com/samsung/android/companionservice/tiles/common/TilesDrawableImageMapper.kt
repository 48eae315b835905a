/*
 * Keeps a per-device PNG copy of each tile type's preview image and returns its path.
 * getDrawableImagePath builds the expected file path from the tile's component class name, loads
 * that file and compares it pixel by pixel with the current preview drawable. It rewrites the file
 * only when the two differ or the file can't be read. The Tile overload just delegates to the
 * TileType one.
 */
package com.samsung.android.companionservice.tiles.common

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import kotlin.io.path.Path

class TilesDrawableImageMapper(private val context: Context, private val deviceId: String) {
    private val TAG = "TilesDrawableImageMapper"

    fun getDrawableImagePath(tileType: TileType): String {
        val drawableFileName = tileType.componentName.className

        var filePath = getDrawableFilePath(drawableFileName)
        // A non-absolute path is cleared to an empty string, which compareDrawables then treats as
        // having no stored file.
        if (!Path(filePath).isAbsolute()) {
            filePath = ""
        }

        val bitmap = tileType.previewImageDrawable
        // With no preview to compare against, the existing path is returned unchecked, and it may
        // be empty.
        if (bitmap == null) {
            TLSLog.i(TAG, "[getDrawableImagePath][preview: null] for ${tileType.componentName.className} old path: $filePath")
            return filePath
        }

        if (!compareDrawables(filePath, bitmap)) {
            val newFilePath =
                TilesCompanionUtil.saveDrawableToFile(
                    context,
                    deviceId,
                    bitmap,
                    tileType.componentName.className,
                )
            TLSLog.i(TAG, "[getDrawableImagePath] for ${tileType.componentName.className} new path: $newFilePath")

            // If saving yields null or an empty string, the earlier path is kept, which may be
            // empty.
            if (newFilePath?.isNotEmpty() == true) {
                filePath = newFilePath
            }
        }
        return filePath
    }

    fun getDrawableImagePath(tile: Tile): String {
        return getDrawableImagePath(tile.type)
    }

    private fun compareDrawables(previewFilePath: String, drawable: Drawable): Boolean {
        var isSameBitmap = false

        var drawableFromFile: Drawable? = null
        if (Path(previewFilePath).isAbsolute()) {
            drawableFromFile = Drawable.createFromPath(previewFilePath)
        }

        // Any decode or conversion failure leaves the result false, so the caller rewrites the
        // file.
        if (drawableFromFile != null) {
            try {
                val bitmapFromFile = drawableFromFile.toBitmap()
                val bitmapFromDrawable = drawable.toBitmap()
                isSameBitmap = bitmapFromFile.sameAs(bitmapFromDrawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return isSameBitmap
    }

    private fun getDrawableFilePath(drawableFileName: String): String {
        return "${TilesCompanionUtil.getTilesFolderPath(context, deviceId)}$drawableFileName.png"
    }
}
