package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.adapter

/**
 * Upper bound of 20 on the image count; every check that reads this constant moves with it.
 */
private const val MAX_IMAGES = 20

private const val TAG = "WatchFaceUserImagePickerCommonAdapter"
