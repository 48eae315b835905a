/*
 * Decodes, orients, crops, scales, rotates and saves bitmaps for watch-face customization, with no
 * state beyond the TAG constant. The main decode path is getCorrectlyOrientedImage. It reads the
 * image bounds, then asks getOrientation for a rotation; getOrientation finds the file path
 * through the content resolver and reads its EXIF data through getCameraPhotoOrientation. It then
 * downsamples images wider or taller than 1024 pixels and rotates the result. getBitmapFromUri and
 * createBitmapForCropView both go through it. Writes use bitmap.compress, either to files directly
 * or to a content URI through saveBitmapToUri, saveBitmapToOutputStream and closeSilently. Many
 * methods catch and log exceptions and return null, false or 0 instead of throwing.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import androidx.browser.trusted.c
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.sec.iux.lib.common.utils.file.FilePathGetter
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object BitmapUtil {
    private const val TAG = "BitmapUtil"


    /**
     * Writes the bitmap as PNG to filePath, first creating any missing parent directories so that
     * opening the stream does not fail on a new folder. Exceptions are caught and printed, so the
     * method returns normally either way.
     */
    fun saveBitmapInFile(bitmap: Bitmap, filePath: String) {
        WFLog.d(TAG, "saveBitmapAsFile() : filePath : $filePath")
        val file = File(filePath)
        // parentFile is null for a bare file name, and then no directory is created.
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        try {
            // use closes the stream even when compress throws.
            FileOutputStream(file).use { out ->
                bitmap.compress(
                    // PNG is a lossless format, the compression factor (100) is ignored
                    Bitmap.CompressFormat.PNG, 100, out
                )
            }
        } catch (e: Exception) {
            WFLog.d(TAG, "saveBitmapAsFile() : Failed")
            e.printStackTrace()
        }
        WFLog.d(TAG, "saveBitmapAsFile() : Succeed")
    }


    /**
     * Creates folderPath (the mkdirs result is ignored), then writes fileName inside it in the
     * given format at quality 100. The quality only affects lossy formats such as JPEG.
     */
    fun saveBitmapInFile(
        bitmap: Bitmap,
        folderPath: String,
        fileName: String,
        type: Bitmap.CompressFormat
    ) {
        WFLog.d(TAG, "saveBitmapAsFile() : filePath : $folderPath")
        File(folderPath).mkdirs()
        val file = File(folderPath, fileName)
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(
                    type, 100, out
                )
            }
        } catch (e: Exception) {
            WFLog.d(TAG, "saveBitmapAsFile() : Failed")
            e.printStackTrace()
        }
        WFLog.d(TAG, "saveBitmapAsFile() : Succeed")
    }

    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing
     * if 'closeable' is null.
     */
    private fun closeSilently(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (t: IOException) {
            WFLog.e(TAG, "close fail!")
        }
    }

    /**
     * Maps the EXIF orientation tag of the file at imagePath to clockwise degrees: 90, 180 or 270.
     * Every other value, including a missing tag (read as ORIENTATION_NORMAL) and the mirrored
     * variants, gives 0. Any exception while reading the file also leaves 0.
     */
    private fun getCameraPhotoOrientation(
        context: Context,
        imageUri: Uri,
        imagePath: String
    ): Int {
        WFLog.w(TAG, "getCameraPhotoOrientation()")
        var rotate = 0
        try {
            context.contentResolver.notifyChange(imageUri, null)
            val imageFile = File(imagePath)
            val exif = ExifInterface(imageFile.absolutePath)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )

            rotate = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            WFLog.w(TAG, "getCameraPhotoOrientation() : Exif orientation: $orientation")
            WFLog.w(TAG, "getCameraPhotoOrientation() : Rotate value: $rotate")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return rotate
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the source drawn inside a centred
     * circle of diameter min(width, height) - 1. Pixels outside the circle stay transparent. For
     * 200x100 the circle is centred at (100, 50) with radius 49.5. If creating or drawing the
     * bitmap throws, the result is whatever was assigned, possibly null.
     */
    @JvmStatic
    fun getCircularCroppedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }

        var circularBitmap: Bitmap? = null

        try {
            val width = bitmap.width
            val height = bitmap.height
            circularBitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(circularBitmap!!)
            val circlePath = Path()
            circlePath.addCircle(
                width / 2.0f,
                height / 2.0f, (min(width.toFloat(), height.toFloat()) - 1) / 2.0f, Path.Direction.CCW
            )
            canvas.clipPath(circlePath)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return circularBitmap
    }

    /**
     * Returns -1 when the query yields no cursor, no row or no path. Callers only rotate for
     * values above 0, so -1 acts as no rotation.
     */
    private fun getOrientation(context: Context, photoUri: Uri): Int {
        WFLog.w(TAG, "getOrientation()")
        // Asks only for the DATA column (the file path), and only the first row of the cursor is
        // read. cursor.use closes the cursor in both branches.
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
        val cursor: Cursor? = context.contentResolver.query(photoUri, projection, null, null, null)
        if (cursor != null) {
            val data = cursor.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndex(projection[0])) else null
            }
            // The path is needed because getCameraPhotoOrientation reads EXIF from a File, not
            // from the URI.
            return if (data != null) getCameraPhotoOrientation(context, photoUri, data) else -1
        }
        return -1
    }

    private fun saveBitmapToOutputStream(
        bitmap: Bitmap,
        os: OutputStream?,
        type: Bitmap.CompressFormat
    ): Boolean {
        WFLog.w(TAG, "saveBitmapToOutputStream()")
        // A null os yields a null stream, so compress is never called and the result is false.
        val stream = os?.let { InterruptableOutputStream(it) }
        val result = stream?.let { bitmap.compress(type, 100, it) } ?: false
        if (!result) {
            WFLog.e(TAG, "Bitmap write error!")
        }
        // The wrapper is closed whether or not compress succeeded.
        closeSilently(stream)
        return result
    }

    /**
     * Create bitmap for Crop view
     *
     * @param cotext current context
     * @param uri    bitmap uri
     * @return bitmap
     */
    fun createBitmapForCropView(cotext: Context, uri: Uri): Bitmap? {
        WFLog.w(TAG, "createBitmapForCropView()")
        var bitmap: Bitmap? = null
        try {
            // copy gives a mutable ARGB_8888 bitmap, separate from the decoded one. Any exception,
            // including an IOException from getCorrectlyOrientedImage, leaves bitmap null.
            val result = getCorrectlyOrientedImage(cotext, uri)?.copy(Bitmap.Config.ARGB_8888, true)
            bitmap = result
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.watchfaceErrorString("createBitmapForCropView() exception occurred! ", e.message, TAG)
        }
        return bitmap
    }


    fun getBitmap(context: Context?, filePath: String?): BitmapDrawable? {
        return WatchFaceSharedUtil.getBitmap(context, filePath)
    }

    fun getBitmapFromByteArray(imageData: ByteArray): Bitmap? {
        LogUtils.logWithInt(imageData.size, "Customize_POC :getDrawableImageFromByteArray : ", TAG)
        // decodeByteArray returns null for undecodable data, and then reading width throws inside
        // the try, so the method returns null.
        val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
        var roundedBitmap: Bitmap? = null
        try {
            val width = bitmap.width
            val height = bitmap.height
            WFLog.d(
                TAG,
                "Customize_POC :getDrawableImageFromByteArray : processing : " + "width = " + width + "hegigt = " + height
            )

            roundedBitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(roundedBitmap)
            val rectPath = Path()
            // Unlike getCircularCroppedBitmap, the centre is shifted by half a pixel and the
            // radius is the full half-side. For 100x100 the centre is (49.5, 49.5) and the radius
            // is 50.
            rectPath.addCircle(
                (width - 1) / 2.0f,
                (height - 1) / 2.0f,
                min(width.toFloat(), height.toFloat()) / 2.0f,
                Path.Direction.CCW
            )
            canvas.clipPath(rectPath)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: java.lang.Exception) {
            WFLog.d(TAG, "Customize_POC :getDrawableImageFromByteArray :  Failed")
            e.printStackTrace()
        }

        return roundedBitmap
    }

    fun getBitmapFromFileCreate(context: Context?, fileName: String?): Bitmap? {
        // A null or empty name returns null before any path is built.
        if (fileName == null || fileName.isEmpty()) {
            return null
        }

        // The path is the result of c.B on the watch-face folder path and fileName. decodeFile
        // returns null when that file is missing or cannot be decoded.
        val path: String = c.B(WatchFaceSharedUtil.getWatchFaceFolderPath(context), fileName)
        WFLog.i(TAG, "getBitmapFromFileCreate : $path")
        var resizeCanvas: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        resizeCanvas = BitmapFactory.decodeFile(path, options)
        return resizeCanvas
    }


    /**
     * Get bitmap form uri
     *
     * @param context
     * @param source  bitmap uri
     * @return bitmap from uri
     */
    fun getBitmapFromUri(context: Context, source: Uri): Bitmap? {
        return getCorrectlyOrientedImage(context, source)
    }


    @Throws(IOException::class)
    fun getCorrectlyOrientedImage(context: Context, photoUri: Uri?): Bitmap? {
        WFLog.w(TAG, "getCorrectlyOrientedImage() uri: $photoUri")
        if (photoUri != null) {
            try {
                var `in` = context.contentResolver.openInputStream(photoUri)
                val dbo = BitmapFactory.Options()
                // The first pass only fills outWidth and outHeight without allocating pixels. It
                // consumes the stream, so the stream is closed and reopened for the real decode.
                dbo.inJustDecodeBounds = true
                `in`?.let {
                    BitmapFactory.decodeStream(it, null, dbo)
                    it.close()
                }

                // Values other than 90, 180 and 270 (0, or -1 when no path is found) neither swap
                // dimensions nor rotate.
                val degree = getOrientation(context, photoUri)
                var width: Int
                var height: Int
                // Swapping makes the size limit apply to the final orientation. A 4000x3000 image
                // with degree 90 is checked as width 3000, height 4000.
                if (degree == 90 || degree == 270) {
                    // swap dimensions
                    width = dbo.outHeight
                    height = dbo.outWidth
                } else {
                    width = dbo.outWidth
                    height = dbo.outHeight
                }
                val imageLimit = 1024
                var srcBitmap: Bitmap? = null
                `in` = context.contentResolver.openInputStream(photoUri)
                // Continuing the example, ratio = max(3000/1024, 4000/1024) = max(2.93, 3.91) =
                // 3.91, and inSampleSize takes the truncated value 3. Images within 1024 on both
                // sides are decoded at full size.
                if (width > imageLimit || height > imageLimit) {
                    val ratio = max(
                        width / imageLimit.toFloat(),
                        height / imageLimit.toFloat()
                    )
                    val roundedRatio = ratio.toInt()
                    val options = BitmapFactory.Options()
                    options.inSampleSize = roundedRatio
                    srcBitmap = `in`?.let { BitmapFactory.decodeStream(it, null, options) }
                } else {
                    srcBitmap = `in`?.let { BitmapFactory.decodeStream(it) }
                }
                `in`?.close()
                WFLog.w(
                    TAG,
                    "getCorrectlyOrientedImage() srcBitmap size:RAW " + srcBitmap?.height + " w: " + srcBitmap?.width
                )
                // createBitmap with a rotation matrix returns a new bitmap whose width and height
                // are exchanged for 90 and 270. filter = true smooths the resampling.
                if (degree > 0) {
                    val matrix = Matrix()
                    matrix.postRotate(degree.toFloat())
                    srcBitmap = srcBitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }
                }
                WFLog.w(TAG, "getCorrectlyOrientedImage() srcBitmap size: " + srcBitmap?.allocationByteCount)
                WFLog.w(
                    TAG,
                    "getCorrectlyOrientedImage() srcBitmap size: " + srcBitmap?.height + " w: " + srcBitmap?.width
                )
                return srcBitmap
            } catch (e: FileNotFoundException) {
                LogUtils.watchfaceErrorString("cannot write output ", e.message, TAG)
            }
        }
        WFLog.w(TAG, "getCorrectlyOrientedImage() srcBitmap is null")
        return null
    }

    /**
     * Returns the largest centred square. For 400x300 the crop starts at x = 200 - 150 = 50 with
     * side 300. Integer division rounds the offset, so 301x100 starts at x = 150 - 50 = 100.
     */
    fun getCropCenterOfBitmap(bitmap: Bitmap): Bitmap {
        WFLog.w(TAG, "getCropCenterOfBitmap()")
        val width = bitmap.width
        val height = bitmap.height
        WFLog.w(TAG, "getCropCenterOfBitmap() : width: $width, height: $height")
        val croppedBitmap: Bitmap = if (bitmap.width >= bitmap.height) {

            Bitmap.createBitmap(
                bitmap,
                width / 2 - height / 2,
                0,
                height,
                height
            )

        } else {

            Bitmap.createBitmap(
                bitmap,
                0,
                height / 2 - width / 2,
                width,
                width
            )
        }
        return croppedBitmap
    }

    /**
     * Always returns a new 360x360 ARGB_8888 bitmap; for a null input it stays fully transparent.
     * An input smaller than 360 on either side is stretched, without filtering, to exactly
     * 360x360. Larger inputs are drawn unscaled from the top-left corner, so only their top-left
     * 360x360 region shows.
     */
    fun getCroppedBitmap(bitmap: Bitmap?): Bitmap {
        WFLog.i(TAG, "getCroppedBitmap()")
        val height = 360
        val width = 360
        val bmpWithBorder = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        if (bitmap != null) {
            var newBmp = bitmap

            if (bitmap.width < width || bitmap.height < height) {
                newBmp = Bitmap.createScaledBitmap(bitmap, width, height, false)
            }

            val path = Path()
            // The radius is min(360, 180) = 180, so the circle touches all four edges of the
            // 360x360 canvas.
            path.addCircle(
                width / 2.0f, height / 2.0f,
                min(width, height / 2).toFloat(), Path.Direction.CCW
            )
            val canvas = Canvas(bmpWithBorder)
            canvas.clipPath(path)
            canvas.drawBitmap(newBmp!!, 0f, 0f, null)
        } else {
            WFLog.e(TAG, "getCroppedBitmap bitmap is null")
        }

        return bmpWithBorder
    }

    fun getDrawableFromFile(
        context: Context?,
        packageName: String,
        className: String,
        fileName: String?,
        isThirdParty: Boolean?
    ): BitmapDrawable? {
        WFLog.i(TAG, "getBitmapFromFile() - fileName: " + (fileName ?: "null"))
        var drawable: BitmapDrawable? = null

        if (fileName == null || fileName.isEmpty()) {
            WFLog.e(TAG, "getBitmapFromFile() - fileName is invaild.")
            return null
        }

        var imageFileFullPath = fileName

        // Third-party faces read from folder/packageName/className/fileName under the watch-face
        // folder. Other faces use c.B on the clock resource folder and fileName.
        imageFileFullPath = if (isThirdParty == true) {
            StringBuilder()
                .append(WatchFaceSharedUtil.getWatchFaceFolderPath(context))
                .append(File.separator)
                .append(packageName)
                .append(File.separator)
                .append(className)
                .append(File.separator)
                .append(fileName)
                .toString()
        } else {
            c.B(
                WatchfaceUtils.getClockRscFolderFullPath(context, packageName, className),
                fileName
            )
        }
        WFLog.i(TAG, "getBitmapFromFile() - imageFileFullPath : $imageFileFullPath")
        var resizeCanvas: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val bitmap = BitmapFactory.decodeFile(imageFileFullPath, options)
        if (bitmap != null) {
            // Only names containing "wallpaper" are passed to getCroppedBitmap and become a
            // 360x360 circle; all other images are wrapped as decoded.
            resizeCanvas = if (fileName.contains("wallpaper")) {
                getCroppedBitmap(bitmap)
            } else {
                bitmap
            }

            drawable = BitmapDrawable(resizeCanvas)
        } else {
            WFLog.e(TAG, "background file DOES NOT EXIST - $fileName")
        }
        return drawable
    }

    /**
     * Uses the same EXIF-to-degrees mapping as getCameraPhotoOrientation, but resolves the path
     * through FilePathGetter. Any exception while resolving the path or reading EXIF yields 0.
     */
    fun getImageRotatedValue(context: Context, uri: Uri): Int {
        var rotate = 0
        try {
            val realPath: String = FilePathGetter.getRealPathFromURI(context, uri)
            val exif = ExifInterface(realPath)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )

            rotate = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return rotate
    }

    /**
     * Scales the drawable's bitmap to half its size multiplied by the display density
     * @param mContext context used to read the display density
     * @param srcBitmap image to scale
     * @return scaled bitmap, or null if srcBitmap is null
     */
    fun getScaledBitmap(mContext: Context, srcBitmap: BitmapDrawable?): Bitmap? {
        WFLog.d(TAG, "getScaledBitmap()")
        var scaledBitmap: Bitmap? = null

        val scale = mContext.resources.displayMetrics.density
        WFLog.d(TAG, "scaledWidth: $scale")

        scaledBitmap = if (srcBitmap != null) {
            // Example: a 200x100 bitmap at density 1.5 becomes (100 * 1.5) x (50 * 1.5) = 150x75.
            // toInt truncates any fraction.
            val scaledWidth: Float = srcBitmap.bitmap.width / 2.0f
            val scaledHeight: Float = srcBitmap.bitmap.height / 2.0f
            Bitmap.createScaledBitmap(
                srcBitmap.bitmap, (scaledWidth * scale).toInt(),
                (scaledHeight * scale).toInt(), true
            )
        } else {

            null
        }
        return scaledBitmap
    }

    fun getWatchFacePreviewBitmap(
        context: Context?,
        packageName: String,
        className: String,
        favoriteId: Int
    ): Bitmap? {
        // Returns null when the shared utility gives no path. decodeFile also returns null when
        // the file at the path cannot be decoded.
        val imageFilePath = WatchFaceSharedUtil.getBasicCustomizePreviewImageFullPath(
            context,
            packageName,
            className,
            favoriteId
        )
        if (imageFilePath != null) {
            return BitmapFactory.decodeFile(imageFilePath)
        }
        WFLog.e(TAG, "getWatchFacePreviewBitmap:: image path is null")
        return null
    }

    fun isLargeGifImage(path: String): Boolean {
        // The threshold is 3 * 1024 * 1024 = 3,145,728 bytes, and only sizes strictly above it
        // count as large. Only the file length is checked, not the image format. File.length() is
        // 0 for a missing file, so a missing file gives false.
        val largeSizeGif = 1024f * 1024f * 3f * 1.0f.toDouble() // 3M
        val file = File(path)
        WFLog.w(TAG, "isLargeGifImage() - file.length() : " + file.length())
        return (file.length().toDouble() > largeSizeGif)
    }

    fun recycleBitmap(bitmap: Bitmap?) {
        // Null and already recycled bitmaps are skipped, so repeated calls on the same bitmap do
        // nothing more.
        if (bitmap!=null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        WFLog.d(
            TAG,
            "rotateBitmap " + "rotate : " + degrees
        )
        val matrix = Matrix()
        // postRotate turns about the origin, and createBitmap re-bounds the result. A 90-degree
        // turn of a 200x100 bitmap gives 100x200.
        matrix.postRotate(degrees)
        // recreate the new Bitmap
        val target: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The input is recycled unless it is returned as is, so the caller must only use the
        // returned bitmap afterwards.
        if (target !== bitmap) {
            recycleBitmap(bitmap)
        }

        return target
    }

    fun saveBitmapAsFile(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        // The target is the result of c.B on the watch-face folder path and fileName. Unlike
        // saveBitmapInFile, no directories are created here.
        val filePath: String =
            c.B(WatchFaceSharedUtil.getWatchFaceFolderPath(context), fileName)

        WFLog.d(TAG, "saveBitmapAsFile() : filePath : $filePath")
        val file = File(filePath)
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(
                    // PNG is a lossless format, the compression factor (100) is ignored
                    Bitmap.CompressFormat.PNG, 100, out
                )
            }
        } catch (e: java.lang.Exception) {
            WFLog.d(TAG, "saveBitmapAsFile() : Failed")
            e.printStackTrace()
            // false is returned only when opening or writing throws; otherwise the result is true.
            return false
        }
        WFLog.d(TAG, "saveBitmapAsFile() : Succeed")
        return true
    }

    /**
     * Save bitmap to uri
     *
     * @param context current context
     * @param bitmap  bitmap to save
     * @param uri     uri for save bitmap
     * @return true if there are no error, or false
     */
    fun saveBitmapToUri(
        context: Context,
        bitmap: Bitmap,
        uri: Uri,
        type: Bitmap.CompressFormat
    ): Boolean {
        WFLog.w(TAG, "saveBitmapToUri(): uri: $uri")
        var stream: OutputStream? = null
        // The result is saveBitmapToOutputStream's result, which is false when openOutputStream
        // returns null. FileNotFoundException also gives false, and other exceptions propagate.
        // The finally block closes the opened stream on every path.
        return try {
            stream = context.contentResolver.openOutputStream(uri)
            saveBitmapToOutputStream(bitmap, stream, type)
        } catch (e: FileNotFoundException) {
            LogUtils.watchfaceErrorString("cannot write output ", e.message, TAG)
            false
        } finally {
            closeSilently(stream)
        }
    }

    fun scaleBitmap(input: Bitmap, maxBytes: Long): Bitmap {
        val originalWidth = input.width
        val originalHeight = input.height
        val pixelCount = originalWidth * originalHeight
        // ARGB_8888 uses 4 bytes per pixel
        val maxPixels = maxBytes / 4
        if (pixelCount <= maxPixels) {
            return input
        }
        // The square root is applied to the area ratio so both sides shrink by the same factor and
        // the aspect ratio is kept. Example: a 2000x1000 input (2,000,000 px) with maxBytes
        // 2,000,000 has maxPixels 500,000 and ratio sqrt(0.25) = 0.5, giving 1000x500. floor keeps
        // the result at or below the budget.
        val ratio = Math.sqrt(maxPixels.toDouble() / pixelCount)
        return Bitmap.createScaledBitmap(
            input,
            floor(originalWidth * ratio).toInt(),
            floor(originalHeight * ratio).toInt(),
            true
        )
    }
}
