/*
 * Converts contact photos between bitmaps, byte arrays and per-contact image files. Picked images
 * are decoded from a content URI and downscaled to the MAX_PHOTO_SIZE pixel budget. Byte
 * conversion uses PNG, while files are written as JPEG under a folder built from the storage
 * context's files directory and the device ID. Save, find and delete all build the same path,
 * folder plus contact ID plus .jpg, so a contact's image is found by those two IDs alone.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import _COROUTINE.ContextHelper
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosE
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object SetupWizardSOSKidsContactUtil {
    private const val mTAG: String = "SetupWizardSOSContactUtil"

    // Maximum photo size in bytes
    const val MAX_PHOTO_SIZE = (640 * 1000).toLong()
    private const val GALLERY_JPG_EXTENSION = ".jpg"

    /**
     * Returns <filesDir>/<deviceId>/contactImage/ with a trailing separator, so callers append the
     * file name directly.
     */
    private fun getContactFolderPath(context: Context?, deviceId: String?): String {
        val contactImageDirPath = context?.let { ContextHelper.getStorageContext(it) }?.filesDir
        val file = "${contactImageDirPath}${File.separator}$deviceId${File.separator}contactImage${File.separator}"
        return file
    }

    // Downscales the bitmap so that its pixel data (4 bytes per pixel) fits into maxsize
    private fun scaleBitmap(input: Bitmap, maxsize: Long): Bitmap {
        val width = input.width
        val height = input.height
        val pixels = width * height
        // Each pixel counts as 4 bytes, so MAX_PHOTO_SIZE of 640000 allows 160000 pixels.
        val limitPixels = maxsize / 4
        if (pixels <= limitPixels) {
            return input
        }
        val value: Double = limitPixels.toDouble() / pixels
        // Both sides are scaled by the square root of the pixel ratio, which keeps the aspect
        // ratio. An 800x800 image has 640000 pixels, so the ratio is 0.25, its root is 0.5, and
        // the result is 400x400, exactly 160000 pixels. Flooring keeps the result at or under the
        // limit.
        val radios: Double = Math.sqrt(value)
        val newWidth = Math.floor(width * radios).toInt()
        val newHeight = Math.floor(height * radios).toInt()
        val scaleBitmap = Bitmap.createScaledBitmap(input, newWidth, newHeight, true)
        return scaleBitmap
    }

    fun bitMapToByteArray(bm: Bitmap?): ByteArray? {
        var ba: ByteArray? = null
        try {
            val bas = ByteArrayOutputStream()
            // With a null bitmap nothing is written, so the result is an empty array, not null.
            // Null comes back only when an exception is caught.
            bm?.compress(Bitmap.CompressFormat.PNG, 100, bas)
            ba = bas.toByteArray()
        } catch (e: Exception) {
            sosE("$mTAG Exception ${e.message} " +
                    "in bitMapToByteArray")
            e.printStackTrace()
        }
        return ba
    }

    fun byteArrayToBitMap(byteArray: ByteArray?) : Bitmap? {
        var bm: Bitmap? = null
        try {
            if (byteArray != null) {
                // A null array gives null, and decodeByteArray itself returns null when the bytes
                // cannot be decoded.
                bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sosE("$mTAG Exception ${e.message} " +
                    "in byteArrayToBitMap")
        }
        return bm
    }

    fun deleteImage(context: Context?, deviceId: String?, contactId: String) {
        val filePath = getContactFolderPath(context, deviceId)
        val imageFilePath = "${filePath}${contactId}${GALLERY_JPG_EXTENSION}"

        val file = File(imageFilePath)
        if (file.exists()) {
            file.delete()
        }
    }

    fun findPreviousSaveImage(context: Context?, deviceId: String?, contactId: String) : Bitmap? {
        val filePath = getContactFolderPath(context, deviceId)
        var previousSaveImage: Bitmap? = null
        val imageFilePath = "${filePath}${contactId}${GALLERY_JPG_EXTENSION}"
        try {
            // decodeFile returns null when the file is missing or cannot be decoded, so a contact
            // with no saved image yields null.
            previousSaveImage = BitmapFactory.decodeFile(imageFilePath)
        } catch (e: Exception) {
            sosE("$mTAG Exception ${e.message} " +
                    "in findPreviousImage")
        }
        return previousSaveImage
    }

    fun getPickingImage(context : Context, imgUri: Uri?) : Bitmap? {
        var image: Bitmap? = null
        if (imgUri != null) {
            try {
                val inputStream = context.getContentResolver().openInputStream(imgUri as Uri)
                // use closes the stream after decoding. A null decode result returns early without
                // scaling, and a thrown exception leaves image null.
                image = inputStream?.use { BitmapFactory.decodeStream(it) }
                if (image == null) {
                    return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                sosE("$mTAG Exception ${e.message} " +
                        "in getPickingImage")
            }
        }
        if (image != null) {
            image = scaleBitmap(image, MAX_PHOTO_SIZE)
        }
        return image
    }

    @Throws(IOException::class)
    fun saveImage(context: Context?, deviceId: String?,  contactId: String, bm: Bitmap?) {
        val filePath = getContactFolderPath(context, deviceId)
        val imageFilePath = "${filePath}${contactId}${GALLERY_JPG_EXTENSION}"
        val fileDir = File(filePath)
        if (!fileDir.exists()) {
            // Creates the device and contactImage folders on the first save so the
            // FileOutputStream can open the file.
            fileDir.mkdirs()
        }

        SOSLogManager.i(mTAG, "imageFileName  =  $imageFilePath, imageFilePath = ${filePath}")
        var outputStream: FileOutputStream? = null
        try {
            outputStream =  FileOutputStream(imageFilePath)
            bm?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
        } catch (e: Exception) {
            sosE("$mTAG, Exception ${e.message} in saveImage")
            e.printStackTrace()
            // Only IOException reaches the caller, after the stream is closed. Other exceptions
            // are logged and the save is skipped.
            if (e is IOException) {
                outputStream?.close()
                throw e
            }
        }

        outputStream?.close()
    }
}
