package com.samsung.android.waterplugin.watchface.crop

private const val TAG = "WatchFacePhotoStickerCropImageActivity"
/**
 * One value serves as both height and width, so the crop view is square.
 */
private const val DEFAULT_CROP_VIEW_HEIGHT_WIDTH = 310.0f
private const val DEFAULT_LEFT_X_POSITION = 25.0f
private const val DEFAULT_LEFT_Y_POSITION = 56.0f
