/*
 * Glide bitmap transformation that crops an image to a circle, then strokes a ring of the given
 * color and width just inside the edge. transform does the drawing. updateDiskCacheKey, equals and
 * hashCode are all built from the same two parameters, so Glide reuses a cached result only for
 * identical settings.
 */
package com.samsung.android.bixby.companionui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util

import java.nio.ByteBuffer
import java.security.MessageDigest

class CircleBorderTransformation(private val borderColor: Int, private val borderWidth: Float) :
    BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val roundedCropBitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

        val paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.setStrokeWidth(borderWidth)
        paint.isAntiAlias = true

        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // ring inside the bitmap. With width 100 and border 4, the radius is 48 and the paint
        // covers 46 to 50.
        Canvas(roundedCropBitmap).drawCircle(
            roundedCropBitmap.width / 2f,
            roundedCropBitmap.height / 2f,
            roundedCropBitmap.width / 2f - borderWidth / 2,
            paint
        )

        return roundedCropBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes follow the ID bytes: four for the color int, then four for the float width.
        messageDigest.update(
            ByteBuffer.allocate(8).putInt(borderColor).putFloat(borderWidth).array()
        )
    }

    override fun equals(other: Any?): Boolean {
        // compareTo is used instead of == so the widths compare the way Float.equals does,
        // including NaN and signed zero.
        return other is CircleBorderTransformation &&
                borderColor == other.borderColor &&
                borderWidth.compareTo(other.borderWidth) == 0
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal transformations share a hash.
        var result = Util.hashCode(borderWidth.toBits(), 17)
        result = Util.hashCode(borderColor, result)
        return Util.hashCode(655917911, result)
    }

    companion object {
        private const val ID =
            "com.samsung.android.bixby.companionui.util.ImageUtil.CircleCropAndBorder1"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
