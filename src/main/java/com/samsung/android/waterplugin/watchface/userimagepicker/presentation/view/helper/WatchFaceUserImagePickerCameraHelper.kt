/*
 * Starts the camera app for one picture and, when it returns, saves the returned bitmap as a JPEG
 * in the external cache and asks the listener to open the crop screen on it. launchCamera must
 * come first; the fragment then passes the activity result to onCameraResult with the request code
 * the crop screen should answer under.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.WatchFaceUserImagePickerCropHelperListener
import java.io.File

private const val TAG = "WatchFaceUserImagePickerCameraHelper"

/**
 * Takes a picture with the phone's camera app for the user image picker screens; the picture is
 * kept in the cache and handed to the crop screen.
 */
class WatchFaceUserImagePickerCameraHelper(
    private val context: Context,
    private val listener: WatchFaceUserImagePickerCropHelperListener
) {

    fun launchCamera(fragment: Fragment, requestOperation: Int) {
        WFLog.i(TAG, "launchCamera op: $requestOperation")
        // No output location is passed, so the camera app returns only a small bitmap in the
        // result's "data" extra, which onCameraResult reads.
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestOperation)
    }

    fun onCameraResult(data: Intent?, cropRequestCode: Int) {
        @Suppress("DEPRECATION")
        val bitmap = data?.extras?.get("data") as? Bitmap
        // A cancelled capture, or a result without that extra, stops here and nothing reaches the
        // listener.
        if (bitmap == null) {
            WFLog.e(TAG, "onCameraResult: no picture")
            return
        }
        val file = File(context.externalCacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // Quality 100 keeps JPEG loss as low as it goes; use closes the stream even if compress
        // throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val uri = Uri.fromFile(file)
        listener.setCameraPath(file.absolutePath, uri)
        // The crop's input and output both name this one cache file.
        val item = CropDataItem(dataUri = uri, outputUri = uri, fileExtension = ".jpg")
        listener.onRequestLaunchCropActivity(arrayListOf(item), cropRequestCode)
    }
}
