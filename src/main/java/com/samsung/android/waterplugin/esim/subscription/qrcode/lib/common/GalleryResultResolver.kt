/*
 * Reads an eSIM activation code from a gallery image. makeIntent builds a pick-and-crop request
 * whose output goes to a cache file. readActivationCodeFrom runs loadAndDecodeImage on a
 * computation thread: it loads and rotates the bitmap, pads it with white, tries QR decoding while
 * shrinking the image, and deletes the cache file. The outcome reaches the listener on the main
 * thread through dispatchResult or dispatchError. decodingDisposable is shared by the
 * subscription, dispose() and the decode loop, which checks it between attempts.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.Display
import android.view.WindowManager

import androidx.core.content.FileProvider

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.journeyapps.barcodescanner.Decoder
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.util.concurrent.Callable

internal class GalleryResultResolver() {
    /**
     * Stays null until subscribe returns, so a decode attempt that starts before then cannot be
     * stopped by this check.
     */
    private var decodingDisposable: Disposable? = null

    companion object {
        private const val TAG = "GalleryResultResolver"
        private const val PACKAGE_SAMSUNG_GALLERY = "com.sec.android.gallery3d"
        private const val MB = 1024 * 1024
        /**
         * Must match the file name makeIntent uses for the crop output, because removeCropFile
         * deletes the file by this name.
         */
        private const val QR_CODE_CACHE_FILE: String = "esim_qr_code.png"
        /**
         * Retry limits: stop once either side is 10 px or less, shrink both sides by 40 px after
         * each miss, and make at most 10 attempts.
         */
        private const val MIN_PX = 10
        private const val SCALE_DOWN_PX = 40
        private const val RETRY_COUNT = 10

        /**
         * Builds a get-content request for any image with a crop extra, asking for the cropped
         * result to be written to esim_qr_code.png in the app cache through the packageName +
         * ".fileprovider" authority.
         */
        fun makeIntent(): Intent {
            EsimLog.d(TAG, "makeIntent")
            val context: Context = AppResourcesHolder.getAppContext()
            val fileUri: Uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", File(context.cacheDir, "esim_qr_code.png")
            )
            val intent =
                Intent(Intent.ACTION_GET_CONTENT, null)
            intent.type = "image/*"
            intent.putExtra("crop", "true")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)

            // grant read/write access to the crop output file
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Grant flags cover the intent's data and clip data, not URIs held in extras, so the
            // output URI is also placed here.
            intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, fileUri)

            return intent
        }

        /** The decoded picture for target's listener: a valid activation code, or a failure without cause. */
        @JvmStatic
        fun dispatchResult(target: GalleryResultTarget, result: Any?) {
            // The cast throws if the value is not a Result. readActivationCodeFrom always emits
            // one, and its all-null placeholder fails hasValidCode, so the listener gets
            // onFailure(null).
            val decoded = result as Result
            if (decoded.hasValidCode()) {
                target.listener.onResult(decoded.text)
            } else {
                target.listener.onFailure(null)
            }
        }

        /** The decoding failed: target's listener gets the failure. */
        @JvmStatic
        fun dispatchError(target: GalleryResultTarget, error: Any?) {
            target.listener.onFailure(error as? Throwable)
        }
    }

    /**
     * Callbacks arrive on the main thread because the Single observes on
     * AndroidSchedulers.mainThread().
     */
    interface ResultListener {
        fun onResult(activationCode: String)
        fun onFailure(throwable: Throwable?)
    }

    /**
     * Returns the image downsampled when it is larger than the default display and rotated by its
     * EXIF orientation. Returns null when the descriptor cannot be opened, decoding fails, or an
     * IOException, SecurityException or OutOfMemoryError occurs.
     */
    private fun loadImage(loadImageUri: Uri): Bitmap? {
        // window manager config
        val wm: WindowManager =
            AppResourcesHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)

        try {
            val pfd: ParcelFileDescriptor = AppResourcesHolder.getAppContext()
                .contentResolver
                .openFileDescriptor(loadImageUri, "r")
                ?: return null.also {
                    EsimLog.dw(
                        TAG,
                        "openFileDescriptor failed"
                    ); }

            val fd = pfd.fileDescriptor

            pfd.use { pfd ->
                val options = BitmapFactory.Options()
                // This first pass reads only the dimensions, so no full bitmap is allocated just
                // to compare it with the screen size.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFileDescriptor(fd, null, options)
                val w = options.outWidth
                val h = options.outHeight

                options.inJustDecodeBounds = false
                if (w > size.x || h > size.y) {
                    // The sample size is derived from the file size in megabytes, not from the
                    // pixel size; a 3 MB file passes 3.0.
                    options.inSampleSize = SmpPushTaskUtil.toSampleSize((pfd.statSize / MB.toFloat()))
                }

                val bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options) ?: return null

                val orientation = getPhotoOrientation(fd)
                val degree = getDegreeFromOrientation(orientation)
                if (degree == 0) {
                    return bitmap
                }

                val matrix = getMatrixFromRotation(degree.toFloat())
                return Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
        } catch (e: IOException) {
            EsimLog.ew(TAG, "Exception : Cannot load image $e")
        } catch (e: SecurityException) {
            EsimLog.ew(TAG, "Exception : Cannot load image $e")
        } catch (e: OutOfMemoryError) {
            EsimLog.ew(TAG, "OutOfMemoryError : Cannot load image")
        }
        return null
    }

    /**
     * Returns ORIENTATION_UNDEFINED when the tag is missing and 0 when reading fails;
     * getDegreeFromOrientation maps both to 0 degrees.
     */
    private fun getPhotoOrientation(fd: FileDescriptor): Int {
        var orientation = 0
        try {
            val exif = ExifInterface(fd)
            orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        } catch (e: IOException) {
            EsimLog.ew(TAG, "IOException : Cannot get orientation")
        }
        return orientation
    }

    private fun getDegreeFromOrientation(orientation: Int): Int = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    private fun getMatrixFromRotation(degree: Float): Matrix = Matrix().apply { postRotate(degree) }

    /**
     * Returns null when loading fails or no QR code is found; decoding exceptions are logged
     * rather than thrown. The crop cache file is deleted after every load attempt.
     */
    private fun loadAndDecodeImage(loadImageUri: Uri): Result? {
        EsimLog.dw(TAG, "loadAndDecodeImage start")
        var scanResult: Result? = null

        val loadedImage = loadImage(loadImageUri) ?: return null.also { removeCropFile() }
        try {
            scanResult = decodeImage(loadedImage.addPadding())
        } catch (e: Exception) {
            EsimLog.ew(TAG, "Exception: $e")
        } catch (e: OutOfMemoryError) {
            EsimLog.ew(TAG, "Exception | OutOfMemoryError: $e")
        } finally {
            loadedImage.recycle()
            removeCropFile()
            EsimLog.dw(TAG, "loadAndDecodeImage end")
        }
        return scanResult
    }

    /**
     * Images under 1500 px wide get a white border a third of their size on each side, so 900x600
     * becomes 1500x1000. The padded path recycles the receiver.
     */
    private fun Bitmap.addPadding(): Bitmap {
        val extraY = this.height / 3f
        val extraX = this.width / 3f
        return if (this.width < 1500) {
            addPaddingToBitmap(extraY, extraY, extraX, extraX)
        } else {
            this
        }
    }

    private fun removeCropFile() {
        val cacheDir = AppResourcesHolder.getAppContext().cacheDir
        if (cacheDir == null) {
            EsimLog.dw(TAG, "removeCropFile, context.cacheDir is null")
            return
        }
        val cacheFile = File("${cacheDir}/$QR_CODE_CACHE_FILE")

        if (cacheFile.exists() && !cacheFile.delete()) {
            EsimLog.dw(TAG, "removeCropFile : cacheFile delete failed")
        }
    }

    private fun createDecoder(): Decoder {
        val formats = setOf(BarcodeFormat.QR_CODE)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        return EsimDecoderFactory(formats, hints).createDecoder(null)
    }

    /**
     * Calls decode on the same source up to four times and returns the first hit. The repeats
     * differ only if the decoder changes its binarization between calls.
     */
    private fun decodeSource(decoder: Decoder, source: LuminanceSource): Result? {
        for (decodeVariation in 0 until 4) {
            val result = decoder.decode(source)
            if (result != null) {
                LogUtils.logWithInt(decodeVariation, "decode completed, decodeVariation: ", TAG)
                return result
            }
        }
        return null
    }

    private fun decodeBitmap(bitmap: Bitmap, decoder: Decoder, width: Int, height: Int): Result? {
        val intArray = IntArray(width * height)

        bitmap.getPixels(intArray, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, intArray)

        return decodeSource(decoder, source)
    }

    /**
     * Tries the full bitmap first, then shrinks it 40 px per side after each miss: 1000x800, then
     * 960x760, then 920x720. It stops after 10 attempts, when a side reaches 10 px, or when the
     * decode is disposed.
     */
    private fun decodeImage(bitmap: Bitmap): Result? {
        var width = bitmap.width
        var height = bitmap.height
        var scanBitmap = bitmap

        val decoder = createDecoder()

        var count = 0
        while (height > MIN_PX && width > MIN_PX && ++count <= RETRY_COUNT) {
            EsimLog.dw(TAG, "decodeImage, count: $count width: $width, height: $height")
            if (decodingDisposable != null && decodingDisposable!!.isDisposed) {
                EsimLog.dw(TAG, "decodeImage, decoding is being disposed")
                return null
            }

            val result = decodeBitmap(scanBitmap, decoder, width, height)
            if (result != null) {
                return result
            }
            // New sizes come from the bitmap just tried. When either size falls to 10 px or below,
            // no copy is made and the loop ends, so the sizes passed to decodeBitmap always match
            // scanBitmap.
            height = scanBitmap.height - SCALE_DOWN_PX
            width = scanBitmap.width - SCALE_DOWN_PX
            if (height > MIN_PX && width > MIN_PX) {
                scanBitmap = Bitmap.createScaledBitmap(scanBitmap, width, height, true)
            }
        }
        return null
    }

    /**
     * Cancels delivery of the result. A decode that is still running stops at its next attempt.
     */
    fun dispose() {
        if (decodingDisposable != null) {
            decodingDisposable!!.dispose()
        }
    }

    /**
     * The listener is called once, on the main thread, unless dispose() runs first.
     */
    fun readActivationCodeFrom(loadImageUri: Uri, listener: ResultListener) {
        EsimLog.dw(TAG, "readActivationCodeFrom")
        // A Single cannot emit null, so a miss becomes an empty Result.
        val call = Callable { loadAndDecodeImage(loadImageUri) ?: Result(null, null, null, null) }

        val single = Single.fromCallable(call)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        val target = GalleryResultTarget(listener)
        decodingDisposable =
            single
                .subscribe(
                    { result -> dispatchResult(target, result) },
                    { throwable -> dispatchError(target, throwable) })
    }
}
