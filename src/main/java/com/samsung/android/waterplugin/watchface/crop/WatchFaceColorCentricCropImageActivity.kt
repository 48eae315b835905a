package com.samsung.android.waterplugin.watchface.crop

import android.net.Uri
import android.view.View
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceColorCentricCropImageActivity"
private const val MAX_WIDTH_SAMPLER_ITEM_NORMAL = 3
private const val MAX_WIDTH_SAMPLER_ITEM_SW523 = 5

/**
 * The crop screen of a color-centric watch face: the photo crop screen, whose picture can be
 * loaded into the cropper from a uri.
 */
class WatchFaceColorCentricCropImageActivity : WatchFaceCropImageActivity() {

    /** Decodes the picture at [uri] for the cropper and shows it; a picture that fails is logged. */
    fun loadImage(uri: Uri) {
        val bitmap = BitmapUtil.createBitmapForCropView(applicationContext, uri)
        if (bitmap == null) {
            WFLog.e(TAG, "loadImage() failed : $uri")
            return
        }
        previewImageBitmap = bitmap
        viewBinding.cropperView.setImageBitmap(bitmap)
    }

    companion object {
        /** Posted once the screen is laid out: the first photo is loaded into the cropper. */
        @JvmStatic
        fun runPostedAction(activity: WatchFaceColorCentricCropImageActivity) {
            activity.cropDataItemList.firstOrNull()?.dataUri?.let { activity.loadImage(it) }
        }

        /** The cancel button: the screen closes without a result. */
        @JvmStatic
        fun onCancelButtonClicked(activity: WatchFaceColorCentricCropImageActivity, view: View?) {
            WatchFaceCropBaseActivity.onCancelButtonClick(activity, view)
        }

        /** The done button: the crops are saved. */
        @JvmStatic
        fun onDoneButtonClicked(activity: WatchFaceColorCentricCropImageActivity, view: View?) {
            WatchFaceCropBaseActivity.onDoneButtonClick(activity, activity.viewBinding, view)
        }
    }
}
