/*
 * Turns media images into Base64 strings and compares album art. The public entry points take a
 * bitmap, an app icon drawable or a drawable resource. Icon drawables first pass through
 * convertDrawableAppIconToBitmap. convertBitmapToBase64String then fits the bitmap inside a square
 * box, compresses it and encodes it. Failures on these paths are caught and logged, so callers get
 * an empty string rather than an exception.
 */
package com.samsung.android.companionapps.mediacontrol.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Base64
import android.util.Log

import com.samsung.android.companionapps.alarm.model.LogHelper

import java.io.ByteArrayOutputStream

object SMediaImageHelper {

    private const val TAG = "smedia"
    private const val logHeader = "SMediaImageHelper."
    /**
     * Side of the square box, in pixels, that album art is fitted into before JPEG encoding.
     */
    private const val albumArtSize: Int = 320
    /**
     * Side of the square box, in pixels, that app icons are fitted into before PNG encoding.
     */
    private const val appIconSize: Int = 36

    /**
     * Draws a filled rounded rectangle with corner radius pixels, then draws the source with
     * SRC_IN, so only source pixels inside that shape survive. The corners outside stay
     * transparent from drawARGB(0, 0, 0, 0), and the output has the source's size.
     */
    private fun getRoundCorneredBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * Clips a new canvas to a circle centred on the bitmap, with a radius of half the shorter
     * side, then draws the source. For example, 100x60 gives centre (50, 30) and radius 30, so the
     * left and right edges are cut off.
     */
    private fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val path = Path()
        path.addCircle((width / 2).toFloat(), (height / 2).toFloat(),
            (Math.min(width, height) / 2).toFloat(), Path.Direction.CCW)
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return output
    }

    private fun convertBase64StringToBitmap(bitmapString: String): Bitmap? {
        // Malformed Base64 throws IllegalArgumentException; undecodable
        // image bytes give null.
        val imageData = android.util.Base64.decode(bitmapString, android.util.Base64.DEFAULT)
        return android.graphics.BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
    }

    /**
     * Keeps the aspect ratio: the longer side takes the requested size and the shorter side is
     * scaled in proportion, truncated toward zero. For example, 640x480 in a 320 box has 640 >
     * 480, so the output is 320 x (480/640*320) = 320x240. A null bitmap or any thrown exception
     * yields "".
     */
    private fun convertBitmapToBase64String(bitmap: Bitmap?, reqWidth: Int, reqHeight: Int,
            format: Bitmap.CompressFormat, quality: Int, flags: Int): String {
        var bitmapString = ""
        try {
            if (bitmap != null) {
                val baos = ByteArrayOutputStream()
                val inWidth = bitmap.width
                val inHeight = bitmap.height
                var outWidth: Int
                var outHeight: Int
                if (inWidth < inHeight) {
                    outWidth = (inWidth.toFloat() / inHeight * reqWidth).toInt()
                    outHeight = reqHeight
                } else if (inWidth > inHeight) {
                    outWidth = reqWidth
                    outHeight = (inHeight.toFloat() / inWidth * reqHeight).toInt()
                }
                else {
                    outWidth = reqWidth
                    outHeight = reqHeight
                }

                val resizedCropped = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true)
                resizedCropped.compress(format, quality, baos)
                val imageData: ByteArray = baos.toByteArray()
                bitmapString = android.util.Base64.encodeToString(imageData, flags)
                // createScaledBitmap can hand back the input itself when no resize is needed, so
                // only a distinct scaled copy is recycled and the caller's bitmap is left alive.
                if (resizedCropped !== bitmap) resizedCropped.recycle()
            }

        }
        catch (e: Exception) {
            LogHelper.infoWithException(logHeader + "convertBitmapToBase64String(): ", TAG, e)
            return ""
        }
        return bitmapString
    }

    /**
     * Uses only the width: the offset is floor(width/6) on both axes and the side is four times
     * that, cutting a centred square. A 108-pixel icon gives offset 18 and a 72x72 crop. Widths
     * under 6 give a zero side, which makes createBitmap throw.
     */
    private fun cropAppIcon(bitmap: Bitmap): Bitmap {
        val bitmapWidth = bitmap.width
        val appIconWidth: Int = Math.floor(bitmapWidth / 6.0).toInt()
        val appIconWidth2 = 4 * appIconWidth

        Log.i(TAG, logHeader + "cropAppIcon($bitmapWidth): [$appIconWidth], [$appIconWidth2]")

        return Bitmap.createBitmap(
            bitmap,
            appIconWidth,
            appIconWidth,
            appIconWidth2,
            appIconWidth2
        );
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. An AdaptiveIconDrawable has its background
     * and foreground stacked in a LayerDrawable, drawn at its intrinsic size, then cropped with
     * cropAppIcon. Any other drawable type, or any failure on the adaptive path, returns null.
     */
    private fun convertDrawableAppIconToBitmap(appDrawable: Drawable): Bitmap? {

        var bitmap: Bitmap? = null
        try {
            if (appDrawable is BitmapDrawable) {
                bitmap = appDrawable.bitmap
                Log.i(TAG, logHeader + "convertDrawableAppIconToBitmap(BitmapDrawable): " + bitmap.width)
            }
            else if (appDrawable is AdaptiveIconDrawable) {
                // Index 0 is drawn first, so the foreground at index 1 lands on top of the
                // background.
                val layers = arrayOfNulls<Drawable>(2)
                try {
                    layers[0] = appDrawable.background
                }
                catch (e: Exception) {
                    androidx.media3.session.legacy.a_2.w(logHeader + "convertDrawableAppIconToBitmap(): ", TAG, e)
                    return null
                }

                try {
                    layers[1] = appDrawable.foreground
                }
                catch (e: Exception) {
                    androidx.media3.session.legacy.a_2.w(logHeader + "convertDrawableAppIconToBitmap(): ", TAG, e)
                    return null
                }

                val bitmap0: Bitmap
                try {
                    val layerDrawable = LayerDrawable(layers)
                    val width = layerDrawable.intrinsicWidth
                    val height = layerDrawable.intrinsicHeight

                    bitmap0 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap0)
                    layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
                    layerDrawable.draw(canvas)
                    bitmap = cropAppIcon(bitmap0)
                }
                catch (e: Exception) {
                    androidx.media3.session.legacy.a_2.w(logHeader + "convertDrawableAppIconToBitmap(): ", TAG, e)
                    return null
                }

                // cropAppIcon returned a separate bitmap, so the full-size drawing can be
                // recycled. A failure here is only logged, and the crop is still returned.
                try {
                    bitmap0.recycle()

                    Log.i(TAG, logHeader + "convertDrawableAppIconToBitmap(AdaptableIconDrawable): " + if (bitmap != null) bitmap.width else bitmap)
                }
                catch (e: Exception) {
                    androidx.media3.session.legacy.a_2.w(logHeader + "convertDrawableAppIconToBitmap(): ", TAG, e)
                }
            }
        }
        catch (e: Exception) {
            androidx.media3.session.legacy.a_2.w(logHeader + "convertDrawableAppIconToBitmap(): ", TAG, e)
        }
        return bitmap
    }

    /**
     * Encodes as JPEG at quality 50 with NO_WRAP, so the string has no line breaks.
     */
    fun getAlbumArtString(albumArt: Bitmap?): String {
        return convertBitmapToBase64String(albumArt, albumArtSize, albumArtSize,
                        Bitmap.CompressFormat.JPEG, 50, Base64.NO_WRAP)
    }

    /**
     * PNG ignores the quality value, and Base64.DEFAULT inserts line breaks in the output. A
     * drawable that is neither kind leaves a null bitmap and thus returns "".
     */
    fun getAppIconString(appIcon: Drawable): String {
        return convertBitmapToBase64String(
            bitmap = convertDrawableAppIconToBitmap(appIcon),
            reqWidth = appIconSize,
            reqHeight = appIconSize,
            format = Bitmap.CompressFormat.PNG,
            quality = 100,
            flags = Base64.DEFAULT
        )
    }

    /**
     * Draws the resource drawable at its full intrinsic size with no scaling, PNG-encodes it, then
     * Base64-encodes it with DEFAULT flags. A missing resource, or a drawable without an intrinsic
     * size (createBitmap rejects a non-positive size), is logged and gives "".
     */
    fun getAppResString(resources: Resources, resId: Int): String {
        var appIconString = ""
        try {
            val resDrawable = resources.getDrawable(resId, null)
            val resBitmap: Bitmap = Bitmap.createBitmap(
                resDrawable.intrinsicWidth,
                resDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val resCanvas = Canvas(resBitmap)
            resDrawable.setBounds(0, 0, resCanvas.width, resCanvas.height)
            resDrawable.draw(resCanvas)
            val baos = ByteArrayOutputStream()
            resBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageData: ByteArray = baos.toByteArray()
            appIconString = Base64.encodeToString(imageData, Base64.DEFAULT)
        }
        catch (e: Exception) {
            Log.e(TAG, "${logHeader}getAppResString($resId): $e")
        }
        return appIconString
    }

    /**
     * Two nulls count as equal and one null as different. Two bitmaps are compared with sameAs,
     * which checks dimensions, config and pixel data.
     */
    fun sameAlbumArts(source: Bitmap?, target: Bitmap?): Boolean {
        return if (source != null && target != null) source.sameAs(target) else source == null && target == null
    }

}
