/*
 * Loads an image from a content URI built from a file name and returns it as a small Base64 JPEG
 * string. getImageBase64 reads the EXIF rotation through a file descriptor; getScaledBitmap
 * decodes twice, first bounds and then downsampled pixels, and hands the result to rotateImage.
 * encodeBitmapToString compresses at quality 30 and recycles the bitmap, and a null from any step
 * gives null.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Base64
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.IOException

object ImageUtils {
    private const val TAG = "ImageUtils"
    private const val IMAGE_QUALITY = 30
    private const val IMAGE_MAX_SIZE = 150

    //Doubles the sample size until the pixel count fits within IMAGE_MAX_SIZE squared
    private fun calculateInSampleSize(imageWidth: Int, imageHeight: Int): Int {
        // divider starts at a quarter of the pixel count, the count after one more halving of each
        // side, so 1000x800 (800000 pixels) goes 200000, 50000, 12500 and gives a sample size of
        // 4, decoding to 250x200.
        var inSampleSize = 1
        if (imageWidth * imageHeight > IMAGE_MAX_SIZE * IMAGE_MAX_SIZE) {
            var divider = imageWidth * imageHeight / 4
            while (divider > IMAGE_MAX_SIZE * IMAGE_MAX_SIZE) {
                inSampleSize *= 2
                divider /= 4
            }
        }
        return inSampleSize
    }

    /**
     * Takes ownership of the bitmap: finally recycles it, so callers must not use it afterwards. A
     * failed compress is only logged, and the Base64 of whatever bytes were written is still
     * returned.
     */
    private fun encodeBitmapToString(bitmap: Bitmap?): String? {
        if (bitmap == null || bitmap.isRecycled) {
            Logger.e(TAG, "encodeBitmapToString, bitmap is null")
            return null
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        return try {
            if (!bitmap.isRecycled && !bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, byteArrayOutputStream)) {
                Logger.e(TAG, "bitmap is null or compress failed")
            }
            Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
        } finally {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }

            try {
                byteArrayOutputStream.close()
            } catch (e: IOException) {
                Logger.e(TAG, "encodeBitmapToString : $e")
            }
        }
    }

    /**
     * Returns 0 when EXIF cannot be read, when the orientation tag is missing, or for any
     * orientation other than a plain 90, 180 or 270 rotation.
     */
    private fun getDegreeFromExif(fileDescriptor: FileDescriptor): Int {
        val exif: ExifInterface
        try {
            exif = ExifInterface(fileDescriptor)
        } catch (e: Exception) {
            MessageLog.logError("[getDegreeFromExif] e: ", e.toString(), TAG)
            return 0
        }

        return when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    @JvmStatic
    fun getImageBase64(contentResolver: ContentResolver, fileName: String): String? {
        val uri = Uri.parse("content://com.samsung.android.app.reminder/" + fileName)
        // Only FileNotFoundException is caught; other exceptions propagate, and use closes the
        // descriptor either way.
        try {
            contentResolver.openFileDescriptor(uri, "r").use { pFileDescriptor ->
                if (pFileDescriptor == null) {
                    return null
                } else {
                    val fileDescriptor = pFileDescriptor.fileDescriptor
                    val degrees = getDegreeFromExif(fileDescriptor)
                    val bitmap = getScaledBitmap(contentResolver, uri, degrees)
                    return encodeBitmapToString(bitmap)
                }
            }
        } catch (e: FileNotFoundException) {
            Logger.e(TAG, "[getImageBase64] e: $e")
            return null
        }
    }

    private fun getScaledBitmap(contentResolver: ContentResolver, uri: Uri, degrees: Int): Bitmap? {
        val options = BitmapFactory.Options()

        // The first pass only reads dimensions and consumes its stream, so a second stream is
        // opened for the pixel decode.
        options.inJustDecodeBounds = true
        val input = contentResolver.openInputStream(uri)
        if (input == null) {
            return null
        }
        input.use { BitmapFactory.decodeStream(it, null, options) }

        var imageWidth = options.outWidth
        var imageHeight = options.outHeight
        // For 90 and 270 degrees, width and height swap to the upright orientation.
        if (degrees == 0 || degrees == 180) {
            imageWidth = options.outWidth
            imageHeight = options.outHeight
        } else {
            imageWidth = options.outHeight
            imageHeight = options.outWidth
        }

        // A zero dimension returns null before any pixels are decoded.
        if (imageWidth == 0 || imageHeight == 0) {
            return null
        }

        options.inSampleSize = calculateInSampleSize(imageWidth, imageHeight)

        options.inJustDecodeBounds = false
        val `is` = contentResolver.openInputStream(uri) ?: return null

        val bitmap = `is`.use { BitmapFactory.decodeStream(it, null, options) }
        return rotateImage(bitmap, degrees, bitmap?.width ?: 0, bitmap?.height ?: 0)
    }

    /**
     * Recycles source whenever a new bitmap is created, so only the returned one is usable; angles
     * of 0 or less return source untouched, and 90 on a 200x150 bitmap gives 150x200.
     */
    private fun rotateImage(source: Bitmap?, angle: Int, width: Int, height: Int): Bitmap? {
        if (source == null || angle <= 0) return source

        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())

        val rotated = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false)
        if (source != rotated) {
            source.recycle()
        }

        return rotated
    }

}
