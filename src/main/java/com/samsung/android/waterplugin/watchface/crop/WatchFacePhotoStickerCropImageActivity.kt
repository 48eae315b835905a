package com.samsung.android.waterplugin.watchface.crop

import android.graphics.Bitmap
import android.view.View
import com.fenchtose.nocropper.c
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem

private const val TAG = "WatchFacePhotoStickerCropImageActivity"
/**
 * One value serves as both height and width, so the crop view is square.
 */
private const val DEFAULT_CROP_VIEW_HEIGHT_WIDTH = 310.0f
private const val DEFAULT_LEFT_X_POSITION = 25.0f
private const val DEFAULT_LEFT_Y_POSITION = 56.0f

/**
 * The crop screen of a photo-sticker watch face: the photo crop screen, whose photos can be
 * replaced while it is open and whose crop results are shown back in the cropper.
 */
class WatchFacePhotoStickerCropImageActivity : WatchFaceCropImageActivity() {

    /** A crop finished: its picture is shown in the cropper; a missing result is ignored. */
    fun onCropResult(result: c?) {
        val bitmap = result?.bitmap
        if (bitmap == null) {
            WFLog.w(TAG, "onCropResult() no picture")
            return
        }
        onBitmapLoaded(bitmap)
    }

    /** The photos to crop become the crop items in the list; other entries are left out. */
    fun updateImageList(images: ArrayList<*>) {
        cropDataItemList = ArrayList(images.filterIsInstance<CropDataItem>())
        WFLog.i(TAG, "updateImageList() size : " + cropDataItemList.size)
    }

    /** A decoded photo becomes the preview and is shown in the cropper. */
    fun onBitmapLoaded(bitmap: Bitmap) {
        previewImageBitmap = bitmap
        viewBinding.cropperView.setImageBitmap(bitmap)
    }

    companion object {
        /** The cancel button: the screen closes without a result. */
        @JvmStatic
        fun onCancelButtonClicked(activity: WatchFacePhotoStickerCropImageActivity, view: View?) {
            WatchFaceCropBaseActivity.onCancelButtonClick(activity, view)
        }

        /** The done button: the crops are saved. */
        @JvmStatic
        fun onDoneButtonClicked(activity: WatchFacePhotoStickerCropImageActivity, view: View?) {
            WatchFaceCropBaseActivity.onDoneButtonClick(activity, activity.viewBinding, view)
        }
    }
}
